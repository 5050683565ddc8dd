/*
 * Empty interface implemented by KuGouMusicClient, which declares no members.
 */
package com.iflytek.aiui.player.players

interface MusicService {
}
