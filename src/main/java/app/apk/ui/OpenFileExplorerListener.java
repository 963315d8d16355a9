/*
 * When ApkListFragment reports a selection, closes its dialog and launches FileExplorerActivity
 * for a result under request code 102.
 */
package app.apk.ui;

import android.content.Intent;
import android.view.View;

import com.free.rootuninstaller.fileexplorer.FileExplorerActivity;

class OpenFileExplorerListener implements View.OnClickListener {
    final ApkListFragment fragment;
    OpenFileExplorerListener(ApkListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With nothing selected, the dialog stays open and nothing launches.
        if (!fragment.hasSelection()) {
            return;
        }

        fragment.dialog.dismiss();

        Intent intent = new Intent(fragment.activity, FileExplorerActivity.class);
        fragment.startActivityForResult(intent, 102);
    }
}
