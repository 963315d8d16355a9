/*
 * Starts FileExplorerActivity for a result under request code 2000.
 * SettingActivity.onActivityResult matches that code and saves the returned GetPath extra as the
 * backup folder.
 */
package com.free.rootuninstaller.activity;

import android.content.Intent;
import android.view.View;

import com.free.rootuninstaller.fileexplorer.FileExplorerActivity;

class OpenFileExplorerListener implements android.view.View.OnClickListener {
    final SettingActivity settings;

    OpenFileExplorerListener(SettingActivity settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        try{
            Intent fileExploreIntent = new Intent(settings, FileExplorerActivity.class);
            settings.startActivityForResult(fileExploreIntent, 2000);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
