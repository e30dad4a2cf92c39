/*
 * Encodes the image at the first path given to execute. The Base64 text goes to uploadImage on the
 * main thread, or an empty string when there is no path or the file does not decode.
 */
package com.belbevo.demotransport.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Reads an image file off the main thread, scales it down so that neither side exceeds 1024
 * pixels, and hands it to the callback as JPEG in Base64 ("" when the file is no readable image).
 */
public class PrepareBase64Async extends AsyncTask<String, Void, String> {
    private static final int MAX_SIDE = 1024;
    private final PrepareBase64Callback callback;

    public interface PrepareBase64Callback {
        void uploadImage(Object base64Code);

        void onOperationDone(Object opName);
    }

    public PrepareBase64Async(PrepareBase64Callback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... paths) {
        if (paths.length == 0 || paths[0] == null) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(paths[0], options);
        int sample = 1;
        // Halves the sample until both sides fit. For example, 4000×3000 needs sample 4: 4000 / 2
        // = 2000 is too wide, while 4000 / 4 = 1000 fits. An unreadable file leaves the sample at
        // 1, and the second decode then returns null.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(paths[0], options);
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses as JPEG at quality 80. recycle then frees the pixels, which are no longer
        // needed once compressed.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        bitmap.recycle();
        // NO_WRAP produces a single line with no line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    @Override
    protected void onPostExecute(String base64) {
        callback.uploadImage(base64);
    }
}
