/*
 * Lets the user crop the image at the path extra and returns the path of the cropped file.
 * onCreate reads the EXIF orientation, decodes the file at full size, rotates it upright when
 * needed and gives it to ClipImageLayout; if decoding fails, the screen closes. On OK, the clipped
 * bitmap is written to clip_temp.jpg on external storage and, if that file exists, returned as
 * crop_image with RESULT_OK. Cancel, or a failed save, finishes without setting a result. Callers
 * open the screen through start.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.teldelio.user.R;
import com.teldelio.user.view.ClipImageLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClipImageActivity extends Activity implements View.OnClickListener {

	private ClipImageLayout clipLayout = null;

	/**
	 * The caller's requestCode comes back unchanged to its onActivityResult.
	 */
	public static void start(Activity activity, String imgUrl, int requestCode) {

		Intent intent = new Intent(activity, ClipImageActivity.class);
		intent.putExtra("path", imgUrl);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 获取拍照的角度
	 * 
	 * @param path
	 * @return 角度
	 */
	private int readRotation(String path) {
		ExifInterface exifInterface;
		// Stays 0 when the file has no orientation tag, an unrotated or mirrored orientation, or
		// cannot be read.
		int rotation = 0;
		try {
			exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270;
				break;
			default:
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotation;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.okBtn:// 截取圖片
			Bitmap bitmap = clipLayout.getClippedBitmap();
			// The path is fixed, so each crop overwrites the previous file.
			String saveImagePath = Environment.getExternalStorageDirectory()
					+ "/clip_temp.jpg";
			saveBitmap(bitmap, saveImagePath);
			Intent intent = new Intent();
			intent.putExtra("crop_image", saveImagePath);
			// The file's existence is the only success test: saveBitmap deletes the file on
			// failure, so the caller then gets the default cancelled result.
			if (new File(saveImagePath).exists()) {
				setResult(RESULT_OK, intent);
			}
		// The OK case has no break and falls into default, which only breaks, so both buttons
		// reach finish.
		default:
			break;
		}
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop_image_layout);
		clipLayout = (ClipImageLayout) findViewById(R.id.clipImageLayout);
		String imgPath = getIntent().getStringExtra("path");
		// The orientation is read from the file before decoding, because a decoded Bitmap carries
		// no EXIF data.
		int rotation = readRotation(imgPath);
		Bitmap bitmap = decodeFile(imgPath);
		if (bitmap != null) {
			if (rotation == 0) {
				clipLayout.setImageBitmap(bitmap);
			} else {
				clipLayout.setImageBitmap(rotateBitmap(rotation, bitmap));
			}
		} else {
			// A null bitmap, from a null path or an unreadable file, closes the screen without a
			// result.
			finish();
		}
		findViewById(R.id.okBtn).setOnClickListener(this);
		findViewById(R.id.cancleBtn).setOnClickListener(this);
	}

	/**
	 * Deletes any old file, then writes the bitmap as PNG at quality 100. On a compress or I/O
	 * failure it deletes the partial file, which onClick's existence check relies on, and it
	 * closes the stream in finally in every case.
	 */
	private void saveBitmap(Bitmap bitmap, String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream out = null;
		try {
			file.createNewFile();
			out = new FileOutputStream(file);
			if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
				throw new IOException("compress failed");
			}
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
			file.delete();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Decodes at full resolution (sample size 1) through the file descriptor and returns null for
	 * a null path or any I/O error; the stream is closed before returning.
	 */
	private Bitmap decodeFile(String path) {
		if (null == path) {
			return null;
		}
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		bmOptions.inSampleSize = 1;
		bmOptions.inJustDecodeBounds = false;
		bmOptions.inPurgeable = true;
		bmOptions.inInputShareable = true;
		bmOptions.inDither = false;
		bmOptions.inPurgeable = true;
		Bitmap bm = null;

		FileInputStream fs = null;
		try {
			fs = new FileInputStream(path);
			bm = BitmapFactory
					.decodeFileDescriptor(fs.getFD(), null, bmOptions);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return bm;
	}

	/**
	 * Makes a new bitmap of the whole source turned by angle degrees; at 90 or 270, a 4000x3000
	 * image becomes 3000x4000. The final false turns off filtering.
	 */
	private Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		// 旋转图片 动作
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// 创建新的图片
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, false);
		return resizedBitmap;
	}
}
