/*
 * Screen that lists the user's uploaded resources page by page and lets the user pick a local file
 * to upload. initViews binds the list to pageResources and requests page 1. Pulling down resets to
 * page 1 and pulling up moves to the next page; both go through loadData, whose reply
 * UserResourceCallback handles. A file returned for request code 1 is turned into a path, checked
 * for type and size, and then confirmed in a dialog. uploadFile sends a file as a multipart form
 * and hands the result to UploadCallback.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.teldelio.user.domain.UserResources;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UriPathUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBar;
import com.teldelio.user.view.commonview.PullToRefreshView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UserResourceActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
    private NTitleBar titleBar;
    /**
     * Path of the last picked file; it is set before the type and size checks and stays set even
     * when they reject the file.
     */
    String filePath;
    PullToRefreshView refreshView;
    Button refreshButton;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.error("TAG", "resultCode---->" + resultCode);
        // Only a successful result for request code 1 is handled; cancelled picks and other
        // request codes return without touching filePath.
        if (resultCode != RESULT_OK || requestCode != 1) {
            return;
        }

        Uri pickedFileUri = data.getData();
        // From Android 4.4 (KITKAT) the picker can return document URIs, so those versions use a
        // different helper to resolve the path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            filePath = UriPathUtils.getPathFromUri(this, pickedFileUri);
            LogUtils.error("TAG", "4.4以后.path---->" + filePath);
        } else {
            filePath = UriPathUtils.getDataPathFromUri(this, pickedFileUri);
            LogUtils.error("TAG", "4.4以前.path---->" + filePath);
        }

        String uploadType = UriPathUtils.getMediaType(new File(filePath).getName());
        if ("9".equals(uploadType)) {//类型9为其他文件，不允许上传
            showToastMessage(getResources().getString(R.string.user_not_audio));
            LogUtils.error(tag, "该文件不是音、视频，请重新选择~");
            return;
        }

        // Size in MB is rounded to two decimals before the check. For example, 18,870,000 bytes is
        // 17.9958 MB, which formats to "18.00" and fails the limit of 18. Locale.US keeps a dot as
        // the decimal mark, so Float.valueOf can parse the text in any device locale.
        float mb = Float.valueOf(String.format(Locale.US, "%.2f", new File(filePath).length() / 1024f / 1024f));
        LogUtils.error(tag, "大小" + mb);
        LogUtils.error(tag, "length---->" + new File(filePath).length());
        if (mb >= maxSizeMb) {//超过大小上限的文件不能上传
            showToastMessage("暂时只允许上传小于" + maxSizeMb + "M的文件~");
            return;
        }
        // Only files that pass both checks reach this dialog; it shows the path, its confirm
        // button is handled by UserResourceDeleteListener, and Cancel just closes it.
        new AlertDialog.Builder(this)
                .setTitle("上传资源").setMessage(filePath)
                .setPositiveButton("确定", new UserResourceDeleteListener(this))
                .setNegativeButton("取消", null)
                .create().show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The refresh button reloads page 1 with the progress indicator shown, while the pull
        // gestures load without it.
        if (id == R.id.btn_robots_network_refresh) {
            loadData(true, "1", "0");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_resource);
        initViews();
    }

    /**
     * 上传文件
     */
    final void uploadFile(String uploadPath) {
        File file = new File(uploadPath);
        LogUtils.error(tag, "path上传---->" + uploadPath + "----->文件名---->" + file.getName() + "---length--->" + file.length());
        showProgressDialog();
        LogUtils.error(tag, "文件类型--->" + UriPathUtils.getMediaType(file.getName()));

        //上传文件
        String loginKey = DesUtils.encrypt(UserPrefs.getInstance().getLoginKey());
        // Form fields are the login key encrypted with DesUtils, the media type taken from the
        // file name, the file name, and the upload URL again as action; the file itself goes in
        // part file1.
        PostFormBuilder builder = OkHttpUtils.post();
        builder.addParams("loginkey", loginKey);
        builder.addParams("filetype", UriPathUtils.getMediaType(file.getName()));
        builder.addHeader("enctype", "multipart/form-data");
        builder.addParams("fileName", file.getName());
        builder.addParams("action", serverUrl + "useruploadmusic");
        builder.addFile("file1", file.getName(), file);
        builder.url(serverUrl + "useruploadmusic");
        RequestCall requestCall = builder.build();
        // Connect, read and write timeouts are each 100000 ms (100 s), so uploads of media near
        // the size limit are not cut off by shorter defaults.
        requestCall.connTimeOut(100000L);
        requestCall.readTimeOut(100000L);
        requestCall.writeTimeOut(100000L);
        // The request runs asynchronously, and UploadCallback gets the outcome along with a
        // reference to this activity.
        requestCall.execute(new UploadCallback(this));
    }

    private ListView listView;
    /**
     * resources is emptied at the start of every loadData call, while pageResources feeds the
     * adapter and is emptied only when pulling down resets to page 1.
     */
    List<UserResources> resources = new ArrayList<UserResources>();

    List<UserResources> pageResources = new ArrayList<UserResources>();
    /**
     * Set from the launching intent's username extra in initViews; it becomes null there if the
     * extra is missing.
     */
    String username = "";

    /**
     * pageSize is sent as counts with every page request; maxSizeMb is the limit that
     * onActivityResult checks against the rounded size.
     */
    private int pageSize = 15;
    private int maxSizeMb = 18;

    private void initViews() {
        username = getIntent().getStringExtra("username");
        titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);
        refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
        refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
        refreshButton.setOnClickListener(this);
        titleBar.setRightClick(new TitleRightClickListener(this));
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);

        listView = (ListView) findViewById(R.id.lv_mine_datas);
        // A divider height of 0 and OVER_SCROLL_NEVER remove the divider lines and the edge glow.
        listView.setDividerHeight(0);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (pageResources != null) {
            // The adapter is given pageResources, not resources, so rows are drawn from that list.
            adapter = new ResourceAdapter(this, R.layout.activity_user_resource_item, pageResources);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new UserResourceItemListener(this));
        }

        // The first page is requested as soon as the views exist, with the progress indicator
        // shown.
        loadData(true, "1", "0");
    }

    /**
     * 1-based page number; pull-up raises it before requesting, and pull-down sets it back to 1.
     */
    int page = 1;
    String keyword = "";
    String filterKey = "";
    ResourceAdapter adapter;

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The page is raised before the request, so after pages 1 and 2 a pull-up asks for page 3.
        page++;
        loadData(false, page + "", "0");
    }

    /**
     * Requests one page: vtype and page arrive as strings, counts is pageSize, and the plain login
     * key goes into the map passed to postEncryptedMap. UserResourceCallback is built with this
     * activity and the same page string.
     */
    public void loadData(boolean showProgress, String page, String vtype) {
        if (resources != null) {
            // Emptying resources first keeps entries from an earlier call out of this one.
            resources.clear();
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("loginkey", UserPrefs.getInstance().getLoginKey());
        paramsMap.put("vtype", vtype);
        paramsMap.put("page", page);
        paramsMap.put("counts", pageSize + "");
        postEncryptedMap(showProgress, true, "userctrlegg", "useruploadfile", paramsMap, new UserResourceCallback(this, page));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pulling down drops every shown row and restarts paging at 1, without the progress
        // indicator.
        if (pageResources != null) {
            pageResources.clear();
        }
        page = 1;
        loadData(false, page + "", "0");
    }

    /**
     * Fills each row from a UserResources: name, zero-padded running number, type label, size,
     * date and a circular thumbnail.
     */
    public class ResourceAdapter extends BaseListAdapter<UserResources> {
        public ResourceAdapter(Context context, int layoutId, List<UserResources> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, final UserResources item) {
            holder.setText(R.id.tv_name, item.getFile_name());
            // Numbers are 1-based and padded below 10, so position 0 shows "01", position 8 shows
            // "09" and position 9 shows "10".
            holder.setText(R.id.tv_no, "" + (holder.position + 1 <= 9 ? "0" + (holder.position + 1) : holder.position + 1) + "");

            // Types 1, 2, 3 and 9 get the audio, video, picture and other labels; any other value
            // leaves tv_role as it was.
            if ("1".equals(item.getFile_type())) {
                holder.setText(R.id.tv_role, "音频");
            } else if ("2".equals(item.getFile_type())) {
                holder.setText(R.id.tv_role, "视频");
            } else if ("3".equals(item.getFile_type())) {
                holder.setText(R.id.tv_role, "图片");
            } else if ("9".equals(item.getFile_type())) {
                holder.setText(R.id.tv_role, "其他");
            }
            holder.setText(R.id.tv_size, item.getFile_size() + " M");
            // Only the text before the first space of update_date is shown, such as the date part
            // of a date-time value; with no space, the whole value appears.
            holder.setText(R.id.tv_resource_date, item.getUpdate_date().split(" ")[0]);

            RelativeLayout rlyBgg = holder.findView(R.id.rly_bg);
            ImageView imgHead = holder.findView(R.id.iv_head);
            ImageView imgState = holder.findView(R.id.iv_state);
            // The image is loaded only for a non-empty URL; otherwise imgHead keeps what it showed
            // before.
            if (!TextUtils.isEmpty(item.getImge_url())) {
                ImageUtils.loadPicassoCircle(context, item.getImge_url(), imgHead);
            }
        }
    }
}
