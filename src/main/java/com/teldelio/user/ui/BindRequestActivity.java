/*
 * Lets a robot admin answer other users' bind requests. A pull on the header posts
 * getBandRequestList to BindRequestCallback, and requestList is the list the adapter draws from. A
 * row tap goes through BindRequestItemClickListener, and the row's agree and refuse buttons go to
 * listeners made in convert. Both lead to dealRequest, which posts dealBandRequest and hands the
 * row's position to BindRequestCallback2. Everything is indexed by list position, so positions
 * must stay in step with requestList.
 */
package com.teldelio.user.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.BindResBean;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绑定请求：蛋壳管理员处理其他用户的绑定申请，同意或拒绝
 */
public class BindRequestActivity extends BaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	PullToRefreshView refreshView;
	BindRequestAdapter adapter;
	/**
	 * Positions held by dialogs and button tags index this list; it must not shrink between
	 * showing a row and handling its answer.
	 */
	List<BindResBean> requestList = new ArrayList<>();
	/**
	 * Created in onCreate on the UI thread, so the tasks posted to it run there.
	 */
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_request);
		refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		ListView listView = (ListView) findViewById(R.id.lv_datas);
		adapter = new BindRequestAdapter(this, R.layout.item_bind_request, requestList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BindRequestItemClickListener(this));
		// 进入页面即刷新
		handler.post(new BindRequestRefreshTask(this));
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		Map<String, String> map = new HashMap<>();
		map.put("loginkey", UserPrefs.getInstance().getLoginKey());
		postWithParams(false, "getBandRequestList", map, new BindRequestCallback(this));
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// 没有更多页
		handler.post(new BindRetryRunnable(this));
	}

	/**
	 * 同意或拒绝的对话框
	 */
	final void showDealDialog(int position) {
		// position must be a valid index into requestList; the request's user phone and robot name
		// fill the message.
		BindResBean request = requestList.get(position);
		new AlertDialog.Builder(this)
				.setTitle("绑定请求")
				.setMessage("用户" + request.getUserInfo().getPhone() + "申请绑定蛋壳" + request.getRobotInfo().getRobotNickName())
				.setPositiveButton("同意", new BindRequestDialogClickListener(this, position))
				.setNegativeButton("拒绝", new BindDialogClickListener(this, position))
				.show();
	}

	/**
	 * 处理请求：result 1 同意，0 拒绝
	 */
	final void dealRequest(int position, int result) {
		BindResBean request = requestList.get(position);
		Map<String, String> map = new HashMap<>();
		map.put("loginkey", UserPrefs.getInstance().getLoginKey());
		// The robot id is turned into a string by concatenation.
		map.put("robotId", request.getRobotInfo().getRobotId() + "");
		map.put("userId", request.getUserInfo().getUserid());
		// The server's codes are 1 agreed and 2 refused, as in the bind record screen; any result
		// other than 1, for example 0, is sent as "2".
		map.put("bandResult", result == 1 ? "1" : "2");
		postWithParams(true, "dealBandRequest", map, new BindRequestCallback2(this, position));
	}

	/**
	 * 行内的同意按钮：按钮的tag是行的位置
	 */
	final void updateBindState(View button, int result) {
		// The tag was set to the row's position in convert.
		dealRequest((Integer) button.getTag(), result);
	}

	/**
	 * 行内的拒绝按钮
	 */
	final void refreshItem(int position, int result) {
		dealRequest(position, result);
	}

	class BindRequestAdapter extends BaseListAdapter<BindResBean> {
		/**
		 * Gives the row listeners made with this adapter a way back to the activity.
		 */
		final BindRequestActivity outer = BindRequestActivity.this;

		BindRequestAdapter(Context context, int layoutId, List<BindResBean> items) {
			super(context, layoutId, items);
		}

		@Override
		public void convert(ViewHolder holder, BindResBean item) {
			String nickname = item.getUserInfo().getNickname();
			// A null or empty nickname falls back to the requester's phone.
			holder.setText(R.id.tv_name, TextUtils.isEmpty(nickname) ? item.getUserInfo().getPhone() : nickname);
			holder.setText(R.id.tv_robot_name, item.getRobotInfo().getRobotNickName());
			holder.setText(R.id.tv_time, item.getRequestTime());
			ImageUtils.loadPicassoCircle(context, item.getUserInfo().getHeadico(), holder.findView(R.id.iv_head));
			View agree = holder.findView(R.id.btn_agree);
			// The tag is reset on each bind because rows are reused, so it always holds the
			// position of the row now shown.
			agree.setTag(holder.position);
			agree.setOnClickListener(new BindRequestClickListener(this, holder));
			holder.findView(R.id.btn_refuse).setOnClickListener(new BindRequestRetryClickListener(this, holder));
		}
	}
}
