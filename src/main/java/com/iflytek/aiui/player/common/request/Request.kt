/*
 * Holds a JSON-RPC 2.0 message as an id, a method and a params object. Subclasses write typed
 * values through the protected put methods and read them back through the get methods.
 * toJSONString produces the text that the JSONObject constructor parses again.
 */
package com.iflytek.aiui.player.common.request

import org.json.JSONObject

/**
 * JSONRPC2.0
 */
abstract class Request  {
    companion object {

        // TODO modify to be unique
        var lastID = 0

        /**
         * Only "updateKGAuth" is decoded; any other method, "getKGAuth" included, yields null.
         */
        fun decodeRequest(data: JSONObject) : Request? {
            return when(data.optString("method")) {
                "updateKGAuth" -> KGTokenUpdate.createFromJSON(data.toString())
                else -> null
            }
        }

    }

    val id : Int
    val params : JSONObject
    val method : String


    constructor(serializeData: JSONObject) {

        id = serializeData.optInt("id")
        params = serializeData.optJSONObject("params")
        method = serializeData.optString("method")
    }

    constructor(method: String) {
        // The counter is shared by all requests and ids wrap at 10000, so the 10000th new request
        // gets id 0 and the 10001st gets id 1.
        id = (++lastID).rem(10000)
        params = JSONObject()
        this.method = method
    }

    protected fun putString(key: String, value: String) {
        params.put(key,value)
    }
    protected fun getString(key: String): String {
        return params.optString(key) ?: ""
    }
    protected fun putInt(key: String, value: Int) {
        params.put(key,value)
    }
    /**
     * A missing or non-numeric key reads as 0.
     */
    protected fun getInt(key: String): Int {
        return params.optInt(key)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Request) {
            // Params are compared by their string form.
            return (id == other.id && method == other.method
                    && params.toString() == other.params.toString())
        }
        return false
    }

    override fun hashCode(): Int {
        return id.hashCode() + method.hashCode() + params.toString().hashCode()
    }

    fun toJSONString(): String {
        val data = JSONObject()
        data.put("jsonrpc", "2.0")
        data.put("id", id)
        data.put("method", method)
        data.put("params",params)

        return data.toString()
    }

}
