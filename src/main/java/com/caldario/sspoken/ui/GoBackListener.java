/*
 * Has a single abstract method, so a lambda can supply the back action.
 */
package com.caldario.sspoken.ui;

/**
 * Replaces finish() on the title bar's back button (CWBaseActivity.goBackListener).
 */
interface GoBackListener {
    void goBack();
}
