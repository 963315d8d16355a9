/*
 * Builds and shows the reboot prompt that follows a successful move. The given text is prepended
 * to the reboot question, OK is wired to RebootConfirmListener and Cancel to RebootCancelListener.
 */
package com.free.rootuninstaller.activity;

import android.app.AlertDialog;

class RebootPromptRunnable implements Runnable {
    final MainActivity activity;
    final String message;

    RebootPromptRunnable(MainActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message + " successfully moved, you need to reboot your device.\nReboot now?");
        builder.setPositiveButton("OK", new RebootConfirmListener(this));
        builder.setNegativeButton("Cancel", new RebootCancelListener(this));
        // The new dialog replaces the activity's current dialog reference, so listeners that
        // dismiss activity.dialog act on this prompt.
        activity.dialog = builder.create();
        activity.dialog.show();
    }
}
