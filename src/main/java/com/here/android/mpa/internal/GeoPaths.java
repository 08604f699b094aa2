/*
 * Builds file paths under a hidden directory inside the application's files directory. The base
 * path is created lazily from the registered application context and cached in a static field, and
 * getDiskCacheDir and getUniqueDeviceIdPath both build on getBaseDir. isUiThread reports the
 * static thread mode, which starts as EUiThread.
 */
package com.here.android.mpa.internal;

import android.content.Context;

import java.io.File;

public class GeoPaths {

    public static enum ThreadMode { EWorkerThread, EUiThread }
    private static String cacheRoot;
    private static ThreadMode threadMode = ThreadMode.EUiThread;
    static boolean initialized = false;


    public static String getBaseDir() {
        // The base path is rebuilt whenever the cached value is null or empty. createBaseDir
        // returns null when no context is registered, so the next call tries again.
        boolean valid = cacheRoot == null || cacheRoot.length() == 0;
        cacheRoot = valid ? createBaseDir() : cacheRoot;
        return cacheRoot;
    }

    /**
     * Returns the path of the disk cache directory, ending with a separator.
     *
     * @return Path of the disk cache directory
     */
    public static String getDiskCacheDir() {
        return getBaseDir() + File.separator + "diskcache-v4" + File.separator;
    }

    public static String getUniqueDeviceIdPath() { return getBaseDir() + File.separator + "uniqueDeviceId.txt"; }

    public static boolean isUiThread() {
        return GeoPaths.threadMode == ThreadMode.EUiThread;
    }

    private static String createBaseDir() {
        String path = null;
        
        Context context = AppContext.getContext();
        if (null != context) {
            File baseDir = context.getFilesDir();
            path = baseDir + File.separator + ".here-maps";
        }
        
        return path;
    }

}
