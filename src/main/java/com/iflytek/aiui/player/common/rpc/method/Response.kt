/*
 * Serializes a JSON-RPC 2.0 success reply, with req_id as "id" and value as "result".
 */
package com.iflytek.aiui.player.common.rpc.method

import org.json.JSONObject

class Response<T>(private val req_id: Int, private val value: T) {
    fun toJSONString(): String {
        return JSONObject().apply {
            put("jsonrpc", "2.0")
            put("id", req_id)
            put("result", value)
        }.toString()
    }
}
