/*
 * Lets a teacher create or edit a class task: pick a media type, choose its source content, write
 * a description, and target either the whole class or selected students. The intent's taskId
 * switches on edit mode, in which loadTaskInfo requests the stored task and applyTaskInfo restores
 * its student list. Source pickers report back through onActivityResult, which stores the source
 * value in sourceView's tag and its display name in sourceView's text. save validates the input,
 * then either uploads music, video and image files through OssFileManager or calls submitTask
 * directly for text and action tasks. submitTask posts the task with the comma-joined student ids
 * from buildStudentIds.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.Task;
import com.teldelio.user.bean.TeacherClass;
import com.teldelio.user.bean.TeacherStudent;
import com.teldelio.user.common.OptionCodes;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.utils.FileUtils;
import com.teldelio.user.utils.OssFileManager;
import com.teldelio.user.utils.PathUtils;
import com.teldelio.user.utils.PermissionHelper;
import com.teldelio.user.utils.PhotoPicker;
import com.teldelio.user.utils.PopupMenuHelper;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskEditActivity extends BaseActivity implements View.OnClickListener {
    private NTitleBarV2 titleBar;
    private GridView nameGrid;
    ImageView addButton;
    TextView mediaTypeView;
    TextView sourceView;
    EditText contentEdit;
    EditText descEdit;
    Switch allSwitch;
    LinearLayout studentContainer;
    private Button saveButton;
    /**
     * The label at index 3 of OptionCodes.mediaTypes is shown when the screen opens; save maps the
     * shown label back to a numeric type.
     */
    String initialMediaType = OptionCodes.mediaTypes.get(3);
    /**
     * Starts equal to the initial label, but the album pick overwrites it with the picked file's
     * name, which the crop result then shows as the source name.
     */
    String defaultMediaType = initialMediaType;
    Task task;

    /**
     * The target students. It is replaced by the selection screen's result, by a loaded task's
     * list, or by the whole class inside buildStudentIds when the switch is on.
     */
    List<TeacherStudent> selectedStudents = new ArrayList<>();
    /**
     * Numbers camera captures for display: the first is shown as 1_photo.png, the next as
     * 2_photo.png.
     */
    private int photoIndex = 1;
    TaskEditActivity.StudentAdapter studentAdapter = null;
    private TeacherClass classInfo = null;
    /**
     * Null or empty for a new task. When set, the task is loaded for editing and the value is sent
     * as id on save.
     */
    private String taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_edit);
        PopupMenuHelper.init(this);
        taskId = getIntent().getStringExtra("taskId");
        String teacherInfo = UserPrefs.getInstance().getTeacherInfo();
        Gson gson = new Gson();
        // Class and teacher data come from the JSON stored in UserPrefs; submitTask and
        // buildStudentIds read the class id, the teacher fields and the full student list from it.
        classInfo = gson.fromJson(teacherInfo, TeacherClass.class);

        // Views are bound before the load request is sent, so the grid already exists when task
        // data is applied.
        initViews();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN); //取消默认打开输入法
        loadTaskInfo();
    }

    private void initViews() {
        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        nameGrid = (GridView) findViewById(R.id.gv_name);
        titleBar.setLeftClick(new TaskEditBackClickListener(this));
        addButton = (ImageView) findViewById(R.id.iv_add);
        addButton.setOnClickListener(this);
        mediaTypeView = (TextView) findViewById(R.id.tv_media_type);
        mediaTypeView.setText(initialMediaType);
        mediaTypeView.setOnClickListener(this);
        contentEdit = (EditText) findViewById(R.id.et_content);
        descEdit = (EditText) findViewById(R.id.et_desc);
        sourceView = (TextView) findViewById(R.id.tv_content);
        sourceView.setOnClickListener(this);
        saveButton = (Button) findViewById(R.id.b_save);
        saveButton.setOnClickListener(this);
        allSwitch = (Switch) findViewById(R.id.switch_all);
        allSwitch.setOnCheckedChangeListener(new TaskEditVisibilityListener(this));
        studentContainer = (LinearLayout) findViewById(R.id.ll_student);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Pickers closed without a result return null data, so every request code except a
        // completed camera capture is skipped.
        if(data == null && (requestCode != PhotoPicker.REQUEST_CAMERA || resultCode != RESULT_OK)) {
            return;
        }
        switch (requestCode) {
            case PhotoPicker.REQUEST_ALBUM:
                // The picked file's name becomes the pending label and the crop screen starts; the
                // crop result arrives as REQUEST_CROP.
                String path = data.getData().getPath();
                defaultMediaType = PathUtils.getFileName(path);
                PhotoPicker.startCrop(this, PhotoPicker.resolveImageUri(this, data.getData()));
                break;
            case PhotoPicker.REQUEST_CAMERA:
                // A camera result can arrive with null data, so nothing is read from data here;
                // every capture sets the tag to the same fixed path under the external storage
                // root.
                String newPath = Environment.getExternalStorageDirectory() + "/clip_temp.jpg";
                sourceView.setTag(newPath);
                sourceView.setText(photoIndex + "_photo.png");
                photoIndex++;
                break;
            case PhotoPicker.REQUEST_CROP:
                // The cropped file path becomes the source, labelled with the album file name
                // saved earlier.
                String cropPath = data.getStringExtra("crop_image");
                sourceView.setTag(cropPath);
                sourceView.setText(defaultMediaType);
                break;
            case 101:
                if (data == null) {
                    return;
                }
                if (data.getData() != null) {
                    // An audio or video pick (request 101) is turned from a content URI into a
                    // file path, which save later uploads; a result without a URI changes nothing.
                    String url = FileUtils.getPathFromUri(this, data.getData());
                    String name = FileUtils.getFileName(url);
                    sourceView.setTag(url);
                    sourceView.setText(name);
                }
                break;
            case 102:
                if (data == null) {
                    return;
                }
                // The action picker returns a display name and a code; the code is the value save
                // submits for type 5.
                String actionName = data.getStringExtra("actionName");
                String actionCode = data.getStringExtra("actionCode");
                sourceView.setTag(actionCode);
                sourceView.setText(actionName);
                break;
            case 1001:
                // The selection screen's list replaces the current one and gets a new adapter, so
                // the grid shows exactly the returned students.
                selectedStudents = (List) data.getExtras().get("currentStudentList");
                studentAdapter = new TaskEditActivity.StudentAdapter(selectedStudents, this);
                nameGrid.setAdapter(studentAdapter);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.b_save:
                save();
                break;
            case R.id.btn_cancel:
                PhotoPicker.pickerDialog.cancel();
                break;
            case R.id.btn_openCamera:
                // The picker dialog is cancelled after either branch, whether the camera opened or
                // the permission alert was shown.
                if (PermissionHelper.hasCameraPermission(this) && PermissionHelper.hasStoragePermission(this)) {
                    PhotoPicker.openCamera(this);
                } else {
                    this.showAlertDialog(this.getResources().getString(R.string.permission_hint_open_storage_camera));
                }
                PhotoPicker.pickerDialog.cancel();
                break;
            case R.id.btn_openPhotos:
                if (PermissionHelper.hasStoragePermission(this)) {
                    PhotoPicker.openAlbum(this);
                } else {
                    this.showAlertDialog(this.getResources().getString(R.string.permission_hint_open_storage));
                }
                PhotoPicker.pickerDialog.cancel();
                break;
            case R.id.iv_add: {
                Bundle bundle = new Bundle();
                // The current selection is passed so the selection screen starts from it; its
                // result comes back under request 1001.
                bundle.putSerializable("currentStudentList", (Serializable) selectedStudents);
                Intent intent = new Intent(this, TaskStudentSelectActivity.class).putExtras(bundle);
                startActivityForResult(intent, 1001);
                break;
            }
            case R.id.tv_content:
                // The source picker follows the label currently shown; a label not listed here
                // does nothing.
                switch (mediaTypeView.getText().toString()) {
                    case "音乐":
                        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Audio.Media.EXTERNAL_CONTENT_URI), 101);
                        break;
                    case "视频":
                        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 101);
                        break;
                    case "图片":
                        PhotoPicker.showPicker(this);
                        break;
                    case "动作": {
                        Intent intent = new Intent(this, EggActionActivity.class);
                        // The current name and code are passed so the action screen can show the
                        // existing choice; a null text or tag is sent as an empty string.
                        intent.putExtra("actionName", sourceView.getText() == null ? "" : sourceView.getText().toString());
                        intent.putExtra("actionCode", sourceView.getTag() == null ? "" : sourceView.getTag().toString());
                        startActivityForResult(intent, 102);
                        break;
                    }
                }
                break;
            case R.id.tv_media_type:
                // 弹出选择 类型 窗口
                PopupMenuHelper.getInstance().showPopup(mediaTypeView, OptionCodes.mediaTypes, new TaskEditTypeSelectListener(this));
                break;
        }
    }

    /**
     * Joins student ids with commas and no trailing comma: ids 3, 7 and 9 give "3,7,9", and an
     * empty list gives "". With the switch on, it first replaces selectedStudents with the class's
     * full list, and the field stays changed after the call.
     */
    private String buildStudentIds() {
        if (allSwitch.isChecked()) {
            selectedStudents = classInfo.getStudentList();
        }

        String ids = "";
        int index = 1;
        for (TeacherStudent stu : selectedStudents) {
            ids += stu.getId();
            if (index != selectedStudents.size()) {
                ids += ",";
            }
            index++;
        }
        return ids;
    }

    /**
     * Does nothing for a new task. Otherwise it posts the login key and the task id to getTaskInfo
     * of userctrlegg, and TaskEditLoadCallback receives the reply.
     */
    private void loadTaskInfo() {
        if(!StringUtils.isNotEmpty(taskId)) {
            return;
        }
        Map<String,String> map = new HashMap<>();
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("id", taskId);
        postEncryptedMap(true, true, "userctrlegg", "getTaskInfo", map, new TaskEditLoadCallback(this));
    }

    /**
     * Requires chosen students unless the whole class is targeted, and requires a source in the
     * tag for file and action types (1, 2, 3, 5); text (type 4) needs no source.
     */
    private void save() {
        if (!allSwitch.isChecked() && StringUtils.isEmpty(this.selectedStudents)) {
            showToastMessage("请选择学生");
            return;
        }
        // The shown label is mapped back to its code; a code that is not numeric throws
        // NumberFormatException.
        int type = Integer.parseInt(OptionCodes.toCode(OptionCodes.mediaTypes, mediaTypeView.getText().toString()));
        if ((type == 1 || type == 2 || type == 3 || type == 5) && sourceView.getTag() == null) {
            showToastMessage("请选择内容");
            return;
        }
        showProgressDialog();
        if (type == 1 || type == 2 || type == 3) { // 音乐 视频 图片
            // For music, video and image the file is uploaded first and asynchronously. The
            // request and type go to TaskUploadCallback, and submitTask is not called here for
            // these types.
            OssFileManager.UploadRequest request = OssFileManager.UploadRequest.create();
            request.setCategory("app");
            // The type selects the upload's user id folder: 1 is audio, 2 is video, and 3 is
            // image.
            request.setUserId(type == 1 ? "audio" : (type == 2 ? "video" : "image"));
            request.setPrefixDate(true);
            request.setSync(false);
            request.setFileName(sourceView.getText().toString());
            request.setFilePath(sourceView.getTag().toString());
            request.setCompletedCallback(new TaskUploadCallback(this, request, type));
            request.upload();
        } else if(type == 4) {      // 文字
            // Text tasks send the content box's text as the source.
            submitTask(type, contentEdit.getText().toString());
        } else if(type == 5) {          // 动作
            // Action tasks send the stored action code as the source.
            submitTask(type, sourceView.getTag().toString());
        }
    }

    /**
     * Acts only in edit mode and needs task to be set first. The loaded student list is applied
     * only when wholeclass is "0" and the list is not empty; otherwise the grid stays as it was.
     */
    final void applyTaskInfo() {
        if(!StringUtils.isNotEmpty(taskId)) {
            return;
        }
        if(StringUtils.isNotEmpty(task.getWholeclass()) && "0".equals(task.getWholeclass()) && StringUtils.isNotEmpty(task.getStudentList())) {
            selectedStudents = task.getStudentList();
            studentAdapter = new TaskEditActivity.StudentAdapter(task.getStudentList(), this);
            nameGrid.setAdapter(studentAdapter);
        }
    }

    /**
     * Builds the setTask request. source is whatever the caller passes for the type, sourceName is
     * sourceView's label, and id is the edit taskId, which is null for a new task.
     */
    final void submitTask(int type, String source) {
        Map<String,String> map = new HashMap<>();
        /********** 所需参数 ************/
        map.put("loginkey", UserPrefs.getInstance().getLoginKey());
        map.put("tasktype", "" + type);
        map.put("specification", descEdit.getText().toString());
        map.put("source", source);
        map.put("sourceName", sourceView.getText().toString());
        map.put("eggid", "");
        map.put("classid", classInfo.getId() + "");

        // wholeclass is "1" when the switch is on, and in that case buildStudentIds also sends
        // every class student's id.
        map.put("wholeclass", allSwitch.isChecked() ? "1" : "0");
        map.put("id", taskId);

        /*** 学生ID拼接 ***/
        String ids = buildStudentIds();
        map.put("studentIds", ids);

        /**** 教师信息 ***/
        map.put("teacherid", classInfo.getTeacherId() + "");
        map.put("teachername", classInfo.getTeacherName());

        postEncryptedMap(true, true, "userctrlegg", "setTask", map, new TaskEditSaveCallback(this));
    }

    /**
     * Shows the chosen students as name items with a delete button each; it keeps the list
     * reference it is given rather than a copy.
     */
    class StudentAdapter extends BaseAdapter {
        final TaskEditActivity activity = TaskEditActivity.this;
        List<TeacherStudent> students;
        Context context;

        public StudentAdapter(List<TeacherStudent> students, Context context) {
            this.students = students;
            this.context = context;
        }

        @Override
        public int getCount() {
            return this.students.size();
        }

        @Override
        public Object getItem(int position) {
            return this.students.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and the recycled view is ignored; the row's
            // delete button gets a listener bound to this adapter and the row position.
            LayoutInflater layInf = (LayoutInflater) this.context.getSystemService("layout_inflater");
            ImageView remove_btn = null;
            view = layInf.inflate(R.layout.task_name_item, null);
            TextView name_tv = (TextView) view.findViewById(R.id.tv_name);
            remove_btn = (ImageView) view.findViewById(R.id.iv_delete);
            remove_btn.setOnClickListener(new TaskEditRemoveListener(this, position));
            name_tv.setText(this.students.get(position).getStudentname());
            return view;
        }
    }
}
