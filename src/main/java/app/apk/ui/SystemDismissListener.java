package app.apk.ui;

import android.content.DialogInterface;

/**
 * OK button of SystemAppsFragment's dialog. Closes whatever fragment.dialog holds.
 */
class SystemDismissListener implements DialogInterface.OnClickListener {
    final SystemAppsFragment fragment;
    SystemDismissListener(SystemAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.dialog.dismiss();
    }
}
