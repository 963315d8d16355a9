package app.apk.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.data.AppInfo;

import java.io.File;

class OpenFolderListener implements View.OnClickListener {
    final ApkListFragment fragment;
    final AppInfo app;

    OpenFolderListener(ApkListFragment fragment, AppInfo appInfo) {
        this.fragment = fragment;
        app = appInfo;
    }

    @Override
    public void onClick(View v) {
        try {
            // Opens a chooser at the APK's parent folder. The flag grants read access to the URI;
            // the path is parsed without a scheme.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            File file = new File(app.getFile().getPath());
            intent.setDataAndType(Uri.parse(file.getParent()), "*/apk");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            fragment.startActivity(Intent.createChooser(intent, "Open folder"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
