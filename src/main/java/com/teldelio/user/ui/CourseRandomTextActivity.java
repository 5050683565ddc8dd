/*
 * Shows a list of reply texts passed in as URL-encoded JSON under the remark extra. initViews
 * decodes and parses the text into textList and binds it to an ArrayAdapter. It hands item click,
 * swipe delete, long click and the title buttons to separate listener classes. showEditDialog
 * opens an input dialog whose confirm button goes to SaveTextDialogListener, with the position and
 * edit flag telling it which entry the text belongs to.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.view.SwipeDeleteListView;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class CourseRandomTextActivity extends BaseActivity {

	private NTitleBarV2 titleBar;
	private SwipeDeleteListView listView;
	ArrayAdapter<String> adapter;
	List<String> textList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course_random_text);
		initViews();
	}

	private void initViews() {
		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
		titleBar.setLeftBtnText("编辑回复内容");
		listView = (SwipeDeleteListView) findViewById(R.id.lv_quick_language);
		listView.setOverScrollMode(SwipeDeleteListView.OVER_SCROLL_NEVER);
		listView.setDividerHeight(0);
		titleBar.setRightClick(new CourseRandomTextBackListener(this));

		titleBar.setRightLeClick(new RandomTextResultListener(this));

		String remark = getIntent().getStringExtra("remark");
		LogUtils.error(tag, "remark-1-->" + remark);
		try {
			// A missing extra makes decode throw; the exception is caught, remark stays null and
			// the list starts empty.
			remark = URLDecoder.decode(remark, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtils.error(tag, "remark-2-->" + remark);
		if (!TextUtils.isEmpty(remark)) {
			// Gson parses into a raw List, so a JSON array of strings yields String entries.
			textList = (new Gson().fromJson(remark, List.class));
			if (textList != null) {
				LogUtils.error(tag, "dataList--->" + textList.size());

			}
		}
		if (textList == null) {
			textList = new ArrayList<>();
		}
		if (textList != null) {
			LogUtils.error(tag, "list.size----->" + textList.size());
			// ArrayAdapter uses textList itself as its data, so changes to textList appear after
			// notifyDataSetChanged.
			adapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1,
					textList);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new CourseRandomItemClickListener(this));
			listView.setBtnDelClickListener(new CourseRandomDeleteListener(this));
			listView.setOnItemLongClickListener(new CourseItemLongClickListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * @param position 从哪个位置编辑
	 * @param isEdit   是否编辑已有内容
	 */
	public void showEditDialog(final int position, final boolean isEdit) {
		final EditText editText = new EditText(this);
		// When editing, position must be a valid index in textList.
		if (isEdit)
			editText.setText(textList.get(position));
		AlertDialog.Builder inputDialog =
				new AlertDialog.Builder(this);
		inputDialog.setTitle("内容编辑").setIcon(R.drawable.course_voice).setView(editText)
				.setPositiveButton("确定", new SaveTextDialogListener(this, editText, isEdit, position))
				.setNegativeButton("取消", null)
				.show();
	}

}
