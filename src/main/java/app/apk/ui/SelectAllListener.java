/*
 * Copies the select-all state onto ApkListFragment's five selection flags and four filter
 * checkboxes, then calls selectByFilter(0, b).
 */
package app.apk.ui;

import android.widget.CompoundButton;

class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
    final ApkListFragment fragment;
    SelectAllListener(ApkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        fragment.allSelected = b;
        fragment.newerSelected = b;
        fragment.installedSelected = b;
        fragment.olderSelected = b;
        fragment.otherSelected = b;

        // setChecked fires each box's own change listener whenever its state actually changes.
        fragment.newerCheck.setChecked(b);
        fragment.installedCheck.setChecked(b);
        fragment.olderCheck.setChecked(b);
        fragment.otherCheck.setChecked(b);

        fragment.selectByFilter(0, b);
    }
}
