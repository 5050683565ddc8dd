/*
 * Edits one scene (a CourseGroupBean) of a course script. The activity receives the course, an
 * index and a robot through Intent extras, then builds one row view per resource item in
 * itemContainer. For each row the user picks a timing, a media type and a file, text or action.
 * Picked files and actions go into resourcePaths and actionCodes, keyed by the name each row
 * displays. save() reads each row's labels and those maps to rebuild the items, nesting "同时" rows
 * under the preceding top-level item. It then writes the group into the course and returns it with
 * result code 101.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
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
 * 互动情景编辑页面
 */
public class DramaEditActivity extends BaseActivity implements View.OnClickListener{
    private NTitleBarV2 titleBar;
    // 添加按钮
    private Button addButton;
    // 容器
    LinearLayout itemContainer;
    /**
     * This is the name view of the row whose pick is in progress, and onActivityResult writes the
     * chosen name into it. Cases 90, 100 and 101 skip that update while it is null.
     */
    TextView mediaNameView;
    //时机
    List<String> timingOptions = Arrays.asList("同时","之后");
    /**
     * These labels must match the case strings in save and the labels returned by mediaTypeName.
     */
    List<String> mediaTypeOptions =Arrays.asList("音乐","视频","图片","语音","动作");
    /**
     * These are image display times in seconds. A row shows them with a "秒" suffix, and save
     * strips the suffix, so "5秒" is stored as "5". save and mediaTypeName also handle "点名" and
     * "下课", which the media type list does not offer.
     */
    List<String> durationOptions =Arrays.asList("5", "10", "15", "20", "25", "30", "40", "50", "60");
    //机器人信息
    NRobotBean robot;
    //互动情景item
    private CourseGroupBean groupBean;
    //互动情景
    CourseBean courseBean;
    private TextView courseNameView;
    private EditText startWordEdit;
    /**
     * This is the position in courseBean's detail list that save replaces, and a negative value
     * makes save append instead. It stays 0 when onCreate gets no course or no index.
     */
    private int editIndex;
    private String courseName;

    /**
     * Holds the file name from an album pick. It is the key under which the crop result is stored
     * in case 100.
     */
    private String pickedPath;
    /**
     * Maps a display name to a file path for music, video and image rows. addItemView fills it
     * from loaded items and onActivityResult fills it from picks, and save looks each row's
     * displayed name up here.
     */
    private Map<String, String> resourcePaths =new HashMap<>();
    /**
     * Maps an action name to an action code. addItemView fills it for loaded type-5 items and
     * result 102 fills it on a pick, and save reads it for "动作" rows.
     */
    Map<String, String> actionCodes =new HashMap<>();
    /** 拍摄的照片文件索引 */
    private int photoCounter = 0;

    /**
     * Binds the views and builds the rows. With no group, a single start row is added; otherwise
     * there is one row per top-level resource, and only the first is marked as start. addItemView
     * adds each item's children right after it.
     */
    private void initViews() {
        titleBar=(NTitleBarV2)findViewById(R.id.tb_titlebar);

        titleBar.setLeftClick(new TitleBackListener(this));
        itemContainer= (LinearLayout) findViewById(R.id.ll_item_container);
        addButton= (Button) findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);
        startWordEdit= (EditText) findViewById(R.id.et_start_word);
        courseNameView= (TextView) findViewById(R.id.tv_course);
        courseNameView.setText(StringUtils.isEmpty(courseName)?"暂无":"剧本名称："+courseName);
        if (groupBean==null){
            addItemView(true,false,null);
        }else{
            startWordEdit.setText(StringUtils.isEmpty(groupBean.getStartword())?"":groupBean.getStartword());
            // An existing group whose resource list is null or empty gets no rows at all, not even
            // a start row.
            if (groupBean.getResourseList()!=null&&groupBean.getResourseList().size()>0){
                for (int i=0;i<groupBean.getResourseList().size();i++){
                    addItemView(i==0,i==groupBean.getResourseList().size()-1,groupBean.getResourseList().get(i));
                }
            }
        }
    }

    /**
     * Handles results by request code. 80 (album pick) starts a crop, 90 stores a camera shot, 100
     * stores the crop, 101 stores an audio file and 102 stores an action choice. Only case 90
     * checks resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String crop_path;
        switch (requestCode) {
            // 打开系统相册
            case 80:
                if(data != null && data.getData() != null){
                    Uri uri = data.getData();
                    // Only the file name of the URI path is kept. It later becomes the display
                    // name and map key when the crop returns in case 100.
                    String path = PathUtils.getFileName(uri.getPath());
                    pickedPath=path;
                    String filePath = PhotoPicker.getPathFromUri(DramaEditActivity.this, uri);
                    PhotoPicker.startCrop(DramaEditActivity.this, filePath);
                }
                break;
            // 启动相机拍摄照片
            case 90:
                if (resultCode != RESULT_OK) {
                    break;
                }
                // Every shot's file is moved from the camera's temp path to its own path.
                String temp_file_path = Environment.getExternalStorageDirectory() + "/clip_temp.jpg";
                temp_file_path = PhotoPicker.keepCameraPhoto(temp_file_path);
                // The counter counts up within this activity instance, so the first shot is named
                // photo_0.png and the next photo_1.png.
                String fileName="photo_"+photoCounter+".png";
                photoCounter++;
                if (mediaNameView!=null){
                    mediaNameView.setText(fileName);
                }
                // An existing name keeps the path it was first given. The same holds for case 100.
                if(!resourcePaths.containsKey(fileName))
                    resourcePaths.put(fileName,temp_file_path);
                break;
            // 裁剪完成图片
            case 100:
                if (data == null) {
                    break;
                }
                // The cropped file's path comes back in the "crop_image" extra and is stored under
                // the name kept from case 80.
                crop_path = data.getStringExtra("crop_image");
                if (mediaNameView!=null){
                    mediaNameView.setText(pickedPath);
                }
                if(!resourcePaths.containsKey(pickedPath))
                    resourcePaths.put(pickedPath,crop_path);
                break;
            // 选取音频文件
            case 101:
                if(data != null && data.getData() != null){
                    Uri uri = data.getData();
                    String path = FileUtils.getPathFromUri(this, uri);
                    String mediaName= FileUtils.getFileName(path);
                    if (mediaNameView!=null){
                        mediaNameView.setText(mediaName);
                    }
                    // A name already recorded takes the newly picked path.
                    resourcePaths.put(mediaName,path);
                }
                break;
            case 102:
                if (data==null){
                    return;
                }
                String actionName = data.getStringExtra("actionName");
                String actionCode = data.getStringExtra("actionCode");
                // Both extras must be non-empty. The name shown in the row is what save later
                // looks up in actionCodes.
                if(StringUtils.isNotEmpty(actionName)&&StringUtils.isNotEmpty(actionCode)){
                    mediaNameView.setText(actionName);
                    actionCodes.put(actionName,actionCode);
                }
                break;
        }
    }

    /**
     * Handles the add button and the three buttons of the PhotoPicker dialog. After a camera or
     * album choice the dialog is cancelled whether or not the permission check passed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add:
                // A row added by the user is never a start row; its timing label can be changed by
                // tapping.
                addItemView(false,true,null);
                break;
            case R.id.btn_cancel:
                PhotoPicker.dialog.cancel();
                break;
            case R.id.btn_openCamera:
                // The camera needs both camera and storage permission; without them the user sees
                // only a hint dialog.
                if (PermissionHelper.hasCameraPermission(this) && PermissionHelper.hasStoragePermission(this)) {
                    PhotoPicker.takePhoto(this);
                }else {
                    showAlertDialog(getResources().getString(R.string.permission_hint_open_storage_camera));
                }
                PhotoPicker.dialog.cancel();
                break;
            case R.id.btn_openPhotos:
                if (PermissionHelper.hasStoragePermission(this)) {
                    PhotoPicker.openAlbum(this);
                }else {
                    showAlertDialog(getResources().getString(R.string.permission_hint_open_storage));
                }
                PhotoPicker.dialog.cancel();
                break;
        }
    }

    /**
     * Reads the course, the index string and the robot from the intent. A non-negative index
     * selects the group to edit, so "2" loads the third entry of the detail list. A negative index
     * leaves groupBean null, and a fresh start row is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drama_edit);
        PopupMenuHelper.init(this);
        courseBean= (CourseBean) getIntent().getSerializableExtra("courseDetail");
        String index = getIntent().getStringExtra("index");
        robot= (NRobotBean) getIntent().getSerializableExtra("obj");
        LogUtils.error(tag + ":88##99",new Gson().toJson(courseBean));
        if (courseBean!=null&&index!=null){
            editIndex=Integer.parseInt(index);
            if (editIndex>=0 ){
                groupBean=courseBean.getDetailList().get(editIndex);
            }
            courseName=courseBean.getName();
        }
        // initViews runs only after groupBean and courseName are set, because it reads both.
        initViews();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Back returns the course unchanged with result 101 under the "courseDetail" key, while save
     * uses the "courseBean" key. Every key event returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent=new Intent();
            intent.putExtra("courseDetail",courseBean);
            setResult(101,intent);
            finish();
        }
        return false;
    }

    /**
     * Rebuilds the group from the rows in container order. A row's media type label chooses the
     * resource type code and where its info comes from: map lookups by displayed name for media
     * and actions, the text field for "语音", "点名" and "下课". Its timing label chooses where the item
     * goes. The group is then written into the course, and the activity finishes with result 101.
     */
    public void save(View view) {
        if (groupBean==null){
            groupBean=new CourseGroupBean();
        }
        // The list is replaced, not merged, so items whose rows were removed from the screen drop
        // out of the group.
        groupBean.setResourseList(new ArrayList<CourseGroupItemBean>());
        groupBean.setStartword(startWordEdit.getText().toString());
        if (itemContainer.getChildCount()>0){
            for (int i=0;i<itemContainer.getChildCount();i++){
                CourseGroupItemBean itemBean=new CourseGroupItemBean();
                View itemView=itemContainer.getChildAt(i);
                TextView activityView =itemView.findViewById(R.id.tv_type);
                TextView mediaTypeView =itemView.findViewById(R.id.tv_media_type);
                TextView mediaNameView =itemView.findViewById(R.id.tv_content);
                TextView secondView =itemView.findViewById(R.id.tv_second);
                EditText contentEdit=itemView.findViewById(R.id.et_content);
                itemBean.setResourseTypeText(mediaTypeView.getText().toString());
                itemBean.setOperateTypeText(activityView.getText().toString());

                // A label that matches no case leaves the item's type and info unset.
                switch ( mediaTypeView.getText().toString()){
                    case "音乐":
                        itemBean.setResourseType("4");
                        itemBean.setResourseName(mediaNameView.getText().toString());
                        itemBean.setResourseInfo(resourcePaths.get(mediaNameView.getText().toString()));
                        break;
                    case "视频":
                        itemBean.setResourseType("2");
                        itemBean.setResourseName(mediaNameView.getText().toString());
                        itemBean.setResourseInfo(resourcePaths.get(mediaNameView.getText().toString()));
                        break;
                    case "图片":
                        itemBean.setResourseType("3");
                        itemBean.setResourseName(mediaNameView.getText().toString());
                        // For example, a row showing "15秒" is stored with resource time "15".
                        itemBean.setResourseTime(secondView.getText().toString().replace("秒",""));
                        itemBean.setResourseInfo(resourcePaths.get(mediaNameView.getText().toString()));
                        break;
                    case "语音":
                        itemBean.setResourseType("1");
                        itemBean.setResourseInfo(contentEdit.getText().toString());
                        break;
                    case "点名":
                        itemBean.setResourseType("6");
                        itemBean.setResourseInfo(contentEdit.getText().toString());
                        break;
                    case "下课":
                        itemBean.setResourseType("7");
                        itemBean.setResourseInfo(contentEdit.getText().toString());
                        break;
                    case "动作":
                        itemBean.setResourseType("5");
                        itemBean.setResourseName(mediaNameView.getText().toString());
                        itemBean.setResourseInfo(actionCodes.get(mediaNameView.getText().toString()));
                        break;
                }
                // Start rows are top-level items with parent id "0" and operate type "2".
                if ("开始".equals(activityView.getText().toString())){
                    itemBean.setParentid("0");
                    itemBean.setOperateType("2");
                    groupBean.getResourseList().add(itemBean);
                }else{
                    // "同时" maps to "0" and is attached as a child of the last top-level item, so a
                    // top-level item must come before any such row. Any other label maps to "1"
                    // and becomes a new top-level item.
                    itemBean.setOperateType("同时".equals(activityView.getText().toString())?"0":"1");
                    if ("0".equals(itemBean.getOperateType())){
                        CourseGroupItemBean parentBean = groupBean.getResourseList().get(groupBean.getResourseList().size()-1);
                        List<CourseGroupItemBean> children = new ArrayList<>();
                        if (parentBean.getChild()!=null){
                            children.addAll(parentBean.getChild());
                        }
                        children.add(itemBean);
                        parentBean.setChild(children);
                    }else{
                        groupBean.getResourseList().add(itemBean);
                    }
                }

            }
        }
        Intent intent=new Intent();

        // A non-negative editIndex replaces that entry. Otherwise the group is appended, and the
        // list is created first if it is null.
        if (editIndex>=0){
            courseBean.getDetailList().set(editIndex,groupBean);
        }else{
            //新增
            if (courseBean.getDetailList()==null){
                courseBean.setDetailList(new ArrayList<CourseGroupBean>());
            }
            courseBean.getDetailList().add(groupBean);
        }
        LogUtils.error("7788",new Gson().toJson(courseBean));
        intent.putExtra("courseBean",courseBean);
        setResult(101,intent);
        finish();
    }
    /**
     * Does the reverse of save's type codes, mapping "1" to "7" back to their labels. Any other
     * code returns null.
     */
    public String mediaTypeName(String resourceType) {
        String tip=null;
        switch (resourceType){
            case "4":
                tip="音乐";
                break;
            case "2":
                tip="视频";
                break;
            case "3":
                tip="图片";
                break;
            case "1":
                tip="语音";
                break;
            case "6":
                tip="点名";
                break;
            case "7":
                tip="下课";
                break;
            case "5":
                tip="动作";
                break;
        }
        return tip;
    }
    /**
     * Builds one row from course_edit_item and appends it to itemContainer. Rows after the first
     * have their delete and add icons hidden first, so the newly added row is the only later row
     * that shows them. A non-null itemBean fills the row and registers its path or action code.
     * Its children are then added recursively as non-start rows, whose operate type "0" shows as
     * "同时".
     */
    public void addItemView(boolean startItem , final boolean isRoot,final CourseGroupItemBean itemBean){
        if (itemContainer.getChildCount()>0){
            for (int i=0;i<itemContainer.getChildCount();i++){
                if (i!=0){
                    View item=itemContainer.getChildAt(i);
                    item.findViewById(R.id.iv_delete).setVisibility(View.GONE);
                    item.findViewById(R.id.iv_add).setVisibility(View.GONE);
                }
            }
        }
        View view =getLayoutInflater().inflate(R.layout.course_edit_item,null);
        TextView activityView =view.findViewById(R.id.tv_type);
        TextView mediaTypeView =view.findViewById(R.id.tv_media_type);
        ImageView iconView =view.findViewById(R.id.iv_icon);
        ImageView deleteIcon =view.findViewById(R.id.iv_delete);
        ImageView addIcon =view.findViewById(R.id.iv_add);
        EditText contentEdit=view.findViewById(R.id.et_content);
        TextView mediaNameView =view.findViewById(R.id.tv_content);
        TextView secondView =view.findViewById(R.id.tv_second);
        // A new row defaults to free text entry; the media and action types below switch it to the
        // name view.
        contentEdit.setVisibility(View.VISIBLE);
        mediaNameView.setVisibility(View.GONE);
        if (itemBean!=null){
            if ("2".equals(itemBean.getOperateType())){
                activityView.setText("开始");
            }else{
                activityView.setText("0".equals(itemBean.getOperateType())?"同时":"之后");
            }
            mediaTypeView.setText(mediaTypeName(itemBean.getResourseType()));
            // Types 1, 6 and 7 keep their text in resourseInfo. Types 2 to 4 keep a file path
            // there and type 5 keeps an action code, each keyed by resourseName.
            switch (Integer.parseInt(itemBean.getResourseType())){
                case 1:
                case 6:
                case 7:
                    contentEdit.setText(itemBean.getResourseInfo());
                    mediaNameView.setVisibility(View.GONE);
                    contentEdit.setVisibility(View.VISIBLE);
                    iconView.setImageDrawable(getResources().getDrawable(R.drawable.course_voice));
                    break;
                case 2:
                case 3:
                case 4:
                    // Registering the stored path lets save recover it from the displayed name
                    // without a new pick.
                    resourcePaths.put(itemBean.getResourseName(),itemBean.getResourseInfo());
                    mediaNameView.setVisibility(View.VISIBLE);
                    contentEdit.setVisibility(View.GONE);
                    mediaNameView.setText(itemBean.getResourseName());
                    switch (Integer.parseInt(itemBean.getResourseType())){
                        case 2:
                            iconView.setImageDrawable(getResources().getDrawable(R.drawable.course_video));
                            break;
                        case 3:
                            secondView.setVisibility(View.VISIBLE);
                            // An empty time shows the default "5秒", and a time of "10" shows as
                            // "10秒".
                            secondView.setText(StringUtils.isEmpty(itemBean.getResourseTime())?"5秒":itemBean.getResourseTime()+"秒");
                            iconView.setImageDrawable(getResources().getDrawable(R.drawable.course_image));
                            break;
                        case 4:
                            iconView.setImageDrawable(getResources().getDrawable(R.drawable.course_music));
                            break;
                    }
                    break;
                case 5:
                    actionCodes.put(itemBean.getResourseName(),itemBean.getResourseInfo());
                    mediaNameView.setText(itemBean.getResourseName());
                    mediaNameView.setVisibility(View.VISIBLE);
                    contentEdit.setVisibility(View.GONE);
                    iconView.setImageDrawable(getResources().getDrawable(R.drawable.move));
                    break;
            }
        }
        // Each listener is given this row's own views, so a tap acts only on the row it belongs
        // to.
        mediaNameView.setOnClickListener(new DramaMediaPickListener(this,mediaNameView,mediaTypeView));
        // 切换模式
        if (startItem){
            activityView.setText("开始");
            activityView.setBackground(null);
            deleteIcon.setVisibility(View.GONE);
        }else{
            activityView.setOnClickListener(new DramaEditSelectClickListener(this,activityView));
        }

        secondView.setOnClickListener(new DramaEditImageClickListener(this,secondView));

        mediaTypeView.setOnClickListener(new DramaEditClickListener(this,mediaTypeView,iconView,mediaNameView,secondView,contentEdit));

        deleteIcon.setOnClickListener(new DramaEditRemoveListener(this,view));

        addIcon.setOnClickListener(new DramaEditLastItemClickListener(this));

        // The row is added before its children, so they follow it in container order. save relies
        // on this to attach "同时" rows to the right parent.
        itemContainer.addView(view);
        if (StringUtils.isNotEmpty(itemBean)&&StringUtils.isNotEmpty(itemBean.getChild())){
            List<CourseGroupItemBean> child = itemBean.getChild();
            for (CourseGroupItemBean bean:child){
                addItemView(false,false,bean);
            }
        }
    }
}
