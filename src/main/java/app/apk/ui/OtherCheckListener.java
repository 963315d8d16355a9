/*
 * Stores the checkbox state in otherSelected and applies selectByFilter with filter 4 and that
 * same state.
 */
package app.apk.ui;

import android.widget.CompoundButton;

class OtherCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ApkListFragment fragment;
    OtherCheckListener(ApkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        fragment.otherSelected = b;
        fragment.selectByFilter(4, b);
    }
}
