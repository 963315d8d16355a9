/*
 * Creates an Apks folder holding an empty subfolder "old" and a file a.apk, plus a hidden folder,
 * on external storage. It then opens FileExplorerActivity, moves through the list by clicking rows
 * by name, and checks the result intent from the select button. names joins every row name with
 * ';' so a whole list can be compared at once; for example, "..;Apks;" ends with a separator.
 */
package com.free.rootuninstaller.fileexplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.free.rootuninstaller.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class FileExplorerTest {

    /**
     * Clicks with a null view at position and id i, then runs the looper so the list refresh has
     * happened. Throws if no row has that name.
     */
    private static void click(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((FileItem) list.getAdapter().getItem(i)).getName().equals(name)) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String names(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(((FileItem) list.getAdapter().getItem(i)).getName()).append(';');
        }
        return sb.toString();
    }

    /** Browse into a folder, up again and back in, then pick it: the result names that folder. */
    @Test
    public void browsesFoldersAndReturnsThePickedOne() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File apks = new File(root, "Apks");
        assertTrue(new File(apks, "old").mkdirs());
        assertTrue(new File(apks, "a.apk").createNewFile());
        // The mkdirs result is not checked; the folder only has to exist to show that dot folders
        // are left out.
        new File(root, ".hidden").mkdirs();

        FileExplorerActivity activity = Robolectric.buildActivity(FileExplorerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.file_folder_lv);
        // Parent entry first, then visible folders only.
        assertEquals("..;Apks;", names(list));
        // Each row shows the drawable its item names.
        ImageView icon = list.getAdapter().getView(1, null, list).findViewById(R.id.fd_Icon1);
        // Row 1 is Apks, and its icon must hold a drawable.
        assertNotNull(icon.getDrawable());

        click(list, "Apks");
        // Inside Apks only the folder "old" is listed; a.apk is left out. "old" is empty, so its
        // size text is "0 items".
        assertEquals("..;old;", names(list));
        assertEquals("0 items", ((FileItem) list.getAdapter().getItem(1)).getSizeText());
        // ".." goes back to the parent folder.
        click(list, "..");
        assertEquals("..;Apks;", names(list));
        click(list, "Apks");

        // The select button finishes the screen and returns the current folder under GetPath, the
        // key SettingActivity reads, with the default export file name under GetFileName.
        activity.findViewById(R.id.select_folder_bt).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(apks.getAbsolutePath(), result.getStringExtra("GetPath"));
        assertEquals(activity.getString(R.string.default_export_file), result.getStringExtra("GetFileName"));
    }
}
