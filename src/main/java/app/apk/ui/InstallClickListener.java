package app.apk.ui;

import android.view.View;

import com.crashlytics.android.Crashlytics;

import app.data.AppInfo;

class InstallClickListener implements View.OnClickListener {
    final ApkListFragment fragment;

    InstallClickListener(ApkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // Check at least one file was selected to install
            boolean isSelected = false;
            for(AppInfo selected : fragment.apkList) {
                if(selected.isSelected()) {
                    isSelected = true;
                    break;
                }
            }
            // Check user has selected something to install or not
            if (!isSelected) {
                fragment.showSelectPackageDialog();
                return;
            }

            // Install selected files in background
            fragment.new BatchInstallTask().execute();

        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }
}
