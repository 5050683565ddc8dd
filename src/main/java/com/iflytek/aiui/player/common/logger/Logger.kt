package com.iflytek.aiui.player.common.logger

/**
 * Reports play records; the outcome comes back through the success or failed callback.
 */
interface Logger {

    /**
     * 上报播放开始信息
     * @record 数据
     * @success 上报成功
     * @failed 上报失败
     */
    fun record(record: Record, success: () -> Unit, failed: (code: Int, desc: String) -> Unit)
}
