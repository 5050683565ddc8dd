/*
 * Finds a device id by checking three stores in turn: a system setting, a hidden file in the msc
 * directory on external storage, and a private shared-preferences file. The first value that
 * passes isInvalidId is returned. A background thread then copies that value into the stores
 * checked before the one it came from, so later lookups find it sooner. Every read and write
 * swallows its exceptions, so a missing permission or unmounted storage simply makes that store
 * look empty.
 */
package com.iflytek.aiui.player.common.utils

import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.Settings
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.regex.Pattern

object UniqueIDUtil {
    private val sharedPrefsFileName: String = "com.iflytek.id"
    private val prefDeviceIdKey: String = "pref.deviceid.key"
    /**
     * A valid id is exactly 33 characters: one digit from 0 to 3 followed by 32 lowercase hex
     * digits.
     */
    private val MSC_PATTERN_ID = Pattern.compile("[0-3][0-9a-f]{32}")
    private val MSC_FILE_NAME = ".2F6E2C5B63F0F83B"
    /**
     * Resolved once, when the object is first used, from the external storage root.
     */
    private val MSC_FILE_DIR: String = Environment.getExternalStorageDirectory().path + "/msc/"
    private val MSC_SETTING_KEY = "iflytek.deviceid.key"

    fun getMscUniqueId(context: Context): String? {
        var id: String? = readSystemSetting(context, MSC_SETTING_KEY)
        if (!isInvalidId(id, MSC_PATTERN_ID)) {
            return id
        }

        id = readFileFromDir(context, MSC_FILE_DIR, MSC_FILE_NAME)
        if (!isInvalidId(id, MSC_PATTERN_ID)) {
            Thread(Runnable {
                writeSystemSetting(context, MSC_SETTING_KEY, id)
            }).start()

            return id
        }

        // The shared-preferences copy is only read here and never written. Its null default counts
        // as invalid, and when no store holds a valid id the result is the empty string, not null.
        id = readPref(context, sharedPrefsFileName, prefDeviceIdKey, null)
        if (!isInvalidId(id, MSC_PATTERN_ID)) {
            Thread(Runnable {
                writeSystemSetting(context, MSC_SETTING_KEY, id)
                writeFileInDir(context, MSC_FILE_DIR, MSC_FILE_NAME, id)
            }).start()

            return id
        }

        return ""
    }

    private fun readSystemSetting(context: Context, key: String): String {
        return try {
            Settings.System.getString(context.contentResolver, key)
        } catch (ignore: Exception) {
            ""
        }
    }

    internal fun writeSystemSetting(context: Context, key: String?, value: String?) {
        try {
            Settings.System.putString(context.contentResolver, key, value)
        } catch (ignore: Exception) {
        }
    }

    private fun readPref(context: Context, prefsName: String, key: String, defaultVal: String?): String? {
        try {
            val sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            return sp.getString(key, defaultVal)
        } catch (ignored: Throwable) {
        }

        return defaultVal
    }

    internal fun writeFileInDir(context: Context, dir: String, name: String, content: String?) {
        val file = File(dir).apply {
            if (!exists()) {
                mkdirs()
            }
        }

        writeFile(File(file, name), content)
    }

    private fun readFileFromDir(context: Context?, dir: String, name: String): String? {
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            try {
                return readFile(File(dir, name))
            } catch (ignored: Throwable) {
            }
        }
        return null
    }

    private fun readFile(file: File): String? {
        try {
            if (file.exists() && file.canRead()) {
                FileInputStream(file).apply {
                    // Reads once into 65 bytes, which is enough for a 33-character id. If the file
                    // is empty, read returns -1, the String constructor throws, and the catch
                    // turns that into null.
                    val buf = ByteArray(65)
                    val size = read(buf)
                    close()
                    return String(buf, 0, size, Charsets.UTF_8)
                }
            }
        } catch (ignored: Throwable) {
        }
        return null
    }

    private fun writeFile(file: File, content: String?) {
        try {
            FileOutputStream(file).apply {
                if (content != null) {
                    write(content.toByteArray(Charsets.UTF_8))
                    close()
                    // The reflective setReadable(true, false) call makes the file readable by
                    // everyone on API level 9 and up. Older systems run chmod 444 instead.
                    if (isSdkAtLeast(Build.VERSION_CODES.GINGERBREAD)) {
                        file.javaClass.getMethod("setReadable", Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType).apply {
                            invoke(file, true, false)
                        }
                    } else Runtime.getRuntime().exec("chmod 444 " + file.absolutePath)
                }
            }
        } catch (ignored: Throwable) {
        }
    }

    private fun isSdkAtLeast(sdkInt: Int): Boolean {
        return Build.VERSION.SDK_INT >= sdkInt
    }

    /**
     * Returns true for null, for an id that is blank once leading and trailing chars at or below
     * code 32 are skipped, or for an id that fails the pattern as a whole.
     */
    private fun isInvalidId(id: String?, pattern: Pattern): Boolean {
        if (id == null) return true

        // Skip leading and trailing whitespace, as String.trim() does
        var start = 0
        var end = id.length - 1
        var startFlag = false
        // The loop first moves start past leading whitespace, then sets startFlag and moves end
        // back. For "  ", start reaches 2, past end at 1, so the trimmed text is empty and the id
        // is rejected.
        while (start <= end) {
            if (id[if (!startFlag) start else end].toInt() <= 32) {
                if (!startFlag) ++start
                else --end
            } else {
                if (!startFlag) startFlag = true
                else break
            }
        }

        return "" == id.subSequence(start, end + 1).toString() || !pattern.matcher(id).matches()
    }
}
