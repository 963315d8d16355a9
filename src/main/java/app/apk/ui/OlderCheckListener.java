/*
 * Records the Older checkbox state, then selects or clears each APK whose version code is below
 * the installed version code.
 */
package app.apk.ui;

import android.widget.CompoundButton;

class OlderCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ApkListFragment fragment;

    OlderCheckListener(ApkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        fragment.olderSelected = b;
        fragment.selectByFilter(3, b);
    }
}
