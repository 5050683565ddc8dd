/*
 * Hosts three child activities (hardware check, software, speech test) as pages of a ViewPager,
 * starting each through a LocalActivityManager and using its decor view as the page. The radio
 * group turns a checked button into a page index, and page changes reach
 * ProductPageChangeListener, which builds a slide animation from the page being left to the new
 * one. Every lifecycle callback is forwarded to the manager so the embedded activities resume,
 * pause and are destroyed with this one. initViews must run before setupPager, because it copies
 * the "obj" extra into robotBean, which setupPager hands to the first two children.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.teldelio.user.R;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductInspectionActivity extends Activity implements RadioGroup.OnCheckedChangeListener {

	Context context = null;
	private int tabMargin;
	private RadioButton speakButton;
	private RadioButton hardwareButton;
	private RadioButton softwareButton;

	RadioGroup radioGroup;
	LocalActivityManager localActivityManager = null;
	private ViewPager pager = null;
	TabHost tabHost = null;

	private int tabWidth = 0;
	private int currentPage = 0;

	/**
	 * Static and public, so they are overwritten from the intent on every onCreate and hold the
	 * values of the latest launch.
	 */
	public static NRobotBean robotBean = null;	//传递智能机器人产品
	public static String username = "";		//用户名


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Button ids map to the page order built in setupPager: hardware 0, software 1, speech 2;
		// any other id leaves the page unchanged.
		switch (checkedId) {
		case R.id.rb_product_hardware:
			pager.setCurrentItem(0);
			break;
		case R.id.rb_product_software:
			pager.setCurrentItem(1);
			break;
		case R.id.rb_product_speak:
			pager.setCurrentItem(2);
			break;

		default:
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_inspection);

		context = this;
		// The manager is created and given the saved state here, before setupPager starts any
		// child activity through it.
		localActivityManager = new LocalActivityManager(this, true);
		localActivityManager.dispatchCreate(savedInstanceState);
		initViews();
		setupPager();
	}

	@Override
	protected void onResume() {
		super.onResume();
		localActivityManager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isFinishing() is passed on so the children learn whether this pause or destroy ends the
		// host for good.
		localActivityManager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		localActivityManager.dispatchDestroy(isFinishing());
	}

	private void initViews() {
		username = getIntent().getStringExtra("username");

		robotBean = (NRobotBean) getIntent().getSerializableExtra("obj");

		pager = (ViewPager) findViewById(R.id.vp_product_show);
		radioGroup = (RadioGroup) findViewById(R.id.rg_product_select);
		// 初始化标签页
		hardwareButton = (RadioButton) findViewById(R.id.rb_product_hardware);
		softwareButton = (RadioButton) findViewById(R.id.rb_product_software);
		speakButton = (RadioButton) findViewById(R.id.rb_product_speak);

		radioGroup.setOnCheckedChangeListener(this);

		pager.addOnPageChangeListener(new ProductPageChangeListener());
	}

	private void setupPager() {
		// The views are the decor views of activities run by the LocalActivityManager, not
		// inflated layouts.
		ArrayList<View> list = new ArrayList<View>();		//这里View 是因为使用的LocalActivityManager 模块
		Intent intent = null;

		// 硬件
		intent = new Intent(context, HardwareV2CheckoutActivity.class).putExtra("obj",robotBean);
		// Each id names its child inside the manager, and the list order (0 hardware, 1 software,
		// 2 speech) is the page index used by onCheckedChanged.
		View hardwareV2 = startPageView("Hardware", intent);
		list.add(hardwareV2);

		// 软件
		intent = new Intent(context, SoftwareActivity.class).putExtra("obj",robotBean);
		View software = startPageView("Software", intent);
		list.add(software);

		// 语音
		intent = new Intent(context, SoftwareSpeakActivity.class).putExtra("url","file:///android_asset/robottest/RobotTest.html");
		View softSpeak = startPageView("SoftSpeak", intent);
		list.add(softSpeak);

		LogUtils.error("TAG", "硬件测试--->" + robotBean);


		// The adapter gets the finished list of three views, and the pager opens on page 0.
		pager.setAdapter(new MyPagerAdapter(list));
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new ProductPageChangeListener());
	}

	// 开启新视图Activity
	private View startPageView(String id, Intent intent) {
		return localActivityManager.startActivity(id, intent).getDecorView();
	}

	// pagerAdapterManager
	public class MyPagerAdapter extends PagerAdapter {
		/**
		 * Replaced in the constructor by the caller's list, so the adapter uses the same ArrayList
		 * that setupPager filled.
		 */
		List<View> pages = new ArrayList<>();

		public MyPagerAdapter(ArrayList<View> pages) {
			this.pages = pages;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view is only detached, not dropped from the list, so instantiateItem can add the
			// same view again later.
			container.removeView(pages.get(position));
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		/**
		 * Returns the page view itself as the key object, which isViewFromObject matches by
		 * identity.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pages.get(position));
			return pages.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No state is saved, and restoreState ignores what it is given, so pages are rebuilt
			// from the list.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	public class ProductPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Fixed when the listener is constructed from tabWidth and tabMargin as they are then;
		 * e.g. tabWidth 100 and tabMargin 10 give one = 210 and two = 420.
		 */
		int one = tabWidth * 2 + tabMargin;
		int two = one * 2;

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			Animation animation = null;

			// The start x comes from currentPage and the end x from position; e.g. going from page
			// 2 to page 1 with one = 210 and two = 420 yields TranslateAnimation(420, 210, 0, 0),
			// and reselecting the same page leaves animation null.
			switch (position) {
				case 0:
					if (currentPage == 1) {
						animation = new TranslateAnimation(one, 0, 0, 0);
					} else if (currentPage == 2) {
						animation = new TranslateAnimation(two, 0, 0, 0);
					}
					break;
				case 1:

					if (currentPage == 0) {
						animation = new TranslateAnimation(tabWidth, one, 0, 0);
					} else if (currentPage == 2) {
						animation = new TranslateAnimation(two, one, 0, 0);
					}
					break;
				case 2:
					if (currentPage == 0) {
						animation = new TranslateAnimation(tabWidth, two, 0, 0);
					} else if (currentPage == 1) {
						animation = new TranslateAnimation(one, two, 0, 0);
					}
					break;
			}
			// Until this line, currentPage holds the page being left, which the from/to cases
			// above depend on. The second registered listener finds it at the new page already and
			// makes no animation.
			currentPage = position;
			if (animation != null) {
				animation.setFillAfter(true);
				animation.setDuration(300);
			}
		}
	}





}
