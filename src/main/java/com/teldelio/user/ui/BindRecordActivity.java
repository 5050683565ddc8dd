/*
 * Lists the user's past bind requests and their outcome. onCreate wires the adapter to bindList
 * and posts a single getBandRobotHistoryRecord request with the login key, handing the reply to
 * BindRecordCallback. The adapter reads bindList directly, so the rows show whatever that list
 * holds when the adapter redraws.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.BindInfoBean;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绑定记录：用户发出的绑定请求和处理结果
 */
public class BindRecordActivity extends BaseActivity {

	BindRecordAdapter adapter;
	/**
	 * This one list instance is shared with the adapter; replacing it rather than changing its
	 * contents would cut the adapter off from new data.
	 */
	List<BindInfoBean> bindList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_record);
		ListView listView = (ListView) findViewById(R.id.lv_datas);
		adapter = new BindRecordAdapter(this, R.layout.item_bind_record, bindList);
		listView.setAdapter(adapter);
		Map<String, String> map = new HashMap<>();
		map.put("loginkey", UserPrefs.getInstance().getLoginKey());
		postWithParams(true, "getBandRobotHistoryRecord", map, new BindRecordCallback(this));
	}

	class BindRecordAdapter extends BaseListAdapter<BindInfoBean> {

		BindRecordAdapter(Context context, int layoutId, List<BindInfoBean> items) {
			super(context, layoutId, items);
		}

		@Override
		public void convert(ViewHolder holder, BindInfoBean item) {
			holder.setText(R.id.tv_name, item.getRobotNickName());
			holder.setText(R.id.tv_time, item.getBandRequestTime());
			// 0 等待管理员处理，1 已同意，2 已拒绝
			holder.setText(R.id.tv_state, item.getBandResult() == 1 ? "已同意" : item.getBandResult() == 2 ? "已拒绝" : "等待管理员同意");
			// Each row's robot head image is loaded into its image view, cut into a circle.
			ImageUtils.loadPicassoCircle(context, item.getRobotHeadImage(), holder.findView(R.id.iv_head));
		}
	}
}
