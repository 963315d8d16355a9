/*
 * Dismisses the reboot prompt when Cancel is pressed and silently drops any exception from
 * dismiss, so no reboot happens.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;

class RebootCancelListener implements DialogInterface.OnClickListener {
    final RebootPromptRunnable owner;

    RebootCancelListener(RebootPromptRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface d, int i) {
        try {
            d.dismiss();
        } catch (Exception e) {}
    }
}
