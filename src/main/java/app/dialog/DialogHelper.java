package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.crashlytics.android.Crashlytics;
import com.free.rootuninstaller.R;
import com.free.rootuninstaller.config.RootCommands;

/**
 * Dialogs shared by several screens, and the reboot they offer. The dialogs must be shown on the UI thread.
 */
public class DialogHelper {

    /** Tells the user the action needs root access, which was not granted. */
    public static void showRootRequiredDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.missing_grant_root_title)
                .setMessage("This action needs root access. Grant root access to this app and try again.")
                .setPositiveButton("OK", null)
                .show();
    }

    /** Offers a reboot; OK sends the shutdown broadcast, waits a second and reboots through the root shell. */
    public static void showRebootDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("You may need to reboot your device to finish.\nReboot now?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                reboot();
                            }
                        }).start();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** Sends the shutdown broadcast, waits a second and reboots through the root shell. */
    public static void reboot() {
        try {
            // The one-second pause gives receivers time before reboot, and an interrupted sleep
            // still reboots.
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
