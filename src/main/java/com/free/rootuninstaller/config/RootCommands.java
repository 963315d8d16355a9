/*
 * Static helpers that manage installed packages with pm commands, move files and read package
 * state. The package helpers hand a pm command to runCommandForOutput, which wraps it in a
 * ShellOutputCollector, submits it and blocks the calling thread in waitForCommand until it is
 * done. They then look for a keyword such as "Success", "disabled" or "enabled" in the first
 * output line. moveFile checks isSystemWritable before running mv through runCommand, which
 * gathers no output. Most helpers catch failures, log them to Crashlytics, print them and return
 * false or null instead of throwing.
 */
package com.free.rootuninstaller.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import c.c.a.b.b_2;
import c.c.a.b.f;
import c.c.a.e;
import c.c.b.a_2;

import com.crashlytics.android.Crashlytics;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class RootCommands {
    public static boolean clearPackage(String packageName) {
        try {
            ArrayList<String> output = runCommandForOutput("pm clear " + packageName);
            // A null result gives false. An empty output list makes get(0) throw, and the catch
            // turns that into false as well.
            return output != null && output.get(0).contains("Success");
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            return false;
        }
    }

    public static boolean disablePackage(Context context, String packageName) {
        try {
            // On API 14 and later pm disable-user is tried first, and older versions run pm
            // disable straight away.
            ArrayList<String> output = runCommandForOutput(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ? "pm disable-user " + escapeShellArg(packageName) : "pm disable " + escapeShellArg(packageName));
            // If the first line lacks "disabled", plain pm disable is run as a fallback and its
            // output replaces the first one. A null from the first run skips the retry and gives
            // false.
            if (output != null && !output.get(0).contains("disabled")) {
                output = runCommandForOutput("pm disable " + escapeShellArg(packageName));
            }
            return output != null && output.get(0).contains("disabled");
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Success means the first line of the pm enable output contains "enabled".
     */
    public static boolean enablePackage(Context context, String packageName) {
        try {
            ArrayList<String> output = runCommandForOutput("pm enable " + escapeShellArg(packageName));
            return output != null && output.get(0).contains("enabled");
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Puts a backslash before every character but letters, digits, _ . / and -, so the shell reads
     * the argument as one word, e.g. "My App(1);x" becomes "My\ App\(1\)\;x".
     */
    private static String escapeShellArg(String arg) {
        return arg.replaceAll("([^\\w./-])", "\\\\$1");
    }

    /**
     * Gives null when the package is not installed or the lookup throws.
     */
    public static String getApkPath(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).applicationInfo.publicSourceDir;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * The -r flag lets pm replace an installed copy. Success needs "Success" in the first output
     * line.
     */
    public static boolean installPackage(String apkPath) {
        try {
            ArrayList<String> output = runCommandForOutput("pm install -r " + escapeShellArg(apkPath));
            return output != null && output.get(0).contains("Success");
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            return false;
        }
    }

    // Looks in /proc/mounts whether the /system block device is mounted read-write
    private static boolean isSystemWritable() {
        File file = new File("/proc/mounts");
        StringBuilder sb = new StringBuilder();
        // If /proc/mounts is missing, /system counts as read-only.
        if (!file.exists()) {
            return false;
        }
        try {
            FileInputStream fileInputStream = new FileInputStream(file.toString());
            DataInputStream dataInputStream = new DataInputStream(fileInputStream);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(dataInputStream));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
                sb.append("\n");
            }
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Only the first line that names both a /dev/block device and /system decides the result.
        // "rw" anywhere in that line, such as in its options, counts as writable.
        for (String line : sb.toString().split("\n")) {
            if (line.contains("/dev/block") && line.contains("/system")) {
                return line.contains("rw");
            }
        }
        return false;
    }

    /**
     * Renames dir/oldName to dir/newName with mv. An empty newName does nothing, and errors are
     * only logged, so the caller gets no sign of failure.
     */
    public static void moveFile(String dir, String oldName, String newName) {
        File source = new File(dir + "/" + oldName);
        File target = new File(dir + "/" + newName);
        if (newName.length() < 1) {
            return;
        }
        try {
            // The mount check looks only at /system, whatever dir is. When it returns false, a_2.b
            // is called with the escaped dir and "rw" before mv runs.
            if (!isSystemWritable()) {
                a_2.b(escapeShellArg(dir), "rw");
            }
            // Both paths are escaped, so spaces or shell characters in a name stay inside one
            // argument.
            runCommand("mv " + escapeShellArg(source.getAbsolutePath()) + " " + escapeShellArg(target.getAbsolutePath()));
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Same as runCommandForOutput, but passes timeout on to e.a; returns null on failure and an
     * empty list if nothing was printed.
     */
    public static ArrayList<String> runCommandAsUser(String command, int timeout) {
        ArrayList<String> lines = new ArrayList<>();
        ShellOutputCollector collector = new ShellOutputCollector(3, false, new String[]{command}, lines);
        try {
            // The collector is submitted first. waitForCommand then holds this thread until the
            // collector's e() returns true, and only after that is the list returned.
            e.a(true, timeout).a(collector);
            waitForCommand(e.a(true, timeout), collector);
            return lines;
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Waits for a plain b_2 with id 0 through e.a(false) and keeps no output. Errors are
     * swallowed, so callers can't tell whether the command failed.
     */
    private static void runCommand(String command) {
        b_2 shellCommand = new b_2(0, new String[]{command});
        try {
            e.a(false).a(shellCommand);
            waitForCommand(e.a(false), shellCommand);
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Every pm helper reads element 0 of this result, so their success checks depend on the order
     * in which the collector appends lines.
     */
    public static ArrayList<String> runCommandForOutput(String command) {
        ArrayList<String> lines = new ArrayList<>();
        ShellOutputCollector collector = new ShellOutputCollector(3, false, new String[]{command}, lines);
        try {
            e.a(true).a(collector);
            waitForCommand(e.a(true), collector);
            return lines;
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            return null;
        }
    }

    // Polls the command until it reports that it has finished
    private static void waitForCommand(f shell, b_2 command) {
        while (!command.e()) {
            // The test is repeated inside the lock, so wait is only entered while e() is still
            // false. The 2000 ms timeout bounds each wait, so the loop tests again even if no
            // notify arrives.
            synchronized (command) {
                try {
                    if (!command.e()) {
                        command.wait(2000L);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // After each wait, if neither d() nor e() is true, a stack trace is printed, picked by
            // the shell's q and r flags. This only logs and never ends the loop.
            if (!command.d() && !command.e()) {
                if (!shell.q && !shell.r) {
                    Exception exception = new Exception();
                    exception.setStackTrace(Thread.currentThread().getStackTrace());
                    exception.printStackTrace();
                } else if (shell.q && !shell.r) {
                    Exception exception2 = new Exception();
                    exception2.setStackTrace(Thread.currentThread().getStackTrace());
                    exception2.printStackTrace();
                } else {
                    Exception exception3 = new Exception();
                    exception3.setStackTrace(Thread.currentThread().getStackTrace());
                    exception3.printStackTrace();
                }
            }
        }
    }

    public static boolean uninstallPackage(String packageName) {
        try {
            ArrayList<String> output = runCommandForOutput("pm uninstall " + packageName);
            return output != null && output.get(0).contains("Success");
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the state from PackageManager without a shell. An unknown package name makes
     * getApplicationEnabledSetting throw IllegalArgumentException, and nothing here catches it.
     */
    public static boolean isEnabled(Context context, String packageName) {
        int applicationEnabledSetting = context.getPackageManager().getApplicationEnabledSetting(packageName);
        // Only the disabled and disabled-by-user states count as disabled; default and enabled
        // both count as enabled.
        return !(applicationEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                || applicationEnabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER);
    }
}
