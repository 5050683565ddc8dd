/*
 * Drives PhotoPicker from a screen that implements View.OnClickListener: opening the picker shows
 * a dialog whose buttons report to that screen, and the camera, gallery and crop steps each start
 * an activity for result under their own request code. The camera's output is a FileProvider
 * content URI for clip_temp.jpg, and the crop step passes the camera path on to ClipImageActivity.
 */
package com.teldelio.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.teldelio.user.R;
import com.teldelio.user.ScreenTestBase;
import com.teldelio.user.ui.ClipImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhotoPickerTest {

    /** A screen with the picker's buttons, as the head and resource screens are. */
    public static class PickingActivity extends Activity implements View.OnClickListener {
        /**
         * Holds the last view clicked, so the test can see which dialog button reached the screen.
         */
        View clicked;

        @Override
        public void onClick(View v) {
            clicked = v;
            // Cancels the picker's dialog as a screen would after acting on the choice; the test
            // then checks it is no longer showing.
            PhotoPicker.dialog.cancel();
        }
    }

    @Test
    public void dialogButtonsReachTheScreenAndEachStepAnswersUnderItsCode() {
        // FileProvider keeps the roots it first read (an earlier test's app folders) in a static cache
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        PickingActivity activity = Robolectric.buildActivity(PickingActivity.class).setup().get();
        PhotoPicker.open(activity);
        // After open, both static dialog fields hold the same dialog.
        assertSame(PhotoPicker.dialog, PhotoPicker.pickerDialog);
        ScreenTestBase.click(PhotoPicker.dialog.findViewById(R.id.btn_openCamera));
        assertEquals(R.id.btn_openCamera, activity.clicked.getId());
        assertFalse(PhotoPicker.dialog.isShowing());

        ShadowActivity shadow = shadowOf(activity);
        PhotoPicker.takePhoto(activity);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Each step has its own code: 90 for the camera here, 80 for the gallery and 100 for the
        // crop below.
        assertEquals(90, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera writes through a content URI rather than a file path, its last segment
        // clip_temp.jpg.
        assertEquals("content", output.getScheme());
        assertEquals("clip_temp.jpg", output.getLastPathSegment());

        PhotoPicker.pickPhoto(activity);
        assertEquals(80, shadow.getNextStartedActivityForResult().requestCode);

        // The crop screen gets the camera path in its path extra, the same extra name
        // ClipImageTest passes to ClipImageActivity.
        PhotoPicker.cropPicture(activity, PhotoPicker.getCameraPath());
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(100, crop.requestCode);
        assertEquals(ClipImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(PhotoPicker.getCameraPath(), crop.intent.getStringExtra("path"));
    }
}
