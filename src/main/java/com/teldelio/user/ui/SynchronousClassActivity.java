/*
 * Shows a two-column grid of course cards for a learning module, with a title bar and an education
 * button. The module type and title come from the launching Intent. When the type is 3,
 * initClassList fills the list from a fixed local table; for any other type the list stays empty
 * and the grid shows nothing. initViews must build that list before the adapter is created,
 * because the adapter wraps the same list instance. Tapping a card goes to
 * SynchronousClassItemClickListener, and the title bar buttons go to the settings and
 * search-record listeners.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.SynchronousClassBean;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.util.ArrayList;
import java.util.List;

public class SynchronousClassActivity extends BaseActivity implements View.OnClickListener {
	private NTitleBarV2 titleBar;
	private GridView classGrid;
	private int screenWidth;
	String username;
	private NRobotBean robotBean;

	private Button refreshButton;
	private Button eduButton;
	/**
	 * Starts at 3, but initClassList always replaces it with the Intent's "moudleType" extra, so
	 * this starting value never decides anything.
	 */
	private int moduleType = 3;
	List<SynchronousClassBean> classList;
	ClassifyCardAdapter classAdapter;

	private void initClassList() {
		// If the extra is missing, the default is 1, not 3. That leaves the list empty and the
		// grid blank.
		moduleType = getIntent().getIntExtra("moudleType", 1);
		classList = new ArrayList<SynchronousClassBean>();

		// Only module 3 has built-in cards. Each entry passes an id, a title, a local selector
		// drawable, a source value, a label, an empty string and the subject and category names.
		if (moduleType == 3) {

			classList.add(new SynchronousClassBean(10, "小学语文", R.drawable.class_chi_selector, 3, "蛋壳教育", "", "语文", "教材"));
			classList.add(new SynchronousClassBean(10, "语文辅导", R.drawable.class_chi_direct_selector, 3, "蛋壳教育", "", "语文", "辅导"));
			classList.add(new SynchronousClassBean(10, "小学英语", R.drawable.class_eng_selector, 3, "蛋壳教育", "", "英语", "教材"));
			classList.add(new SynchronousClassBean(10, "英语辅导", R.drawable.class_eng_direct_selector, 3, "蛋壳教育", "", "英语", "辅导"));
			classList.add(new SynchronousClassBean(10, "小学数学", R.drawable.class_math_selector, 3, "蛋壳教育", "", "数学", "教材"));
			classList.add(new SynchronousClassBean(10, "数学辅导", R.drawable.class_math_direct_selector, 3, "蛋壳教育", "", "数学", "辅导"));
			classList.add(new SynchronousClassBean(10, "科学辅导", R.drawable.class_sci_selector, 3, "蛋壳教育", "", "科学", "教材"));
			classList.add(new SynchronousClassBean(10, "其他课程", R.drawable.class_other_selector, 3, "蛋壳教育", "", "其他", "教材"));
		}
	}

	private void initViews() {
		// Must run first, because the adapter created below takes classList by reference.
		initClassList();

		username = getIntent().getStringExtra("username");
		robotBean = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
		String moduleName = getIntent().getStringExtra("moudleName");
		classGrid = (GridView) findViewById(R.id.gv_amuse_classify);
		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
		// The module name extra becomes the title bar text. If the extra is missing, a null is
		// passed through.
		titleBar.setLeftBtnText(moduleName);
		refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
		eduButton = (Button) findViewById(R.id.btn_dk_edu);

		refreshButton.setOnClickListener(this);
		eduButton.setOnClickListener(this);

		// Both title bar listeners get this activity so they can start screens from it.
		titleBar.setRightClick(new TitleBarSettingsListener(SynchronousClassActivity.this));

		titleBar.setRightLeClick(new OpenSearchRecordListener(SynchronousClassActivity.this));

		classGrid.setOverScrollMode(View.OVER_SCROLL_NEVER);

		// Each grid cell is inflated from item_card_amuse_image_classify and bound by convert
		// below.
		classAdapter = new ClassifyCardAdapter(this, R.layout.item_card_amuse_image_classify, classList);
		classGrid.setAdapter(classAdapter);
		classGrid.setNumColumns(2);

		classGrid.setOnItemClickListener(new SynchronousClassItemClickListener(this));
	}

	class ClassifyCardAdapter extends BaseListAdapter<SynchronousClassBean> {

		public ClassifyCardAdapter(Context context, int layout, List<SynchronousClassBean> datas) {
			super(context, layout, datas);
		}

		@Override
		public void convert(ViewHolder holder, SynchronousClassBean obj) {
			ImageView eduImageView = holder.findView(R.id.iv_card_classify);
			// 网络来源且有图标地址时加载网络图片，否则使用本地图标
			if (obj.getSourceId() == 2 && !TextUtils.isEmpty(obj.getIconPath())) {
				ImageUtils.loadPicasso(context, obj.getIconPath(), eduImageView);
			} else {
				eduImageView.setImageDrawable(getResources().getDrawable(obj.getIconId()));
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the education button starts anything. Any other id, such as the refresh button,
		// reaches the default branch and does nothing.
		switch (v.getId()) {
			case R.id.btn_dk_edu:
				// Opens the egg-edu page in EggWebviewActivity and forwards the robot object from
				// the launching Intent.
				startActivity(new Intent(this, EggWebviewActivity.class).putExtra("robot_obj", robotBean).putExtra("openUrl", "#/pages/app/egg-edu"));
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_education_classify_v2);
		initViews();

		// Reads the display size after the views are built and keeps only the width in pixels.
		Display display = getWindowManager().getDefaultDisplay();

		Point size = new Point();
		display.getSize(size);
		screenWidth = size.x;
	}

}
