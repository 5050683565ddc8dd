/*
 * Classifies files by suffix and turns Android content and file URIs into filesystem paths.
 * getMediaType checks the audio list first and then videoSuffixes, through endsWithAny.
 * getPathFromUri picks a route by URI kind. Document URIs from the external storage, downloads and
 * media providers are mapped to a path or to a MediaStore query. Other content URIs are queried
 * directly, and file URIs give their own path. Queries go through getDataColumn, which reads the
 * _data column of the first row.
 */
package com.teldelio.user.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

public class UriPathUtils {
    public static final String[] imageSuffixes = {
            ".png", ".PNG",
            ".jpg", ".JPG",
    };

    /**
     * Matching is case-sensitive: "clip.MP4" counts as video but "clip.Mp4" does not.
     */
    public static final String[] videoSuffixes = {
            ".mp4", ".MP4",
            ".mkv", ".MKV"
    };

    /**
     * 根据完整路径的后缀，解析类型： 1 音频，2 视频 ，9 文件
     * @param fullName 绝对路径
     * @return 音频，视频，文件
     */
    public static String getMediaType(String fullName) {
        // Null or empty names count as generic files ("9") rather than failing.
        if (TextUtils.isEmpty(fullName)) {
            return "9";
        }

        String[] audioSuffixes = {
                ".mp3", ".MP3",
                ".m4a", // AAC
                ".amr", // AMR
                ".wav",
                ".ogg", ".OGG",
        };

        final String MEDIA_AUDIO = "1";
        final String MEDIA_VIDEO = "2";
        final String MEDIA_FILE  = "9";

        // Audio is tested first; no suffix appears in both lists.
        if (endsWithAny(fullName, audioSuffixes)) {
            return MEDIA_AUDIO;
        } else if (endsWithAny(fullName, videoSuffixes)) {
            return MEDIA_VIDEO;
        }

        return MEDIA_FILE;
    }

    /**
     * 判断路径字符串的结尾，是不是以数组的元素
     * @param path 检查目标
     * @param suffixes 标准数组
     * @return 结果，是还是否
     */
    public static boolean endsWithAny(String path, String[] suffixes) {
        // Stops at the first matching suffix. An empty suffixes array gives false, while a null
        // path throws as soon as a comparison runs.
        boolean hasSuffix = false;
        for (int i = 0; i < suffixes.length; i++) {
            if (path.endsWith(suffixes[i])) {
                hasSuffix = true;
                break;
            }
        }

        return hasSuffix;
    }

    @SuppressLint("NewApi")
    public static String getPathFromUri(Context context, Uri uri) {
        String filePath;

        // Document URIs exist from API 19, so older devices go straight to the scheme checks.
        final boolean KITKAT = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // Document ids have the form "primary:DCIM/a.jpg": the part before the colon names
                // the volume and the rest is the path on it.
                String[] split = docId.split(":");
                String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    // For example, "primary:DCIM/a.jpg" gives the external storage root +
                    // "/DCIM/a.jpg"; any other volume falls through to null.
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                filePath = null;
            } else if (isDownloadsDocument(uri)) {
                String id = DocumentsContract.getDocumentId(uri);
                // The downloads document id is parsed as a number and appended to the public
                // downloads URI; a non-numeric id makes Long.valueOf throw NumberFormatException.
                uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

                filePath = getDataColumn(context, uri, null, null);
            } else if (isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                String type = split[0];

                // The id's type part picks the MediaStore collection; an unknown type leaves uri
                // null for the query.
                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    uri = null;
                }

                String selection = "_id=?";
                // Selects the single row whose _id is the part after the colon, e.g. 42 for
                // "image:42".
                String[] selectionArgs = new String[]{split[1]};

                filePath = getDataColumn(context, uri, selection, selectionArgs);
            } else {
                filePath = null;
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {// MediaStore (and general)
            filePath = getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {// File
            filePath = uri.getPath();
        } else {
            filePath = null;
        }

        return filePath;
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = { column };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // A null cursor or an empty result falls through to null.
            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }
    /**
     * Same query as getDataColumn but with no selection; MediaColumns.DATA is the _data column.
     * Returns null when the cursor is null or empty.
     */
    public static String getDataPathFromUri(Context context, Uri uri) {
        // Mediastore ContentResolver
        String[] projection = {
                MediaStore.MediaColumns.DATA,
        };
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        String path = null;
        if (cursor != null && cursor.moveToFirst()) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            path = cursor.getString(column_index);
        }
        if (cursor != null) {
            cursor.close();
        }
        return path;
    }
}
