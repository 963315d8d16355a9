package com.free.rootuninstaller.config;

import android.content.Context;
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
    /**
     * True only if the first output line contains "Success"; empty output throws on get(0) and is
     * reported as false.
     */
    public static boolean clearPackage(String packageName) {
        try {
            ArrayList<String> runCommandForOutput = runCommandForOutput("pm clear " + packageName);
            return runCommandForOutput != null && runCommandForOutput.get(0).contains("Success");
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Context is not used; the result depends only on shell output.
     */
    public static boolean disablePackage(Context context, String packageName) {
        try {
            int i = Build.VERSION.SDK_INT;
            // API 14 and up uses "pm disable-user", older releases use "pm disable".
            ArrayList runCommandForOutput = runCommandForOutput(i >= 14 ? "pm disable-user " + escapeShellArg(packageName) : "pm disable " + escapeShellArg(packageName));
            // If the first attempt's first line lacks "disabled", retry once with plain "pm
            // disable".
            if (runCommandForOutput != null && !((String) runCommandForOutput.get(0)).contains("disabled")) {
                runCommandForOutput = runCommandForOutput("pm disable " + escapeShellArg(packageName));
            }
            return runCommandForOutput != null && ((String) runCommandForOutput.get(0)).contains("disabled");
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            return false;
        }
    }

    public static boolean enablePackage(Context context, String packageName) {
        try {
            ArrayList<String> runCommandForOutput = runCommandForOutput("pm enable " + escapeShellArg(packageName));
            return runCommandForOutput != null && runCommandForOutput.get(0).contains("enabled");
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
     * Returns null when the package is not installed or the lookup fails.
     */
    public static String getApkPath(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).applicationInfo.publicSourceDir;
        } catch (Exception unused) {
            return null;
        }
    }

    public static boolean installPackage(String apkPath) {
        try {
            ArrayList<String> runCommandForOutput = runCommandForOutput("pm install -r " + escapeShellArg(apkPath));
            return runCommandForOutput != null && runCommandForOutput.get(0).contains("Success");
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
        // No /proc/mounts or a read error both count as not writable.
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
        for (String line : sb.toString().split("\n")) {
            // Only the first line naming both a /dev/block device and /system decides the result.
            if (line.contains("/dev/block") && line.contains("/system")) {
                return line.contains("rw");
            }
        }
        return false;
    }

    public static void moveFile(String dir, String oldName, String newName) {
        File file = new File(dir + "/" + oldName);
        File file2 = new File(dir + "/" + newName);
        // An empty new name does nothing; the File objects above are built regardless.
        if (newName.length() < 1) {
            return;
        }
        try {
            // a_2.b is called only when the /system check reports not writable.
            if (!isSystemWritable()) {
                a_2.b(escapeShellArg(dir), "rw");
            }
            runCommand("mv " + escapeShellArg(file.getAbsolutePath()) + " " + escapeShellArg(file2.getAbsolutePath()));
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Same as runCommandForOutput, but passes i on to e.a; returns null on failure and an empty
     * list if nothing was printed.
     */
    public static ArrayList<String> runCommandAsUser(String command, int i) {
        ArrayList<String> arrayList = new ArrayList<>();
        ShellOutputCollectorAlt shellOutputCollectorAlt = new ShellOutputCollectorAlt(3, false, new String[]{command}, arrayList);
        try {
            e.a(true, i).a(shellOutputCollectorAlt);
            waitForCommand(e.a(true, i), shellOutputCollectorAlt);
            return arrayList;
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fire-and-wait with no output kept; errors are logged and swallowed.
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
     * Blocks until the command finishes; returns collected lines, or null if submitting or waiting
     * threw.
     */
    public static ArrayList<String> runCommandForOutput(String command) {
        ArrayList<String> arrayList = new ArrayList<>();
        ShellOutputCollector shellOutputCollector = new ShellOutputCollector(3, false, new String[]{command}, arrayList);
        try {
            e.a(true).a(shellOutputCollector);
            waitForCommand(e.a(true), shellOutputCollector);
            return arrayList;
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            return null;
        }
    }

    // Polls the command until it reports that it has finished
    private static void waitForCommand(f shell, b_2 command) {
        // Re-check e() while holding the lock so a notify that arrives between the loop test and
        // wait() is not missed; each wait lasts at most 2000 ms.
        while (!command.e()) {
            synchronized (command) {
                try {
                    if (!command.e()) {
                        command.wait(2000L);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // After a timed-out wait these branches only print a stack trace; the loop keeps
            // waiting.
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
            ArrayList<String> runCommandForOutput = runCommandForOutput("pm uninstall " + packageName);
            return runCommandForOutput != null && runCommandForOutput.get(0).contains("Success");
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isEnabled(Context context, String packageName) {
        int applicationEnabledSetting = context.getPackageManager().getApplicationEnabledSetting(packageName);
        // 2 and 3 are the PackageManager disabled and disabled-by-user states; default and enabled
        // both count as enabled.
        return (applicationEnabledSetting == 2 || applicationEnabledSetting == 3) ? false : true;
    }
}
