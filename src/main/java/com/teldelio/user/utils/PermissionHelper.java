/*
 * Wraps ContextCompat checks and ActivityCompat requests for the storage, camera, audio and
 * location permissions. Each request method checks first and asks only when something is missing,
 * so when everything is already granted no onRequestPermissionsResult callback follows. The caller
 * matches answers by request code. The has and is variants are aliases of the same checks.
 */
package com.teldelio.user.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks and requests the runtime permissions that the camera, photo, recording, Wi-Fi and
 * download features need. Requests don't wait: their answer arrives in the activity's
 * onRequestPermissionsResult under the request codes below.
 */
public class PermissionHelper {
    /**
     * These distinct values come back in onRequestPermissionsResult and tell the four requests
     * apart.
     */
    public static final int REQUEST_STORAGE = 1;
    public static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_RECORD_AUDIO = 3;
    public static final int REQUEST_LOCATION = 4;

    /**
     * True only when every listed permission is granted. It stops at the first refused one, and an
     * empty list gives true.
     */
    private static boolean granted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reading and writing external storage, both needed.
     */
    public static boolean checkStoragePermission(Context context) {
        return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasStoragePermission(Context context) {
        return checkStoragePermission(context);
    }

    public static boolean isCameraGranted(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    public static boolean hasCameraPermission(Context context) {
        return isCameraGranted(context);
    }

    public static boolean isRecordAudioGranted(Context context) {
        return granted(context, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Wi-Fi scan results need the location permission.
     */
    public static boolean isLocationPermissionGranted(Context context) {
        // Only the fine permission is checked here, while requestLocationPermission also asks for
        // the coarse one, so a grant of coarse alone still leaves this false.
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void requestStoragePermission(Activity activity) {
        // Both storage permissions are asked for even when one of them is already granted, and the
        // answer arrives under REQUEST_STORAGE.
        if (!checkStoragePermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
    }

    public static void requestCameraPermission(Activity activity) {
        if (!isCameraGranted(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    public static void requestRecordAudioPermission(Activity activity) {
        if (!isRecordAudioGranted(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    public static void requestLocationPermission(Activity activity) {
        if (!isLocationPermissionGranted(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    /**
     * Opens this app's page of the system settings, where the user grants what was refused.
     */
    public static void openAppSettings(Context context) {
        // The package URI selects this app's own details page instead of the general settings
        // list.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application,
        // start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
