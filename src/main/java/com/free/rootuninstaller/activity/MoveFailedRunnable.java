/*
 * Reports a failed move through showError by appending " could not be moved" to the given text, so
 * "Foo" becomes "Foo could not be moved".
 */
package com.free.rootuninstaller.activity;

class MoveFailedRunnable implements Runnable {
    final MainActivity activity;
    final String message;

    MoveFailedRunnable(MainActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.showError(message + " could not be moved");
    }
}
