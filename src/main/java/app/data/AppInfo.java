package app.data;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One row of the installed, system, APK or search lists: an installed package or an APK file.
 */
public class AppInfo {

    private final String appName;
    private final String packageName;
    private final String path;
    private final int type;
    private final int versionCode;
    private final String versionName;
    private final Long installTime;

    private boolean selected;
    private int installedVersionCode;
    private double size;
    private Date installDate;
    private Drawable icon;
    private int runningState;
    private double cacheSize;
    private double dataSize;

    /**
     * @param path        the APK file (an installed package's source dir, or the APK file itself)
     * @param type        1 = system app, 0 = otherwise
     * @param installTime the install time (or an APK file's last-modified time) in ms; the sort key
     *                    of sort element 3 "install time"
     */
    public AppInfo(String appName, String packageName, String path, int type, int versionCode,
                   String versionName, long installTime) {
        this.appName = appName;
        this.packageName = packageName;
        this.path = path;
        this.type = type;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.installTime = installTime;
    }

    public boolean isSelected() { return selected; }

    public void setSelected(boolean selected) { this.selected = selected; }

    public String getAppName() { return appName; }

    public String getPackageName() { return packageName; }

    public String getPath() { return path; }

    public File getFile() { return new File(path); }

    public int getType() { return type; }

    public int getVersionCode() { return versionCode; }

    public String getVersionName() { return versionName; }

    /** 0 = not looked up yet, -1 = not installed, else the installed version code. */
    public int getInstalledVersionCode() { return installedVersionCode; }

    public void setInstalledVersionCode(int installedVersionCode) { this.installedVersionCode = installedVersionCode; }

    /** Size in MB; 0 = not measured yet. */
    public double getSize() { return size; }

    public void setSize(double size) { this.size = size; }

    public String getFormattedSize() { return String.format("%.2f", size); }

    public Date getInstallDate() { return installDate; }

    public void setInstallDate(Date installDate) { this.installDate = installDate; }

    /** The install date in the given SimpleDateFormat pattern; "" while it is not known. */
    public String getFormattedDate(String pattern) {
        return installDate == null ? "" : new SimpleDateFormat(pattern).format(installDate);
    }

    public Drawable getIcon() { return icon; }

    public void setIcon(Drawable icon) { this.icon = icon; }

    /** 1 running, 2 not running, 0 not known. */
    public int getRunningState() { return runningState; }

    public void setRunningState(int runningState) { this.runningState = runningState; }

    /** The install time in ms, the key the InstallTime comparators sort by. */
    public Long getInstallTime() { return installTime; }

    public double getCacheSize() { return cacheSize; }

    public void setCacheSize(double cacheSize) { this.cacheSize = cacheSize; }

    public double getDataSize() { return dataSize; }

    public void setDataSize(double dataSize) { this.dataSize = dataSize; }
}
