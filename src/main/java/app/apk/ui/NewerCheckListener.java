/*
 * Records the Newer checkbox state, then selects or clears each APK whose version code exceeds an
 * installed version code other than -1.
 */
package app.apk.ui;

import android.widget.CompoundButton;

class NewerCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ApkListFragment fragment;

    NewerCheckListener(ApkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        fragment.newerSelected = b;
        fragment.selectByFilter(1, b);
    }
}
