/*
 * Runs on the UI thread after LoadLoginInfoThread has filled historyUsers, and builds the
 * saved-user list from it.
 */
package com.caldario.sspoken.ui;

class UpdateLoginViewTask implements Runnable {
    final LoadLoginInfoThread task;

    UpdateLoginViewTask(LoadLoginInfoThread task) {
        this.task=task;
    }

    @Override
    public void run() {
        task.activity.populateMoreUsers();
    }

}
