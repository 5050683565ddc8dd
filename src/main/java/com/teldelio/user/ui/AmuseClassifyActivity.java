/*
 * Shows the Ximalaya SDK's content categories in a grid, each card with its name and large cover
 * image. loadCategories requests all categories with an empty parameter map, and
 * AmuseClassifyCategoryCallback receives the reply. It runs once from initViews and again on each
 * press of the refresh button. Taps on a card go to AmuseClassifyItemClickListener, and the title
 * bar's right buttons go to settings and search listeners.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.WifiUtils;
import com.teldelio.user.view.commonview.NTitleBar;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.category.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AmuseClassifyActivity extends BaseActivity implements
		View.OnClickListener {
	private GridView gridView;
	List<Category> categories;
	CategoryListAdapter adapter;
	private NTitleBar titleBar;
	Button refreshButton;
	String username;

	private void initViews() {
		// Created before the adapter, which is given this same list object.
		categories = new ArrayList<Category>();
		username =  getIntent().getStringExtra("username");
		gridView = (GridView) findViewById(R.id.gv_amuse_classify);
		titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);
		refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
		refreshButton.setOnClickListener(this);
		titleBar.setRightClick(new AmuseSettingsClickListener(this));
		titleBar.setRightLeClick(new AmuseSearchClickListener(this));
		gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		if (categories != null) {
			adapter = new CategoryListAdapter(AmuseClassifyActivity.this, R.layout.item_card_amuse_classify, categories);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new AmuseClassifyItemClickListener(this));
		}
		// The first load shows the progress dialog.
		loadCategories(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_robots_network_refresh:
			loadCategories(true);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_amuse_classify);
		initViews();
	}

	class CategoryListAdapter extends BaseListAdapter<Category> {

		public CategoryListAdapter(Context ctx, int layoutId, List<Category> data) {
			super(ctx, layoutId, data);
		}

		@Override
		public void convert(ViewHolder helper, Category item) {
			helper.setText(R.id.tv_card_classify, item.getCategoryName());
			ImageView imageView = (ImageView) helper.findView(R.id.iv_card_classify);
			ImageUtils.loadPicasso(context,item.getCoverUrlLarge(),imageView);
		}
	}

	/**
	 * 获取XM分类数据
	 */
	private void loadCategories(boolean lock) {
		// With no network the method returns at once: no dialog is shown and no request is made.
		if (!WifiUtils.isNetworkAvailable(this))
			return;
		// lock only decides whether the progress dialog is shown.
		if (lock)
			showProgressDialog();
		CommonRequest.getCategories(new HashMap<String, String>(),
				new AmuseClassifyCategoryCallback(this));
	}

}
