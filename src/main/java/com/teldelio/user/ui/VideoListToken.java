/*
 * A Gson TypeToken subclass that captures List<VideoInfo>, so a JSON array can be parsed into that
 * generic list.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.VideoInfo;

import java.util.List;

/**
 * 视频列表解析回调类型
 */
class VideoListToken extends TypeToken<List<VideoInfo>> {
    final VideosRequestListener owner;

    VideoListToken(VideosRequestListener owner) {
        this.owner = owner;
    }
}
