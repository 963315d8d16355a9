/*
 * OK button of the search screen's select-package prompt; it closes whatever SearchAppsFragment
 * currently holds in its dialog field.
 */
package app.apk.ui;

import android.content.DialogInterface;

class SearchDismissListener implements DialogInterface.OnClickListener {
    final SearchAppsFragment fragment;
    SearchDismissListener(SearchAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.dialog.dismiss();
    }
}
