/*
 * Opens ClipImageActivity on a generated 400 by 300 PNG and presses OK. The screen must finish
 * with RESULT_OK and return, in the crop_image extra, the path of a square image whose side equals
 * the width of the clip layout.
 */
package com.teldelio.user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.teldelio.user.R;
import com.teldelio.user.ScreenTestBase;
import com.teldelio.user.ui.ClipImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClipImageTest {
    /**
     * TemporaryFolder deletes the picture once the test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void okSavesTheSquareUnderTheFrame() throws Exception {
        File picture = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 400 by 300 bitmap; only its size matters, and a square result shows the
            // saved crop does not keep the picture's own shape.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<ClipImageActivity> controller = Robolectric.buildActivity(ClipImageActivity.class,
                new Intent().putExtra("path", picture.getPath())).setup();
        // Runs work queued on the main looper, so the layout width read next is settled.
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = controller.get();
        int width = activity.findViewById(R.id.clipImageLayout).getWidth();

        ScreenTestBase.click(activity.findViewById(R.id.okBtn));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap crop = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("crop_image"));
        // The saved crop is as wide and as tall as the layout, so its size follows the view rather
        // than the 400 by 300 source.
        assertEquals(width, crop.getWidth());
        assertEquals(width, crop.getHeight());
    }
}
