/*
 * A screen that lists the image files in a fixed GIFFiles folder on external storage. onCreate
 * inflates the layout and then calls initViews. initViews reads the type, typeNumber and username
 * extras, wires the refresh view, title bar and list, and fills imageFiles from the folder once.
 * It then binds that list to a GifFileAdapter. Pull-down and pull-up refreshes each post a task
 * that runs two seconds later, and item clicks go to GifItemClickListener.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.view.commonview.NTitleBar;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileSendGifActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {
    PullToRefreshView refreshView;
    private Button refreshButton;
    private TextView dirText;
    private ListView listView;
    private List<File> gifFiles = new ArrayList();
    private NTitleBar titleBar;


    /**
     * Backs the adapter. loadImageFiles appends to it without clearing, so every extra call adds
     * each matching file again.
     */
    List<File> imageFiles=new ArrayList<>();
    String username = "";
    private int pageSize = 15;
    private int pageNum = 1;
    private String type = "";
    private String typeNumber = "";
    /**
     * Built once per instance from the external storage root. It is shown in tv_dir and scanned by
     * loadImageFiles.
     */
    private String gifDirPath = Environment.getExternalStorageDirectory().getPath() + "/EggRobotFiles/GIFFiles/";
    GifFileAdapter adapter;


    /**
     * Keeps files whose names end in .gif, .GIF, .png, .jpg or .jpeg, in the order listFiles
     * returns them. The match is case-sensitive, so a.PNG or b.JPG is skipped. A missing folder,
     * or a null result from listFiles, leaves the list unchanged.
     */
    private void loadImageFiles(){
        File dirFile = new File(gifDirPath);
        File[]files=dirFile.exists() ? dirFile.listFiles() : null;
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().endsWith(".gif")) {
                    imageFiles.add(files[i]);
                }
                else  if (files[i].getName().endsWith(".GIF")) {
                    imageFiles.add(files[i]);
                }
                else  if (files[i].getName().endsWith(".png")) {
                    imageFiles.add(files[i]);
                } else if (files[i].getName().endsWith(".jpg")) {
                    imageFiles.add(files[i]);
                }else if (files[i].getName().endsWith(".jpeg")) {
                    imageFiles.add(files[i]);
                }
            }
        }
    }

    private void initViews() {
        type = getIntent().getStringExtra("type");
        typeNumber = getIntent().getStringExtra("typeNumber");
        LogUtils.error(tag, "收到的类型==" + typeNumber);
        dirText = (TextView) findViewById(R.id.tv_dir);
        dirText.setText(gifDirPath);
        refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
        refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
        refreshButton.setOnClickListener(this);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
        listView = (ListView) findViewById(R.id.lv_videos);
        titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);
        titleBar.setRightClick(new FileSendGifTitleClickListener(this));
        loadImageFiles();
        listView.setDividerHeight(0);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // imageFiles is set at declaration, so this branch runs even when the folder held no
        // images, and the adapter then gets an empty list.
        if (imageFiles != null) {
            adapter = new GifFileAdapter(FileSendGifActivity.this, R.layout.activity_video_item, imageFiles);
            listView.setAdapter(adapter);
            username = getIntent().getStringExtra("username");
            listView.setOnItemClickListener(new GifItemClickListener(this));
        }
    }


    public class GifFileAdapter extends BaseListAdapter<File> {

        public GifFileAdapter(Context context, int layoutRes, List<File> data) {
            super(context, layoutRes, data);
        }

        @Override
        public void convert(ViewHolder holder, File item) {
            holder.setText(R.id.tv_name, item.getName());
            // Integer addition happens before the string join, so position 4 gives 4 + 1 = 5 and
            // shows "5". The rows are numbered from 1.
            holder.setText(R.id.tv_no, holder.position + 1 + "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_gif);
        initViews();
    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // The new Handler is bound to the calling thread's looper and runs GifRefreshTask after
        // 2000 ms.
        new Handler().postDelayed(new GifRefreshTask(this), 2000);
    }
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // The same delay applies here: FileSendGifRunnable runs on the calling thread's looper
        // after 2000 ms.
        new Handler().postDelayed(new FileSendGifRunnable(this), 2000);
    }
}
