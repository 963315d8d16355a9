/*
 * Keeps the version-code rename option in step with its checkbox, and never lets version code and
 * version name both end up unchecked.
 */
package app.apk.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

class VersionCodeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ApkListFragment fragment;
    final CheckBox checkBox;

    VersionCodeCheckListener(ApkListFragment fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
        // Unchecking passes only while the version-name option is on; otherwise the flag is forced
        // back to true and the box is re-checked, which calls this listener with true and
        // refreshes the example.
        if (isChecked || fragment.versionNameChecked) {
            fragment.versionCodeChecked = isChecked;
            fragment.updateRenameExample();
            return;
        }
        fragment.versionCodeChecked = !isChecked;
        checkBox.setChecked(!isChecked);
        Toast.makeText(fragment.activity, "At least one of [Version Name] or [Version Code] selected!", Toast.LENGTH_LONG).show();
    }
}
