/*
 * Static helpers for capturing photos and videos. They ask for camera and storage permission, name
 * a new media file in a folder under public Pictures, turn a file into a content Uri, pass it to
 * the media scanner and decode images at reduced size. The class also holds lists of file
 * extensions.
 */
package com.belbevo.demotransport.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CameraUtils {
    public static String[] documentExtensions = {"xlsx", "xls", "doc", "docx", "txt", "pdf", "gif", "ppt", "pptx"};
    public static String[] imageExtensions = {"jpg", "jpeg", "png"};
    /**
     * Repeats the document types and adds video types, but holds no image types.
     */
    public static String[] allowedExtensions = {"xlsx", "xls", "doc", "docx", "txt", "pdf", "gif", "ppt", "pptx", "mp4", "avi", "flv", "mkv"};

    /**
     * Set once when the class loads, so every file made in one process run goes into the same
     * folder and the next run uses a new one.
     */
    public static final String imageFolderName = "image" + System.currentTimeMillis();
    /** The name, without extension, of the last photo file createMediaFile made. */
    public static String imageFileName;

    /**
     * BitmapFactory keeps one pixel in scaleDownFactor along each side, so 4 gives a quarter of
     * the width and height. Values below 1 act as 1.
     */
    public static Bitmap decodeSampledBitmap(int scaleDownFactor, String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = scaleDownFactor;

        return BitmapFactory.decodeFile(imagePath, options);
    }

    public static Uri getFileUri(Context context, File file) {
        // The authority must match a FileProvider declared as the package name followed by
        // .provider.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    @RequiresApi
    public static void prepareCapture(Context context) {
        // Only an Activity can ask, so other contexts get no request. The result comes back with
        // request code 1.
        if (context instanceof Activity)
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    public static File createMediaFile(int type) {
        File imageFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), imageFolderName);
        if (!imageFolder.exists()) {
            if (!imageFolder.mkdirs()) {
                LogUtils.logError("", "Oops! Failed create " + imageFolderName + " directory");
                return null;
            }
        }
        // The name changes only once a second, so two calls within the same second give the same
        // path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        // Type 1 is a JPG photo and records its name in imageFileName, and type 2 is an MP4 video.
        // Any other type gives null. Only the folder is created here, not the file itself.
        switch (type) {
            case 1:
                imageFileName = "IMG_" + timeStamp;
                mediaFile = new File(imageFolder.getPath() + File.separator + imageFileName + ".jpg");
                break;
            case 2:
                mediaFile = new File(imageFolder.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
                break;
            default:
                return null;
        }
        return mediaFile;
    }

    public static void scanMediaFile(Context context, String photoPath) {
        String[] paths = new String[1];
        paths[0] = photoPath;

        MediaScannerConnection.scanFile(context, paths, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {

            }
        });
    }

    public static boolean checkStoragePermission(Context context) {
        return AppUtil.checkCameraAndStoragePermission(context);
    }
}
