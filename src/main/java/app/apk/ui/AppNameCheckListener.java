/*
 * Keeps the app-name rename option in step with its checkbox, and never lets app name and package
 * name both end up unchecked.
 */
package app.apk.ui;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

class AppNameCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ApkListFragment fragment;
    final CheckBox checkBox;

    AppNameCheckListener(ApkListFragment fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
        // Checking always passes, and unchecking passes only while the package-name option is on;
        // otherwise the flag is restored and the box is re-checked, which fires this listener
        // again with true and refreshes the example.
        if (isChecked || fragment.packageNameChecked) {
            fragment.appNameChecked = isChecked;
            fragment.updateRenameExample();
            return;
        }
        fragment.appNameChecked = !isChecked;
        checkBox.setChecked(!isChecked);
        Toast.makeText(fragment.activity, "At least one of [App Name] or [Package Name] selected!", Toast.LENGTH_LONG).show();
    }
}
