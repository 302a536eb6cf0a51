package com.ralnetra.filemanager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds a writable directory of this app without a Context, for when external storage can't be
 * used. It looks for the app's private data folder (/data/data/<package> or
 * /data/user/0/<package>, the package read from where the app's code was loaded) and takes its
 * cache folder; failing that, the process's temporary directory, which Android points at the
 * app's cache.
 */
public class AppDataDirGuesser {

    public AppDataDirGuesser() {
    }

    /**
     * The app's cache directory, or null when no writable one is found.
     */
    public File guess() {
        for (File dataDir : candidateDataDirs()) {
            File cache = new File(dataDir, "cache");
            if (isWritableDirectory(cache) || (dataDir.canWrite() && cache.mkdirs())) {
                return cache;
            }
        }
        String tmp = System.getProperty("java.io.tmpdir");
        if (tmp != null) {
            File tmpDir = new File(tmp);
            if (isWritableDirectory(tmpDir)) {
                return tmpDir;
            }
        }
        return null;
    }

    /**
     * The folder name inside the guessed directory, created when missing; null when there is no
     * writable directory.
     */
    public File guess(String name) {
        File dir = guess();
        if (dir == null) {
            return null;
        }
        if (name == null || name.isEmpty()) {
            return dir;
        }
        File result = new File(dir, name);
        if (!result.isDirectory()) {
            result.mkdirs();
        }
        return result;
    }

    private static boolean isWritableDirectory(File dir) {
        return dir.isDirectory() && dir.canWrite();
    }

    private List<File> candidateDataDirs() {
        List<File> result = new ArrayList<>();
        String packageName = guessPackageName();
        if (packageName == null) {
            return result;
        }
        result.add(new File("/data/user/0", packageName));
        result.add(new File("/data/data", packageName));
        return result;
    }

    /**
     * The class loader's path names the installed APK, e.g. /data/app/com.example-1/base.apk or
     * /data/app/~~x==/com.example-y==/base.apk; the package is the folder name up to its "-".
     */
    private String guessPackageName() {
        ClassLoader loader = AppDataDirGuesser.class.getClassLoader();
        if (loader == null) {
            return null;
        }
        String path = loader.toString();
        int at = path.indexOf("/data/app/");
        if (at < 0) {
            return null;
        }
        int end = path.indexOf(".apk", at);
        if (end < 0) {
            return null;
        }
        String apkPath = path.substring(at, end);
        String[] parts = apkPath.split("/");
        // The folder holding the APK is the one before its file name.
        if (parts.length < 2) {
            return null;
        }
        String folder = parts[parts.length - 2];
        int dash = folder.indexOf('-');
        String packageName = dash > 0 ? folder.substring(0, dash) : folder;
        return packageName.isEmpty() ? null : packageName;
    }
}
