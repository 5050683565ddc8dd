/*
 * Carries the generic List<VideoInfo> type for the JSON list parsing done by AudioListCallback2;
 * the parent field is not read here.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.VideoInfo;

import java.util.List;

//视频信息列表类型令牌
class VideoInfoListTypeToken extends TypeToken<List<VideoInfo>> {
    final AudioListCallback2 parent;

    VideoInfoListTypeToken(AudioListCallback2 parent) {this.parent = parent;}
}
