/*
 * Runs an album pick or a camera capture through a temporary TakeFragment, copies what comes back
 * into the cache dir and hands the local paths to a TakeCallback. The public methods differ only
 * in the intent, the number of items kept and whether to crop; all of them go through start, which
 * adds the fragment and launches the intent from it. The result comes back to the fragment's
 * onActivityResult, which removes the fragment, saves each picture and then calls the callback
 * once. On cancel, on missing data or on an IOException the callback is not called.
 */
package com.zenravik.notesinpen.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks images from the album or the camera through a headless fragment, so callers need no
 * onActivityResult. Each pick is copied into the cache dir and the local paths go to the callback;
 * the crop variants cut the picture to its centred square.
 */
public class PhotoUtil {

    /**
     * Receives absolute paths of files in the cache dir, in pick order, never more than maxCount
     * of them.
     */
    public interface TakeCallback {
        void onResult(ArrayList<String> localPaths);
    }

    public static void takeAlbum(FragmentActivity activity, TakeCallback callback) {
        takeAlbum(activity, callback, 1);
    }

    public static void takeAlbum(FragmentActivity activity, TakeCallback callback, int maxCount) {
        // A maxCount above 1 also sets EXTRA_ALLOW_MULTIPLE in album.
        start(activity, callback, album(maxCount), maxCount, false);
    }

    public static void takeCamera(FragmentActivity activity, TakeCallback callback) {
        // The capture intent carries no EXTRA_OUTPUT, so the answer is a thumbnail bitmap, which
        // is handled in onActivityResult's last branch.
        start(activity, callback, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1, false);
    }

    public static void takeAlbumCrop(FragmentActivity activity, TakeCallback callback) {
        start(activity, callback, album(1), 1, true);
    }

    public static void takeCameraCrop(FragmentActivity activity, TakeCallback callback) {
        start(activity, callback, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1, true);
    }

    private static Intent album(int maxCount) {
        // EXTRA_ALLOW_MULTIPLE is only a request: a picker may still answer with a single getData
        // URI, and onActivityResult handles both forms.
        return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
    }

    /**
     * The fields are set before the fragment is added. commitNow attaches it synchronously, which
     * Fragment.startActivityForResult needs, since that call throws on a fragment not yet attached
     * to its activity.
     */
    private static void start(FragmentActivity activity, TakeCallback callback, Intent intent, int maxCount, boolean crop) {
        TakeFragment fragment = new TakeFragment();
        fragment.callback = callback;
        fragment.maxCount = maxCount;
        fragment.crop = crop;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "PhotoUtil").commitNow();
        // Request code 1 is not checked on return, because the fragment starts only this one
        // request.
        fragment.startActivityForResult(intent, 1);
    }

    public static class TakeFragment extends Fragment {
        TakeCallback callback;
        int maxCount;
        boolean crop;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Removal comes before any early return, so every answer, even a cancel, takes the
            // fragment away. commitAllowingStateLoss lets the removal go through even after state
            // has been saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null || callback == null) {
                return;
            }
            ArrayList<String> paths = new ArrayList<>();
            try {
                if (data.getClipData() != null) {
                    // Keeps the first maxCount items: with 5 selected and maxCount 3, items 0 to 2
                    // are saved.
                    for (int i = 0; i < data.getClipData().getItemCount() && i < maxCount; i++) {
                        paths.add(save(data.getClipData().getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    paths.add(save(data.getData()));
                } else {
                    // The camera without EXTRA_OUTPUT answers with a thumbnail bitmap.
                    paths.add(save((Bitmap) data.getExtras().get("data")));
                }
            } catch (IOException e) {
                // An error drops the whole pick. Files already saved for earlier items stay in the
                // cache dir, but the callback is not called.
                return;
            }
            callback.onResult(paths);
        }

        private String save(Uri uri) throws IOException {
            // With crop the stream is decoded and re-encoded through save(Bitmap). Otherwise the
            // bytes are copied unchanged, so the ".jpg" name may hold another format.
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
                if (crop) {
                    return save(BitmapFactory.decodeStream(in));
                }
                File file = newFile();
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                return file.getAbsolutePath();
            }
        }

        private String save(Bitmap bitmap) throws IOException {
            if (bitmap == null) {
                // decodeStream returns null for data it cannot decode; this exception sends
                // onActivityResult to its early return.
                throw new IOException("no image");
            }
            if (crop) {
                int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
                // Example: a 120x80 image gives size 80 and offsets (20, 0), so the 80x80 square
                // starting at x 20 is kept.
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
            }
            File file = newFile();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getAbsolutePath();
        }

        private File newFile() {
            // nanoTime gives distinct names to the several files saved in one result.
            return new File(requireContext().getCacheDir(), "photo_" + System.nanoTime() + ".jpg");
        }
    }
}
