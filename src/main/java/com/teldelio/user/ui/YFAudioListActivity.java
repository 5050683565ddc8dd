/*
 * Lists the audio of one album from an outside audio service, 20 items a page, with
 * pull-to-refresh. On start it looks in UserPrefs for a saved token and idYF: with both, it loads
 * the list at once; otherwise it first asks the service for a token, signed with an MD5 over the
 * channel, the device id and a key. Replies go to AudioListCallback, VoiceTokenCallback and
 * YFAudioRequestCallback. saveToken stores a token and idYF for later starts. AudioAdapter draws
 * searchResultList, which a header pull empties before page 1 is loaded again.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.YfResourceBean;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.common.ToastUtils;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.SignUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.teldelio.user.view.commonview.PullToRefreshView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频列表
 */
public class YFAudioListActivity extends BaseActivity implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {
    private String classifyName;
    private ListView listView;

    PullToRefreshView refreshView;
    Button refreshButton;

    AudioAdapter adapter;
	/**
	 * Sent unchanged as pageSize with every list request.
	 */
	private String pageSize = "20";
	/**
	 * A page number starting at 1, sent as pageNo; a footer pull adds one and a header pull resets
	 * it to 1.
	 */
	int pageNo =1;
	private String channelId = "YOUR_CHANNEL_ID";
	/**
	 * Filled from UserPrefs in initViews; if either is empty, fetchToken runs instead of a list
	 * load.
	 */
	String token = "", idYF = "";
	List<YfResourceBean> audioList = new ArrayList<YfResourceBean>();
	/**
	 * The adapter's data list; a header refresh clears it before page 1 is requested.
	 */
	List<YfResourceBean> searchResultList = new ArrayList<YfResourceBean>();
    private NTitleBarV2 titleBar;
	/**
	 * Default title, replaced by the albumName intent extra in initViews before any request is
	 * made.
	 */
	String albumName = "一年级上课文朗读（人教版）";
	private String deviceId = "";
	String robotHxName = "";
	/**
	 * The teaching audio service's address: a setting, as ServerConfig.baseUrl is, so that a run
	 * can point it at a stand-in on this machine.
	 */
	public static String audioServiceUrl = "http://audio.api.ai160.com";

    private void initViews(){
        classifyName = getIntent().getStringExtra("classify_name");
		robotHxName = getIntent().getStringExtra("robothxname");
		// The value from UserPrefs.getHxName() becomes the idDevice for the token, sign and
		// register requests.
		deviceId = UserPrefs.getInstance().getHxName();
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
		refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
        refreshButton.setOnClickListener(this);
		titleBar.setRightClick(new AudioListSettingsListener(this));
		refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);

        listView = (ListView) findViewById(R.id.lv_audio_datas);

        listView.setDividerHeight(0);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new AudioAdapter(this, R.layout.activity_audio_yfres_item, searchResultList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new YfAudioItemClickListener(this));
		// Read after the adapter is set up; this one value is both the title text and the album
		// query parameter.
		albumName = getIntent().getStringExtra("albumName");
        titleBar.setLeftBtnText(albumName);
		//判断缓存有没有token和idYF，没有则先获取token
		token = UserPrefs.getInstance().getValue("tokenYF");
		idYF = UserPrefs.getInstance().getValueOr("idYF", "");
		// token is checked with TextUtils and idYF with StringUtils; if either is missing, a token
		// request comes first.
		if (TextUtils.isEmpty(token) || StringUtils.isEmpty(idYF)) {
			fetchToken();
		} else {
			loadAudioList(true, albumName);
		}

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_robots_network_refresh:
                loadAudioList(true, albumName);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yfaudio_list);
        initViews();
    }

    @Override
	public void onFooterRefresh(PullToRefreshView view) {

		// Raised before the request is sent; for example, after the first page, a pull asks for
		// pageNo 2.
		pageNo ++;
		loadAudioList(false, albumName);
		
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		pageNo =1;
		// Empties the adapter's list before page 1 is requested again.
		if(searchResultList !=null){
			searchResultList.clear();
		}
		loadAudioList(false, albumName);
	}

	void loadAudioList(boolean showError, final String albumName) {
       LogUtils.error(tag, "searchAudioList-->" + audioServiceUrl + "/audio/searchList");
        // The progress dialog is shown only for loads that report errors: the first load and the
        // retry button, not pulls.
        if (showError){
			showProgressDialog();
		}

        // OkHttpUtils.get() gives a GetBuilder, and the cast below is what gives access to
        // addParams.
        OkHttpRequestBuilder builder = OkHttpUtils.get();
		builder.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
		((GetBuilder)builder).addParams("id", idYF)
                .addParams("token", token)
                .addParams("album", albumName)
                .addParams("pageNo", "" + pageNo)
                .addParams("pageSize", pageSize)
                .url(audioServiceUrl + "/audio/searchList")
                .build()
                .execute(new AudioListCallback(this, albumName));
	}

	class AudioAdapter extends BaseListAdapter<YfResourceBean> {

		public AudioAdapter(Context context, int layoutResId, List<YfResourceBean> data) {
			super(context, layoutResId, data);
		}

		@Override
		public void convert(final ViewHolder holder, final YfResourceBean item) {
			holder.setText(R.id.tv_name, item.getName());
			// Unlike the album rows, each audio row shows its keyword line.
			holder.setText(R.id.tv_key, item.getKeyword());
			ImageView imageView = (ImageView) holder.findView(R.id.iv_head);
			// An empty album image clears the drawable so a reused row shows no stale picture.
			if (!TextUtils.isEmpty(item.getAlbumImage())){
				ImageUtils.loadPicassoCircle(context, item.getAlbumImage(), imageView);
			} else {
				imageView.setImageDrawable(null);
			}

		}
	}

	/**
	 * 获取token，deviceId参与签名。
	 */
	final void fetchToken() {
		// Without a device id no sign can be built, so a toast is shown and no request is made.
		if (TextUtils.isEmpty(deviceId)) {
			ToastUtils.showToast( this, "设备idDevice不能为空");
			return;
		}
		String url = audioServiceUrl + "/device/token";
		// The sign covers idChannel and idDevice, the same values sent as parameters below.
		String sign = buildSign(deviceId);
		LogUtils.error(tag, "getToken-->"+url);
		//获取token，网络请求
		OkHttpRequestBuilder builder = OkHttpUtils.get();
		builder.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
		((GetBuilder)builder).addParams("idChannel", channelId)
				.addParams("idDevice", deviceId)
				.addParams("sign", sign)
				.url(url)
				.build()
				.execute(new VoiceTokenCallback(this));
	}

	/**
	 * Joins idChannel, idDevice and key in this fixed order with "&" and returns the MD5 hex
	 * digest; changing the order or any value changes the digest.
	 */
	private String buildSign(String uuid) {
		String signStr = "idChannel=" + channelId + "&" + "idDevice="
				+ uuid + "&" + "key=YOUR_SIGN_KEY";
		String sign = SignUtils.md5hex( signStr);
		LogUtils.error(tag, "sign-->" + sign);
		return sign;
	}

	/**
	 * 注册设备
	 */
	final void registerDevice() {
		// Same device-id check as fetchToken; registration is a form POST with idChannel and
		// idDevice and no sign.
		String uuid = deviceId;
		if (TextUtils.isEmpty(uuid)) {
			ToastUtils.showToast( this, "设备idDevice不能为空");
			return;
		}
		String url = audioServiceUrl + "/device/register";
		LogUtils.error(tag, "register-->" + url);

		OkHttpRequestBuilder builder = OkHttpUtils.post();
		builder.addHeader("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
		((PostFormBuilder)builder).addParams("idChannel", channelId)
				.addParams("idDevice", uuid)
				.url(url)
				.build()
				.execute(new YFAudioRequestCallback(this));
	}

	/**
	 * Stores idYf and token under the keys that initViews reads back, so a later start with both
	 * present skips fetchToken.
	 */
	void saveToken(String idYf, String token){
		UserPrefs.getInstance().putValue("idYF", idYf);
		UserPrefs.getInstance().putValue("tokenYF", token);
	}

}
