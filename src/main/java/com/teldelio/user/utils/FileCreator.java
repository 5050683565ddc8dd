/*
 * Makes sure a file exists on external storage and records the outcome in the static isFileReady
 * flag, which callers read after ensureFileExists returns.
 */
package com.teldelio.user.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileCreator {
    /**
     * Shared by every caller. It is set false only when storage is not mounted or createNewFile
     * throws. If createNewFile returns false without throwing, the flag stays true.
     */
    public static boolean isFileReady;
    private static String logTag = "FileUpdateUtils";

    public static void ensureFileExists(File file) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            isFileReady = true;
            // Logs the negation, so "true" here means the file is still missing.
            LogUtils.error(logTag, (new StringBuilder()).append("updateFile.exists()").append(!file.exists()).toString());
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    isFileReady = false;
                    LogUtils.error(logTag, (new StringBuilder()).append("isCreateFileSuccess==")
                            .append(isFileReady).toString());
                    e.printStackTrace();
                }
            }
        } else {
            isFileReady = false;
        }
    }
}
