/*
 * Shows the exception's class name and message through showError. A null message is concatenated
 * as the text "null", giving for example "java.io.IOException null".
 */
package com.free.rootuninstaller.activity;

class ExceptionReportRunnable implements Runnable {
    final MainActivity activity;
    final Exception exception;

    ExceptionReportRunnable(MainActivity activity, Exception exception) {
        this.activity = activity;
        this.exception = exception;
    }

    @Override
    public void run() {
        activity.showError(exception.getClass().getName() + " " + exception.getMessage());
    }
}
