/*
 * Sends three signed form POSTs to the music service: binding an account, unbinding it, and
 * fetching a track's audio path. Each method reports the outcome only through its success or
 * failed callback, and Fuel's responseString delivers that result asynchronously. Every request
 * carries the same base fields: app id, a token built by createSign from the current millisecond
 * timestamp, that timestamp, the device id, a scene condition, and
 * KuGouPlayerNative.clientDeviceID. KuGouPlayerNative.initWith must therefore run first, because
 * reading that lateinit field before then throws. The JSON reply's "rc" string picks the callback,
 * and transport errors report code -1.
 */
package com.iflytek.aiui.player.players

import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.result.Result
import org.json.JSONObject
import java.security.MessageDigest

/**
 * appID is sent twice, as appId and as clientId, while appKey is never sent and only feeds the
 * signature.
 */
class KuGouMusicClient(private val appID: String, private val appKey: String,
                       private val scene: String, private val deviceID: String) : MusicService {
    companion object {
        /**
         * The music service's address: a setting, as ServerConfig.baseUrl is, so that a run can
         * point it at this machine.
         */
        @JvmStatic
        var baseUrl = "https://content.example"
    }

    public fun bind(uid: String, token: String, success: () -> Unit, failed: (Int, String) -> Unit) {
        // The single timestamp is used for both the signature and the timestamp field, so the
        // server can recompute the same token.
        val timestamp = System.currentTimeMillis()
        val signature = createSign(timestamp)
        val params = listOf(
                "appId" to appID, "token" to signature, "timestamp" to timestamp,
                "deviceId" to deviceID, "append" to "{\"condition\":\"$scene-musicX\"}",
                "kugouUserId" to uid, "kugouUserToken" to token,
                "clientId" to appID, "clientDeviceId" to KuGouPlayerNative.clientDeviceID)
        // Fuel sends the pairs as form parameters, and the timestamp Long is converted to its
        // decimal text.
        Fuel.post("$baseUrl/music/bind", params).responseString { result: Result<String, FuelError> ->
            when (result) {
                is Result.Failure -> {
                    failed(-1, result.error.toString())
                }
                is Result.Success -> {
                    val response = JSONObject(result.value)
                    val rc = response.optString("rc")
                    // For rc "5" the message comes from the first element of the result array, not
                    // from the top-level msg field.
                    if (rc == "5") {
                        val res = response.optJSONArray("result").getJSONObject(0)
                        failed(rc.toInt(), res.optString("msg"))
                    } else if (rc == "0") {
                        success()
                    } else {
                        // Any other rc is parsed as an int and passed on with the top-level msg,
                        // so rc "3" gives failed(3, msg).
                        failed(rc.toInt(), response.optString("msg"))
                    }
                }
            }
        }
    }

    /**
     * Uses the same request and reply handling as bind, without the user id and user token fields.
     */
    public fun unbind(success: () -> Unit, failed: (Int, String) -> Unit) {
        val timestamp = System.currentTimeMillis()
        val signature = createSign(timestamp)
        val params = listOf(
                "appId" to appID, "token" to signature, "timestamp" to timestamp,
                "deviceId" to deviceID, "append" to "{\"condition\":\"$scene-musicX\"}",
                "clientId" to appID, "clientDeviceId" to KuGouPlayerNative.clientDeviceID)
        Fuel.post("$baseUrl/music/unbind", params).responseString { result: Result<String, FuelError> ->
            when (result) {
                is Result.Failure -> {
                    failed(-1, result.error.toString())
                }
                is Result.Success -> {
                    val response = JSONObject(result.value)
                    val rc = response.optString("rc")
                    if (rc == "5") {
                        val res = response.optJSONArray("result").getJSONObject(0)
                        failed(rc.toInt(), res.optString("msg"))
                    } else if (rc == "0") {
                        success()
                    } else {
                        failed(rc.toInt(), response.optString("msg"))
                    }
                }
            }
        }
    }

    public fun getTrackLink(hash: String, albumId: String, success: (String) -> Unit, failed: (Int, String) -> Unit) {
        val timestamp = System.currentTimeMillis()
        val signature = createSign(timestamp)
        val params = listOf(
                "appId" to appID, "token" to signature, "timestamp" to timestamp,
                "deviceId" to deviceID, "append" to "{\"condition\":\"$scene-musicX\"}",
                "itemid" to hash, "albumid" to albumId,
                "clientId" to appID, "clientDeviceId" to KuGouPlayerNative.clientDeviceID)
        Fuel.post("$baseUrl/music/tracklink", params).responseString { result: Result<String, FuelError> ->
            when(result) {
                is Result.Failure -> failed(-1, result.error.toString())
                is Result.Success -> {
                    val response = JSONObject(result.value)
                    val rc = response.optString("rc")
                    if(rc == "0") {
                        val array = response.optJSONArray("result")
                        // Even with rc "0", a missing or empty result array is reported as -1, the
                        // code that transport failures also use.
                        if (array != null && array.length() != 0) {
                            val res = array.optJSONObject(0)
                            // Only the first entry's audiopath reaches the caller, and any further
                            // entries are ignored.
                            success(res.optString("audiopath"))
                        } else {
                            failed(-1, "empty result")
                        }
                    } else {
                        failed(rc.toInt(), response.optString("msg"))
                    }
                }
            }
        }
    }

    // Request token: lowercase hex MD5 of appID + appKey + timestamp
    private fun createSign(timestamp: Long): String {
        // The timestamp is appended as decimal digits, so a timestamp of 12345 signs appID +
        // appKey + "12345".
        val text = appID + appKey + timestamp
        // Each digest byte becomes two lowercase hex digits, so 0x0a gives "0a" and the token is
        // always 32 characters.
        return MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") {
            "%02x".format(it)
        }
    }
}
