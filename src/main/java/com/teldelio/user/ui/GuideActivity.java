/*
 * Runs the first-use guide. It shows the guide images in a ViewPager with a row of indicator dots,
 * and leaving the guide stores the default quick-language messages and a first-open flag before
 * starting the splash screen. On later launches onCreate finds the stored flag, seeds the messages
 * only if none are stored, and goes straight to the splash screen. Page selection and dot taps
 * both go through setSelectedPoint, which tracks currentPage. A drag on the last page that comes
 * to rest without settling swaps the pager layout for the final guide layout.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.ViewPagerAdapter;
import com.teldelio.user.utils.CareMessages;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.PreferenceKeys;
import com.teldelio.user.utils.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    private ArrayList<View> pageViews;
    private RelativeLayout guideLayout;
    private RelativeLayout viewPagerLayout;
    // 底部小点的图片
    private ImageView[] pointViews;

    // 记录当前选中位置
    private int currentPage;
    // 滑动到最后一页标志位
    private boolean isUserDragging;
    // 引导页图片
    private static final int[] guideImages = new int[]{
            R.drawable.guide_2,
            R.drawable.guide_3};

    /**
     * Filled in onCreate from CareMessages.careMessages; saveData stores these strings as the
     * quick-language entries.
     */
    private List<String> permissions = new ArrayList<>();
    private Button jumpButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);
        String isFirstOpen = UserPrefs.getInstance().getValue("isFirstOpen");
        for (int i = 0, len = CareMessages.careMessages.length; i < len; i++) {
            permissions.add(CareMessages.careMessages[i]);
        }
        // The flag must equal exactly the value "flase" that finishGuide writes, so the two
        // strings must stay identical. Any other value, or no stored value at all, shows the
        // guide.
        if (!TextUtils.isEmpty(isFirstOpen) && "flase".equals(isFirstOpen)) {
            Map<String, String> map = UserPrefs.getInstance().getMap(this, PreferenceKeys.QUICK_LANGUAGE_KEY);
            // The map is seeded only when it is empty, so a map that already holds entries is not
            // replaced.
            if (map.size() == 0) {
                saveData();
            }
            Intent intent = new Intent(GuideActivity.this, SplashActivity.class);
            startActivity(intent);
            // finish() does not end onCreate, so findViews and initPager below still run on this
            // path.
            finish();
        }

        // 初始化引导页视图列表
        findViews();
        // initPager uses pageViews, viewPager and pagerAdapter, so it must run after findViews has
        // created them.
        initPager();
    }

    /**
     * 初始化组件-----
     */

    private void findViews() {
        // The adapter gets this same list instance, and initPager fills it before setAdapter, so
        // the pager sees every page.
        pageViews = new ArrayList<>();
        viewPager = (ViewPager) findViewById(R.id.vp_guide_pic);
        pagerAdapter = new ViewPagerAdapter(pageViews);
        jumpButton = (Button) findViewById(R.id.btn_guide_jump);

        guideLayout = (RelativeLayout) findViewById(R.id.rly_guide);
        viewPagerLayout = (RelativeLayout) findViewById(R.id.rly_viewpager);
    }

    /**
     * 初始化引导页
     */
    private void initPager() {
        // 初始化引导图片列表
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Builds one full-screen ImageView for each entry in guideImages; the two drawables give
        // two pages.
        for (int i = 0; i < guideImages.length; i++) {
            ImageView mImageView = new ImageView(this);
            mImageView.setLayoutParams(mParams);
            mImageView.setImageResource(guideImages[i]);
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            pageViews.add(mImageView);
        }
        viewPager.setAdapter(pagerAdapter);
        // 绑定回调
        viewPager.setOnPageChangeListener(this);
        initIndicator();
    }

    /**
     * 初始化底部小点
     */
    private void initIndicator() {
        LinearLayout layout = (LinearLayout) findViewById(R.id.lly_point);
        // The dots are the first children of lly_point, so that layout needs at least as many
        // children as there are guide images. Each dot's tag is its index, and onClick reads it
        // back.
        pointViews = new ImageView[guideImages.length];
        // 循环取得小点图片 初始化数组
        for (int i = 0, len = guideImages.length; i < len; i++) {
            // 获取小点的视图
            pointViews[i] = (ImageView) layout.getChildAt(i);
            // 设置小点可用
            pointViews[i].setEnabled(true);
            // 设置小点的点击事件
            pointViews[i].setOnClickListener(this);
            // 设置小点的标记
            pointViews[i].setTag(i);
        }// 第一页，默认为灰色
        currentPage = 0;
        // A disabled dot marks the current page, so the first page starts out marked.
        pointViews[currentPage].setEnabled(false);
    }

    /**
     * 设置当前页选中的小点
     *
     * @param position
     */
    private void setSelectedPoint(int position) {
        // 若超出范围，直接返回
        if (position < 0 || position > guideImages.length - 1
                || currentPage == position)
            return;

        // Moving from page 0 to page 1 disables dot 1, re-enables dot 0 and sets currentPage to 1.
        // A position out of range, or equal to currentPage, returns above with no change.
        pointViews[position].setEnabled(false); // 当前页
        pointViews[currentPage].setEnabled(true); // 前一页
        currentPage = position;
    }// point end

    // 切换到指定页，超出范围时忽略
    private void scrollToPage(int position) {
        // Ignores indices outside the page range, so a bad tag cannot move the pager.
        if (position >= 0 && position < guideImages.length) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * 实现OnPageChangeListener 的函数 ---
     */
    @Override
    public void onPageScrollStateChanged(int arg0) {

        // isUserDragging is false after a DRAGGING event and true after SETTLING or IDLE. When a
        // swipe reaches the last page, the sequence is DRAGGING, SETTLING, IDLE, so the flag is
        // true at IDLE and the layouts are not swapped. A later drag on the last page that goes
        // straight from DRAGGING to IDLE leaves the flag false, and the swap happens. Because the
        // field starts false, an IDLE on the last page before any drag would also swap.
        switch (arg0) {
            // 静止状态
            case ViewPager.SCROLL_STATE_IDLE:
                // 滑到最后一页的时候，第一次手指按住屏幕后，标志变为true，
                // 然后手指离开 翻页完成这个也变为零，也就是，如果没有滑动的情况下，其实会有两次这个case
                if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !isUserDragging) {
                    viewPagerLayout.setVisibility(View.GONE);
                    guideLayout.setVisibility(View.VISIBLE);
                }
                isUserDragging = true;
                break;
            // 正在拖动
            case ViewPager.SCROLL_STATE_DRAGGING:
                isUserDragging = false;
                break;

            // 滑动后，或者最后一页滑动被取消后
            case ViewPager.SCROLL_STATE_SETTLING:
                isUserDragging = true;
                break;
        }

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the dots in step when the user swipes between pages.
        setSelectedPoint(position);
    }

    /**
     * The View parameter lets this method serve as a click handler; the view itself is not used.
     */
    public void openApp(View view) {
        finishGuide();
    }

    @Override
    public void onClick(View v) {
        // The tag is the dot index set in initIndicator. If scrollToPage has already triggered
        // onPageSelected and updated currentPage, the next call returns early through its equality
        // check.
        int position = (Integer) v.getTag();
        scrollToPage(position);
        setSelectedPoint(position);
    }

    private void finishGuide() {
        // Writes the messages on every finish, replacing the stored map, and sets the first-open
        // flag afterwards.
        saveData();

        UserPrefs.getInstance().putValue("isFirstOpen", "flase");

        startActivity(new Intent(GuideActivity.this, SplashActivity.class));
        finish();
    }

    private void saveData() {
        Map<String, String> map = new HashMap<>();
        // Each key is the 14-digit timestamp followed by the message index, so three messages give
        // keys ending in 0, 1 and 2. The fixed-length prefix keeps keys distinct within one call.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        for (int i = 0, len = permissions.size(); i < len; i++) {
            map.put(format.format(new Date(System.currentTimeMillis())) + i, permissions.get(i));
        }
        LogUtils.error(tag, "map.size()-------->" + map.size());
        UserPrefs.getInstance().saveMap(this, PreferenceKeys.QUICK_LANGUAGE_KEY, map);
    }
}
