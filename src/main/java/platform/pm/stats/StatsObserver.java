package platform.pm.stats;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.os.Binder;
import android.os.Build;
import android.os.Parcel;
import android.os.Process;
import android.os.storage.StorageManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * An installed app's storage sizes (code, data, cache) from the platform: StorageStatsManager on
 * API 26 and up, PackageManager's hidden getPackageSizeInfo before. The callback runs on a
 * background thread.
 */
public class StatsObserver {

    public abstract static class PackageStatsCallback {
        /** stats holds the sizes in bytes; succeeded is false when they could not be read. */
        public abstract void onStatsCompleted(PackageStats stats, boolean succeeded);
    }

    public static void getStats(final Context context, final String packageName, final PackageStatsCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PackageStats stats = new PackageStats(packageName);
                    boolean succeeded;
                    try {
                        StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
                        StorageStats storage = manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle());
                        // As PackageStats counts them: data without the cache, which is counted apart.
                        stats.codeSize = storage.getAppBytes();
                        stats.cacheSize = storage.getCacheBytes();
                        stats.dataSize = storage.getDataBytes() - storage.getCacheBytes();
                        succeeded = true;
                    } catch (Exception e) {
                        succeeded = false;
                    }
                    callback.onStatsCompleted(stats, succeeded);
                }
            }).start();
            return;
        }
        try {
            // The hidden one-way IPackageStatsObserver: its one call carries (PackageStats, boolean).
            final String descriptor = "android.content.pm.IPackageStatsObserver";
            final Binder binder = new Binder() {
                @Override
                protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                    if (code != FIRST_CALL_TRANSACTION) {
                        return false;
                    }
                    data.enforceInterface(descriptor);
                    PackageStats stats = data.readInt() != 0 ? PackageStats.CREATOR.createFromParcel(data) : null;
                    callback.onStatsCompleted(stats, data.readInt() != 0);
                    return true;
                }
            };
            Class<?> observerClass = Class.forName(descriptor);
            // The system only takes the observer's binder and answers through it.
            Object observer = Proxy.newProxyInstance(observerClass.getClassLoader(), new Class<?>[]{observerClass},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            return method.getName().equals("asBinder") ? binder : null;
                        }
                    });
            PackageManager.class.getMethod("getPackageSizeInfo", String.class, observerClass)
                    .invoke(context.getPackageManager(), packageName, observer);
        } catch (Exception e) {
            callback.onStatsCompleted(new PackageStats(packageName), false);
        }
    }
}
