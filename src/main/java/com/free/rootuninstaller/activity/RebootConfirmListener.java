package com.free.rootuninstaller.activity;

import android.content.DialogInterface;

import com.crashlytics.android.Crashlytics;
import com.free.rootuninstaller.config.RootCommands;

class RebootConfirmListener implements DialogInterface.OnClickListener {
    final RebootPromptRunnable owner;

    RebootConfirmListener(RebootPromptRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface d, int i) {
        try {
            d.dismiss();
            // The shutdown broadcast goes out first. The one-second pause gives receivers time
            // before reboot, and an interrupted sleep still reboots.
            RootCommands.runCommandAsUser("am broadcast -a android.intent.action.ACTION_SHUTDOWN", 2000);
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {}
            RootCommands.runCommandAsUser("reboot", 2000);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
