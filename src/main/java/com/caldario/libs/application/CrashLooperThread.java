/*
 * Thread that prepares a Looper and runs its loop; CrashHandler starts one per non-null crash.
 */
package com.caldario.libs.application;

import android.os.Looper;

class CrashLooperThread extends Thread {

    final CrashHandler handler;

    CrashLooperThread(CrashHandler handler) {
        this.handler = handler;
    }

    public void run() {
        Looper.prepare();
        Looper.loop();
    }

}
