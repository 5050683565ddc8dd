/*
 * Data carried by one playback report to Logger.record; only playTime is mutable, and sid may be
 * omitted.
 */
package com.iflytek.aiui.player.common.logger

data class Record(
    /**
     * 客户端设备ID
     */
    val clientDeviceID: String,

    /**
     * 播放资源的内容源
     */
    val source: String,

    /**
     * 资源ID,如果没有就传空
     */
    val resourceID: String,

    /**
     * 开始播放的时间戳(10位s)
     */
    val beginTime: Long,

    /**
     * 播放停止或者完结时间
     */
    var playTime: Int,

    /**
     * 相关sid，部分需要上传服务端统计的sid需要上传
     */
    val sid: String = ""
)
