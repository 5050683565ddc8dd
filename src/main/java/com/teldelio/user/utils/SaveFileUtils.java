/*
 * Saves images to external storage and downloads URLs into files. prepareImageFile resolves the
 * target under EggRobot/image, creating the folder and an empty file, and leaves the outcome in
 * the static fields storageAvailable, imageDir and imageFile. saveBitmap calls it first and then
 * reads those fields, so after a save they describe the name it prepared. downloadFile does not
 * touch that state; it streams an HTTP response into a given path.
 */
package com.teldelio.user.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.teldelio.user.common.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Description:本地文件保存的工具类
 */
public class SaveFileUtils {
    private static String logTag = "SaveFileUtils";
    //保存失败时用于提示的 Context
    private static Context appContext;
    public static boolean storageAvailable;
    public static File imageDir;
    public static File imageFile;

    //保存 ImageView 当前显示的图片
    public static boolean saveImageView(ImageView imageView, String fileName) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return false;
        }
        // Any drawable other than BitmapDrawable returns false, as does a null drawable.
        if (!(drawable instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return saveBitmap(bitmap, fileName);
    }

    //保存Bitmap到外部存储,保存前先判断内存卡的状态
    public static boolean saveBitmap(Bitmap bitmap, String fileName) {
        // Nothing is written, and false is returned, when storage is not mounted, file creation
        // failed or the path is a directory.
        prepareImageFile(fileName);
        LogUtils.error("TAG", "保存中判断==" + (storageAvailable));
        if (!storageAvailable) {
            return false;
        }
        LogUtils.error("TAG", "imageFile.isDirectory==" + (imageFile.isDirectory()));
        if (imageFile.isDirectory()) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imageFile);
            // Quality 100 has no effect on lossless PNG. Opening or flushing the stream can throw
            // IOException, which leads to the toast and false.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            LogUtils.error("TAG", "保存成功");
            // This true stands only if the close in the finally block succeeds.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.error("TAG", "保存失败1");
            ToastUtils.showToast(appContext, "保存失败");
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                LogUtils.error("TAG", "保存失败2");
                ToastUtils.showToast(appContext, "保存失败");
                e.printStackTrace();
                // 关闭失败时视为保存失败
                return false;
            }
        }
        // Reached only after an IOException from opening or flushing the stream.
        return false;
    }

    public static void prepareImageFile(String fileName) {
        String sdStatus = Environment.getExternalStorageState();
        // Storage must be mounted read-write; MEDIA_MOUNTED_READ_ONLY also counts as unavailable.
        if (!Environment.MEDIA_MOUNTED.equals(sdStatus)) {// 检测sd是否可用
            storageAvailable = false;
            return;
        }
        storageAvailable = true;
        imageDir = new File(Environment.getExternalStorageDirectory()
                + "/EggRobot/image");
        // Example: fileName "photo1" gives <external storage>/EggRobot/image/photo1.jpg; an
        // existing file is reused and overwritten on save.
        imageFile = new File(imageDir + "/" + fileName + ".jpg");

        if (!imageDir.exists()) {
            LogUtils.error("TAG", "imageDir.exists()不存在");
            imageDir.mkdirs();
        }
        LogUtils.error("TAG", "imageFile.exists()" + (!imageFile.exists()));
        if (!imageFile.exists()) {
            try {
                // If this throws, storageAvailable drops back to false so saveBitmap stops, while
                // imageDir and imageFile still point at the new path.
                imageFile.createNewFile();
            } catch (IOException e) {
                storageAvailable = false;
                LogUtils.error("TAG", "isCreateFileSuccess==" + (storageAvailable));
                e.printStackTrace();
            }
        }
    }

    /**
     * 下载文件
     *
     * @param urlStr   下载文件的下载路径
     * @param filePath 下载的文件保存路径【路径后含文件名的路径】
     * @return 已下载的字节数
     */
    public static long downloadFile(String urlStr, String filePath) throws Exception {
        LogUtils.error("TAG", "开始下载路径--->" + urlStr + "------>" + filePath);
        long downloaded = 0;
        // An empty or null URL returns 0 without opening a connection.
        if (TextUtils.isEmpty(urlStr)) {
            return downloaded;
        }
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // 10 000 ms for connecting and 10 000 ms for each read.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        int length = conn.getContentLength();
        // Only 404 throws here. For other 4xx/5xx codes, HttpURLConnection's getInputStream below
        // throws an IOException instead.
        int code = conn.getResponseCode();
        if (code == 404) {
            throw new Exception("fail!");

        } else {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
            is = conn.getInputStream();
            // With an empty filePath the stream is opened but never read, and 0 is returned.
            if (!TextUtils.isEmpty(filePath)) {
                int percent = 0;
                byte[] buf = new byte[1024];
                int count = 0;
                int received = 0;
                File f = new File(filePath);
                // false means an existing file at filePath is truncated, not appended to.
                fos = new FileOutputStream(f, false);//创建新的，覆盖老的
                while (true) {
                    count = is.read(buf);

                    if (count != -1) {
                        fos.write(buf, 0, count);
                        received += count;
                        // Logs about every 2 percent. With length 10000 the first chunk logs 2,
                        // the next log comes once received reaches 400 (4 - 2 >= 2), then at 600.
                        if (percent == 0 || (received * 100) / length - 2 >= percent) {
                            percent = percent + 2;
                            LogUtils.error(logTag, "进度为==" + (percent));
                        }
                    } else {
                        break;
                    }
                }
                // This is the byte count actually read, which can differ from getContentLength,
                // for example when that is -1 for an unknown length.
                downloaded = received;
            }
            } finally {
                // The nested finally blocks make both closes and the disconnect run even if the
                // step before throws.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                }
            }
        }
        return downloaded;
    }
}
