/*
 * Answers, by exact name match, whether a package is in a fixed set of removable preinstalled
 * packages. The set is built once when the class loads, is private, and is only read through the
 * static lookup afterwards.
 */
package app.data;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Preinstalled packages the device works without ("[Could Uninstall]" in the system list).
 */
public class CouldUninstallList {

    /**
     * A HashSet makes each lookup constant time regardless of list size; adding a package means
     * adding one string here, and a repeated string would simply collapse into one entry.
     */
    private static final Set<String> PACKAGES = new HashSet<>(Arrays.asList(
            "com.android.email",
            "com.android.browser",
            "com.android.calendar",
            "com.android.music",
            "com.android.gallery3d",
            "com.android.soundrecorder",
            "com.android.stk",
            "com.android.wallpaper.livepicker",
            "com.android.galaxy4",
            "com.android.magicsmoke",
            "com.android.musicvis",
            "com.android.noisefield",
            "com.android.phasebeam",
            "com.android.printspooler",
            "com.android.bookmarkprovider",
            "com.android.dreams.basic",
            "com.android.dreams.phototable",
            "com.google.android.apps.books",
            "com.google.android.apps.magazines",
            "com.google.android.apps.docs",
            "com.google.android.apps.maps",
            "com.google.android.apps.photos",
            "com.google.android.apps.plus",
            "com.google.android.apps.tachyon",
            "com.google.android.gm",
            "com.google.android.music",
            "com.google.android.videos",
            "com.google.android.youtube",
            "com.google.android.talk",
            "com.google.android.play.games",
            "com.google.android.feedback",
            "com.google.android.googlequicksearchbox",
            "com.google.android.marvin.talkback",
            "com.facebook.katana",
            "com.facebook.appmanager",
            "com.facebook.system",
            "com.microsoft.skydrive",
            "com.amazon.mShop.android.shopping"));

    /**
     * Matching is exact and case-sensitive, so a name with other case or extra whitespace returns
     * false; a null name also returns false because the set holds no null.
     */
    public static boolean contains(String packageName) {
        return PACKAGES.contains(packageName);
    }
}
