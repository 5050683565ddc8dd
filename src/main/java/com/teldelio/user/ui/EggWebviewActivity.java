/*
 * Shows an H5 page in a WebView for a robot and passes data between the page and native code.
 * onCreate builds the page address from a base address and the "openUrl" extra, loads it, enables
 * JavaScript and registers EggJavascriptBridge as "eggWeb". Broadcasts with the action
 * "robot_toapp_h5_sendhx_jsondata" are passed into the page through a JsEggUploadRunnable posted
 * to the WebView. Course data returned with request code 101 is passed in the same way through
 * ReceiveEditDataRunnable. The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.teldelio.user.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.CourseBean;
import com.teldelio.user.bean.EggJavascriptBridge;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.PermissionHelper;

import me.jessyan.autosize.internal.CancelAdapt;

public class EggWebviewActivity extends BaseActivity implements CancelAdapt {

    WebView webView;
    String title;
    public boolean ready;
    ProgressBar progressBar;
    FrameLayout webContainer;
    public NRobotBean robot;
    private EggWebviewActivity.EggMessageReceiver messageReceiver;//广播更新信息
    TextView hintText;
    String pageUrl = null;

    final void toggleOrientation() {
        // Any orientation other than portrait, including an undefined one, switches to portrait;
        // only portrait switches to landscape.
        int currentOrientation = this.getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Log.i("ToVmp", "横屏");
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.i("ToVmp", "竖屏");
        }
    }

    //课程编辑
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 with result data is handled; the course is read from the "courseBean"
        // extra.
        if (requestCode == 101 && data != null) {
            if (StringUtils.isNotEmpty(data.getSerializableExtra("courseBean"))) {
                final CourseBean courseBean = (CourseBean) data.getSerializableExtra("courseBean");
                if (courseBean == null) {
                    return;
                }
                LogUtils.error("WebviewActivity", "课程信息--->" + new Gson().toJson(courseBean));
                // Posting to the WebView runs the hand-off on the UI thread after the current
                // message, where WebView calls belong.
                webView.post(new ReceiveEditDataRunnable(this,courseBean));
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    @SuppressLint("WrongViewCast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.egg_webview);

        PermissionHelper.requestStoragePermission(this);
        PermissionHelper.isCameraGranted(this);
        // Public flag set true when the screen is created.
        ready = true;
        robot = (NRobotBean) getIntent().getSerializableExtra("robot_obj");
        String openUrl = getIntent().getStringExtra("openUrl");

        // The switch is on a fixed string, so the production base address is the one used; the
        // other branches give the alternative bases.
        switch ("production") {
            case "dev":
                pageUrl = "http://203.0.113.20:84/mentor/h5/index.html" + openUrl;
                break;
            case "test":
                pageUrl = "http://testapi.companion.example/mentor/h5/index.html" + openUrl;
                break;
            case "production":
                pageUrl = "https://api.companion.example/mentor/h5/index.html" + openUrl;
                break;
            default:
                pageUrl = "http://203.0.113.30:84/" + openUrl;
                break;
        }


        webView = findViewById(R.id.wv);
        webContainer = findViewById(R.id.frameLayout);
        progressBar = findViewById(R.id.progress);
        hintText = findViewById(R.id.tv_hint);
        webView.loadUrl(pageUrl);
        WebSettings settings = webView.getSettings();
        // The page's scripts, and the "eggWeb" bridge below, depend on JavaScript being enabled.
        settings.setJavaScriptEnabled(true);//允许js脚本
        settings.setUseWideViewPort(true);                 //将图片调整到适合WebView的大小
        settings.setLoadWithOverviewMode(true);            // 缩放至屏幕的大小
        settings.setDisplayZoomControls(false);//删除WebView默认的缩放按钮
        settings.setAllowFileAccess(true);              //设置可以访问文件
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8");//设置编码格式

        // Together with LOAD_NO_CACHE below, each load fetches the page from the network instead
        // of from a cache.
        settings.setAppCacheEnabled(false);
        settings.setDomStorageEnabled(true);
        //关闭webview中缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //允许js自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Public methods of the bridge marked for JavaScript become callable from the page as the
        // object "eggWeb".
        webView.addJavascriptInterface(new EggJavascriptBridge(this,webView), "eggWeb");
        webView.setWebViewClient(new EggWebViewClient(this));
        webView.setWebChromeClient(new ChromeClientImpl(this));
        //监听系统Back键
        webView.setOnKeyListener(new BackKeyListener(this));
        //创建广播接收器
        messageReceiver = new EggWebviewActivity.EggMessageReceiver();
        //创建意图过滤器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("robot_toapp_h5_sendhx_jsondata");
        // Not exported: only the app's relay of the robot's messages reaches it, no other app.
        //注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13, a receiver registered at runtime must declare whether it is
            // exported; older versions take no flag.
            registerReceiver(messageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(messageReceiver, intentFilter);
        }

    }

    class EggMessageReceiver extends BroadcastReceiver {
        /**
         * Refers to the enclosing activity instance.
         */
        final EggWebviewActivity activity = EggWebviewActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("robot_toapp_h5_sendhx_jsondata")) {
                // The JSON text in the "content" extra is passed unchanged to the runnable posted
                // to the WebView.
                String content = intent.getStringExtra("content");
                try {
                    //原生调用h5方法
                    webView.post(new JsEggUploadRunnable(this,content));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //注销广播
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate and stops the activity's
        // receiver from outliving it.
        unregisterReceiver(this.messageReceiver);
    }
}
