/*
 * Shows and edits the signed-in user's profile: avatar, nickname, phone, gender, email binding and
 * password, plus logout and account cancellation. The inherited currentUser is the shared state.
 * refreshViews paints it into the views, and edits go to the server through postEncryptedString or
 * postEncryptedMap, each with a listener object from this package. Several paths write currentUser
 * back to UserPrefs as Gson JSON. Avatar changes run from onClick through PhotoPicker into
 * onActivityResult and end in a multipart upload, and onCreate must run initViews before any click
 * handler or dialog touches the view fields.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.common.StringUtils;
import com.teldelio.user.domain.NChangeUserinfoRequestBean;
import com.teldelio.user.domain.NUserBean;
import com.teldelio.user.utils.ActionDialog;
import com.teldelio.user.utils.DesUtils;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.ImageUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.PermissionHelper;
import com.teldelio.user.utils.PhotoPicker;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.utils.WeekPickerDialogV2;
import com.teldelio.user.view.commonview.NTitleBarV2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One onClick switch on view id handles its own rows and also the photo-picker button ids.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-private, like nicknameText and sexText, so same-package classes such as the listener
     * objects can reach it.
     */
    ImageView headImage;

    private TextView phoneText;

    TextView nicknameText;

    TextView sexText;

    private TextView emailText;

    private TextView emailStateText;

    private TextView cancelAccountText;

    private NTitleBarV2 titleBar;

    /**
     * Set in onCreate before initViews, and createDialog builds its inflater and dialog from it,
     * so it must be assigned before any dialog is created.
     */
    private Context activityContext;

    String passwordPattern = "^((?![A-Z]*$)(?![a-z]*$)(?![0-9]*$)(?![^a-zA-Z0-9]*$)\\S+).{7,30}$";

    private RelativeLayout nicknameLayout;

    private RelativeLayout sexLayout;

    private RelativeLayout emailLayout;

    private RelativeLayout passwordLayout;

    /**
     * finishWithResult reports this to the caller as the isUpdateUserinfo extra.
     */
    boolean isUserInfoUpdated = false;

    /**
     * The nickname and password fields hold the last dialog built for each row; every click builds
     * a new dialog and replaces the reference.
     */
    ActionDialog nicknameDialog, passwordDialog, dialog;

    /**
     * These values line up with the indexes in genderOptions: 0 is the "-" placeholder, and 1 and
     * 2 are the two labels.
     */
    private final int genderNone = 0;
    private final int genderMale = 1;
    private final int genderFemale = 2;

    /**
     * Filled once by initGenderOptions from onCreate; calling that method again would append
     * duplicates.
     */
    private List<String> genderOptions = new ArrayList<>();

    private WeekPickerDialogV2 genderPicker = null;
    String tempValue;

    /**
     * Entry order matters, since index 0 is the same "-" placeholder that refreshViews shows for
     * an empty sex.
     */
    private void initGenderOptions() {
        genderOptions.add("-");
        genderOptions.add("男");
        genderOptions.add("女");
    }

    /**
     * Binds every view and listener and then calls refreshViews, so all view fields are non-null
     * afterwards.
     */
    private void initViews() {

        titleBar = (NTitleBarV2) findViewById(R.id.tb_titlebar);
        titleBar.setLeftClick(new TitleBarBackListener3(this));

        headImage = (ImageView) findViewById(R.id.iv_head);
        headImage.setOnClickListener(this);

        nicknameText = (TextView) findViewById(R.id.tv_nickname);

        phoneText = (TextView) findViewById(R.id.tv_tel);

        sexText = (TextView) findViewById(R.id.tv_sex);

        cancelAccountText = (TextView) findViewById(R.id.tv_cancel_account);
        cancelAccountText.setOnClickListener(this);

        emailText = (TextView) findViewById(R.id.tv_user_email_value);

        emailStateText = (TextView) findViewById(R.id.tv_user_email_state);

        nicknameLayout = (RelativeLayout) findViewById(R.id.rly_nickname);
        nicknameLayout.setOnClickListener(this);

        sexLayout = (RelativeLayout) findViewById(R.id.rly_userinfo_sex);
        sexLayout.setOnClickListener(this);

        emailLayout = (RelativeLayout) findViewById(R.id.rly_user_email);
        emailLayout.setOnClickListener(this);

        passwordLayout = (RelativeLayout) findViewById(R.id.rly_password);
        passwordLayout.setOnClickListener(this);

        // This row gets its own listener instead of going through the shared onClick switch.
        findViewById(R.id.rly_nine_psd).setOnClickListener(new NinePsdClickListener(this));

        refreshViews();
    }

    /**
     * Sends the stored login key to userctrl/userlogout with both flags true, and
     * UserInfoRefreshListener handles the reply.
     */
    final void logout() {
        Map<String, String> logoutParams = new HashMap<>();
        logoutParams.put("loginkey", UserPrefs.getInstance().getLoginKey());
        postEncryptedMap(true, true, "userctrl", "userlogout", logoutParams, new UserInfoRefreshListener(this));
    }

    /**
     * Returns early when currentUser is null, which leaves the layout's default texts in place.
     */
    private void refreshViews() {
        if (currentUser == null) {
            return;
        }
        // Falls back to the phone number when no nickname is set; for example, an empty nickname
        // with a phone set shows the phone in the nickname row.
        if (!TextUtils.isEmpty(currentUser.getNickname())) {
            nicknameText.setText(currentUser.getNickname());
        } else {
            nicknameText.setText(currentUser.getPhone());
        }
        phoneText.setText(currentUser.getPhone());

        LogUtils.error(BaseActivity.tag, "性别为----->" + TextUtils.isEmpty(currentUser.getSex()) + "----->" + currentUser.getSex());
        // An empty sex shows "-", the same placeholder as genderOptions index 0.
        sexText.setText(TextUtils.isEmpty(currentUser.getSex()) ? "-" : currentUser.getSex());

        Bitmap headBitmap;
        // Without an avatar URL, the bundled head_user drawable is cropped to a circle locally;
        // otherwise ImageUtils.loadPicassoCircle loads and rounds the remote image into headImage.
        if (TextUtils.isEmpty(currentUser.getHeadico())) {
            headBitmap = ((BitmapDrawable) ContextCompat.getDrawable(this, R.drawable.head_user)).getBitmap();
            headBitmap = ImageUtils.toCircleBitmap(headBitmap);
            headImage.setImageBitmap(headBitmap);
        } else {
            ImageUtils.loadPicassoCircle(this, currentUser.getHeadico(), headImage);
        }
        LogUtils.error(BaseActivity.tag, "头像的地址==" + currentUser.getHeadico());

        // An email_activate of 0 means unbound, so the row shows the unbound label and the bind
        // action; any other value shows the stored address and the change/unbind action. The same
        // two lines recur in onActivityResult and onBindEmailReceived.
        emailText.setText(currentUser.getEmail_activate() == 0 ? "未绑定" : currentUser.getEmail());
        emailStateText.setText(currentUser.getEmail_activate() == 0 ? "立即绑定" : "更换/解绑");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK is ignored, including the step that saves the
        // user info.
        switch (resultCode) {
            case RESULT_OK:
                // The photo flow runs as a chain: gallery pick (REQUEST_ALBUM) or camera capture
                // (REQUEST_CAMERA) opens the crop screen, and the crop result (REQUEST_CROP) triggers the upload.
                switch (requestCode) {
                    // Request code 0 re-reads the nickname from currentUser into the row.
                    case 0:
                        nicknameText.setText(currentUser.getNickname());
                        break;
                    case PhotoPicker.REQUEST_CROP:
                        // The crop screen returns its output in the crop_image extra, which is
                        // resolved to a path and copied to a temp file named egg.jpg; that copy is
                        // what gets uploaded.
                        String filePath = PhotoPicker.getFilePath(this, data.getStringExtra("crop_image"));
                        String realPath = PhotoPicker.saveTempFile(filePath, "egg.jpg");
                        uploadHead(realPath);
                        break;
                    case PhotoPicker.REQUEST_ALBUM:
                        String path = PhotoPicker.getFilePath(this, data.getData());
                        //裁减选中的图片
                        PhotoPicker.cropPicture(this, path);
                        break;
                    case PhotoPicker.REQUEST_CAMERA:
                        // The camera result is cropped from the fixed clip_temp.jpg path on
                        // external storage.
                        PhotoPicker.cropPicture(this, Environment.getExternalStorageDirectory() + "/clip_temp.jpg");
                        break;
                    // Request code 2 comes from the ChooseWayActivity launch in onClick and
                    // refreshes the email labels. Request code 1, from EmailBindActivity, has no
                    // case here but still reaches the save below.
                    case 2:
                        emailText.setText(currentUser.getEmail_activate() == 0 ? "未绑定" : currentUser.getEmail());
                        emailStateText.setText(currentUser.getEmail_activate() == 0 ? "立即绑定" : "更换/解绑");
                        break;
                }

                // After any successful result, currentUser is persisted as JSON so the stored copy
                // matches whatever the returning screen changed.
                if (currentUser != null) {
                    UserPrefs.getInstance().setUserInfo(new Gson().toJson(currentUser, NUserBean.class));
                }

                LogUtils.error(BaseActivity.tag, "onActivityResult----userinfo---->" + UserPrefs.getInstance().getValue("userinfo"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Hands UserInfoActionListener to the shake animation instead of acting directly on
            // the click.
            case R.id.iv_head:
                ImageUtils.shakeAnimate(v, new UserInfoActionListener(this));
                break;
            case R.id.rly_nickname:
                // Type 1 gives a plain single-field dialog prefilled with the current nickname.
                nicknameDialog = createDialog("修改昵称", currentUser.getNickname(), "请输入昵称", 1);
                nicknameDialog.show();
                break;
            case R.id.rly_userinfo_sex:
                showGenderDialog();
                break;
            case R.id.rly_user_email:
                LogUtils.error(BaseActivity.tag, "点击了邮箱----》" + currentUser.getEmail_activate());
                // An unbound email (0) opens binding with request code 1. A bound email opens
                // ChooseWayActivity with code 2 and passes the address currently shown in
                // emailText.
                if (currentUser.getEmail_activate() == 0) {
                    startActivityForResult(new Intent(this, EmailBindActivity.class).putExtra("email_phone", currentUser.getPhone()).putExtra("state_type", 1), 1);
                } else {
                    startActivityForResult(new Intent(this, ChooseWayActivity.class).putExtra("choose_type", 2).putExtra("email_value", emailText.getText().toString()), 2);
                }
                break;
            case R.id.rly_password:
                // Type 2 masks the input and has no prefill, for checking the old password.
                passwordDialog = createDialog("验证密码", null, "请输入原密码", 2);
                passwordDialog.show();
                break;

            // Both photo buttons close PhotoPicker.dialog whether or not permission is granted;
            // without permission only an alert is shown.
            case R.id.btn_openPhotos:
                if (PermissionHelper.checkStoragePermission(this)) {
                    PhotoPicker.pickPhoto(this);
                } else {
                    showAlertDialog(getResources().getString(R.string.permission_hint_open_storage));
                }
                PhotoPicker.dialog.cancel();
                break;
            case R.id.btn_openCamera:
                // Camera capture needs both camera and storage permission.
                if (PermissionHelper.isCameraGranted(this) && PermissionHelper.checkStoragePermission(this)) {
                    PhotoPicker.takePhoto(this);
                } else {
                    showAlertDialog(getResources().getString(R.string.permission_hint_open_storage_camera));
                }
                PhotoPicker.dialog.cancel();
                break;
            case R.id.btn_cancel:
                PhotoPicker.dialog.cancel();
                break;
            case R.id.tv_cancel_account:
                // Asks for confirmation first, and CancelAccountConfirmListener handles the
                // answer.
                DialogUtils.showConfirmDialog(this, "您确定要注销当前账号吗？请先确保当前账号不是某一蛋壳的管理员，才能顺利注销，是否继续？", new CancelAccountConfirmListener(this));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests storage permission up front; the photo buttons check it again before picking.
        PermissionHelper.requestStoragePermission(this);
        setContentView(R.layout.activity_user_info_v2);
        // Must come before initViews and before any createDialog call, since both depend on
        // activityContext or on views bound here.
        activityContext = this;
        initViews();
        initGenderOptions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first saves the user and sets the result, then lets super handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a fresh NUserBean that carries only birthday, sex, nickname and regdate, with the new
     * nickname swapped in; other profile fields are not set on it. The request goes out as a JSON
     * string with client type "2", and NicknameSaveCallback receives the new nickname.
     */
    final void updateNickname(String nickname) {
        NUserBean user = new NUserBean();
        user.setBirthday(currentUser.getBirthday());
        user.setSex(currentUser.getSex());
        user.setNickname(nickname);
        user.setRegdate(currentUser.getRegdate());
        NChangeUserinfoRequestBean requestBean = new NChangeUserinfoRequestBean();
        requestBean.setLoginkey(UserPrefs.getInstance().getLoginKey());
        requestBean.setUserinfoplus(user);
        requestBean.setSpecEggClientType("2");
        LogUtils.error(BaseActivity.tag, "添加平台fixUserInfo");
        postEncryptedString(false, true, "userctrl", "updateuserinfo", new Gson().toJson(requestBean), new NicknameSaveCallback(this, nickname));
    }

    /**
     * Same request shape as updateNickname, except that the given sex replaces the current one and
     * the nickname is copied unchanged.
     */
    final void updateSex(String sex) {
        NUserBean user = new NUserBean();
        user.setBirthday(currentUser.getBirthday());
        user.setSex(sex);
        user.setNickname(currentUser.getNickname());
        user.setRegdate(currentUser.getRegdate());
        NChangeUserinfoRequestBean requestBean = new NChangeUserinfoRequestBean();
        requestBean.setLoginkey(UserPrefs.getInstance().getLoginKey());
        requestBean.setUserinfoplus(user);
        requestBean.setSpecEggClientType("2");
        LogUtils.error(BaseActivity.tag, "添加平台fixUserInfoSex");
        postEncryptedString(false, true, "userctrl", "updateuserinfo", new Gson().toJson(requestBean), new SexUpdateCallback(this, sex));
    }

    //上传头像
    private void uploadHead(String path) {
        // Shows progress, then sends the avatar as a multipart form to serverUrl plus userupload.
        showProgressDialog();
        LogUtils.error(BaseActivity.tag, "path上传---->" + path);
        File file1 = new File(path);
        String loginkey = UserPrefs.getInstance().getLoginKey();
        // Here the login key goes through DesUtils.encrypt, whereas the map-based calls hand it to
        // postEncryptedMap as stored.
        loginkey = DesUtils.encrypt(loginkey);
        PostFormBuilder builder = OkHttpUtils.post();
        builder.addParams("loginkey", loginkey);
        builder.addParams("filetype", "userface");
        builder.addHeader("enctype", "multipart/form-data");
        // The file param names the form field file1, which is the name addFile uses below.
        builder.addParams("file", "file1");
        builder.addParams("action", BaseActivity.serverUrl + "userupload");
        builder.addFile("file1", file1.getName(), file1);
        builder.url(BaseActivity.serverUrl + "userupload");
        RequestCall requestCall = builder.build();
        // The connect, read and write timeouts are each 20000 ms, that is, 20 seconds.
        requestCall.connTimeOut(20000L);
        requestCall.readTimeOut(20000L);
        requestCall.writeTimeOut(20000L);
        requestCall.execute(new UploadHeadImageCallback(this));
    }

    /**
     * Writes currentUser to UserPrefs as JSON, then always returns RESULT_OK with isUpdateUserinfo
     * set to isUserInfoUpdated.
     */
    final void finishWithResult() {
        UserPrefs.getInstance().setUserInfo(new Gson().toJson(currentUser, NUserBean.class));
        setResult(RESULT_OK, new Intent().putExtra("isUpdateUserinfo", isUserInfoUpdated));
        LogUtils.error(BaseActivity.tag, "back---userinfo---->" + UserPrefs.getInstance().getValue("userinfo"));
        finish();
    }

    /**
     * Posts the login key to userctrlegg/cancelAccount, and UserInfoDialogListener handles the
     * reply.
     */
    final void cancelAccount() {
        Map<String, String> cancelParams = new HashMap<>();
        cancelParams.put("loginkey", UserPrefs.getInstance().getLoginKey());
        postEncryptedMap(true, true, "userctrlegg", "cancelAccount", cancelParams, new UserInfoDialogListener(this));
    }

    /**
     * Sends the entered password with pwdtype "1" to loginCheckPwd, with flags true then false as
     * opposed to logout's two true flags. ResetPasswordCallback2 receives the same password.
     */
    public void checkPassword(String pwd) {
        Map<String, String> confirmPwdParams = new HashMap<>();
        confirmPwdParams.put("loginkey", UserPrefs.getInstance().getLoginKey());
        confirmPwdParams.put("pwd", pwd);
        confirmPwdParams.put("pwdtype", "1");
        postEncryptedMap(true, false, "userctrl", "loginCheckPwd", confirmPwdParams, new ResetPasswordCallback2(this, pwd));
    }

    /**
     * Builds the gender dialog with two text options. The first option shows the current sex, or
     * the default label when sex is empty or "-".
     */
    public void showGenderDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ActionDialog dialog = new ActionDialog(this, R.style.Dialog);
        View layout = inflater.inflate(R.layout.gender_dialog_layout, null);
        dialog.setContentView(layout);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is the display width minus 200 px; for example, 1080 gives 880.
        lp.width = display.getWidth() - 200; //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        Button subBtn = (Button) layout.findViewById(R.id.btn_sure);
        RelativeLayout maleLayout = (RelativeLayout) layout.findViewById(R.id.rl_gender);
        final TextView maleTextView = (TextView) layout.findViewById(R.id.tv_value);
        final TextView otherTextView = (TextView) layout.findViewById(R.id.other_value);
        maleTextView.setText((StringUtils.isNotEmpty(currentUser.getSex()) && !currentUser.getSex().equals("-")) ? currentUser.getSex() : "男");
        // Both option listeners receive the same layout and both text views, so either one can
        // restyle both options.
        maleTextView.setOnClickListener(new GenderToggleListener(this, maleLayout, otherTextView, maleTextView));

        otherTextView.setOnClickListener(new BackgroundResetClickListener(this, maleLayout, otherTextView, maleTextView));

        // The confirm listener gets maleTextView and the dialog itself.
        subBtn.setOnClickListener(new UserInfoDialogClickListener(this, maleTextView, dialog));
        dialog.show();
    }

    /**
     * Type 1 is plain text, type 2 is one masked field, and type 3 is two masked fields with the
     * confirm hint shown. The dialog is returned without being shown.
     */
    public ActionDialog createDialog(String title, String value, String hint, int type) {
        LayoutInflater inflater = (LayoutInflater) activityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ActionDialog dialog = new ActionDialog(activityContext, R.style.Dialog);
        View layout = inflater.inflate(R.layout.nickname_dialog_layout, null);
        dialog.setContentView(layout);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The width is 90% of the display width; for example, 1080 px gives 972.
        lp.width = (int) (display.getWidth() * 0.9); //设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        TextView titleView = (TextView) layout.findViewById(R.id.tv_title);
        EditText valueEdit = (EditText) layout.findViewById(R.id.et_value);
        final EditText confirmEdit = (EditText) layout.findViewById(R.id.et_value_confirm);
        TextView hintText = (TextView) layout.findViewById(R.id.tv_confirm_hint);
        Button subBtn = (Button) layout.findViewById(R.id.btn_sure);
        if (StringUtils.isNotEmpty(title)) {
            titleView.setText(title);
        }
        if (StringUtils.isNotEmpty(hint)) {
            valueEdit.setHint(hint);
        }
        // Prefilled text puts the cursor at its end.
        if (StringUtils.isNotEmpty(value)) {
            valueEdit.setText(value);
            valueEdit.setSelection(value.length());
        }
        if (type == 2) {
            valueEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        if (type == 3) {
            valueEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            confirmEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            // In type 3, the confirm field reuses the same hint as the first field.
            confirmEdit.setHint(hint);
            confirmEdit.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
        }
        // PasswordConfirmClickListener receives the type, so one submit listener serves all three
        // dialog kinds.
        subBtn.setOnClickListener(new PasswordConfirmClickListener(this, valueEdit, hint, type, confirmEdit));

        return dialog;
    }

    /**
     * Sends the old and new passwords with pwdtype "1" to modifypwd, and PasswordChangeListener
     * receives the new password.
     */
    public void changePassword(String oldPwd, final String newPwd) {
        Map<String, String> changePwdParams = new HashMap<>();
        changePwdParams.put("loginkey", UserPrefs.getInstance().getLoginKey());
        changePwdParams.put("oldpwd", oldPwd);
        changePwdParams.put("newpwd", newPwd);
        changePwdParams.put("pwdtype", "1");
        postEncryptedMap(true, false, "userctrl", "modifypwd", changePwdParams, new PasswordChangeListener(this, newPwd));
    }

    /**
     * Marks the email as bound, takes the address from the gt_email_name pref, refreshes the email
     * row and persists currentUser. All of this is skipped when currentUser is null.
     */
    @Override
    protected void onBindEmailReceived() {
        if (currentUser != null) {
            currentUser.setEmail_activate(1);
            currentUser.setEmail(UserPrefs.getInstance().getValue("gt_email_name"));
            emailText.setText(currentUser.getEmail_activate() == 0 ? "未绑定" : currentUser.getEmail());
            emailStateText.setText(currentUser.getEmail_activate() == 0 ? "立即绑定" : "更换/解绑");
            UserPrefs.getInstance().setUserInfo(new Gson().toJson(currentUser, NUserBean.class));
            LogUtils.error(BaseActivity.tag, "bindEmailToNotifyUser----userinfo---->" + UserPrefs.getInstance().getValue("userinfo"));
        }
    }
}
