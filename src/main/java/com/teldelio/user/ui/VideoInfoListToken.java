/*
 * Gson type token that keeps the List<VideoInfo> element type at runtime for parsing a JSON array.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.VideoInfo;

import java.util.List;

class VideoInfoListToken extends TypeToken<List<VideoInfo>> {
    final MonitoringVideoCallback host;

    VideoInfoListToken(MonitoringVideoCallback host) {
        super();
        this.host = host;
    }
}
