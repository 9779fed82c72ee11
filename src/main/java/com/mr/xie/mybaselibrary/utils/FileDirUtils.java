/*
 * Groups storage path constants under the external storage root, plus the data directory path.
 * Each value is built once, when the interface is first initialized, and the DS_ROOT-based ones
 * end with a separator so a file name can be appended directly.
 */
package com.mr.xie.mybaselibrary.utils;

import android.os.Environment;

import java.io.File;

public interface FileDirUtils {

    public static final String DS_ROOT = ".etaxi";

    public static final String DOWNLOAD_TEST_DIR = Environment.getExternalStorageDirectory().getPath() +
            File.separator + DS_ROOT + File.separator + "test" + File.separator;

    public static final String DOWNLOAD_IMAGE_DIR = Environment.getExternalStorageDirectory().getPath() +
            File.separator + DS_ROOT + File.separator + "image" + File.separator;

    public static final String DOWNLOAD_APK_DIR = Environment.getExternalStorageDirectory().getPath() +
            File.separator + DS_ROOT + File.separator + "apk" + File.separator;

    public static final String DOWNLOAD_LOG_DIR = Environment.getExternalStorageDirectory().getPath() +
            File.separator + DS_ROOT + File.separator + "log" + File.separator;

    /**
     * This path sits straight under the storage root rather than under DS_ROOT.
     */
    public static final String CHANNEL_PATH = Environment.getExternalStorageDirectory().getPath() +
            File.separator + "channel" + File.separator;

    public static final String DATA_APP_PATH = Environment.getDataDirectory().getPath();
}
