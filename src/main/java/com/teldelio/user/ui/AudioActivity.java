/*
 * Shows a paged list of music items for one type and plays the list role for the egg's audio.
 * initViews reads typeNumber from the intent and, if it is present, requests page 1. requestVideos
 * posts loginkey, vtype, page and a page size of 15 to userctrlegg/getmusic, and passes the target
 * page to AudioListCallback2. Pull-down clears the list and starts again at page 1. Pull-up asks
 * for the next page.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.domain.VideoInfo;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener,
        PullToRefreshView.OnFooterRefreshListener, View.OnClickListener{

  Button refreshButton;

  VideoAdapter adapter;

  /**
   * The list the adapter displays. onHeaderRefresh empties it before reloading.
   */
  List<VideoInfo> videos = new ArrayList<VideoInfo>();
  /**
   * Emptied at the start of every request.
   */
  List<VideoInfo> loadedVideos = new ArrayList<VideoInfo>();

  PullToRefreshView refreshView;
  private ListView listView;
  private NTitleBarV2 titleBar;

  String username = "";

  /**
   * Number of items asked for per page, sent as "counts".
   */
  private int pageSize = 15;
  /**
   * Page number used by pull-up. It starts at 1, goes up by one in onFooterRefresh and is reset to
   * 1 in onHeaderRefresh. The initial load and the refresh button ask for page 1 without changing
   * it.
   */
  private int page = 1;

  private String typeNumber = "";
  int needBack = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_audio);
    initViews();
  }

  private void initViews(){
    username = getIntent().getStringExtra("username");
    typeNumber = getIntent().getStringExtra("typeNumber");
    // Defaults to 0 when the extra is missing.
    needBack = getIntent().getIntExtra("needBack",0);

    refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
    titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);

    refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
    refreshButton.setOnClickListener(this);

    titleBar.setRightClick( new AudioSearchClickListener(this));
    refreshView.setOnHeaderRefreshListener(this);
    refreshView.setOnFooterRefreshListener(this);
    listView = (ListView) findViewById(R.id.lv_audio_datas);
    listView.setDividerHeight(0);
    listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    if(videos!=null){
      adapter = new VideoAdapter(this, R.layout.activity_video_item, videos);
      listView.setAdapter(adapter);
      listView.setOnItemClickListener(new AudioItemClickListener(this));
    }
    // Without a typeNumber extra, nothing is requested when the screen opens.
    if(!TextUtils.isEmpty(typeNumber)){
      requestVideos(true, "1", typeNumber);
    }
  }

  @Override
  public void onClick(View view) {
    switch(view.getId()){
      case R.id.btn_robots_network_refresh:
        requestVideos(true, "1", typeNumber);
        break;
    }
  }

  @Override
  public void onFooterRefresh(PullToRefreshView view) {
    // The page is incremented before the request, so successive pull-ups ask for pages 2, 3 and so
    // on.
    page++;
    LogUtils.error(tag, "audioPage---->" + page);
    requestVideos(false, page + "", typeNumber);

  }

  public void requestVideos(boolean showWaiting, String targetPage, String vtype){
    if(loadedVideos!=null){
      loadedVideos.clear();
    }
    Map<String, String> map = new HashMap<String, String>();
    map.put("loginkey", UserPrefs.getInstance().getLoginKey());
    map.put("vtype", vtype);
    map.put("page", targetPage);
    map.put("counts", pageSize + "");
    // AudioListCallback2 receives the requested page as a String together with this activity.
    postEncryptedMap(showWaiting, true, "userctrlegg", "getmusic", map, new AudioListCallback2(this, targetPage));
  }

  @Override
  public void onHeaderRefresh(PullToRefreshView view) {
    if(videos!=null){
      videos.clear();
    }
    // Clearing the list and resetting page makes pull-down a full reload. The next pull-up then
    // continues with page 2.
    page = 1;
    requestVideos(false, page + "", typeNumber);
  }

  public class VideoAdapter extends BaseListAdapter<VideoInfo> {

    public VideoAdapter(Context context, int layoutId, List<VideoInfo> list) {
      super(context, layoutId, list);

    }

    @Override
    public void convert(ViewHolder holder, VideoInfo video) {
      holder.setText(R.id.tv_name,video.getVname());
      // Row numbers are 1-based and zero-padded below 10. Position 0 shows "01", position 8 shows
      // "09" and position 9 shows "10".
      holder.setText(R.id.tv_no, (holder.position + 1 <= 9) ? ("0" + (holder.position + 1)) : (holder.position + 1) + "");
      holder.setText(R.id.tv_role, video.getVnote());
      // The size label is set when vsize is non-empty and cleared otherwise.
      if(!TextUtils.isEmpty(video.getVsize())){
        holder.setText(R.id.tv_size, video.getVsize() + " M");
      } else {
        holder.setText(R.id.tv_size, "");
      }
      holder.setText(R.id.tv_time, video.getVtime());
      RelativeLayout voiceBg = (RelativeLayout)holder.findView(R.id.rly_bg);
      ImageView headView = (ImageView) holder.findView(R.id.iv_head);
      ImageView imageView = (ImageView) holder.findView(R.id.iv_state);
      // The round head image is loaded only when vurl is non-empty.
      if(!TextUtils.isEmpty(video.getVurl())){
        ImageUtils.loadPicassoCircle(context,video.getVurl(),headView);
      }
    }
  }

}
