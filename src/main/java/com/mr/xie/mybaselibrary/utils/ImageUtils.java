package com.mr.xie.mybaselibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves images to a folder and registers them with the media store.
 */
public class ImageUtils {

    /**
     * Writes the raw GIF bytes to dir/name, creating dir if needed.
     */
    public static void saveGif(byte[] bytes, String dir, String name) {
        // mkdirs returns false when the dir already exists. The result is ignored, and a real
        // failure shows up as an IOException below.
        new File(dir).mkdirs();
        // Overwrites any existing file with the same name.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(bytes);
        } catch (IOException e) {
            // Write errors are only logged; the method returns normally either way.
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as PNG to dir/name, creating dir if needed.
     */
    public static void saveFile(Bitmap bitmap, String dir, String name) {
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the saved file so it shows up in the gallery.
     */
    public static void updatePhoto(Context context, String path, String name) {
        // No MIME type is passed, so the scanner works it out from the file extension. No
        // completion callback is given.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
