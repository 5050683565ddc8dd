/*
 * Gson type token for List<VideoInfo>; the ShowSearchResultCallback it receives is stored but not
 * used by the token.
 */
package com.teldelio.user.ui;

import com.google.gson.reflect.TypeToken;
import com.teldelio.user.domain.VideoInfo;

import java.util.List;

class VideoInfoListToken2 extends TypeToken<List<VideoInfo>> {


    final ShowSearchResultCallback owner;

    VideoInfoListToken2(ShowSearchResultCallback owner) { this.owner = owner; }
}
