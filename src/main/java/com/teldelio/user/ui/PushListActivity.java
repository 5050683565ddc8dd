/*
 * Push message list with two tabs, system and dk, each with its own list and page counter, loaded
 * 15 at a time. currentMessages is the list the adapter shows; after a tab switch it is the same
 * object as that tab's list. Pull-down and pull-up post delayed tasks through handler. Read
 * message ids are kept as a JSON array in SharedPreferences and copied into readIds at start.
 * markReadMessages sets read flags on the first page from those ids. Push signals light a red dot
 * on the matching tab.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.PushMessageBean;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.teldelio.user.view.commonview.PullToRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 功能: 消息推送界面 
 *                          逻辑:1.已读消息的id使用SharedPreferences保存.
 *                                   2.消息分页加载,每页十五条数据,使用加载更多实现
 */
public class PushListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {

	/**
	 * 功能：消息界面的标题栏
	 */
	private NTitleBarV2 titleBar;
	/** 系统消息 选项卡 */
	private RadioButton sysTab;

	/** 蛋壳消息选项卡 */
	private RadioButton dkTab;

	/**设备的无网刷新按钮*/
	Button refreshButton;
	/** 消息列表视图 */
	private ListView listView;

	/**系统消息的数据集合*/
	List<PushMessageBean> sysMessages;

	/**蛋壳的数据集合*/
    List<PushMessageBean> dkMessages;

    /**当前集合的引用*/
    List<PushMessageBean> currentMessages;


	/**下拉刷新控件*/
	PullToRefreshView refreshView;

	/**系统消息的红点提醒*/
	private ImageView sysPointView;


	/**蛋壳消息的红点提醒*/
	private ImageView dkPointView;
	private RadioGroup tabGroup;
	/** 系统消息的自增长页码 */
	int sysPage = 1;

	/** 蛋壳消息的自增长页码 */
	int dkPage = 1;
	/** 每页的消息数量 */
	private int pageSize = 15;

	/**延迟刷新的Handler*/
	Handler handler = new Handler();

	/** 标识当前显示信息 */
	boolean showingSys =true;

	/*** 推送消息的类型 */
	private int     gtType = -1;

	/**
	 * Starts as an empty list in initViews.
	 */
	List<PushMessageBean> pageMessages;

	/** 本地保存的已读消息id */
	List<String> readIds;

	/** SharedPreferences键值对Key */
	private static String SP_NAME = "robot_enable_array";
	/**
	 * Snapshot loaded from preferences at start; its entries are copied into readIds.
	 */
	private List<String> savedReadIds;
	PushMessageAdapter adapter;

	    @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        // Only request code 1 with RESULT_OK re-applies the read flags from readIds to the
	        // shown list.
	        if(resultCode == RESULT_OK && requestCode == 1){
	        	markReadMessages();
	        }
	    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_message_sys:
			refreshButton.setVisibility(View.INVISIBLE);
			// 更换数据源实现刷新
			showingSys = true;
			sysPointView.setVisibility(View.INVISIBLE);
			// Switching tabs swaps the adapter's data source rather than copying items; a tab
			// loads only while its list is still empty, using its current page counter, for
			// example "1" the first time.
			currentMessages = sysMessages;
			adapter.setItems(currentMessages);
			if (sysMessages.size() == 0) {
				loadSystemPage(false, sysPage+"");
			}
			// Opening a tab clears the stored push type, so the pending signal is dropped.
			UserPrefs.getInstance().putValue("gtType", "-1");
			break;

		case R.id.rb_message_dk:
			showingSys = false;
			refreshButton.setVisibility(View.INVISIBLE);
			currentMessages = dkMessages;
			adapter.setItems(currentMessages);
			dkPointView.setVisibility(View.INVISIBLE);
			// This if has no braces, so it guards only the load call; the preference reset below
			// runs every time.
			if(dkMessages.size()==0)
				loadDkPage(false,dkPage+"");
			UserPrefs.getInstance().putValue("gtType","-1");
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {

		/**
		 * 无网状态下的刷新界面
		 */
		case R.id.btn_robots_network_refresh:
			if (currentMessages != null) {
				// When currentMessages is one of the tab lists, clearing it in place also empties
				// that tab's backing list, so the reload starts from nothing.
				currentMessages.clear();
			}
			// showingSys decides which counter is reset to 1 and which loader runs.
			if (showingSys) {
				sysPage = 1;
				loadSystemPage(false, sysPage+"");
			} else {
				dkPage = 1;
				loadDkPage(false, dkPage+"");
			}
			break;
		default:
			break;
		}
	}

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_push_list);
					initViews();
	    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		tabGroup = (RadioGroup) findViewById(R.id.rg_message_select);
		dkTab = (RadioButton) findViewById(R.id.rb_message_dk);
		sysTab = (RadioButton) findViewById(R.id.rb_message_sys);
		refreshButton = (Button) findViewById(R.id.btn_robots_network_refresh);
		refreshButton.setOnClickListener(this);
		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
		refreshView = (PullToRefreshView) findViewById(R.id.ptv_refresh_view);
		sysPointView = (ImageView) findViewById(R.id.iv_message_point_sys);
		dkPointView = (ImageView) findViewById(R.id.iv_message_point_dk);
		refreshView.setOnHeaderRefreshListener(this);
		refreshView.setOnFooterRefreshListener(this);
		/**数据集合的初始化*/
		sysMessages = new ArrayList<PushMessageBean>();
		dkMessages = new ArrayList<PushMessageBean>();
		// currentMessages begins as its own empty list, separate from both tab lists, until a tab
		// is switched.
		currentMessages = new ArrayList<PushMessageBean>();
		pageMessages = new ArrayList<PushMessageBean>();

		readIds = new ArrayList<String>();
		savedReadIds = new ArrayList<String>();

		listView = (ListView) findViewById(R.id.lv_push_message_datas);
		listView.setDividerHeight(0);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);//禁用头尾过度滚动
		/**适配器的初始化*/
		if (currentMessages == null) {
			return;
		}
		if (currentMessages != null) {
			// The adapter has to exist before the tab listener is set below, because
			// onCheckedChanged calls adapter.setItems.
			adapter = new PushMessageAdapter(this, R.layout.activity_push_list_item,currentMessages);
			listView.setAdapter(adapter);
		}
		titleBar.setRightClick(new PushListMessageClickListener(this));

		savedReadIds = loadReadIds(this);
		readIds.addAll(savedReadIds);

		tabGroup.setOnCheckedChangeListener(this);

		/**监听器*/
		listView.setOnItemClickListener(new PushListItemClickListener(this));
		// The first load always requests system page 1 with first set to true; the dk tab loads
		// only when it is selected.
		loadSystemPage(true, "1");
	}


	/**
	     * 功能 ：标记已读信息
	 */
	 final void markReadMessages() {
		if (currentMessages != null) {
			// At most one page is checked, which matches the adapter's rule that only the first
			// pageSize rows can show an unread dot; 20 items gives a count of 15, 7 gives 7.
			int count = currentMessages.size() > pageSize ? pageSize : currentMessages.size();
			for (int i = 0; i < count; i++) {
				// Both id forms, "sys" + msgid and the user's phone + msgid, are tested whatever
				// tab is showing; currentUser must be non-null. Flags are only ever set to true
				// here.
				if (readIds.contains("sys"+currentMessages.get(i).getMsgid())|| readIds.contains(currentUser.getPhone() + currentMessages.get(i).getMsgid())) {
					currentMessages.get(i).setRead(true);
				}
			}
			adapter.setItems(currentMessages);
		}
	}

	@Override
	protected void onGtSignReceived() {
		// The stored value must be an integer string; the default "-1" leaves both dots as they
		// are.
		gtType = Integer.parseInt(UserPrefs.getInstance().getValueOr("gtType", "-1"));
		LogUtils.error(tag, "messagePushToNotify子类------>" + gtType);
		// Type 0 lights the dk dot and any positive type lights the system dot.
		if (gtType == 0) {
			dkPointView.setVisibility(View.VISIBLE);
		} else if (gtType>0) {
			sysPointView.setVisibility(View.VISIBLE);
		}
	}

	/**
	     * 功能 ：加载蛋壳消息
	     * @param first
	     * @param page
	 */
	void loadDkPage(boolean first,String page) {
		Map<String,String> params = new HashMap<String, String>();
		params.put("loginkey",UserPrefs.getInstance().getLoginKey());
		params.put("page",page);
		LogUtils.error(tag, "蛋壳消息的查询页数=="+page);
		params.put("total", pageSize + "");
		// The dk tab queries queryblessing and hands the reply to PushListLoader, together with
		// the page that was asked for.
		postEncryptedMap(first,true,"userctrlegg", "queryblessing", params,
				new PushListLoader(this, page));
	}

	/**
	     * 功能 ： 加载系统
	     * @param first 是否是第一次
	     * @param page
	 */
	final void loadSystemPage(boolean first, String  page) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginkey", UserPrefs.getInstance().getLoginKey());
		params.put("page", page);
		params.put("total", pageSize + "");
		// Same request shape as loadDkPage, with total 15, but it goes to getsystemlist and
		// PushListLoadCallback.
		postEncryptedMap(first,true,"userctrlegg", "getsystemlist", params, new PushListLoadCallback(this,page));
	}

	/**
	 * 功能 ： 自增长页码
	     * @param view
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The handler was built with no looper argument on the thread that created the activity,
		// so PushPageRunnable runs there after 2000 ms.
		handler.postDelayed( new PushPageRunnable(this),2000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Like the footer refresh, the reload task runs only after a 2000 ms delay.
		handler.postDelayed(new PushListRefreshTask(this),2000);
	}

	/**
	     * 功能 :保存已读ID
	     * @param context
	     * @param messages
	 */
	public static void saveReadIds(Context context, List<String> messages) {
		// The file name and the key are both SP_NAME, and the whole list is rewritten as one JSON
		// string on each call.
		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		JSONArray array = new JSONArray();
		for (String msg : messages) {
			array.put(msg);
		}
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(SP_NAME, array.toString());
		// commit writes at once and blocks until done; its boolean result is ignored.
		editor.commit();
	}

	/**
	     * 功能 ：读取已读ID
	     * @param context
	     * @return
	 */
	public static List<String> loadReadIds(Context context) {
		SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		List<String> messages = new ArrayList<String>();
		try {
			// With nothing saved the default "[]" gives an empty list; if parsing fails partway,
			// the ids read before the failure are still returned.
			JSONArray jsonArray = new JSONArray(sp.getString(SP_NAME, "[]"));
			for (int i = 0; i < jsonArray.length(); i++) {
				messages.add(jsonArray.getString(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return messages;
	}


	/**
	 * Binds a message's title and time and picks the dot image from the row position and read
	 * flag.
	 */
	class PushMessageAdapter extends BaseListAdapter<PushMessageBean> {


		public PushMessageAdapter(Context context, int layoutId, List<PushMessageBean> items) {
			super(context, layoutId, items);
		}

		@Override
		public void convert(ViewHolder holder, PushMessageBean item) {
			holder.setText(R.id.tv_push_list_title, item.getTitle());
			holder.setText(R.id.tv_push_list_time, item.getTime());
			holder.findView(R.id.tv_push_detail_time);
			ImageView pointView = (ImageView) holder.findView(R.id.iv_push_list_point);
			// Rows 0 to 14 show the read state; from row 15 on the dot is always gray, for example
			// row 16 even if unread.
			if (holder.position < pageSize) {//第一页数据逻辑处理
				pointView.setBackgroundResource(item.isRead() ? R.drawable.gray_point : R.drawable.point_new_android);
			} else {//第二页数据逻辑处理
				pointView.setBackgroundResource(R.drawable.gray_point);
			}
		}
	}
}
