/*
 * Shows a grid of smart-home devices from two fixed names added in initViews, rendered by
 * DeviceAdapter. Each cell shows its name. Its background layout gets an ImageClickListener built
 * from the adapter, that cell's head image and its view holder. The username extra is kept in a
 * field.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SmartHomeActivity extends BaseActivity {
	private GridView deviceGrid;
	/**
	 * The names must be added before the adapter is built on this same list.
	 */
	private List<String> deviceNames = new ArrayList<String>();
	private DeviceAdapter deviceAdapter;
	String username = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smarthome);
		initViews();
	}

	private void initViews() {
		username = getIntent().getStringExtra("username");
		deviceGrid = (GridView) findViewById(R.id.gv_devices);
		deviceNames.add("电视1");
		deviceNames.add("电视2");
		deviceAdapter = new DeviceAdapter(this, R.layout.activity_smarthome_item, deviceNames);
		deviceGrid.setAdapter(deviceAdapter);
	}

	public class DeviceAdapter extends BaseListAdapter<String> {
		/**
		 * Gives code that holds the adapter, such as the ImageClickListener it is passed to, a
		 * direct handle to the outer activity.
		 */
		final SmartHomeActivity activity = SmartHomeActivity.this;

		public DeviceAdapter(Context mContext, int resLayout, List<String> mDatas) {
			super(mContext, resLayout, mDatas);
		}
		@Override
		public void convert(ViewHolder holder, String obj) {
			holder.setText(R.id.tv_name, obj);
			final ImageView iv_head = (ImageView) holder.findView(R.id.iv_head);
			RelativeLayout rlyBg = (RelativeLayout) holder.findView(R.id.rly_bg);
			// A new listener is made on every bind, so a reused cell's click is tied to the image
			// and holder of the item it now shows.
			rlyBg.setOnClickListener(new ImageClickListener(this, iv_head, holder));
		}
	}
}
