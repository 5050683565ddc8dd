/*
 * A tab page that lists the tags of one audio category and loads them lazily. The load runs once
 * per instance, and only when the page is visible and onCreate has run, either from
 * setUserVisibleHint or from onActivityCreated. loadCurrentTags gets the category id from
 * AmusementActivity's static categories at currentPosition, and requestTags sends it to
 * CommonRequest.getTags, with TagListCallback receiving this fragment. Pull-to-refresh at either
 * end only posts a runnable after a 2000 ms delay. The refresh button reloads the tags whenever it
 * is clicked.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.PullToRefreshView;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AmusementFragment extends Fragment implements PullToRefreshView.OnFooterRefreshListener,
    PullToRefreshView.OnHeaderRefreshListener, View.OnClickListener {
  PullToRefreshView refreshView;
  private ListView listView;
  TagAdapter adapter;

  String tag = "AmusementFragment";

  Button albumButton;
  Button refreshButton;

  List<Tag> tags = new ArrayList<Tag>();
  //分类的id
  private String categoryId = "";
  /**
   * Set in onCreate. setUserVisibleHint checks it, so a visibility hint that arrives before
   * creation does not start a load.
   */
  private boolean created = false;
  /**
   * Cleared after the first lazy load, so the two lazy paths fetch tags at most once. The refresh
   * button ignores it.
   */
  private boolean needLoad = true;

  Handler handler = new Handler();
  Context context;

  /**
   * This context is replaced by getActivity() in onActivityCreated.
   */
  public AmusementFragment(Context context) {
    this.context = context;
  }

  /**
   * Fragments need a public no-argument constructor so the system can recreate them.
   */
  public AmusementFragment() {
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    created = true;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_amusement, container, false);
    refreshView = (PullToRefreshView) view.findViewById(R.id.ptv_refresh_view);
    listView = (ListView) view.findViewById(R.id.lv_amusement);
    albumButton = (Button) view.findViewById(R.id.btn_amuse_album);
    refreshButton = (Button) view.findViewById(R.id.btn_robots_network_refresh);
    refreshButton.setOnClickListener(this);
    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    context = getActivity();
    listView.setDividerHeight(0);
    listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    adapter = new TagAdapter(context, R.layout.activity_xmla_audio_item, tags);
    listView.setAdapter(adapter);
    refreshView.setOnHeaderRefreshListener(this);
    refreshView.setOnFooterRefreshListener(this);
    listView.setOnScrollListener(new AmusementScrollListener(this));
    listView.setOnItemClickListener(new AmusementTagItemClickListener(this));
    // Covers a page that is already visible when its activity is created, where an earlier
    // setUserVisibleHint(true) found created still false. The isEmpty check keeps
    // get(currentPosition) from running on an empty list.
    if (getUserVisibleHint() && needLoad && !AmusementActivity.categories.isEmpty()) {
      loadCurrentTags();
      needLoad = false;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    LogUtils.error("fragment", "fragment-->onDestroy");
  }

  @Override
  public void onClick(View view) {
    switch(view.getId()){
      case R.id.btn_robots_network_refresh:
        loadCurrentTags();
        break;
    }
  }

  //实现懒加载
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Runs only after onCreate and only while needLoad is still true. A hint that arrives earlier
    // is picked up later by onActivityCreated.
    if (isVisibleToUser && created && needLoad) {
      loadCurrentTags();
      LogUtils.error(tag, "setUserVisibleHint-->getData");
      needLoad = false;
    }
  }

  private void loadCurrentTags(){
    // The stored position is only logged. The category actually used comes from
    // AmusementActivity.currentPosition.
    Integer position = UserPrefs.getInstance().getIntValue("amusement_position",0);
    LogUtils.error(tag, "存储的位置position----->" + position);
    LogUtils.error(tag, "传入参数的位置position----->" + AmusementActivity.currentPosition);
    // For example, currentPosition 2 takes the third category, and its id is turned into a String
    // by concatenation with "".
    String categoryId = AmusementActivity.categories.get(AmusementActivity.currentPosition).getId() + "";
    requestTags(categoryId, "0");
  }

  @Override
  public void onFooterRefresh(PullToRefreshView view) {
    // Pull-up does not request data here. AmusementRefreshTask runs on this fragment's Handler
    // after 2000 ms.
    handler.postDelayed(new AmusementRefreshTask(this), 2000);
  }

  private void requestTags(String id, String type){
    Map<String, String> map = new HashMap<>();
    // The request parameters are the category id and the type string passed in; loadCurrentTags
    // passes "0".
    map.put("category_id", id);
    map.put("type", type);
    LogUtils.error(tag, "getTags------>" + id);
    CommonRequest.getTags(map, new TagListCallback(this));
  }

  @Override
  public void onHeaderRefresh(PullToRefreshView view) {
    // Pull-down works the same way, running AmusementRefreshRunnable after 2000 ms.
    handler.postDelayed(new AmusementRefreshRunnable(this), 2000);
  }

  public class TagAdapter extends BaseListAdapter<Tag> {

    public TagAdapter(Context context, int layoutId, List<Tag> list) {
      super(context, layoutId, list);
    }

    @Override
    public void convert(ViewHolder holder, Tag item) {
      // Each row shows the tag's name in tv_title.
      holder.setText(R.id.tv_title, item.getTagName());
      ImageView headView = (ImageView) holder.findView(R.id.iv_head);
    }
  }

}
