/*
 * Builds ResourceClassifyActivity's tabbed album pager from an album list response. It appends the
 * albums, collects their titles and the title length bounds, and removes every fragment the
 * manager holds. It then creates one ResourceClassifyFragment per album and wires the adapter,
 * navigation bar and listeners. Errors and empty results only dismiss the progress indicator.
 */
package com.teldelio.user.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.teldelio.user.R;
import com.teldelio.user.adapter.ViewPagerFragmentAdapter;
import com.teldelio.user.utils.LogUtils;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;

import java.util.ArrayList;

class ResourceClassifyAlbumCallback implements IDataCallBack<AlbumList> {
  final ResourceClassifyActivity activity;

  ResourceClassifyAlbumCallback(final ResourceClassifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(final AlbumList albumList) {
    // A non-null list with a null tag name is treated as empty as well.
    if (albumList == null || albumList.getTagName() == null || albumList.getAlbums().size() == 0) {
      activity.dismissProgress();
      return;
    }
    LogUtils.error(ResourceClassifyActivity.TAG, "二级getAlbumListData------>" + albumList.getAlbums());
    activity.albums.addAll(albumList.getAlbums());
    // The loop below indexes titleArray by position in activity.albums, so albums must hold only
    // this response's entries when this runs.
    activity.titleArray = new String[albumList.getAlbums().size()];
    int max = 0;
    // min starts at 7, so titles of seven or more characters never lower it.
    int min = 7;
    for (int i = 0; i < activity.albums.size(); i++) {
      activity.titleArray[i] = activity.albums.get(i).getAlbumTitle();
      if (max < activity.titleArray[i].length()) {
        max = activity.titleArray[i].length();
      }
      if (min > activity.titleArray[i].length()) {
        min = activity.titleArray[i].length();
      }
      LogUtils.error(ResourceClassifyActivity.TAG, "二级mTitle------->" + activity.titleArray[i]);
      LogUtils.error(ResourceClassifyActivity.TAG, "二级id------->" + activity.albums.get(i).getId());
    }
    if (max == 0) {
      max = 6;
    }
    int shiftLength;
    // Example: titles of lengths 4 and 4 give max 4 and min 4, so shift is 4*15 = 60. Titles of
    // lengths 9 and 9 give max 9 while min stays 7, so shift is 9*16 = 144.
    if (max == min) {
      shiftLength = max * 15;
    } else {
      shiftLength = max * 16;
    }
    // The pager would take the fragments of an earlier album list back by their tags, so they leave first.
    FragmentTransaction removal = activity.getSupportFragmentManager().beginTransaction();
    for (Fragment old : activity.getSupportFragmentManager().getFragments()) {
      removal.remove(old);
    }
    // commitNowAllowingStateLoss runs the removal synchronously, before the new adapter attaches,
    // and does not throw if the activity state was already saved.
    removal.commitNowAllowingStateLoss();
    activity.fragments = new ArrayList<>();
    for (int i = 0; i < activity.titleArray.length; i++) {
      activity.fragments.add(new ResourceClassifyFragment(activity, activity.albums.get(i).getId()));
    }
    LogUtils.error(ResourceClassifyActivity.TAG, "fragments.size------>" + activity.fragments.size());
    activity.pagerAdapter = new ViewPagerFragmentAdapter(activity.getSupportFragmentManager(), activity.fragments);
    activity.viewPager.setAdapter(activity.pagerAdapter);
    activity.viewPager.setOffscreenPageLimit(0);
    activity.navigationBar.setViewPager(activity, activity.titleArray, activity.viewPager, R.color.item_title_color, R.color.button_bg_unselect_color, 15, 15, 9, true, R.color.item_title_color, 0, 1, 2, shiftLength);
    activity.navigationBar.setNavLine(activity, 3, R.color.button_bg_unselect_color);
    activity.navigationBar.setOnTitleClickListener(new ResourceClassifyTitleListener(ResourceClassifyAlbumCallback.this));
    activity.navigationBar.setOnNaPageChangeListener(new ResourceNavPageListener(ResourceClassifyAlbumCallback.this));
    // On this path the progress indicator is dismissed after the tabs are wired. Early returns above
    // dismiss it before returning.
    activity.dismissProgress();
  }

  @Override
  public void onError(final int code, final String message) {
    // Failures only log and dismiss the progress indicator; existing albums and tabs stay as they
    // were.
    activity.dismissProgress();
    LogUtils.error(ResourceClassifyActivity.TAG, "错误为---->" + code + "----->" + message);
  }
}
