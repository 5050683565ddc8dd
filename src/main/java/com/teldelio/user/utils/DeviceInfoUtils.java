/*
 * Reads device facts: the serial number through reflection on the hidden SystemProperties class,
 * the build model and release, the screen density, and whether at least 300 MB is free. The
 * storage check prefers mounted external storage and otherwise measures the data partition,
 * logging the figures it finds.
 */
package com.teldelio.user.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DeviceInfoUtils {
    private static Map<String, String> cache = new HashMap<>();
    private static String TAG = "DeviceInfoUtils";

    public static String getSerialNumber() {
        String ret = null;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getMethod("get", String.class);
            // The class works as the receiver because get is static; any reflection failure leaves
            // ret null.
            ret = (String) getMethod.invoke(clazz, "ro.serialno");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean hasEnoughStorage(Context context) {
        // 先判断是否是外部存储，如果是外部存储，则使用 Environment 类
        long minFreeMB = 300;
        boolean enough;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String sdcard = Environment.getExternalStorageDirectory().getPath();
            StatFs statfs = new StatFs(sdcard);


            long sdcardBlockCount, sdcardAvailableCount, sdcardBlockSize;

            // The long getters exist from API 18; older releases use the int versions, which are
            // widened to long before multiplying.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // use method 1
                sdcardBlockSize = statfs.getBlockSizeLong();
                sdcardBlockCount = statfs.getBlockCountLong();
                sdcardAvailableCount = statfs.getAvailableBlocksLong();
            } else {
                // use method 2
                sdcardBlockSize = statfs.getBlockSize();
                sdcardBlockCount = statfs.getBlockCount();
                sdcardAvailableCount = statfs.getAvailableBlocks();
            }

            // Free bytes = available blocks × block size, e.g. 100,000 × 4,096 = 409,600,000.
            long sdFreeBytes = sdcardAvailableCount * sdcardBlockSize;
            LogUtils.error(TAG,"外部存储------>"+sdFreeBytes/1024/1024+"MB");

            //获得外部存储可用大小
            LogUtils.error(TAG,"外部存储------>"+sdFreeBytes/1024/1024 /1024+"GB");
            // The total size is only formatted for the log line.
            String totalSize = Formatter.formatFileSize(context, sdcardBlockCount * sdcardBlockSize);
            String freeSpace = Formatter.formatFileSize(context, sdFreeBytes);
            LogUtils.error(TAG, "总空间: " + totalSize + ",可用空间: " + freeSpace);
            // 300 << 20 is 314,572,800 bytes, so the example above passes.
            enough = sdFreeBytes >= (minFreeMB << 20);
        } else {
            // Data-partition fallback used when external storage is not mounted; it uses the int
            // getters whatever the API level.
            File file = Environment.getDataDirectory();
            StatFs statfs = new StatFs(file.getPath());
            long blocksize = statfs.getBlockSize();
            long blockcount = statfs.getAvailableBlocks();
            long inFreeBytes = blocksize * blockcount;
            //获得内部存储可用大小
            LogUtils.error(TAG,"内部存储------>"+inFreeBytes/1024/1024+"MB");
            enough = inFreeBytes >= (minFreeMB << 20);
        }
        return enough;
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

}
