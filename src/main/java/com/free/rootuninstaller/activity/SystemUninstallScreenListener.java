/*
 * Dialog button that hands one app to the system uninstall screen through ACTION_DELETE with a
 * package: URI.
 */
package com.free.rootuninstaller.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

class SystemUninstallScreenListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final ApplicationInfo info;

    SystemUninstallScreenListener(MainActivity activity, ApplicationInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface d, int i) {
        try {
            // For a package named p the URI is "package:p".
            Intent in = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + info.packageName));
            activity.startActivity(in);
            // Reached only if startActivity did not throw; on an exception the dialog stays open
            // and nothing is reported.
            d.dismiss();
        } catch (Exception e) {}
    }
}
