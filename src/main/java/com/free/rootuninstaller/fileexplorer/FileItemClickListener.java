package com.free.rootuninstaller.fileexplorer;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

class FileItemClickListener implements AdapterView.OnItemClickListener {
    final FileExplorerActivity activity;

    FileItemClickListener(FileExplorerActivity fileExplorerActivity) {
        this.activity = fileExplorerActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        try {
            FileItem item = this.activity.adapter.getItem(i);
            // Both folder icons navigate, including "..", and any other icon counts as a file
            // pick.
            if (item.getIcon().equalsIgnoreCase("directory_icon") || item.getIcon().equalsIgnoreCase("directory_up")) {
                FileExplorerActivity fileExplorerActivity = this.activity;
                File file = new File(item.getPath());
                // currentDir is updated before the listing so a later result returns this folder.
                fileExplorerActivity.currentDir = file;
                FileExplorerActivity.openDirectory(this.activity, file);
            } else {
                FileExplorerActivity.selectFile(this.activity, item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
