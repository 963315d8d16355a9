/*
 * OK button of the installed list's select-package prompt; it closes fragment.dialog rather than
 * the dialog interface it receives.
 */
package app.apk.ui;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final InstalledAppsFragment fragment;
    DismissListener(InstalledAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.dialog.dismiss();
    }
}
