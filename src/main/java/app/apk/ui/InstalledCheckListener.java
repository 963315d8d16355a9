/*
 * Records the Installed checkbox state, then selects or clears each APK whose version code equals
 * the installed version code.
 */
package app.apk.ui;

import android.widget.CompoundButton;

class InstalledCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ApkListFragment fragment;

    InstalledCheckListener(ApkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        fragment.installedSelected = b;
        fragment.selectByFilter(2, b);

    }
}
