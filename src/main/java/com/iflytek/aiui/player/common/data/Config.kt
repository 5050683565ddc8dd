/*
 * Immutable holder for app credentials, scene name and user ID.
 */
package com.iflytek.aiui.player.common.data

class Config (
    val appID: String,
    val appKey: String,
    val scene: String,
    val uid: String
)
