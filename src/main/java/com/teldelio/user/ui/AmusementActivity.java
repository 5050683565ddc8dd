/*
 * Hosts the amusement screen and loads the list of audio categories. initViews reads the username
 * extra, finds the views and calls loadCategories, which shows a spinner and hands
 * CategoryLoadCallback this activity. The static categories list and currentPosition are shared
 * with AmusementFragment, which uses them to pick the category whose tags it loads. onDestroy
 * resets the selected position, both in memory and in UserPrefs.
 */
package com.teldelio.user.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.teldelio.user.R;
import com.teldelio.user.adapter.ViewPagerFragmentAdapter;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBar;
import com.teldelio.user.view.commonview.NavigationScrollLayoutBar;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.model.category.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AmusementActivity extends AppCompatActivity implements View.OnClickListener {
  String[] tabTitles;
  public static String username = "";
  /**
   * AmusementFragment indexes this list by currentPosition to get a category id, so it must hold
   * entries before a fragment loads tags.
   */
  public static List<Category> categories = new ArrayList<Category>();

  NavigationScrollLayoutBar scrollTitleBar;
  ViewPager viewPager;
  List<Fragment> fragments;
  ViewPagerFragmentAdapter pagerAdapter;
  private NTitleBar titleBar;
  private Button refreshButton;
  private ProgressDialog progressDialog;

  /**
   * Index of the selected category in categories. AmusementFragment reads it, and onDestroy sets
   * it back to 0.
   */
  public static int currentPosition = 0;

  private String[] categoryNames = {"音乐", "相声评书", "儿童", "新闻资讯", "戏曲", "电台", "新闻", "旅行"  };

  String TAG = "AmusementActivity";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_amusement);
    initViews();

  }

  @Override
  protected void onDestroy() {
    // The dialog is dismissed before super.onDestroy so it does not outlive the window it is
    // attached to.
    dismissProgress();
    super.onDestroy();
    LogUtils.error(TAG, "onDestroy");
    //离开页面将Fragment的位置设为0
    currentPosition = 0;
    // The persisted position is also set to 0, so the stored value and the static one agree the
    // next time the screen opens.
    UserPrefs.getInstance().saveInt("amusement_position",0);
  }

  private void loadCategories() {
    // The spinner is shown before the request goes out. The request uses an empty parameter map,
    // and its result goes to CategoryLoadCallback along with this activity.
    showProgress();
    // 常规请求
    Map<String, String> map = new HashMap<>();
    CommonRequest.getCategories(map, new CategoryLoadCallback(this));
  }

  private void initViews(){
    // username is static, so other classes see the value from the most recently created
    // AmusementActivity. It is null when the extra is absent.
    username = getIntent().getStringExtra("username");
    refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
    refreshButton.setOnClickListener(this);
    viewPager = (ViewPager) findViewById(R.id.viewpager);
    scrollTitleBar = (NavigationScrollLayoutBar) findViewById(R.id.scroll_title_bar);
    titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);
    titleBar.setRightClick(new AmusementSearchClickListener(this));
    LogUtils.error(TAG, "mPosition----->" + currentPosition);
    // Loading starts last, after every view has been looked up.
    loadCategories();
  }

  @Override
  public void onClick(View view) {
    switch(view.getId()){
      case R.id.btn_robots_network_refresh:

        break;
    }
  }

  public void showProgress(){
    // The dialog is created once and reused, so later calls only show it again.
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
      progressDialog.setMessage("正在操作...");
    }

    progressDialog.show();
  }

  public void dismissProgress(){
    // Does nothing when the dialog was never created or is not showing.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

}
