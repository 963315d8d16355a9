/*
 * Calls RootCommands against the shell named by the rootuninstaller.su property and checks the
 * results it returns. runCommandForOutput returns the output lines as a list. Package jobs return
 * true when the device accepts the name and false when it refuses it. installPackage returns true
 * only for a file that exists and whose bytes begin with 'P','K',3,4.
 */
package com.free.rootuninstaller.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Root jobs run through the root shell, answered by the stand-in device (stubs/device/su). */
@RunWith(RobolectricTestRunner.class)
public class RootCommandsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void packageJobsFollowTheDeviceAnswers() {
        assertEquals(Arrays.asList("Package com.example.app new state: enabled"),
                RootCommands.runCommandForOutput("pm enable com.example.app"));
        assertTrue(RootCommands.uninstallPackage("com.example.app"));
        assertTrue(RootCommands.clearPackage("com.example.app"));
        // A null first argument is accepted, and the result follows only the package name.
        assertTrue(RootCommands.enablePackage(null, "com.example.app"));
        assertTrue(RootCommands.disablePackage(null, "com.example.app"));
        // a service component, as the services screen sends it
        assertTrue(RootCommands.disablePackage(null, "com.example.app/.SyncService"));
        // the device refuses a name that is no package
        assertFalse(RootCommands.uninstallPackage("not a package"));
        assertFalse(RootCommands.clearPackage("nopackage"));
        assertFalse(RootCommands.enablePackage(null, "nopackage"));
        assertFalse(RootCommands.disablePackage(null, "nopackage"));
    }

    @Test
    public void installNeedsAnApkThatExists() throws Exception {
        File apk = tmp.newFile("app.apk");
        Files.write(apk.toPath(), new byte[]{'P', 'K', 3, 4});
        assertTrue(RootCommands.installPackage(apk.getPath()));
        // a file name with shell characters is one argument
        File named = tmp.newFile("my app;v2.apk");
        Files.write(named.toPath(), new byte[]{'P', 'K', 3, 4});
        // This only passes if the space and semicolon in "my app;v2.apk" reach the device as part
        // of a single path.
        assertTrue(RootCommands.installPackage(named.getPath()));
        // A path that does not exist returns false.
        assertFalse(RootCommands.installPackage(new File(tmp.getRoot(), "missing.apk").getPath()));
        File text = tmp.newFile("notes.apk");
        Files.write(text.toPath(), "text".getBytes());
        // A file with the .apk ending but text content is refused.
        assertFalse(RootCommands.installPackage(text.getPath()));
    }
}
