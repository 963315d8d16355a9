package app.apk.ui;

import android.content.DialogInterface;

/**
 * Dismisses the fragment's current dialog, not the interface passed in.
 */
class OkDismissListener implements DialogInterface.OnClickListener {
    final ApkListFragment fragment;

    OkDismissListener(ApkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dialog.dismiss();
    }
}
