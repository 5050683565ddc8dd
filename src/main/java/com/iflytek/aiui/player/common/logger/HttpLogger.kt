/*
 * Uploads a playback Record as a form POST signed with an MD5 token, then turns the JSON reply
 * into either the success or failed callback; code 0 means success.
 */
package com.iflytek.aiui.player.common.logger

import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.result.Result
import org.json.JSONException
import org.json.JSONObject
import java.security.MessageDigest

class HttpLogger (
    private val appId: String,
    private val appKey: String,
    private val deviceID: String?
) : Logger{

    private val baseUrl = "http://sdklog.example"

    /**
     * Token is lowercase hex MD5 of appId+appKey+timestamp; each of 16 digest bytes yields two
     * characters, so 32 in all, with negative bytes printed unsigned.
     */
    private fun genToken(timestamp: Long): String {
        val content = appId + appKey + timestamp
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(content.toByteArray())
        return digest.joinToString(""){
            String.format("%02x", it)
        }

    }

    override fun record(record: Record, success: () -> Unit, failed: (Int, String) -> Unit) {
        // Seconds since epoch; this one value feeds both the token and the timestamp field.
        val timestamp = System.currentTimeMillis() / 1000
        val token = genToken(timestamp)
        val url = "$baseUrl/music"
        Fuel.post(url, listOf(
            "appId" to appId,
            "token" to token,
            "deviceId" to deviceID,
            "clientDeviceId" to record.clientDeviceID,
            "timestamp" to timestamp,
            "sourceType" to record.source,
            "resourceId" to record.resourceID,
            "beginTime" to record.beginTime,
            "playTime" to record.playTime,
            "sid" to record.sid
        )).responseString {
            when (it){
                is Result.Failure -> {
                    // Transport or HTTP errors carry code -1.
                    failed(-1, it.error.toString())
                }
                is Result.Success -> {
                    val json = try { JSONObject(it.value) } catch (e: JSONException) { JSONObject() }
                    // A body that is not JSON, lacks code, or has a non-numeric code yields -1.
                    val code = json.optString("code").toIntOrNull() ?: -1
                    if (code == 0){
                        success()
                    } else {
                        failed(code, json.optString("desc"))
                    }
                }
            }

        }

    }

}
