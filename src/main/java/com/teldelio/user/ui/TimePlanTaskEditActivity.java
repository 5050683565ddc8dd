/*
 * Edits one group of a course's timed plan: a start word plus a column of rows, each with an
 * operation type (开始, 同时 or 之后), a media type and content. onCreate takes the course and an
 * optional index from the intent and loads that group. initViews then rebuilds the rows from that
 * group, or adds one blank 开始 row. Picked files, images, photos and actions are remembered by
 * display name in resourceInfoMap and actionCodeMap. save turns the rows, in order, into items,
 * making each 同时 row a child of the previous top-level item, and returns the course with result
 * code 101.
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

public class TimePlanTaskEditActivity extends BaseActivity implements View.OnClickListener {

    private NTitleBarV2 titleBar;
    private EditText startWordEdit;
    private Button addButton;

    /**
     * Holds one row per item in display order; save reads the rows by position. Whenever initViews
     * adds any rows, it adds the head row first.
     */
    LinearLayout itemContainer;

    // 操作类型、媒体类型和图片时长的可选项
    List<String> startTypes = Arrays.asList("同时", "之后");
    /**
     * save and addItemView also handle 点名 and 下课, which this list does not offer.
     */
    List<String> mediaTypes = Arrays.asList("音乐", "视频", "图片", "语音", "动作");
    /**
     * Image durations in seconds. The duration label shows a value with a 秒 suffix, which save
     * strips before storing the number.
     */
    List<String> durationOptions = Arrays.asList("5", "10", "15", "20", "25", "30", "40", "50", "60");

    /**
     * onActivityResult writes the picked resource's name into this content label, so it must point
     * at the row being edited before a picker opens.
     */
    TextView resourceNameView;

    CourseBean courseBean;
    private CourseGroupBean courseGroup;
    /**
     * Index of the edited group in the course's detail list. It stays 0 when the intent has no
     * index or no course, and only a negative value makes save append a new group.
     */
    private int editIndex;


    /**
     * Maps a display name to a file path for video, image and music rows. save looks up each row's
     * path by the text of its content label, so rows that share a name also share one path.
     */
    private Map<String, String> resourceInfoMap = new HashMap<>();

    /**
     * Maps an action name to its action code for 动作 rows; save looks it up the same way.
     */
    Map<String, String> actionCodeMap = new HashMap<>();

    /**
     * Numbers camera captures for their display names; it starts again at 0 in each new instance
     * of this activity.
     */
    private int photoCounter = 0;

    /*资源的选择*/
    private String selectedImagePath;

    /**
     * Must run after onCreate has resolved courseGroup. With no group it adds a single blank head
     * row; otherwise it adds one row per stored item, each followed by its children.
     */
    private void initViews() {
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        titleBar.setLeftClick(new TaskEditSaveListener(this));

        itemContainer = (LinearLayout) findViewById(R.id.ll_item_container);

        startWordEdit = (EditText) findViewById(R.id.et_start_word);

        addButton = (Button) findViewById(R.id.btn_add);
        addButton.setOnClickListener(this);

        if (courseGroup == null) {
            addItemView(true, false,null);
        } else {
            //编辑前的数据回显
            startWordEdit.setText(courseGroup.getStartword());
            // A stored group whose item list is empty or missing gets no rows at all, not even a
            // head row.
            if(courseGroup.getResourseList()!=null && courseGroup.getResourseList().size()>0){
                for (int i = 0; i < courseGroup.getResourseList().size(); i++) {
                    // Only the first stored item becomes the head row; addItemView adds each
                    // item's children right after it.
                    addItemView(i==0, i==courseGroup.getResourseList().size()-1, courseGroup.getResourseList().get(i));
                }
            }
        }
    }

    /**************************资源选择***********************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PhotoPicker.REQUEST_ALBUM:// 从相册选择返回
                if (data != null && data.getData() != null) {
                    // The display name is taken from the album URI here, because the crop result
                    // carries only the cropped file's path.
                    selectedImagePath = PathUtils.getFileName(data.getData().getPath());
                    Uri uri = data.getData();
                    // 开启裁剪：打开裁剪界面
                    String imgPath = PhotoPicker.getPathFromUri(this, uri);

                    // The crop result comes back as REQUEST_CROP, where the cropped path is
                    // recorded under this name.
                    PhotoPicker.cropPhoto(this, imgPath);
                }
                break;
            case 101://（文件选择后）
                if (data != null && data.getData()!=null) {
                    String path = FileUtils.getPathFromUri(this, data.getData());

                    String filename = FileUtils.getFileName(path);

                    if (resourceNameView != null) {
                        resourceNameView.setText(filename);
                    }

                    // A name already recorded takes the newly picked path.
                    resourceInfoMap.put(filename, path);
                }
                break;
            case PhotoPicker.REQUEST_CROP:// 剪裁结果
                // A cancelled crop records nothing, and selectedImagePath keeps the name taken at
                // the album step.
                if (data == null) {
                    break;
                }
                // 先获取裁剪后的图片路径
                String path = data.getStringExtra("crop_image");

                if(resourceNameView!=null){
                    resourceNameView.setText(selectedImagePath);
                }

                // Unlike the file picker branch, an existing entry is kept, so a second image with
                // the same file name still resolves to the first cropped path.
                if(!resourceInfoMap.containsKey(selectedImagePath)){
                    resourceInfoMap.put(selectedImagePath, path);
                }

                break;
            // Every result gets a new display name, e.g. photo_0.png, then photo_1.png, and the
            // captured clip_temp.jpg is moved to its own path.
            case PhotoPicker.REQUEST_CAMERA:
                // A cancelled capture leaves the counter and both maps unchanged.
                if (resultCode != RESULT_OK) {
                    break;
                }

                // 固定的临时图片路径，以递增的名称保存
                String photoPath = Environment.getExternalStorageDirectory() + "/clip_temp.jpg";
                photoPath = PhotoPicker.keepCameraPhoto(photoPath);

                String filename = "photo_" + (photoCounter++) + ".png";

                if (resourceNameView != null) {
                    resourceNameView.setText(filename);
                }
                // The counter makes the name new within this instance. This check therefore
                // matters only when a loaded group already put a photo_N.png name into the map,
                // and that name then keeps its stored path.
                if(!resourceInfoMap.containsKey(filename)){
                    resourceInfoMap.put(filename, photoPath);
                }

                break;
            // A missing result returns from the whole method rather than breaking; the effect is
            // the same, because nothing follows the switch.
            case 102:// 动作选择结果
                if(data==null){
                    return;
                }
                String actionName = data.getStringExtra("actionName");
                String actionCode = data.getStringExtra("actionCode");
                // Both extras are required: the label shows the name, and save maps it back to the
                // code through actionCodeMap.
                if(StringUtils.isNotEmpty(actionName) && StringUtils.isNotEmpty(actionCode)){
                    resourceNameView.setText(actionName);
                    actionCodeMap.put(actionName, actionCode);
                }
                break;

        }

    }
    /*资源的选择*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The chooser dialog is closed whether or not the picker opened; missing permissions
            // only bring up a hint dialog.
            case R.id.btn_openCamera:// 打开相机

                // The camera needs both camera and storage permission, while the album needs only
                // storage.
                if (!PermissionHelper.isCameraGranted(this) || !PermissionHelper.checkStoragePermission(this)) {
                    showAlertDialog(getResources().getString(R.string.permission_hint_open_storage_camera));
                } else {
                    PhotoPicker.openCamera(this);
                }

                PhotoPicker.dialog.cancel();
                break;
            case R.id.btn_openPhotos:// 从相册选择
                if (!PermissionHelper.checkStoragePermission(this)) {
                    showAlertDialog(getResources().getString(R.string.permission_hint_open_storage));
                } else {
                    PhotoPicker.openAlbum(TimePlanTaskEditActivity.this);
                }
                PhotoPicker.dialog.cancel();
                break;
            case R.id.btn_cancel:// 取消
                PhotoPicker.dialog.cancel();
                break;
            case R.id.btn_add:// 添加一项
                addItemView(false,true,null);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_plan_edit);
        PopupMenuHelper.init(this);
        // save reads and writes this course's detail list, so the intent must carry it.
        courseBean = (CourseBean) getIntent().getSerializableExtra("courseDetail");

        String index = getIntent().getStringExtra("index");

        robotBean = (NRobotBean) getIntent().getSerializableExtra("obj");

        LogUtils.error("88##99", new Gson().toJson(courseBean));

        if (courseBean != null && index != null) {
            // The index arrives as a string. "2" selects the third group; a negative value leaves
            // courseGroup null, so a new group is built and appended; non-numeric text throws
            // NumberFormatException.
            editIndex = Integer.parseInt(index);
            if (editIndex >= 0) {
                courseGroup = courseBean.getDetailList().get(editIndex);
            }
        }
        // Must follow the group lookup above, so the rows can be refilled from the loaded group.
        initViews();

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the course as it arrived, under the courseDetail key with result 101, so
        // row edits made here are discarded; save uses the courseBean key instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("courseDetail", courseBean);
            setResult(101, intent);
            finish();
        }
        // Every key, back included, returns false without calling super.onKeyDown.
        return false;
    }

    public void save(View v) {
        // When editing, the loaded group object from the course's list is reused and changed in
        // place.
        if (courseGroup == null) {
            courseGroup = new CourseGroupBean();
        }
        // The item list is rebuilt from the rows on every save, so the rows are the only source of
        // the items.
        courseGroup.setResourseList(new ArrayList<>());
        courseGroup.setStartword(startWordEdit.getText().toString());

        if (itemContainer.getChildCount() > 0) {
            CourseGroupItemBean bean;
            // Rows are read top to bottom. Each 同时 row needs a top-level item before it, which the
            // head row supplies.
            for (int i = 0; i < itemContainer.getChildCount(); i++) {
                bean = new CourseGroupItemBean();

                View itemView = itemContainer.getChildAt(i);
                TextView tvType = (TextView) itemView.findViewById(R.id.tv_type);
                TextView tvMediaType = (TextView) itemView.findViewById(R.id.tv_media_type);
                TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                TextView tvSecond = (TextView) itemView.findViewById(R.id.tv_second);

                EditText etContent = (EditText) itemView.findViewById(R.id.et_content);

                bean.setResourseTypeText(tvMediaType.getText().toString());

                bean.setOperateTypeText(tvType.getText().toString());// 操作类型

                // The label text picks the type code listed above getTypeName; a label that
                // matches none of them leaves the type and info unset.
                String mediaType = tvMediaType.getText().toString();
                switch (mediaType){
                    case "语音":
                        bean.setResourseType("1");
                        //从输入框中取
                        bean.setResourseInfo(etContent.getText().toString());
                        break;

                    case "视频":
                        bean.setResourseType("2");
                        bean.setResourseName(tvContent.getText().toString());
                        // A name with no map entry stores a null path.
                        bean.setResourseInfo(resourceInfoMap.get(tvContent.getText().toString()));
                        break;

                    case "图片":
                        bean.setResourseType("3");
                        bean.setResourseName(tvContent.getText().toString());
                        // For example, a label reading 15秒 is stored as 15.
                        bean.setResourseTime(tvSecond.getText().toString().replace("秒", ""));
                        bean.setResourseInfo(resourceInfoMap.get(tvContent.getText().toString()));
                        break;

                    case "点名":
                        bean.setResourseType("6");
                        bean.setResourseInfo(etContent.getText().toString());
                        break;

                    case "下课":
                        bean.setResourseType("7");
                        bean.setResourseInfo(etContent.getText().toString());
                        break;

                    case "动作":
                        bean.setResourseType("5");
                        bean.setResourseName(tvContent.getText().toString());
                        bean.setResourseInfo(actionCodeMap.get(tvContent.getText().toString()));
                        break;

                    case "音乐":
                        bean.setResourseType("4");
                        bean.setResourseName(tvContent.getText().toString());
                        bean.setResourseInfo(resourceInfoMap.get(tvContent.getText().toString()));
                        break;
                }

                // The head row always becomes a top-level item, with operate type 2 and parent 0.
                if("开始".equals(tvType.getText().toString())){
                    bean.setParentid("0");//将其父级设置为0
                    bean.setOperateType("2");
                    courseGroup.getResourseList().add(bean);
                }else {
                    // 同时 maps to 0; any other label, such as 之后, maps to 1.
                    bean.setOperateType("同时".equals(tvType.getText().toString()) ? "0" : "1");
                    if("0".equals(bean.getOperateType())){
                        // 同时执行的项作为上一项的子项
                        LogUtils.error("bean:", new Gson().toJson(courseGroup));
                        // For example, rows 开始 A, 同时 B, 之后 C, 同时 D give top-level items A and C,
                        // with B a child of A and D a child of C.
                        CourseGroupItemBean parent = courseGroup.getResourseList().get(courseGroup.getResourseList().size() - 1);
                        List<CourseGroupItemBean> children = new ArrayList<>();
                        // Existing children are copied first, so consecutive 同时 rows all attach to
                        // the same parent in row order.
                        if (parent.getChild() != null) {
                            children.addAll(parent.getChild());
                        }
                        children.add(bean);
                        parent.setChild(children);
                    }else{
                        courseGroup.getResourseList().add(bean);//否则就在实体中添加
                    }
                }
            }

        }

        //返回更新的每个子课程
        Intent data = new Intent();

        // A non-negative index replaces that group in the list; only a negative one appends.
        if (editIndex >= 0) {
            courseBean.getDetailList().set(editIndex, courseGroup);
        } else {
            if (courseBean.getDetailList() == null) {
                courseBean.setDetailList(new ArrayList<>());
            }
            courseBean.getDetailList().add(courseGroup);
        }

        LogUtils.error("7788", new Gson().toJson(courseBean));

        // The result extra key here is courseBean, while the back key uses courseDetail; both use
        // result 101.
        data.putExtra("courseBean", courseBean);
        setResult(101, data);
        finish();
    }

    //文件类型：1 语音 2 视频 3 图片 4 音乐 5 动作 6 点名 7 下课
    public String getTypeName(String id) {
        // Reverses save's mapping from names to codes. An unknown code returns null, and a null id
        // throws NullPointerException at the switch.
        String typeName = null;
        switch (id) {
            case "1":
                typeName = "语音";
                break;

            case "2":
                typeName = "视频";
                break;

            case "3":
                typeName = "图片";
                break;

            case "4":
                typeName = "音乐";
                break;

            case "5":
                typeName = "动作";
                break;

            case "6":
                typeName = "点名";
                break;
            case "7":
                typeName = "下课";
                break;
        }
        return typeName;
    }

    /**
     * 添加一项，并隐藏除第一项外已有各项的删除和添加按钮
     *
     * @param isAHead 是否为第一项（开始）
     */
    public void addItemView(boolean isAHead, boolean isDelShow, CourseGroupItemBean courseGroup) {

        // Before appending, every existing row except the first loses its delete and add icons, so
        // only the head row and the newest row keep an add icon.
        if (itemContainer.getChildCount() > 0) {
            for (int i = 0; i < itemContainer.getChildCount(); i++) {
                if(i==0){
                    continue;
                }
                View last = itemContainer.getChildAt(i);
                last.findViewById(R.id.iv_delete).setVisibility(View.GONE);
                last.findViewById(R.id.iv_add).setVisibility(View.GONE);
            }
        }

        View child = getLayoutInflater().inflate(R.layout.course_edit_item, null);
        TextView tvType = (TextView) child.findViewById(R.id.tv_type);
        TextView tvMediaType = (TextView) child.findViewById(R.id.tv_media_type);
        ImageView ivIcon = (ImageView) child.findViewById(R.id.iv_icon);
        ImageView ivDelete = (ImageView) child.findViewById(R.id.iv_delete);
        ImageView ivAdd = (ImageView) child.findViewById(R.id.iv_add);

        EditText etContent = (EditText) child.findViewById(R.id.et_content);
        TextView tvContent = (TextView) child.findViewById(R.id.tv_content);
        TextView tvSecond = (TextView) child.findViewById(R.id.tv_second);

        // Defaults to the free-text input used by 语音, 点名 and 下课; stored media and action rows
        // switch to the label instead.
        etContent.setVisibility(View.VISIBLE);
        tvContent.setVisibility(View.GONE);


        if(courseGroup!=null){
            // Operate type 2 shows 开始, 0 shows 同时 and anything else shows 之后, matching the codes
            // save writes.
            if("2".equals(courseGroup.getOperateType())){
                tvType.setText("开始");
            }else{
                tvType.setText("0".equals(courseGroup.getOperateType())?"同时":"之后");
            }

            tvMediaType.setText(getTypeName(courseGroup.getResourseType()));
            // A non-numeric stored type throws NumberFormatException here.
            int resourseType = Integer.parseInt(courseGroup.getResourseType());
            switch (resourseType) {
                case 1://语音
                case 6://点名
                case 7://下课
                    etContent.setText(courseGroup.getResourseInfo());
                    tvContent.setVisibility(View.GONE);
                    etContent.setVisibility(View.VISIBLE);
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.course_voice));
                    break;

                case 2://视频
                    // Stored names go back into the maps, as in the image, music and action cases
                    // below, so save can find their paths even if the user never picks again.
                    resourceInfoMap.put(courseGroup.getResourseName(), courseGroup.getResourseInfo());
                    etContent.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(courseGroup.getResourseName());
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.course_video));
                    break;

                case 3://图片
                    resourceInfoMap.put(courseGroup.getResourseName(), courseGroup.getResourseInfo());
                    etContent.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(courseGroup.getResourseName());
                    tvSecond.setVisibility(View.VISIBLE);

                    // An empty stored time shows 5秒; a stored time of 20 shows 20秒.
                    String text = StringUtils.isEmpty(courseGroup.getResourseTime())?"5秒":courseGroup.getResourseTime()+"秒";

                    tvSecond.setText(text);
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.course_image));
                    break;

                case 4://音乐
                    resourceInfoMap.put(courseGroup.getResourseName(), courseGroup.getResourseInfo());
                    etContent.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                    tvContent.setText(courseGroup.getResourseName());
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.course_music));
                    break;

                case 5://动作
                    actionCodeMap.put(courseGroup.getResourseName(), courseGroup.getResourseInfo());
                    tvContent.setText(courseGroup.getResourseName());
                    tvContent.setVisibility(View.VISIBLE);
                    etContent.setVisibility(View.GONE);
                    ivIcon.setImageDrawable(getResources().getDrawable(R.drawable.move));
                    break;
            }
        }

        tvContent.setOnClickListener(new MediaPickClickListener(this, tvContent, tvMediaType));

        // A head row shows 开始 even over a stored operate type, has no type picker and hides its
        // delete icon.
        if (isAHead) {
            tvType.setText("开始");
            tvType.setBackground(null);
            ivDelete.setVisibility(View.GONE);
        } else {
            tvType.setOnClickListener(new TimePickerClickListener(this, tvType));
        }
        tvSecond.setOnClickListener(new TimePickClickListener(this, tvSecond));

        tvMediaType.setOnClickListener(new TaskEditClickListener(this, tvMediaType, ivIcon, tvContent, tvSecond, etContent));
        ivDelete.setOnClickListener(new TimePlanItemRemoveListener(this,child));
        ivAdd.setOnClickListener(new AddDeleteHideClickListener(this));


        // The row is added before its children so that they follow it in the container, the order
        // save relies on to attach 同时 rows to it.
        itemContainer.addView(child);

        //有子项时依次添加子项
        if(StringUtils.isNotEmpty(courseGroup) && StringUtils.isNotEmpty(courseGroup.getChild())){
            // Child rows are added as non-head rows that carry their own stored operate type, and
            // the recursion also adds any children they have.
            for (CourseGroupItemBean sonBean:  courseGroup.getChild()) {
                addItemView(false, false,sonBean);
            }
        }
    }


    NRobotBean robotBean;
}
