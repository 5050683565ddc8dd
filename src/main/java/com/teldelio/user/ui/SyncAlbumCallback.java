/*
 * Handles the encrypted publisher-list response for SyncAlbumActivity. The body is decrypted with
 * DesUtils and parsed as JSON. On state "1", the publisher names fill the static
 * SyncAlbumActivity.publishers, one SyncAlbumFragment is made per name, and the view pager and
 * scrolling title bar are rebuilt with a tab width derived from the name lengths. An error, an
 * empty body, another state or a JSON failure shows the refresh button instead.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;

import com.teldelio.user.R;
import com.teldelio.user.adapter.ViewPagerFragmentAdapter;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SyncAlbumCallback extends StringCallback {


  final SyncAlbumActivity activity;

  SyncAlbumCallback(SyncAlbumActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onError(Call call, Exception e, int id) {
    activity.dismissProgress();
    activity.refreshButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void onResponse(String response, int id) {
    activity.dismissProgress();
    // The refresh button is hidden first, and each failure branch below shows it again.
    activity.refreshButton.setVisibility(View.INVISIBLE);
    LogUtils.error(SyncAlbumActivity.TAG, "result-->" + response);
    String jsonData = DesUtils.decrypt(response);
    LogUtils.error(SyncAlbumActivity.TAG, "decode-->" + jsonData);
    // TextUtils.isEmpty is true for both null and "", so a failed or empty decrypt stops here.
    if(TextUtils.isEmpty(jsonData)){
      activity.refreshButton.setVisibility(View.VISIBLE);
      return;
    }
    JSONObject object = null;
    try {
      object = new JSONObject(jsonData);
      if ("1".equals(object.getString("state"))) {
        JSONArray jsonArray = object.getJSONArray("data");
        // publishers is static, so the names live on SyncAlbumActivity itself and are replaced on
        // each successful response.
        SyncAlbumActivity.publishers = new String[jsonArray.length()];

        int titleLength = 0;
        // titleLength ends as the longest name length, starting from 0. titleMin ends as the
        // shortest, but it starts at 7, so names of 7 or more characters leave it at 7.
        int titleMin = 7;
        for (int i = 0; i < jsonArray.length(); i++) {
          SyncAlbumActivity.publishers[i] = jsonArray.getJSONObject(i).getString("publisher");

          //设置导航栏标题，及相关设置
          if (titleLength < SyncAlbumActivity.publishers[i].length()) {
            titleLength = SyncAlbumActivity.publishers[i].length();

          }
          if (titleMin > SyncAlbumActivity.publishers[i].length()) {
            titleMin = SyncAlbumActivity.publishers[i].length();

          }
        }


        // An empty data array leaves titleLength 0, which becomes 6 here while titleMin stays 7,
        // so setLength is 6*4*5 = 120.
        if (titleLength == 0){
          titleLength = 6;
        }
        int setLength = 0;

        // Equal longest and shortest lengths use the first formula: two 3-character names give 20
        // + 3*3*5 = 65. Names of 2 and 5 characters give 5*4*5 = 100. Names all 8 long give 8*4*5
        // = 160, since titleMin stays 7.
        if (titleLength == titleMin) {
          setLength = 20 + (titleLength * 3 * 5);
        } else {
          setLength = titleLength * 4 * 5;
        }
        LogUtils.error(SyncAlbumActivity.TAG, "titleMin---->" + titleMin);
        LogUtils.error(SyncAlbumActivity.TAG, "titleLength---->" + titleLength);
        LogUtils.error(SyncAlbumActivity.TAG, "setLength---->" + setLength);
        activity.fragments = new ArrayList<>();
        // One fragment is made per publisher, matching the titles passed to the title bar below.
        for (int i = 0; i < SyncAlbumActivity.publishers.length; i++) {
          activity.fragments.add(new SyncAlbumFragment(activity));
        }
        activity.pagerAdapter = new ViewPagerFragmentAdapter(activity.getSupportFragmentManager(), activity.fragments);
        activity.viewPager.setAdapter(activity.pagerAdapter);
        // ViewPager treats a limit below 1 as its default of 1.
        activity.viewPager.setOffscreenPageLimit(0);
        activity.scrollTitleBar.setViewPager(activity, SyncAlbumActivity.publishers, activity.viewPager, R.color.item_title_color, R.color.main_blue,  15, 15, 9, true, R.color.item_title_color, 0f, 1f, 2f, setLength);
        activity.scrollTitleBar.setNavLine(activity, 3, R.color.main_blue);
        // The tab-click and page-change listeners are built from this callback.
        activity.scrollTitleBar.setOnTitleClickListener(new NavigationTabClickListener(this));

        activity.scrollTitleBar.setOnNaPageChangeListener(new NavigationPageListener(this));
      }else{
        activity.refreshButton.setVisibility(View.VISIBLE);
      }
    } catch (JSONException e) {
      // A malformed body, or a missing "state", "data" or "publisher" key, lands here and shows
      // the refresh button.
      e.printStackTrace();
      activity.refreshButton.setVisibility(View.VISIBLE);
    }
  }
}
