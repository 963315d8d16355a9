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
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

public class FileExplorerActivity extends BaseActivity {
    FileListAdapter adapter;
    private ListView listView;
    private TextView folderLabel;
    File currentDir;
    /**
     * Month abbreviation, day, four-digit year, in the default locale.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    static void openDirectory(FileExplorerActivity activity, File file) {
        activity.showDirectory(file);
    }

    static void selectFile(FileExplorerActivity activity, FileItem fileItem) {
        activity.finishWithFile(fileItem);
    }

    /**
     * -1 is RESULT_OK; the caller reads the folder from GetPath and the name from GetFileName.
     */
    private void finishWithFile(FileItem fileItem) {
        Intent intent = new Intent();
        intent.putExtra("GetPath", this.currentDir.toString());
        intent.putExtra("GetFileName", fileItem.getName());
        setResult(-1, intent);
        finish();
    }

    private void showDirectory(File file) {
        File[] listFiles = file.listFiles();
        // An unreadable path or a non-directory leaves the previous listing and title in place.
        if (listFiles == null) {
            return;
        }
        setTitle("Current Dir: " + file.getName());
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        try {
            // Only visible directories whose contents can be listed are added; plain files never
            // reach either list.
            for (File file2 : listFiles) {
                String format = this.dateFormat.format(new Date(file2.lastModified()));
                if (file2.isHidden()) {
                    continue;
                } else {
                    if (file2.isDirectory()) {
                        File[] listFiles2 = file2.listFiles();
                        if (listFiles2 == null) {
                            continue;
                        } else {
                            // Count text is "1 item" and otherwise plural, e.g. "0 items" or "3
                            // items".
                            int length = listFiles2.length;
                            String itemCount = String.valueOf(length) + " item";
                            if (length != 1) {
                                itemCount = itemCount + "s";
                            }
                            arrayList.add(new FileItem(file2.getName(), itemCount, format, file2.getAbsolutePath(), "directory_icon"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sort before inserting "..", so the parent entry stays first.
        Collections.sort(arrayList);
        Collections.sort(arrayList2);
        arrayList.addAll(arrayList2);
        // A folder named "sdcard" (any case) gets no parent entry; at the filesystem root
        // getParent() returns null.
        if (!file.getName().equalsIgnoreCase("sdcard")) {
            arrayList.add(0, new FileItem("..", "Parent Directory", "", file.getParent(), "directory_up"));
        }
        this.adapter = new FileListAdapter(this, R.layout.row_filexplorer, arrayList);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new FileItemClickListener(this));
    }

    @Override // com.free.rootuninstaller.activity.BaseActivity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fileexplorer);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        this.listView = (ListView) findViewById(R.id.file_folder_lv);
        this.folderLabel = (TextView) findViewById(R.id.select_folder_tv);
        // Browsing always starts at the external storage root.
        this.currentDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
        showDirectory(this.currentDir);
    }

    /**
     * Returns the current folder together with the default export file name from resources.
     */
    public void onSelectFolder(View view) {
        Intent intent = new Intent();
        intent.putExtra("GetPath", this.currentDir.toString());
        intent.putExtra("GetFileName", getResources().getString(R.string.default_export_file));
        setResult(-1, intent);
        finish();
    }
}
