/*
 * Runnable that sets MainActivity.lastBackPressTime back to 0 whenever it runs.
 */
package com.caldario.sspoken.ui;

class ResetCounterTask implements Runnable {


    final MainActivity activity;

    ResetCounterTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.lastBackPressTime = 0;

    }
}
