/*
 * Local name for the KuGou SDK's HTTP response callback, adding no members.
 */
package com.iflytek.aiui.player.players.login

import com.kugou.kgmusicsdk.IKGMusicHttpResp

interface KuGouRemoteHttpResp : IKGMusicHttpResp {
}
