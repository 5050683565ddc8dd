/*
 * Lists shell inspection summaries from userctrlegg/getOverallResult one page at a time, 15
 * records per page. A pull-down or the refresh button empties items and reloads page 1, while a
 * pull-up asks for the next page without emptying anything. Each request clears results, adds a
 * hid filter when hid is set, and hands the page text to CheckResultCallback together with this
 * activity. items is the list the adapter shows, and pageIndex tracks the last page requested.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.EggHwItemCkBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//蛋壳检测结果列表，支持下拉刷新和上拉加载
public class CheckResultListActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {

    private NRobotBean robot;
    NTitleBarV2 titleBar;
    PullToRefreshView refreshView;
    /**
     * Cleared at the start of every request; a different list from items, which the adapter shows.
     */
    List<EggHwItemCkBean> results = new ArrayList<EggHwItemCkBean>();
    List<EggHwItemCkBean> items = new ArrayList<EggHwItemCkBean>();
    private ListView listView;
    CheckResultListAdapter adapter;
    private String keyword = "";
    /**
     * Sent as counts, so each request asks for up to 15 records.
     */
    private int pageSize = 15;
    /**
     * Last page requested: set back to 1 by the pull-down and the refresh button, and increased by
     * one before each pull-up load.
     */
    private int pageIndex = 1;
    boolean currentHidOnly = false;
    /**
     * Starts empty, so the first load has no hid filter; loadResults sends it only when it is
     * non-empty.
     */
    String hid = "";
    Button refreshButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_result_list);
        initViews();
    }

    private void initViews() {
        robot = (NRobotBean) getIntent().getSerializableExtra("obj");
        refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
        refreshButton.setOnClickListener(this);
        titleBar.setRightClick(new CheckResultTitleListener(this));
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        listView = (ListView) findViewById(R.id.lv_audio_datas);
        listView.setDividerHeight(0);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (items != null) {
            adapter = new CheckResultListAdapter(this, R.layout.machine_check_result_item, items);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new CheckResultItemClickListener2(this));
        }
        // The literal "1" matches pageIndex's starting value; this first load shows a progress
        // dialog.
        loadResults(true, "1");
    }


    /**
     * The pageIndex parameter hides the field of the same name: it is only the page text sent and
     * passed to the callback, and the field is left unchanged.
     */
    public void loadResults(boolean showDialog, String pageIndex) {
        if (results != null) {
            results.clear();
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginkey", UserPrefs.getInstance().getLoginKey());
        params.put("inspectionResult", "");
        params.put("page", pageIndex);
        if (StringUtils.isNotEmpty(hid)) {
            params.put("hid", hid);
        }
        // The page size is sent as text, for example "15".
        params.put("counts", pageSize + "");
        postEncryptedMap(showDialog, true, "userctrlegg", "getOverallResult", params, new CheckResultCallback(this, pageIndex));
    }

    /**
     * Binds one EggHwItemCkBean per row: tag number, inspector, hardware id and result, plus a
     * product id line when one exists.
     */
    public class CheckResultListAdapter extends BaseListAdapter<EggHwItemCkBean> {

        public CheckResultListAdapter(Context context, int layoutId, List<EggHwItemCkBean> values) {
            super(context, layoutId, values);
        }

        @Override
        public void convert(ViewHolder holder, EggHwItemCkBean item) {

            // The product id line shows only for a non-empty code that is not the literal "null".
            // Both branches set visibility because list rows are reused.
            if (!TextUtils.isEmpty(item.getInspectionCode()) && !"null".equals(item.getInspectionCode())) {
                holder.findView(R.id.tv_product_code).setVisibility(View.VISIBLE);
                ((TextView) holder.findView(R.id.tv_product_code)).setText("产品ID：" + item.getInspectionCode());
            } else {
                holder.findView(R.id.tv_product_code).setVisibility(View.GONE);
            }

            holder.setText(R.id.tv_name, "编号：" + item.getInspectionTag());
            holder.setText(R.id.tv_size, item.getInspectionUser());
            holder.setText(R.id.tv_role, " 硬件ID：" + item.getHid());
            holder.setText(R.id.tv_time, item.getInspectionResult());
        }
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        refreshView.onHeaderRefreshComplete();
        if (items != null) {
            items.clear();
        }
        pageIndex = 1;
        loadResults(false, "" + pageIndex);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        refreshView.onFooterRefreshComplete();
        pageIndex = pageIndex + 1;
        loadResults(false, "" + pageIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_robots_network_refresh:
                if (items != null) {
                    items.clear();
                }
                pageIndex = 1;
                loadResults(true, "1");
                break;
            default:
                break;
        }
    }
}
