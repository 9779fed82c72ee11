package com.mr.xie.mybaselibrary.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app cache: the internal cache dir plus the external one.
 */
public class CleanDataUtils {

    /**
     * Total size with one decimal, e.g. "0.0KB", "1.2MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir can return null when external storage is unavailable; getFolderSize
        // counts a null as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        String[] units = {"KB", "MB", "GB", "TB"};
        // Counting starts at KB, so a size under 1 KB shows as, e.g., "0.5KB". Example: 1 572 864
        // bytes is 1536 KB, which becomes "1.5MB".
        double value = size / 1024.0;
        int i = 0;
        // Stops at TB, however large the value.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // Rounded half up to one decimal place.
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toPlainString() + units[i];
    }

    /**
     * Deletes everything inside both cache dirs; the dirs themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) size += getFolderSize(f);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // Children are emptied first, because deleting a non-empty directory fails. For a
            // plain file, listFiles returns null and the recursion stops.
            deleteContents(f);
            // The result is ignored; a file that cannot be deleted simply stays.
            f.delete();
        }
    }
}
