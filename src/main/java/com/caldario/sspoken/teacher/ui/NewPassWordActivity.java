/*
 * Inherits all behaviour of the shared NewPassWordActivity unchanged.
 */
package com.caldario.sspoken.teacher.ui;

public class NewPassWordActivity extends com.caldario.sspoken.ui.NewPassWordActivity {
}
