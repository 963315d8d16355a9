/*
 * Opens ServicesListActivity against a root shell that is a bash wrapper around the device binary,
 * so every line the app writes to root is appended to sent.log. Before each test, the setup fills
 * MainActivity.appServices with three services and sets the framework's enabled state to match.
 * The tests check the rows, the pm commands sent, the toasts and the search filter. After each
 * test, the previous shell property is restored and "exit" is sent, so the next root command opens
 * a shell from the restored setting.
 */
package com.free.rootuninstaller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.free.rootuninstaller.R;
import com.free.rootuninstaller.config.RootCommands;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.data.ServiceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The services screen of an app with three services (Push disabled, Sync running), opened as
 * MainActivity opens it. The root shell is the stand-in device behind a logger that records what
 * the screen sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesListActivityTest {
    /**
     * Component names are built as PKG + "." + name + "Service", for example
     * com.example.sync.SyncService.
     */
    static final String PKG = "com.example.sync";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String device;
    private File sent;
    private ServicesListActivity activity;
    private ListView list;

    @Before
    public void openScreen() throws Exception {
        device = System.getProperty("rootuninstaller.su");
        sent = tmp.newFile("sent.log");
        // The script runs the device binary with its stdin fed by a loop. IFS= read -r keeps every
        // line's spaces and backslashes exactly as written.
        File su = tmp.newFile("su");
        // each line is logged before the device reads it (the logger keeps no copy of the output)
        Files.write(su.toPath(), ("#!/bin/bash\nexec '" + device + "' < <(exec 2>/dev/null; while IFS= read -r l; do echo \"$l\" >> '"
                + sent + "'; echo \"$l\"; done)\n").getBytes());
        // The file must be executable because it is started directly as the shell binary.
        su.setExecutable(true);
        System.setProperty("rootuninstaller.su", su.getPath());
        RootCommands.runCommandForOutput("exit"); // the next root command opens the recording shell
        Files.write(sent.toPath(), new byte[0]);

        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        MainActivity.appServices = new ArrayList<>();
        // The list order gives the rows: 0 is Sync (running), 1 is Push (disabled) and 2 is Upload
        // (neither).
        for (String name : new String[]{"Sync", "Push", "Upload"}) {
            ComponentName cn = new ComponentName(PKG, PKG + "." + name + "Service");
            // The component must be known to the package manager before its enabled state can be
            // set here and read back by the screen.
            shadowOf(pm).addServiceIfNotPresent(cn);
            ServiceInfo s = new ServiceInfo();
            s.name = name;
            s.className = cn.getClassName();
            s.packageName = PKG;
            s.running = name.equals("Sync");
            s.disabled = name.equals("Push");
            // The disabled flag on the item and the framework's state agree, so the screen and the
            // package manager both see Push as off.
            if (s.disabled) pm.setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
            MainActivity.appServices.add(s);
        }
        // The title is built from this name, giving "Demo Services".
        MainActivity.currentAppName = "Demo";
        activity = Robolectric.setupActivity(ServicesListActivity.class);
        idle();
        list = activity.findViewById(R.id.services_listview);
    }

    @After
    public void restoreShell() {
        // Runs even when a test fails, so a later test never inherits the logging script or the
        // missing binary.
        System.setProperty("rootuninstaller.su", device);
        RootCommands.runCommandForOutput("exit");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps only lines starting with "pm ", dropping anything else the shell receives, such as
     * echo lines and "exit".
     */
    private List<String> sentLines() throws Exception {
        List<String> lines = new ArrayList<>();
        for (String line : Files.readAllLines(sent.toPath())) {
            if (line.startsWith("pm ")) lines.add(line);
        }
        return lines;
    }

    private View row(int i) {
        return list.getChildAt(i);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsServicesWithEnabledAndRunningState() {
        assertEquals("Demo Services", activity.getTitle().toString());
        assertEquals(3, list.getChildCount());
        assertEquals("Sync", text(row(0), R.id.service_name_tv));
        assertEquals(PKG + ".SyncService", text(row(0), R.id.service_package_tv));
        // A checked switch means enabled: Sync is on and Push is off.
        assertTrue(((Switch) row(0).findViewById(R.id.enable_disable_sw)).isChecked());
        assertFalse(((Switch) row(1).findViewById(R.id.enable_disable_sw)).isChecked());
        // The running label is shown only for a running service, which here is Sync.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.service_running_tv).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.service_running_tv).getVisibility());
        // one service is disabled, so the all-switch reads off
        assertFalse(((Switch) activity.findViewById(R.id.service_all_sw)).isChecked());
    }

    @Test
    public void rowSwitchSendsTheComponentCommand() throws Exception {
        Switch toggle = row(0).findViewById(R.id.enable_disable_sw);
        toggle.performClick();
        idle();
        assertEquals(List.of("pm disable-user " + PKG + "/" + PKG + ".SyncService"), sentLines());
        // the stand-in device leaves the framework's component state as it was: the screen reads
        // it back, says so and sets the switch back
        assertEquals(activity.getString(R.string.service_error), ShadowToast.getTextOfLatestToast());
        assertTrue(toggle.isChecked());
    }

    @Test
    public void allSwitchSendsEveryServiceToTheDevice() throws Exception {
        activity.findViewById(R.id.service_all_sw).performClick();
        for (int i = 0; i < 200 && sentLines().size() < 3; i++) {
            idle();
            Thread.sleep(25);
        }
        idle();
        List<String> expected = new ArrayList<>();
        for (String name : new String[]{"Sync", "Push", "Upload"}) {
            expected.add("pm enable " + PKG + "/" + PKG + "." + name + "Service");
        }
        assertEquals(expected, sentLines());

        // with no root shell to answer, the user is told the services were not changed
        System.setProperty("rootuninstaller.su", new File(tmp.getRoot(), "no-su").getPath());
        // "exit" ends the current shell, so the next root command tries to start the no-su path,
        // which does not exist.
        RootCommands.runCommandForOutput("exit");
        activity.findViewById(R.id.service_all_sw).performClick();
        // waitFor is used because the error toast appears only after the background attempt fails.
        MainScreenTestBase.waitFor(() -> activity.getString(R.string.service_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailDialogButtonEnablesTheService() throws Exception {
        // Position 1 is Push, so the dialog shows its state as "disabled".
        list.performItemClick(row(1), 1, 1);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("disabled", ((TextView) dialog.findViewById(R.id.dt_service_state)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("pm enable " + PKG + "/" + PKG + ".PushService"), sentLines());
        // The toast is the service_enabled string with the service name appended.
        assertEquals(activity.getString(R.string.service_enabled) + "Push", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchNarrowsByNameOrClassAndEmptyBringsAllBack() throws Exception {
        MenuItem item = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        // The search view is used only once its action view has been expanded.
        item.expandActionView();
        SearchView search = (SearchView) item.getActionView();
        search.setQuery("upl", false);
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Upload", text(row(0), R.id.service_name_tv));
        search.setQuery("sync.push", false);
        idle();
        assertEquals("Push", text(row(0), R.id.service_name_tv));
        search.setQuery("", false);
        idle();
        // An empty query brings all three services back.
        assertEquals(3, list.getAdapter().getCount());
        // rebinding the rows changes no service
        assertEquals(List.of(), sentLines());
    }
}
