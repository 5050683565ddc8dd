/*
 * Holds one page of a KuGou result: the raw info array, total count, page number and size, a
 * timestamp, and an sid that defaults to empty.
 */
package com.iflytek.aiui.player.players.data

import org.json.JSONArray

class KuGouResponse(
    val timestamp: Long,
    val info: JSONArray,
    val total: Int,
    val sid: String = "",
    val page: Int,
    val pageSize: Int
) {

    /**
     * Prints each field on its own line, each line ending in a newline.
     */
    override fun toString(): String {
        return "timestamp: $timestamp\n" +
                "info: $info\n" +
                "total: $total\n" +
                "sid: $sid\n" +
                "page: $page\n" +
                "pageSize: $pageSize\n"
    }
}
