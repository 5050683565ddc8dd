/*
 * Shows the albums under one classification in a pull-to-refresh list. initViews runs from
 * onCreate after the layout is set. It reads hxUsername, the classification name and its id from
 * the intent, wires up the list, title bar and retry button, and then makes the first load. Every
 * load posts an encrypted userctrlegg/getResourceYFByid request with the login key, hxUsername as
 * eggid and the classification id as yfid, and YFAlbumLoadCallback takes the reply. AlbumAdapter
 * draws sonList, the list it was built over.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.YFAlbumBean;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专辑列表
 */
public class YFAlbumActivity extends BaseActivity implements
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {
    String hxUsername;
    PullToRefreshView refreshView;
    Button refreshButton;

    private ListView listView;

    String classifyName;	//专辑名称

    AlbumAdapter adapter;
    private String classifyId;

    /**
     * Handed to AlbumAdapter at creation as its data.
     */
    List<YFAlbumBean.YfAlbumSon> sonList = new ArrayList<YFAlbumBean.YfAlbumSon>();
    private NTitleBarV2 titleBar;

    private void initViews(){
        hxUsername = getIntent().getStringExtra("hxusername");
        classifyName = getIntent().getStringExtra("classify_name");
        refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
        refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
        refreshButton.setOnClickListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        listView = (ListView) findViewById(R.id.lv_videos);

        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        titleBar.setLeftBtnText(classifyName);
        titleBar.setRightClick(new SettingsNavListener(this));

        listView.setDividerHeight(0);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
       adapter = new AlbumAdapter(this, R.layout.activity_audio_yfres_item_v2, sonList);
        listView.setAdapter(adapter);
        // The first load below sends this id as yfid, so it has to be read before loadAlbums is
        // called.
        classifyId = getIntent().getStringExtra("classify_id");
       // Only this first load and the retry button pass showError true; header and footer pulls
       // pass false.
       loadAlbums(true, classifyId);

        // Item taps go to YFAlbumItemClickListener, set after the first request has been sent.
        listView.setOnItemClickListener(new YFAlbumItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_robots_network_refresh:
                loadAlbums(true, classifyId);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yfalbum);
        initViews();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // A footer pull sends exactly the same request as a header pull, because no page number is
        // part of it.
        loadAlbums(false, classifyId);
    }

    private void loadAlbums(boolean showError, String classifyId){
        // Hidden at the start of every load, whatever triggered it.
        refreshButton.setVisibility(View.GONE);
        Map<String, String> map=new HashMap<String, String >();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("eggid",hxUsername);
        map.put("yfid",classifyId);
        postEncryptedMap(showError, true, "userctrlegg", "getResourceYFByid", map, new YFAlbumLoadCallback(this));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        loadAlbums(false, classifyId);
    }

    class AlbumAdapter extends BaseListAdapter<YFAlbumBean.YfAlbumSon> {

		public AlbumAdapter(Context context, int layoutResId, List<YFAlbumBean.YfAlbumSon> data) {
			super(context, layoutResId, data);
		}

		@Override
		public void convert(final ViewHolder holder, final YFAlbumBean.YfAlbumSon item) {
			TextView tv = (TextView) holder.findView(R.id.tv_name);
			holder.setText(R.id.tv_name, item.getName());
			// Names may wrap over several lines; the keyword view is always hidden for albums.
			tv.setSingleLine(false);
			TextView tvKey = (TextView) holder.findView(R.id.tv_key);
			tvKey.setVisibility(View.GONE);
			ImageView imageView = (ImageView) holder.findView(R.id.iv_head);
			// An empty image clears the drawable, so a reused row never keeps the previous album's
			// picture.
			if (!TextUtils.isEmpty(item.getImage())){
                 ImageUtils.loadPicassoCircle(context, item.getImage(), imageView);
			} else {
				imageView.setImageDrawable(null);
			}
		}
	}

}
