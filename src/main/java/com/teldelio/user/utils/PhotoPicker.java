package com.teldelio.user.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;

import com.teldelio.user.R;
import com.teldelio.user.ui.ClipImageActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The photo flow of the head and resource screens: a dialog offers camera or album, the album
 * answers with request code 80 and the camera with 90 (its photo in clip_temp.jpg on external
 * storage), the crop screen then answers with 100 and the cropped path in "crop_image".
 */
public class PhotoPicker {
    public static final int REQUEST_ALBUM = 80;
    public static final int REQUEST_CAMERA = 90;
    public static final int REQUEST_CROP = 100;

    /**
     * The dialog shown last. Its buttons (btn_openCamera, btn_openPhotos, btn_cancel) go to the
     * activity's own onClick, which cancels it.
     */
    public static Dialog dialog;
    public static Dialog pickerDialog;

    public static String getCameraPath() {
        return Environment.getExternalStorageDirectory() + "/clip_temp.jpg";
    }

    /**
     * Moves the camera's photo at path to a file of its own, so a later shot doesn't overwrite
     * it. Returns the new path, or path itself when the move fails.
     */
    public static String keepCameraPhoto(String path) {
        File own = new File(Environment.getExternalStorageDirectory(), "clip_" + System.currentTimeMillis() + ".jpg");
        return new File(path).renameTo(own) ? own.getAbsolutePath() : path;
    }

    /**
     * Shows the camera-or-album dialog at the bottom of the activity, which must be a
     * View.OnClickListener.
     */
    public static void open(Activity activity) {
        Dialog picker = new Dialog(activity);
        picker.setContentView(R.layout.dialog_photo_picker);
        View.OnClickListener listener = (View.OnClickListener) activity;
        picker.findViewById(R.id.btn_openCamera).setOnClickListener(listener);
        picker.findViewById(R.id.btn_openPhotos).setOnClickListener(listener);
        picker.findViewById(R.id.btn_cancel).setOnClickListener(listener);
        if (picker.getWindow() != null) {
            picker.getWindow().setGravity(Gravity.BOTTOM);
        }
        dialog = picker;
        pickerDialog = picker;
        picker.show();
    }

    public static void showPicker(Activity activity) {
        open(activity);
    }

    public static void pickImage(Activity activity) {
        open(activity);
    }

    public static void openAlbum(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
    }

    public static void pickPhoto(Activity activity) {
        openAlbum(activity);
    }

    /**
     * The camera writes its photo to getCameraPath(), handed over through the app's FileProvider.
     */
    public static void openCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(getCameraPath()));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void takePhoto(Activity activity) {
        openCamera(activity);
    }

    /**
     * Opens the crop screen on the image at path.
     */
    public static void startCrop(Activity activity, String path) {
        ClipImageActivity.start(activity, path, REQUEST_CROP);
    }

    public static void cropImage(Activity activity, String path) {
        startCrop(activity, path);
    }

    public static void cropPicture(Activity activity, String path) {
        startCrop(activity, path);
    }

    public static void cropPhoto(Activity activity, String path) {
        startCrop(activity, path);
    }

    /**
     * The file path of an image the album returned.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        return UriPathUtils.getPathFromUri(context, uri);
    }

    public static String getPath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    public static String getFilePath(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    public static String resolveImageUri(Context context, Uri uri) {
        return getPathFromUri(context, uri);
    }

    /**
     * The crop screen already answers with a path.
     */
    public static String getFilePath(Context context, String path) {
        return path;
    }

    public static Bitmap loadImage(Context context, String path) {
        return ImageUtils.loadBitmapFromFile(path);
    }

    /**
     * Writes the bitmap as a JPEG named name beside the camera photo and gives its path, or null
     * when there is no bitmap or it can't be written.
     */
    public static String saveImage(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the file at path to one named name beside the camera photo and gives the copy's path,
     * or null when it can't be copied.
     */
    public static String saveTempFile(String path, String name) {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
