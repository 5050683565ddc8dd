/*
 * Edits one group of a course: a teacher's opening line plus an ordered set of resource rows, each
 * row a view inflated into itemContainer. onCreate takes the course, the group index and a robot
 * from the intent, and initViews builds one row per stored resource, placing each child row right
 * after its parent. Picker results come back through onActivityResult, which writes the chosen
 * name into contentView and records name-to-path or name-to-code pairs in resourcePaths and
 * actionCodes. save reads every row back in order, rebuilds the group's resource tree from the row
 * labels, puts the group into the course and returns the course as the activity result.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.CourseBean;
import com.teldelio.user.bean.CourseGroupBean;
import com.teldelio.user.bean.CourseGroupItemBean;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.NRobotBean;
import com.teldelio.user.utils.FileUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.PathUtils;
import com.teldelio.user.utils.PermissionHelper;
import com.teldelio.user.utils.PhotoPicker;
import com.teldelio.user.utils.PopupMenuHelper;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程编辑
 */
public class CourseEditActivity extends BaseActivity implements View.OnClickListener {

	private TextView courseNameView;
	private EditText startWordEdit;
	private NTitleBarV2 titleBar;
	/**
	 * Holds one row per resource; save walks its children in order, so the order of rows on screen
	 * is the saved order.
	 */
	LinearLayout itemContainer;

	/**
	 * Labels for a row's timing; save turns 同时 into operate type 0 and any other label except 开始
	 * into 1.
	 */
	List<String> operateTypes = Arrays.asList("同时", "之后");
	/**
	 * These labels must match the strings in save's switch and in mediaTypeName exactly. A label
	 * outside them is saved with no resource type.
	 */
	List<String> mediaTypes = Arrays.asList("音乐", "视频", "图片", "语音", "动作", "点名", "下课", "停顿", "表情", "随机");

	private Button addButton;
	List<String> timeOptions = Arrays.asList("5", "10", "15", "20", "25", "30", "40", "50", "60");
	/**
	 * Maps a displayed file name to its path. save looks up video, image, music and expression
	 * rows by the text shown in the row, so that text must match a key here.
	 */
	private Map<String, String> resourcePaths = new HashMap<>();
	/**
	 * Maps a displayed action name to its action code; it is filled by the action picker result
	 * and by loaded action rows.
	 */
	Map<String, String> actionCodes = new HashMap<>();
	/**
	 * Counter for camera photo names; it starts at 0 each time this activity is created.
	 */
	private int photoCounter = 0;
	CourseBean courseBean;

	private String courseName;
	private CourseGroupBean groupBean;
	/**
	 * A negative index makes save append the group as a new one, while zero or more replaces the
	 * group at that position.
	 */
	private int groupIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_edit);

		PopupMenuHelper.init(this);
		courseBean = (CourseBean) getIntent().getSerializableExtra("courseDetail");
		String index = getIntent().getStringExtra("index");
		robot = (NRobotBean) getIntent().getSerializableExtra("obj");
		LogUtils.error(tag + ":88##99", new Gson().toJson(courseBean));

		if (courseBean != null && index != null) {
			groupIndex = Integer.parseInt(index);
			// For a negative index groupBean stays null, so the screen opens with a single empty
			// row.
			if (groupIndex >= 0) {
				groupBean = courseBean.getDetailList().get(groupIndex);
			}
			courseName = courseBean.getName();
		}
		initViews();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

	}

	NRobotBean robot;

	private void initViews() {
		titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);

		titleBar.setLeftClick(new CourseSaveListener(this));

		itemContainer = (LinearLayout) findViewById(R.id.ll_item_container);
		addButton = (Button) findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);
		startWordEdit = (EditText) findViewById(R.id.et_start_word);
		startWordEdit.setHint("请输入内容");

		courseNameView = (TextView) findViewById(R.id.tv_course);
		courseNameView.setText(StringUtils.isEmpty(courseName) ? "暂无" : "课程名称：" + courseName);


		// A new group starts with one row, fixed as the 开始 row.
		if (null == groupBean) {
			addItemView(true, false, null);
		} else {
			startWordEdit.setText(StringUtils.isEmpty(groupBean.getStartword()) ? "" : groupBean.getStartword());

			if (groupBean.getResourseList() != null && groupBean.getResourseList().size() > 0) {
				// Each stored top-level resource becomes a row, and addItemView also appends its
				// children, so a stored item with two children gives three consecutive rows.
				for (int i = 0; i < groupBean.getResourseList().size(); i++) {
					addItemView(i == 0, i == groupBean.getResourseList().size() - 1, groupBean.getResourseList().get(i));
				}
			}
		}


	}

	/**
	 * 拍照、调用系统相机和照片集的回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Each result is written into contentView when it is set, and recorded under the shown
		// text so that save can resolve that text later.
		switch (requestCode) {
			case PhotoPicker.REQUEST_CAMERA: // 拍照
				if (resultCode != RESULT_OK) {
					break;
				}
				// Every camera result gets a new name, and the captured file is moved to its own path.
				String photoPath = Environment.getExternalStorageDirectory() + "/clip_temp.jpg";
				photoPath = PhotoPicker.keepCameraPhoto(photoPath);
				// Example: the first shot is named photo_0.png and the second photo_1.png, so each
				// name maps to its own kept file.
				String photoName = "photo_" + photoCounter + ".png";
				photoCounter++;
				if (contentView != null) {
					contentView.setText(photoName);
				}
				// The first path stored under a photo name wins.
				if (!resourcePaths.containsKey(photoName)) {
					resourcePaths.put(photoName, photoPath);
				}
				break;


			case PhotoPicker.REQUEST_ALBUM: // 调用系统相册
				if (data != null && data.getData() != null) {
					// The name is kept here because the crop result arrives in a later callback
					// (REQUEST_CROP) carrying only the cropped path. This step must therefore run before
					// case REQUEST_CROP.
					pendingImageKey = PathUtils.getFileName(data.getData().getPath());
					String path = PhotoPicker.getPath(this, data.getData());
					PhotoPicker.cropImage(this, path);

				}
				break;

			case PhotoPicker.REQUEST_CROP: // 裁剪图片的回调
				if (data == null) {
					break;
				}
				// crop_image carries the cropped file path, which is stored under the name kept
				// from the album step.
				String result = data.getStringExtra("crop_image");
				if (contentView != null) {
					contentView.setText(pendingImageKey);
				}

				if (!resourcePaths.containsKey(pendingImageKey)) {
					resourcePaths.put(pendingImageKey, result);
				}
				break;






			// Request 101 returns a picked file; the name shown in the row is the key that save
			// later uses to find the path.
			case 101:
				if (data != null && data.getData() != null) {
					String filePath = FileUtils.getPath(this, data.getData());
					String fileName = FileUtils.getFileName(filePath);
					if (contentView != null) {
						contentView.setText(fileName);
					}
					// A name already recorded takes the newly picked path.
					resourcePaths.put(fileName, filePath);
				}
				break;
			case 102:
				// Returning here instead of breaking has the same effect, because no code follows
				// the switch.
				if (data == null) {
					return;
				}
				String actionName = data.getStringExtra("actionName");
				String actionCode = data.getStringExtra("actionCode");
				// Both the name and the code must be present. The name is shown and becomes the
				// key save uses to look up the code for an 动作 row.
				if (StringUtils.isNotEmpty(actionName) && StringUtils.isNotEmpty(actionCode)) {

					contentView.setText(actionName);

					actionCodes.put(actionName, actionCode);
				}

				break;
			case 103:
				// The random content text is shown and its remark is kept in the view's tag; save
				// reads the tag back as the row's remark.
				if (data != null) {
					String remark = data.getStringExtra("remark");
					String resInfo = data.getStringExtra("resInfo");
					if (contentView != null) {
						contentView.setText(resInfo);
						contentView.setTag(remark);
					}
					LogUtils.error(tag, "编辑好的随机内容-->" + remark);
				}
				break;
			case 104:
				// Request 104 picks an expression image. An empty path or name leaves the row
				// unchanged and shows a toast instead.
				if (data != null && data.getData() != null) {
					String gifPath = PhotoPicker.getPath(this, data.getData());
					LogUtils.error(tag, "gifPath--->" + gifPath);
					String filePath1 = FileUtils.getPath(this, data.getData());
					String fileName1 = FileUtils.getFileName(filePath1);
					LogUtils.error(tag, "path1--->" + filePath1);
					LogUtils.error(tag, "fileName1--->" + fileName1);
					if (!TextUtils.isEmpty(filePath1) && !TextUtils.isEmpty(fileName1)) {
						if (contentView != null) {
							contentView.setText(fileName1);
						}
						resourcePaths.put(fileName1, filePath1);
					} else {
						showToastMessage("表情图片选择失败");
					}
				}
				break;
		}
	}


	@Override
	public void onClick(View v) {
		// btn_add appends a row that is never the 开始 row. The other three buttons belong to the
		// PhotoPicker dialog, which is closed after each choice whether or not permission was
		// granted.
		switch (v.getId()) {
			case R.id.btn_add:
				addItemView(false, true, null);
				break;
			case R.id.btn_openPhotos:
				if (PermissionHelper.checkStoragePermission(this)) {
					PhotoPicker.openAlbum(CourseEditActivity.this);
				} else {
					showAlertDialog(getResources().getString(R.string.permission_hint_open_storage));
				}
				PhotoPicker.dialog.cancel();
				break;
			case R.id.btn_openCamera:
				if (PermissionHelper.isCameraGranted(this) && PermissionHelper.checkStoragePermission(this)) {
					PhotoPicker.openCamera(CourseEditActivity.this);
				} else {
					showAlertDialog(getResources().getString(R.string.permission_hint_open_storage_camera));
				}
				PhotoPicker.dialog.cancel();
				break;
			case R.id.btn_cancel:
				PhotoPicker.dialog.cancel();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns the course unchanged under courseDetail, while save returns it under
		// courseBean; both use result code 101.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("courseDetail", courseBean);
			setResult(101, intent);
			finish();
		}
		return false;
	}


	public void save(View view) {

		// An empty start word stops the save before any row is read, leaving groupBean untouched.
		if (TextUtils.isEmpty(startWordEdit.getText().toString())) {
			showToastMessage("老师说的话不能为空");
			return;
		}
		if (null == groupBean)
			groupBean = new CourseGroupBean();

		// The resource list is rebuilt from scratch, so rows removed from the screen are dropped
		// from the group.
		groupBean.setResourseList(new ArrayList<CourseGroupItemBean>());
		groupBean.setStartword(startWordEdit.getText().toString());
		if (itemContainer.getChildCount() > 0) {
			for (int i = 0; i < itemContainer.getChildCount(); i++) {
				CourseGroupItemBean resourseListBean = new CourseGroupItemBean();
				View itemView = itemContainer.getChildAt(i);
				//类型
				TextView tvType = (TextView) itemView.findViewById(R.id.tv_type);
				//资源类型
				TextView tvMediaType = (TextView) itemView.findViewById(R.id.tv_media_type);
				//资源内容
				TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);

				TextView tvSecond = (TextView) itemView.findViewById(R.id.tv_second);
				//内容
				EditText etContent = (EditText) itemView.findViewById(R.id.et_content);

				resourseListBean.setResourseTypeText(tvMediaType.getText().toString());
				resourseListBean.setOperateTypeText(tvType.getText().toString());
				// Codes 1 to 10 must stay in step with mediaTypeName and with the switch in
				// addItemView.
				switch (tvMediaType.getText().toString()) {
					case "语音":
						resourseListBean.setResourseType("1");
						resourseListBean.setResourseInfo(etContent.getText().toString());
						break;
					case "视频":
						resourseListBean.setResourseType("2");
						resourseListBean.setResourseName(tvContent.getText().toString());
						resourseListBean.setResourseInfo(resourcePaths.get(tvContent.getText().toString()));
						break;
					case "图片":
						resourseListBean.setResourseType("3");
						resourseListBean.setResourseName(tvContent.getText().toString());
						// The 秒 suffix is stripped, so a shown 15秒 is saved as time 15.
						resourseListBean.setResourseTime(tvSecond.getText().toString().replace("秒", ""));
						resourseListBean.setResourseInfo(resourcePaths.get(tvContent.getText().toString()));
						break;
					case "音乐":
						resourseListBean.setResourseType("4");
						resourseListBean.setResourseName(tvContent.getText().toString());
						resourseListBean.setResourseInfo(resourcePaths.get(tvContent.getText().toString()));
						break;
					case "动作":
						resourseListBean.setResourseType("5");
						resourseListBean.setResourseName(tvContent.getText().toString());
						resourseListBean.setResourseInfo(actionCodes.get(tvContent.getText().toString()));
						break;
					case "点名":
						resourseListBean.setResourseType("6");
						resourseListBean.setResourseInfo(etContent.getText().toString());
						break;

					case "下课":
						resourseListBean.setResourseType("7");
						resourseListBean.setResourseInfo(etContent.getText().toString());
						break;
					case "停顿":
						resourseListBean.setResourseType("8");
						// A pause entered as 20 gets the name 20 / 100毫秒, and the same 20 as both
						// its time and its info.
						resourseListBean.setResourseName(etContent.getText().toString() + " / 100毫秒");
						resourseListBean.setResourseTime(etContent.getText().toString());
						resourseListBean.setResourseInfo(etContent.getText().toString());
						break;
					case "表情":
						resourseListBean.setResourseType("9");
						resourseListBean.setResourseName(tvContent.getText().toString());

						resourseListBean.setResourseTime(tvSecond.getText().toString().replace("秒", ""));
						resourseListBean.setResourseInfo(resourcePaths.get(tvContent.getText().toString()));
						break;
					case "随机":
						resourseListBean.setResourseType("10");
						resourseListBean.setResourseInfo(tvContent.getText().toString());
						// The tag is concatenated, so a row whose tag was never set saves the text
						// null as its remark.
						resourseListBean.setRemark("" + tvContent.getTag());
						break;
				}
				// Rows form a two-level tree: 开始 and 之后 rows are top-level items, and each 同时 row
				// becomes a child of the nearest top-level item above it. Example: rows 开始, 同时,
				// 之后, 同时 give two top-level items with one child each.
				if ("开始".equals(tvType.getText().toString())) {
					resourseListBean.setParentid("0");
					resourseListBean.setOperateType("2");
					groupBean.getResourseList().add(resourseListBean);
				} else {
					resourseListBean.setOperateType("同时".equals(tvType.getText().toString()) ? "0" : "1");
					if ("0".equals(resourseListBean.getOperateType())) {
						// A 同时 row is added to the children of the latest top-level item.
						CourseGroupItemBean parentBean = groupBean.getResourseList().get(groupBean.getResourseList().size() - 1);
						// The child list is copied before the add, so parentBean gets a fresh list
						// rather than having its old one changed in place.
						List<CourseGroupItemBean> children = parentBean.getChild() == null ? new ArrayList<CourseGroupItemBean>() : new ArrayList<CourseGroupItemBean>(parentBean.getChild());
						children.add(resourseListBean);
						parentBean.setChild(children);
					} else {
						groupBean.getResourseList().add(resourseListBean);
					}
				}

			}
		}
		Intent intent = new Intent();
		// At zero or above, groupIndex replaces that group; below zero the group is appended, and
		// the list is created first if the course has none.
		if (groupIndex >= 0) {
			courseBean.getDetailList().set(groupIndex, groupBean);
		} else {
			if (null == courseBean.getDetailList()) {
				courseBean.setDetailList(new ArrayList<CourseGroupBean>());
			}
			courseBean.getDetailList().add(groupBean);
		}

		LogUtils.error(tag, "课程信息--->" + new Gson().toJson(courseBean));
		intent.putExtra("courseBean", courseBean);
		setResult(101, intent);
		finish();
	}

	/**
	 * Turns a stored type code back into the label the rows use; a code outside 1 to 10 gives
	 * null.
	 */
	public String mediaTypeName(String type) {
		String mediaType = null;
		switch (type) {
			case "1":
				mediaType = "语音";
				break;
			case "2":
				mediaType = "视频";
				break;
			case "3":
				mediaType = "图片";
				break;
			case "4":
				mediaType = "音乐";
				break;
			case "5":
				mediaType = "动作";
				break;
			case "6":
				mediaType = "点名";
				break;
			case "7":
				mediaType = "下课";
				break;
			case "8":
				mediaType = "停顿";
				break;
			case "9":
				mediaType = "表情";
				break;
			case "10":
				mediaType = "随机";
				break;
		}
		return mediaType;
	}

	/**
	 * Set in the album case and read in the crop case as the key for the cropped path.
	 */
	private String pendingImageKey;
	/**
	 * Row text that onActivityResult writes each picked name into.
	 */
	TextView contentView;

	/**
	 * Inflates one row, fills it from resourseListBean when one is given, wires its click
	 * listeners and appends it; isFirst makes it the fixed 开始 row. Before the new row is added,
	 * each existing row after the first shows its delete icon and hides its add icon.
	 */
	public void addItemView(boolean isFirst, boolean isLast, CourseGroupItemBean resourseListBean) {
		if (itemContainer.getChildCount() > 0) {
			for (int i = 0; i < itemContainer.getChildCount(); i++) {
				if (i != 0) {
					View view = itemContainer.getChildAt(i);
					view.findViewById(R.id.iv_delete).setVisibility(View.VISIBLE);
					view.findViewById(R.id.iv_add).setVisibility(View.GONE);

					if (i == 0) {
						view.findViewById(R.id.iv_delete).setVisibility(View.GONE);
					}
				}
			}
		}
		View view = getLayoutInflater().inflate(R.layout.course_edit_item, null);
		LogUtils.error(tag, "view.id-->" + view.getId());
		TextView courseView = (TextView) view.findViewById(R.id.tv_type);

		TextView tvMediaType = (TextView) view.findViewById(R.id.tv_media_type);
		ImageView iconView = (ImageView) view.findViewById(R.id.iv_icon);
		ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
		ImageView addIconView = (ImageView) view.findViewById(R.id.iv_add);
		EditText etContent = (EditText) view.findViewById(R.id.et_content);

		TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
		TextView tvSecond = (TextView) view.findViewById(R.id.tv_second);

		// By default a row shows the free-text field; media types that pick content swap it for
		// tvContent.
		etContent.setVisibility(View.VISIBLE);
		tvContent.setVisibility(View.GONE);
		etContent.setHint("请输入内容");
		if (null != resourseListBean) {
			// Operate type 2 is the 开始 row and 0 is 同时; any other value, null included, shows 之后.
			if ("2".equals(resourseListBean.getOperateType())) {
				courseView.setText("开始");
			} else {
				courseView.setText("0".equals(resourseListBean.getOperateType()) ? "同时" : "之后");
			}
			tvMediaType.setText(mediaTypeName(resourseListBean.getResourseType()));
			switch (Integer.parseInt(resourseListBean.getResourseType())) {
				case 1:
					etContent.setText(resourseListBean.getResourseInfo());
					tvContent.setVisibility(View.GONE);
					etContent.setVisibility(View.VISIBLE);
					iconView.setImageDrawable(getResources().getDrawable(R.drawable.course_voice));
					break;
				case 2:
					// Loading a stored resource records its name and path again, so save can find
					// it without a new pick.
					resourcePaths.put(resourseListBean.getResourseName(), resourseListBean.getResourseInfo());
					tvContent.setVisibility(View.VISIBLE);
					etContent.setVisibility(View.GONE);
					tvContent.setText(resourseListBean.getResourseName());
					iconView.setImageDrawable(getResources().getDrawable(R.drawable.course_video));
					break;
				case 3:

					resourcePaths.put(resourseListBean.getResourseName(), resourseListBean.getResourseInfo());
					tvContent.setVisibility(View.VISIBLE);
					etContent.setVisibility(View.GONE);
					tvContent.setText(resourseListBean.getResourseName());
					tvSecond.setVisibility(View.VISIBLE);
					// An empty stored time shows 5秒; otherwise the number gets 秒 appended, which
					// save strips again.
					tvSecond.setText(StringUtils.isEmpty(resourseListBean.getResourseTime()) ? "5秒" : resourseListBean.getResourseTime() + "秒");
					iconView.setImageDrawable(getResources().getDrawable(R.drawable.course_image));
					break;
				case 4:
					resourcePaths.put(resourseListBean.getResourseName(), resourseListBean.getResourseInfo());
					tvContent.setVisibility(View.VISIBLE);
					etContent.setVisibility(View.GONE);
					tvContent.setText(resourseListBean.getResourseName());
					iconView.setImageDrawable(getResources().getDrawable(R.drawable.course_music));
					break;
				case 5:
					// Action rows record name to code, so save can restore the code from the shown
					// name.
					actionCodes.put(resourseListBean.getResourseName(), resourseListBean.getResourseInfo());
					tvContent.setText(resourseListBean.getResourseName());
					tvContent.setVisibility(View.VISIBLE);
					etContent.setVisibility(View.GONE);
					iconView.setImageDrawable(getResources().getDrawable(R.drawable.move));
					break;
				case 6:
					etContent.setText(resourseListBean.getResourseInfo());
					tvContent.setVisibility(View.GONE);
					etContent.setVisibility(View.VISIBLE);
					iconView.setImageDrawable(getResources().getDrawable(R.drawable.course_voice));
					break;
				case 7:
					etContent.setText(resourseListBean.getResourseInfo());
					tvContent.setVisibility(View.GONE);
					etContent.setVisibility(View.VISIBLE);
					iconView.setImageDrawable(getResources().getDrawable(R.drawable.course_voice));
					break;
				case 8:
					etContent.setText(resourseListBean.getResourseInfo());
					tvContent.setVisibility(View.GONE);
					etContent.setVisibility(View.VISIBLE);
					iconView.setImageDrawable(getResources().getDrawable(R.drawable.course_voice));
					break;
				case 9:
					resourcePaths.put(resourseListBean.getResourseName(), resourseListBean.getResourseInfo());
					tvContent.setVisibility(View.VISIBLE);
					etContent.setVisibility(View.GONE);
					tvContent.setText(resourseListBean.getResourseName());
					tvSecond.setVisibility(View.VISIBLE);
					tvSecond.setText(StringUtils.isEmpty(resourseListBean.getResourseTime()) ? "5秒" : resourseListBean.getResourseTime() + "秒");
					iconView.setImageDrawable(getResources().getDrawable(R.drawable.course_image));
					break;
				case 10:
					tvContent.setText(resourseListBean.getResourseInfo());
					tvContent.setTag(resourseListBean.getRemark());
					tvContent.setVisibility(View.VISIBLE);
					etContent.setVisibility(View.GONE);
					tvSecond.setVisibility(View.GONE);
					iconView.setImageDrawable(getResources().getDrawable(R.drawable.course_voice));
					break;
			}
		}
		tvContent.setOnClickListener(new CourseMediaClickListener(this, tvContent, tvMediaType));
		// The first row gets a fixed 开始 label with no background and no delete icon. No spinner
		// listener is attached, so its label cannot be changed.
		if (isFirst) {
			courseView.setText("开始");
			courseView.setBackground(null);
			ivDelete.setVisibility(View.GONE);
		} else {
			courseView.setOnClickListener(new CourseSpinnerClickListener(this, courseView));
		}

		tvSecond.setOnClickListener(new CourseItemClickListener(this, resourseListBean, tvSecond));
		tvMediaType.setOnClickListener(new CourseEditClickListener(this, tvMediaType, iconView, tvContent, tvSecond, etContent));
		ivDelete.setOnClickListener(new RemoveViewClickListener(this, view));


		addIconView.setOnClickListener(new ToggleDeleteListener(this));

		itemContainer.addView(view);
		// Children are added after their parent, each as a row that is not first. A child saved
		// from a 同时 row has operate type 0, so it shows 同时 again and save reattaches it to the
		// same parent.
		if (StringUtils.isNotEmpty(resourseListBean) && StringUtils.isNotEmpty(resourseListBean.getChild())) {
			for (CourseGroupItemBean itemBean : resourseListBean.getChild()) {
				addItemView(false, false, itemBean);
			}
		}

	}

}
