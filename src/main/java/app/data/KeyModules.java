/*
 * Answers, by exact name match, whether a package is one of a fixed set of core system packages.
 * The set is filled once at class load and never changed afterwards, since it is private and only
 * read.
 */
package app.data;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Core system packages the device needs to work ("[Key Module]" in the system list).
 */
public class KeyModules {

    /**
     * Some components are listed under both their platform and their vendor package name, so
     * either name is recognised; a duplicate string would merge silently in the set.
     */
    private static final Set<String> PACKAGES = new HashSet<>(Arrays.asList(
            "android",
            "com.android.systemui",
            "com.android.phone",
            "com.android.settings",
            "com.android.providers.settings",
            "com.android.providers.telephony",
            "com.android.providers.contacts",
            "com.android.providers.media",
            "com.android.providers.downloads",
            "com.android.providers.calendar",
            "com.android.providers.userdictionary",
            "com.android.server.telecom",
            "com.android.packageinstaller",
            "com.google.android.packageinstaller",
            "com.android.permissioncontroller",
            "com.google.android.permissioncontroller",
            "com.android.shell",
            "com.android.inputdevices",
            "com.android.keychain",
            "com.android.location.fused",
            "com.android.bluetooth",
            "com.android.nfc",
            "com.android.externalstorage",
            "com.android.documentsui",
            "com.android.launcher3",
            "com.android.inputmethod.latin",
            "com.android.defcontainer",
            "com.android.certinstaller",
            "com.android.networkstack",
            "com.android.wallpaperbackup",
            "com.android.vending",
            "com.google.android.gms",
            "com.google.android.gsf",
            "com.google.android.gsf.login",
            "com.google.android.webview",
            "com.android.webview"));

    /**
     * Returns false for any name not listed, including null and names differing only in case, so
     * the caller must pass the bare package name.
     */
    public static boolean contains(String packageName) {
        return PACKAGES.contains(packageName);
    }
}
