/*
 * Measures and empties the app's internal and external cache directories. Sizes are summed
 * recursively over all files. Clearing deletes the contents depth-first but keeps both cache
 * directories. The total is formatted as K, KB, MB or GB.
 */
package com.renvora.frame.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存（内部与外部 cache 目录）的大小与清除
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        // The external cache directory can be null, for example when storage is unavailable;
        // getFolderSize counts a null directory as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the directory cannot be read, and that directory then counts
        // as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /** Deletes what the directory holds; the directory itself stays. */
    private static void deleteDir(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // The child's contents are emptied first, because File.delete fails on a directory
            // that is not empty.
            deleteDir(child);
            child.delete();
        }
    }

    /** 例如 0K、12.50KB、3.20MB */
    private static String getFormatSize(long size) {
        // For example, 1536 bytes gives 1.50KB, and anything under 1024 bytes gives 0K.
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format("%.2fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format("%.2fMB", mb);
        }
        return String.format("%.2fGB", mb / 1024);
    }
}
