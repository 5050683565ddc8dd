package com.teldelio.user.utils;

import android.content.Context;
import android.net.Uri;

/**
 * The path and the name of a file that a picker returned, by UriPathUtils and PathUtils.
 */
public class FileUtils {

    public static String getPathFromUri(Context context, Uri uri) {
        return UriPathUtils.getPathFromUri(context, uri);
    }

    public static String getPath(Context context, Uri uri) {
        return UriPathUtils.getPathFromUri(context, uri);
    }

    public static String getFileName(String path) {
        return PathUtils.getFileName(path);
    }
}
