/*
 * On OK, closes the reboot prompt before calling DialogHelper.reboot. The runnable that built the
 * prompt is kept as the owner.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;

import app.dialog.DialogHelper;

class RebootConfirmListener implements DialogInterface.OnClickListener {
    final RebootPromptRunnable owner;

    RebootConfirmListener(RebootPromptRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface d, int i) {
        d.dismiss();
        DialogHelper.reboot();
    }
}
