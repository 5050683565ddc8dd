/*
 * Wraps a private SharedPreferences file named player_storage that holds int and string values.
 * Reads return 0 or the empty string when a key is absent. Writes go through apply, so they show
 * in memory at once but reach disk later.
 */
package com.iflytek.aiui.player.common.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class Storage(context: Context) {
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("player_storage", Context.MODE_PRIVATE)

    fun getInteger(key: String): Int {
        return sharedPreferences.getInt(key, 0)
    }

    fun getString(key: String): String {
        return sharedPreferences.getString(key, "") ?: ""
    }

    fun put(key: String, value: Int) {
        sharedPreferences.edit(commit = false) {
            putInt(key, value)
        }
    }

    fun put(key: String, value: String) {
        sharedPreferences.edit(commit = false) {
            putString(key, value)
        }
    }
}
