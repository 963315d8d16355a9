/*
 * Handles taps in the explorer list. A row whose icon is a folder or the parent entry opens that
 * path in the same activity, and any other row ends the activity with it as the result.
 */
package com.free.rootuninstaller.fileexplorer;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class FileItemClickListener implements AdapterView.OnItemClickListener {
    final FileExplorerActivity activity;

    FileItemClickListener(FileExplorerActivity fileExplorerActivity) {
        this.activity = fileExplorerActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            FileItem item = this.activity.adapter.getItem(position);
            if (item.getIcon().equalsIgnoreCase("directory_icon") || item.getIcon().equalsIgnoreCase("directory_up")) {
                File file = new File(item.getPath());
                this.activity.currentDir = file;
                this.activity.showDirectory(file);
            } else {
                this.activity.finishWithFile(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
