/*
 * Searches education resources by keyword within the course, category and publisher passed through
 * start(). The results are shown page by page, 15 per request. loadAlbums sends the query,
 * SearchEduResourceCallback handles the reply, and refreshAlbums hands the albums list to the
 * adapter that wraps it. The search button, the network refresh button and the header pull each
 * clear albums and restart from page 1. The footer pull asks for the next page without clearing.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.SyncAlbumBean;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchEduResourceActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {

    SearchResultAdapter adapter;
    PullToRefreshView refreshView;
    Button refreshButton;
    /**
     * Read from the intent but not used in the request. The request's egg id comes from
     * SyncAlbumActivity.hxUsername.
     */
    String hxUsername;
    List<SyncAlbumBean> albums;
    List<SyncAlbumBean> albumBuffer;
    private EditText searchInput;
    private ImageButton searchButton;
    private ImageButton backButton;
    private ListView resultList;
    /**
     * Starts at 1. Each new search resets it to 1, and each footer pull adds 1 before loading.
     */
    int pageNumber = 1;
    /**
     * initViews replaces the course, category and publisher defaults with the intent extras.
     * getStringExtra returns null for any extra that is absent.
     */
    private String course = "", category = "", publisher = "", keyword = "";

    private void initViews(){

        course = getIntent().getStringExtra("course");
        category = getIntent().getStringExtra("category");
        publisher = getIntent().getStringExtra("publisher");

        hxUsername = getIntent().getStringExtra("hxusername");

        searchButton = (ImageButton) findViewById(R.id.ib_search_record);
        searchButton.setOnClickListener(this);

        backButton = (ImageButton) findViewById(R.id.ib_search_record_back);
        backButton.setOnClickListener(this);

        searchInput = ((EditText) findViewById(R.id.et_search_record));

        refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
        resultList = (ListView) findViewById(R.id.lv_data);
        refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
        refreshButton.setOnClickListener(this);

        resultList.setDividerHeight(0);
        resultList.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Both lists are created before the adapter, which is built over albums.
        albums = new ArrayList<>();
        albumBuffer = new ArrayList<>();

        adapter = new SearchResultAdapter(this, R.layout.activity_audio_yfres_item, albums);
        resultList.setAdapter(adapter);

        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        resultList.setOnItemClickListener(new SearchEduResourceItemClickListener(this));


    }

    /**
     * Public so other classes can push the current albums list to the adapter after changing it.
     * It does nothing until initViews has created both.
     */
    public void refreshAlbums(){

        if(adapter!=null && albums!=null) {

            adapter.setItems(albums);
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.ib_search_record_back: finish(); break;
            case R.id.ib_search_record:
                // The keyword is kept in a field so that later page loads and refreshes reuse it.
                keyword = searchInput.getText().toString();
                // isEmpty does not trim, so a keyword of only spaces passes and is searched.
                if(TextUtils.isEmpty(keyword)){
                    showToastMessage("搜索内容不能为空");
                    return;
                }
                // The list is cleared and the page reset before loading, so a new keyword never
                // mixes with earlier results.
                if(albums != null) albums.clear();
                pageNumber = 1;
                loadAlbums(true);
                break;
            // The network refresh reloads page 1 with the last searched keyword; it does not
            // reread the input box.
            case R.id.btn_robots_network_refresh:
                if(albums != null) albums.clear();
                pageNumber = 1;
                loadAlbums(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_edu_resource_v2);

        initViews();
    }

    /**
     * isNetWork is passed as the first argument to postEncryptedMap. Button-driven loads pass true
     * and pull-driven loads pass false.
     */
    private void loadAlbums(boolean isNetWork){

        Map<String,String> params = new HashMap<>();
        params.put("loginkey", UserPrefs.getInstance().getLoginKey());
        // The egg id comes from SyncAlbumActivity's static field, not from this activity's
        // hxUsername field.
        params.put("eggid", SyncAlbumActivity.hxUsername);
        params.put("course", course);
        params.put("category", category);
        params.put("publisher", publisher);
        params.put("name", keyword);
        // The page is sent as text, so after two footer pulls from page 1 it is "3".
        params.put("page", pageNumber + "");
        // Page size is fixed at 15 results per request.
        params.put("counts", "15");
        params.put("SpecEggClientType", "2");
        // A fresh millisecond timestamp is added to every request.
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        postEncryptedMap(isNetWork, false, "userctrlegg", "getResourceXMLYByName", params, new SearchEduResourceCallback(this));

    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

        // albums is not cleared here, unlike the other load paths, so the next page is loaded
        // while earlier results stay in the list.
        pageNumber++;

        loadAlbums(false);
    }

    /**
     * The only launcher shown that supplies the four extras initViews reads. It logs the course
     * before starting.
     */
    public static void start(Context context, String course, String category, String publisher, String hxUsername){
        LogUtils.error(tag, "course--->" + course);
        context.startActivity(new Intent(context, SearchEduResourceActivity.class)
                .putExtra("course", course)
                .putExtra("category", category)
                .putExtra("publisher", publisher)
                .putExtra("hxusername", hxUsername));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Same reset as the refresh button, except that it passes false to loadAlbums.
        if (albums != null) {
            albums.clear();
        }
        pageNumber = 1;
        loadAlbums(false);
    }

    public class SearchResultAdapter extends BaseListAdapter<SyncAlbumBean> {

        public SearchResultAdapter(Context context, int layoutResId, List<SyncAlbumBean> items) {
            super(context, layoutResId, items);
        }

        @Override
        public void convert(ViewHolder holder, SyncAlbumBean item) {
            TextView name = (TextView) holder.findView(R.id.tv_name);
            holder.setText(R.id.tv_name, item.getName());
            // Lets long album names wrap instead of being cut to one line.
            name.setSingleLine(false);
            ((TextView) holder.findView(R.id.tv_key)).setVisibility(View.GONE);
            ImageView header = (ImageView) holder.findView(R.id.iv_head);
            // Without an image URL the picture is set to null, so a recycled row does not keep the
            // previous item's picture.
            if (!TextUtils.isEmpty(item.getImage())) ImageUtils.loadPicassoCircle(context, item.getImage(), header);
            else header.setImageDrawable(null);
        }
    }
}
