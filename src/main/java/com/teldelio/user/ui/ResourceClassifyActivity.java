/*
 * Hosts the resource category screen for the robot passed in the intent. initViews fills a fixed
 * map from title to category id and shows its keys in a spinner handled by
 * ResourceClassifySpinnerListener, then loads the first album page. loadAlbums clears the album
 * list, can show a progress dialog, and queries the audio SDK through CommonRequest;
 * ResourceClassifyAlbumCallback gets the results.
 */
package com.teldelio.user.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.teldelio.user.R;
import com.teldelio.user.adapter.ViewPagerFragmentAdapter;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.HorizontalListView;
import com.teldelio.user.view.commonview.NavigationScrollLayoutBar;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceClassifyActivity extends AppCompatActivity {
    static String TAG = "ResourceClassifyActivity";
    NavigationScrollLayoutBar navigationBar;
    ViewPager viewPager;
    List<Fragment> fragments;
    ViewPagerFragmentAdapter pagerAdapter;
    private HorizontalListView titleListView;

    private Spinner resourceSpinner;
    private ArrayAdapter<String> spinnerAdapter = null;
    List<String> titles;
    String currentTag = "";
    /**
     * ResourceClassifyFragment reads this static field for the robot's chat name. It is set in
     * initViews from the robot_obj extra, so the fragment depends on this activity having been
     * created first.
     */
    public static NRobotBean robotBean;
    public static String categoryId = "";
    public static int classifyPosition = 0;
    List<Map<String, String>> tagMaps = new ArrayList<>();
    private ProgressDialog progressDialog;//请求等待进度条
    public static List<Tag> tagList;
    private Map<String, String> categoryMap;
    List<Album> albums;
    String[] titleArray;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classify_resource);
        initViews();
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        super.onDestroy();
        // These are reset after super.onDestroy so the next instance starts at position 0, and the
        // saved resource_fragment_position is cleared to match.
        classifyPosition = 0;
        UserPrefs.getInstance().saveInt("resource_fragment_position", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        navigationBar = (NavigationScrollLayoutBar) findViewById(R.id.scroll_title_bar);
        viewPager = (ViewPager) findViewById(R.id.vp_res_classify);
        robotBean = (NRobotBean) getIntent().getSerializableExtra("robot_obj");//机器人对象
        resourceSpinner = (Spinner) findViewById(R.id.sp_resource_name);
        titles = new ArrayList<>();
        tagList = new ArrayList<>();
        albums = new ArrayList<>();
        categoryMap = new HashMap<>();

        // Titles are the keys because several of them share a category id: three map to 6 and two
        // map to 38.
        categoryMap.put("故事", "6");
        categoryMap.put("儿歌大全", "6");
        categoryMap.put("趣学科学", "6");
        categoryMap.put("少儿", "38");
        categoryMap.put("音乐", "38");
        categoryMap.put("国学经典", "40");

        tagMaps.add(categoryMap);
        // HashMap iteration order is not insertion order, so the spinner's titles may appear in a
        // different order from the puts above.
        for (Map.Entry<String, String> entry : categoryMap.entrySet()) {
            titles.add(entry.getKey());
        }
        titleListView = (HorizontalListView) findViewById(R.id.h_lv_title);
        if (titles != null) {
            spinnerAdapter = new ArrayAdapter<String>(this, R.layout.sp_title, titles);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            resourceSpinner.setAdapter(spinnerAdapter);
            resourceSpinner.setSelection(0,true);
            resourceSpinner.setOnItemSelectedListener(new ResourceClassifySpinnerListener(this));
        }

        // The first load is fixed to category 38 with tag 少儿, page 1, whatever title the spinner
        // shows at index 0.
        loadAlbums("38", "少儿", 1 + "", true);

    }

    /**
     * 对话框消失
     */

    public void dismissProgress() {
        // Does nothing when the dialog was never created or is already hidden; onDestroy calls it
        // before super.onDestroy.
        if (null != progressDialog && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * 对话框展示
     */

    public void showProgress() {
        // The dialog is created once and reused, so repeated loads show the same instance.
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在操作...");
        }
        progressDialog.show();
    }

    /**
     * 专辑计算维度请求参数
     */
    final void loadAlbums(String tagId, String tagName, String page, boolean showDialog) {
        // The list is emptied before each request, so albums from an earlier category or page do
        // not remain in it.
        if (albums != null)
            albums.clear();
        if (showDialog)
            showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("category_id", tagId);
        params.put("tag_name", tagName);
        params.put("calc_dimension", "1");//计算维度
        params.put("page", page);
        // The page size is fixed at 20; page and count are strings because the request takes a map
        // of strings.
        params.put("count", 20 + "");
        LogUtils.error(TAG, "getAlbumListData中CATEGORY_ID----->" + tagId);
        LogUtils.error(TAG, "TAG_NAME---->" + tagName);
        CommonRequest.getAlbumList(params, new ResourceClassifyAlbumCallback(this));
    }


}
