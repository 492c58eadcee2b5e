/*
 * Inherits all behaviour of the shared OperatingActivity unchanged.
 */
package com.caldario.sspoken.teacher.ui;

public class OperatingActivity extends com.caldario.sspoken.ui.OperatingActivity {
}
