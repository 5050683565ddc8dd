/*
 * Shows the app's about screen: a version label plus buttons that open help web pages, other
 * screens, or a query for the latest app version. The version query goes through the base class's
 * postEncryptedMap and is answered by AboutAppUpdateCallback. When a result later arrives in
 * onActivityResult with request code 1 and isDo true, UpdateService is started to download the
 * package path held in versionInfo, which must already be set because it is read there without a
 * null check. The service reports back through DOWNLOAD_STATUS_ACTION broadcasts, which the inner
 * receiver turns into a horizontal progress dialog.
 */
package com.teldelio.user.ui;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.AdvertisingBean;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.EggVersion;
import com.teldelio.user.sys.UpdateService;
import com.teldelio.user.utils.DeviceInfoUtils;
import com.teldelio.user.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AboutAppActivity extends BaseActivity implements View.OnClickListener{

	private TextView versionText;
	private ScrollView aboutScroll;
	private Button agreementButton;
	private Button companyButton;
	private Button wechatButton;
	private Button questionButton;
	private Button versionButton;
	private Button robotOrderButton;
	private Button operateIntroButton;
	/**
	 * Set only after the storage check passes, then passed to the service as key_down_url.
	 */
	public String downloadUrl = "";
	
	private List<AdvertisingBean> advertisingList = new ArrayList<AdvertisingBean>();
	
	// ProgressDialog 一是作为升级进度条
    private ProgressDialog  updateProgressDialog;
    
    /**
     * 检查最新的APP版本号
     */
    
    // 当前最新的版本是
    EggVersion versionInfo;
    /**
     * Sends the fixed vtype parameter to the eggversion/getlatestversion endpoint and gives the
     * reply to AboutAppUpdateCallback, which keeps a reference to this activity.
     */
    private void checkLatestVersion() {
		Map<String,String> params=new HashMap<String,String>();
		params.put("vtype", "8");
		postEncryptedMap(false, false, "eggversion", "getlatestversion", params, new AboutAppUpdateCallback(this));//获取最新版本

	}
	
	/**
	 * The label is "V" plus the installed version name, so version name 1.2.0 shows as V1.2.0.
	 * Every button sends its clicks to this activity's onClick.
	 */
	private void initViews(){
		versionText=(TextView) findViewById(R.id.tv_version);
		versionText.setText("V"+StringUtils.getVersionName(this));
		aboutScroll=(ScrollView) findViewById(R.id.sv_about_app);
		aboutScroll.setOverScrollMode(View.OVER_SCROLL_NEVER);
		agreementButton=(Button) findViewById(R.id.btn_user_agreement);
		agreementButton.setOnClickListener(this);
		companyButton=(Button) findViewById(R.id.btn_company);
		companyButton.setOnClickListener(this);
		wechatButton=(Button) findViewById(R.id.btn_wechat);
		wechatButton.setOnClickListener(this);
		questionButton=(Button) findViewById(R.id.btn_question);
		questionButton.setOnClickListener(this);
		versionButton=(Button) findViewById(R.id.btn_version);
		versionButton.setOnClickListener(this);
		robotOrderButton=(Button) findViewById(R.id.btn_robot_order);
		robotOrderButton.setOnClickListener(this);
		operateIntroButton = (Button) findViewById(R.id.btn_operate_intro);
		operateIntroButton.setOnClickListener(this);
	}
	
	/**
	 * Each call builds a new dialog and replaces the field. The 0–100 range means broadcast
	 * progress values are read as percentages. It cannot be cancelled by Back or by an outside
	 * touch, so it stays open until status 3 dismisses it.
	 */
	public void showUpdateProgressDialog(){
    	updateProgressDialog= new ProgressDialog(this);
    	updateProgressDialog.setMessage("星辰管家升级中···");
    	updateProgressDialog.setCanceledOnTouchOutside(false);
    	updateProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    	updateProgressDialog.setProgress(0);
    	updateProgressDialog.setMax(100);
    	updateProgressDialog.setCancelable(false);
    	updateProgressDialog.show();
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returning here on any non-OK result means the extras are only read from a successful
		// result.
		if (resultCode != RESULT_OK) {
			return;
		}
		boolean isDo = data.getBooleanExtra("isDo", false);
		if(requestCode == 1 && isDo){
			LogUtils.error(tag, "版本地址---->"+versionInfo.getVersionpath()+"");
			//按ok后的逻辑  (下载文件、Download App)
			//1.检查剩余存储是否足够
			//2.如果内存满足，下载。
			if(!TextUtils.isEmpty(versionInfo.getVersionpath())) {
				// If the storage check fails, the code only shows a toast and writes a log entry,
				// and no download starts.
				if(!DeviceInfoUtils.hasEnoughStorage(this)) {
					showToastMessage("内存不足300M");
					LogUtils.error(tag, "内存不足300M");
				}else {
					downloadUrl = versionInfo.getVersionpath();// 远程下载的路径
					LogUtils.error(tag, "isDowning---->"+UpdateService.isDownloading+"");
					//正在下载，不重复启动
					if(UpdateService.isDownloading) {
						return;
					}
					// The service gets the app name, the download URL and the new version name as
					// extras.
					Intent intent = new Intent(this, UpdateService.class);
			        intent.putExtra("key_app_name", getString(R.string.app_name_egg));
			        intent.putExtra("key_down_url", downloadUrl);
			        intent.putExtra("app_vname",versionInfo.getVersionname());
			        startService(intent);//后台运行下载的服务
				}
			}
		}
	}
	@Override
	public void onClick(View v) {
		// Four buttons open WebPageActivity with a title and a page URL. The version button only
		// starts the query, and any download follows through onActivityResult.
		switch(v.getId()){
		case R.id.btn_user_agreement:
			startActivity(new Intent(this,WebPageActivity.class).putExtra("title", "用户协议")
					.putExtra("url", "http://help.vendor.example:7070/doc/AppHelp.html"));
			break;
		case R.id.btn_company:
			startActivity(new Intent(this,WebPageActivity.class).putExtra("title", "星辰智能")
					.putExtra("url", "http://www.vendor.example/page/mainpage/mobile/index.jsp"));
			break;
		case R.id.btn_wechat:
			startActivity(new Intent(this,FocusWeChatActivity.class));
			break;
		case R.id.btn_question:
			startActivity(new Intent(this,QuestionFeedbackActivity.class));
			break;
		case R.id.btn_version:
			checkLatestVersion();
			break;
		case R.id.btn_robot_order:
			startActivity(new Intent(this,WebPageActivity.class).putExtra("title", "命令词")
					.putExtra("url", "http://help.vendor.example:7070/doc/RobotOrders.html"));
			break;
		case R.id.btn_operate_intro:
			startActivity(new Intent(this,WebPageActivity.class).putExtra("title", "操作说明")
					.putExtra("url", "http://help.vendor.example:7070/instructions/instructions.html"));
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_app_v2);
		// These flags let the screen show over the lock screen, wake the display and keep it on.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				|WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				|WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				|WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		initViews();
		
		// The receiver stays registered for the whole activity lifetime and is unregistered in
		// onDestroy, so progress only reaches this screen while it exists.
		downloadReceiver = new DownloadStatusReceiver();
        IntentFilter filter = new IntentFilter("DOWNLOAD_STATUS_ACTION");
        registerReceiver(downloadReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(downloadReceiver);
	}
	
    private DownloadStatusReceiver downloadReceiver;
    /**
     * Status 0 creates a new dialog. Statuses 1 and 2 make sure a dialog is visible, status 2 also
     * sets its progress, and status 3 dismisses it and shows a toast.
     */
    class DownloadStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("DOWNLOAD_STATUS_ACTION")) {
                // Missing extras default to 0, so a broadcast without a status is handled like
                // status 0.
                int downloadStatus = intent.getIntExtra("status", 0);
                int downloadProgress = intent.getIntExtra("progress", 0);
                if(downloadStatus == 0) {
                	showUpdateProgressDialog(); // 显示升级进度框
               }
                if(downloadStatus == 1 || downloadStatus == 2) {
                	// For example, status 2 with progress 45 and no dialog yet creates and shows
                	// the dialog, then the block below sets the bar to 45 of 100.
                	if(updateProgressDialog == null) {
                		showUpdateProgressDialog(); // 显示升级进度框
                	} else if(!updateProgressDialog.isShowing()) {//非展示状态
                		updateProgressDialog.show();
                	}
                }
                if(downloadStatus == 2) { //下载中
                	// The dialog is non-null here because the status 1/2 block above has just
                	// created it if it was missing.
                	updateProgressDialog.setProgress(downloadProgress);
                }
                if(downloadStatus == 3) { //下载完成，即将安装
                	if(updateProgressDialog != null) updateProgressDialog.dismiss();
                	showToastMessage("即将安装新版星辰管家，请稍后...");
                }
            }
        }
    }
    
}
