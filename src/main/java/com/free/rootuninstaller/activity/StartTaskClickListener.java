/*
 * Closes the activity's shared dialog, then starts a fresh StartTask. If dismiss throws, the task
 * is never started and the exception is only printed.
 */
package com.free.rootuninstaller.activity;

import android.view.View;

class StartTaskClickListener implements View.OnClickListener {
    final MainActivity activity;

    StartTaskClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.dialog.dismiss();
            activity.new StartTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
