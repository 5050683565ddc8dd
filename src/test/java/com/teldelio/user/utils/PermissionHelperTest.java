/*
 * Checks PermissionHelper against Robolectric's permission records: storage counts as granted only
 * when both read and write external storage are, a request is made only for permissions still
 * missing, and each request carries the code the screens match on. A plain Activity in a bare
 * Application keeps the app's own startup out of the way.
 */
package com.teldelio.user.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionHelperTest {

    @Test
    public void storageNeedsReadAndWriteAndIsAskedForOnlyWhenMissing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        assertFalse(PermissionHelper.checkStoragePermission(activity));
        // With nothing granted, both storage permissions are asked for together in one request
        // under REQUEST_STORAGE.
        PermissionHelper.requestStoragePermission(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(PermissionHelper.REQUEST_STORAGE, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Read alone is not enough; storage stays ungranted until write is granted too.
        assertFalse(PermissionHelper.hasStoragePermission(activity));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(PermissionHelper.checkStoragePermission(activity));
        // Granting storage does not grant the camera.
        assertFalse(PermissionHelper.isCameraGranted(activity));
    }

    @Test
    public void locationIsRequestedUnderTheCodeTheWifiScreensMatch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper.requestLocationPermission(activity);
        // Location is requested under code 4, which the test name ties to the Wi-Fi screens.
        assertEquals(4, shadowOf(activity).getLastRequestedPermission().requestCode);

        // A fresh activity, so a request recorded by the first one cannot be mistaken for a new
        // one.
        Activity granted = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(granted.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PermissionHelper.requestRecordAudioPermission(granted);
        // Record audio is already granted, so no request is made and the last requested permission
        // stays null.
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
