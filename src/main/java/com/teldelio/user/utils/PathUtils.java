/*
 * Static path helpers. One is the external storage root with a trailing separator, one takes the
 * last segment of a path string, and one checks that a path names an existing regular file.
 */
package com.teldelio.user.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public final class PathUtils {

    public static final String fileSeparator = File.separator;
    public static final String externalStorageDir = Environment.getExternalStorageDirectory() + fileSeparator;

    public static String getFileName(final String filePath) {
        if (TextUtils.isEmpty(filePath)) return filePath;
        int lastSep = filePath.lastIndexOf(File.separator);
        // Example: "/a/b/c.txt" gives "c.txt". A path without a separator comes back whole, and
        // null or empty input is returned unchanged.
        return lastSep == -1 ? filePath : filePath.substring(lastSep + 1);
    }

    public static boolean isExistingFile(final String filePath) {
        if (TextUtils.isEmpty(filePath)) return false;
        File file = new File(filePath);
        // Directories and missing paths both return false.
        return file.exists() && file.isFile();
    }
}
