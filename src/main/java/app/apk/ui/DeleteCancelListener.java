/*
 * Dismisses the fragment's stored dialog on click, ignoring which dialog or button raised the
 * event.
 */
package app.apk.ui;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final ApkListFragment fragment;

    DeleteCancelListener(ApkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.dialog.dismiss();
    }
}
