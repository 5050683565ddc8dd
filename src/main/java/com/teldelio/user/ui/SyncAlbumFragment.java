/*
 * Shows a pageable list of albums for the publisher selected in SyncAlbumActivity. Views are built
 * in onCreateView, and the adapter and listeners are wired in onActivityCreated. Data is requested
 * one page of 15 at a time through an encrypted form post whose reply goes to SyncAlbumCallback2.
 * Every request reads the activity's static fields, so publishers must be non-null and
 * selectedPosition in range first. Pull-down and the refresh button clear the list and restart at
 * page 1, pull-up asks for the next page, and refreshAdapter pushes dataList into the adapter.
 */
package com.teldelio.user.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.SyncAlbumBean;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.PullToRefreshView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学习同步内容
 */
public class SyncAlbumFragment extends Fragment implements PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener, View.OnClickListener {

	/**
	 * Set by the context constructor and then overwritten with getActivity in onActivityCreated.
	 */
	Context context;
	/**
	 * Set true in onCreate and only logged in this file.
	 */
	boolean created = false;
	boolean running = true;

	private ListView listView;

	static String TAG = "NAmusementFragment";
	private Button albumButton;
	PullToRefreshView refreshView;
	Button refreshButton;

	/**
	 * One-based page number sent with each request.
	 */
	private int page = 1;

	AlbumListAdapter adapter;
	List<SyncAlbumBean> dataList;
	List<SyncAlbumBean> tempList;

	private ProgressDialog progressDialog;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtils.error(TAG, ".......onActivityCreated.......");
		context = getActivity();
		listView.setDividerHeight(0);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		dataList = new ArrayList<>();
		tempList = new ArrayList<>();
		// dataList is handed to the adapter as its list, so clearing dataList affects what the
		// adapter was given.
		adapter = new AlbumListAdapter(context,R.layout.activity_audio_yfres_item_v2, dataList);
		listView.setAdapter(adapter);
		// 监听处理
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		listView.setOnScrollListener(new SyncAlbumScrollListener(this));
		listView.setOnItemClickListener(new SyncAlbumItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case (R.id.btn_robots_network_refresh):
			// Starts over from page 1 and shows the progress dialog through loadData.
			if (dataList != null)
				dataList.clear();
			page = 1;
			loadData();
			break;
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.error(TAG, ".......onCreate.......");
		created = true;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		LogUtils.error(TAG, ".......onCreateView.......");
		View rootView = inflater.inflate(R.layout.fragment_amusement, container, false);
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.ptv_refresh_view);
		listView = (ListView) rootView.findViewById(R.id.lv_amusement);
		albumButton = (Button) rootView.findViewById(R.id.btn_amuse_album);
		refreshButton = (Button) rootView.findViewById(R.id.btn_robots_network_refresh);
		refreshButton.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtils.error(TAG, ".......onResume.......");
		LogUtils.error("fragment", "fragment-->onDestroy");
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtils.error(TAG, ".......onResume.......");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		LogUtils.error(TAG, ".......setUserVisibleHint......." + getUserVisibleHint());
		LogUtils.error(TAG,
				"setUserVisibleHint.isVisibleToUser-->" + isVisibleToUser + " ,isCreate-->" + created + " ,isRunning-->" + running);
		// The visibility work runs 200 ms later on the Handler of the calling thread, through
		// UserVisibleHintRunnable.
		new Handler().postDelayed(new UserVisibleHintRunnable(this), 200);
	}

	final void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	final void loadData(){
		// The saved position is only logged; the request uses SyncAlbumActivity.selectedPosition.
		Integer savedPosition = UserPrefs.getInstance().getIntValue("sync_position", 0);
		LogUtils.error(TAG, "存储的位置position----->" + savedPosition);
		LogUtils.error(TAG, "传入参数的位置position----->" + SyncAlbumActivity.selectedPosition);
		requestResources(true);
	}

	private void showProgress() {
		// The dialog is created once and reused, and it cannot be dismissed by touching outside
		// it.
		if (progressDialog == null) {
			LogUtils.error(TAG, "弹出框的1");
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("正在操作...");
		}
		progressDialog.show();
	}

	/**
	 * Does nothing until onActivityCreated has created the adapter and the list.
	 */
	public void refreshAdapter() {
		if (adapter != null) {
			if (dataList != null) {
				adapter.setItems(dataList);
			}
		}
	}

	@Override
	// 上拉
	public void onFooterRefresh(PullToRefreshView view) {
		// The page is increased before the request, so the request asks for the next page.
		page++;
		requestResources(false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Same reset as the refresh button, but without the progress dialog.
		if (dataList != null)
			dataList.clear();
		page = 1;
		requestResources(false);
	}

	/**
	 * A public no-argument constructor is required so Android can re-create the fragment.
	 */
	public SyncAlbumFragment() {
	}

	/**
	 * The lint warning is suppressed for this constructor; the context it stores is replaced in
	 * onActivityCreated.
	 */
	@SuppressLint("ValidFragment")
	public SyncAlbumFragment(Context context) {
		this.context = context;
	}

	private void requestResources(boolean isDialog) {
		if (isDialog) {
			showProgress();
		}

		// This log already indexes publishers, so a null array or an out-of-range selectedPosition
		// throws before any request is built.
		LogUtils.error(TAG, SyncAlbumActivity.hxUsername + " -- " + SyncAlbumActivity.course + " -- "
				+ SyncAlbumActivity.category + " -- " + SyncAlbumActivity.publishers[SyncAlbumActivity.selectedPosition]);

		Map<String, String> params = new HashMap<String, String>();
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());
		params.put("eggid", SyncAlbumActivity.hxUsername);
		params.put("course", SyncAlbumActivity.course);
		params.put("category", SyncAlbumActivity.category);
		params.put("publisher", SyncAlbumActivity.publishers[SyncAlbumActivity.selectedPosition]);
		params.put("page", "" + page);
		// Fixed page size of 15 items.
		params.put("counts", "" + 15);

		params.put("SpecEggClientType", "2");// 喜马拉雅,取专辑
		params.put("timestamp", System.currentTimeMillis() + "");

		String action = "getResourceXMLY";

		// The action literal is encrypted directly; the action variable is only logged.
		String encodedAction = DesUtils.encrypt("getResourceXMLY");
		String jsonData = JsonUtils.mapToJson(params);
		LogUtils.error(TAG, "加密的action==" + action);
		String encodedData = DesUtils.encrypt(jsonData);
		LogUtils.error(TAG, "加密的action==" + encodedAction);
		LogUtils.error(TAG, "加密的数据==" + encodedData);

		PostFormBuilder pb = OkHttpUtils.post();
		pb.addParams("action", encodedAction);
		pb.addParams("data", encodedData);
		pb.url(BaseActivity.serverUrl + "userctrlegg");

		pb.build().execute(new SyncAlbumCallback2(this));
	}

	/**
	 * 课程适配器
	 */
	public class AlbumListAdapter extends BaseListAdapter<SyncAlbumBean> {
		public AlbumListAdapter(Context context, int resourceId, List<SyncAlbumBean> entities) {
			super(context, resourceId, entities);
		}

		@Override
		public void convert(ViewHolder holder, SyncAlbumBean item) {
			TextView nameText = (TextView) holder.findView(R.id.tv_name);
			holder.setText(R.id.tv_name, item.getName());
			// 允许多行显示
			nameText.setSingleLine(false);
			holder.findView(R.id.tv_key).setVisibility(View.GONE);
			ImageView headView = (ImageView) holder.findView(R.id.iv_head);
			if (!TextUtils.isEmpty(item.getImage())) {
				ImageUtils.loadPicassoCircle(context, item.getImage(), headView);
			} else {
				headView.setImageDrawable(null);
			}
		}
	}

}
