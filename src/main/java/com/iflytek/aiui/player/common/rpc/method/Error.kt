/*
 * Serializes an error reply in JSON-RPC 2.0 form, with code and message nested under "error" next
 * to the request id.
 */
package com.iflytek.aiui.player.common.rpc.method

import org.json.JSONObject

class Error(val id: Int, private val code: Int, val message: String) {
    fun toJSONString(): String {
        val error = JSONObject().apply {
            put("code", code)
            put("message", message)
        }

        return JSONObject().apply {
            put("jsonrpc", "2.0")
            put("id", id)
            put("error", error)
        }.toString()
    }
}
