/*
 * Lets the user browse folders under external storage and returns a chosen location to the calling
 * activity as its result. onCreate starts at the external storage root. FileItemClickListener
 * moves into a tapped folder by setting currentDir and calling showDirectory again, and ends with
 * finishWithFile for other rows. onSelectFolder returns the folder on screen along with a default
 * file name from resources.
 */
package com.free.rootuninstaller.fileexplorer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.free.rootuninstaller.R;
import com.free.rootuninstaller.activity.BaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class FileExplorerActivity extends BaseActivity {
    FileListAdapter adapter;
    private ListView listView;
    private TextView folderLabel;
    /**
     * Shared with FileItemClickListener, which updates it on each folder tap. Both result methods
     * report it as the path.
     */
    File currentDir;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    /**
     * The caller reads the folder from GetPath and the name from GetFileName.
     */
    void finishWithFile(FileItem fileItem) {
        Intent intent = new Intent();
        intent.putExtra("GetPath", this.currentDir.toString());
        intent.putExtra("GetFileName", fileItem.getName());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * If listFiles returns null, the title and list stay as they were.
     */
    void showDirectory(File file) {
        File[] entries = file.listFiles();
        if (entries == null) {
            return;
        }
        setTitle("Current Dir: " + file.getName());
        ArrayList<FileItem> folders = new ArrayList<>();
        ArrayList<FileItem> files = new ArrayList<>();
        try {
            for (File entry : entries) {
                String date = this.dateFormat.format(new Date(entry.lastModified()));
                if (entry.isHidden()) {
                    continue;
                } else {
                    if (entry.isDirectory()) {
                        // Folders whose contents can't be listed are left out. The rest get a
                        // label such as "1 item" or "3 items", and the plural is used for every
                        // count but 1, including 0.
                        File[] contents = entry.listFiles();
                        if (contents == null) {
                            continue;
                        } else {
                            int length = contents.length;
                            String itemCount = String.valueOf(length) + " item";
                            if (length != 1) {
                                itemCount = itemCount + "s";
                            }
                            folders.add(new FileItem(entry.getName(), itemCount, date, entry.getAbsolutePath(), "directory_icon"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sorting uses FileItem.compareTo, so names order by lower case, e.g. "apps" comes before
        // "Music".
        Collections.sort(folders);
        Collections.sort(files);
        folders.addAll(files);
        // The ".." row is added at index 0 after sorting, so it stays on top and points to the
        // parent path. A folder named sdcard, in any letter case, gets no such row.
        if (!file.getName().equalsIgnoreCase("sdcard")) {
            folders.add(0, new FileItem("..", "Parent Directory", "", file.getParent(), "directory_up"));
        }
        // Each call replaces the adapter field, and the click listener reads that field, so tapped
        // positions map to the list just built.
        this.adapter = new FileListAdapter(this, R.layout.row_filexplorer, folders);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new FileItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fileexplorer);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        this.listView = (ListView) findViewById(R.id.file_folder_lv);
        this.folderLabel = (TextView) findViewById(R.id.select_folder_tv);
        this.currentDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        showDirectory(this.currentDir);
    }

    public void onSelectFolder(View view) {
        Intent intent = new Intent();
        intent.putExtra("GetPath", this.currentDir.toString());
        intent.putExtra("GetFileName", getResources().getString(R.string.default_export_file));
        setResult(RESULT_OK, intent);
        finish();
    }
}
