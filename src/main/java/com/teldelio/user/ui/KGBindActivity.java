/*
 * Links a music account to the robot. The user logs in through KuGouLoginActivity, and the
 * returned uid and token are saved in UserPrefs. The bind and unbind actions then send those
 * credentials to the peer as an aiui order message. initViews restores saved credentials and
 * disables binding when none exist, and onActivityResult fills them in after a login. Unbind goes
 * through a confirmation dialog whose UnbindConfirmListener calls sendOperate. Results arrive as a
 * kgbind_kgunbind broadcast, registered in onCreate, unregistered in onDestroy, and shown in an
 * alert dialog.
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.iflytek.aiui.player.players.KuGouRemoteNative;
import com.iflytek.aiui.player.players.login.KuGouLoginActivity;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.MessageSender;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the login, bind and unbind buttons itself through onClick. The title bar's right action
 * is handed to KGBindHelpClickListener.
 */
public class KGBindActivity extends BaseActivity implements View.OnClickListener {
    private String defaultDeviceId = "demo_test_device_01";
    private KGBindActivity.UnbindReceiver unbindReceiver;
    private RelativeLayout kgInfoLayout;
    private EditText uidEdit;
    private EditText tokenEdit;
    private NTitleBarV2 titleBar;
    private Button loginButton;
    private Button bindButton;
    private Button unbindButton;
    /**
     * The recipient of every order sent by sendOperate. It is replaced in initViews by the
     * launching intent's username extra, which is null if that extra is absent.
     */
    private String username = "";
    /**
     * -1 means no uid has been saved. Together with an empty kgToken, it marks the account as not
     * yet bound.
     */
    private int kgUid = -1;
    private String kgToken = "";

    /**
     * Package-private so that UnbindConfirmListener can send "unbind". It builds the payload from
     * the current kgUid and kgToken fields, so it sends whatever the last login or the saved prefs
     * provided.
     */
    final void sendOperate(String operate) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "aiui");
            jsonObject.put("kgoperate", operate);
            // Both values are sent as strings: an unbound uid goes out as "-1", and a null token
            // would go out as "null", because string concatenation turns null into that text.
            jsonObject.put("kguid", kgUid + "");
            jsonObject.put("kgtoken", kgToken + "");

            MessageSender.sendOrderMessage("robot_order_aiui_music_identity",
                    jsonObject.toString(), username);
        } catch (JSONException e) {
            // On a JSONException the trace is printed and no message is sent.
            e.printStackTrace();
        }
    }

    private void initViews() {
        this.titleBar = (NTitleBarV2) this.findViewById(R.id.tb_titlebar);
        this.titleBar.setRightClick(new KGBindHelpClickListener(this));
        // Read here, before any button can be clicked, because sendOperate uses it as the
        // recipient.
        this.username = this.getIntent().getStringExtra("username");
        this.uidEdit = (EditText) this.findViewById(R.id.et_uid);
        this.tokenEdit = (EditText) this.findViewById(R.id.et_token);
        // Saved credentials are restored from UserPrefs, so a bound account persists across
        // openings. When no uid is saved, the uid field shows -1.
        this.kgUid = UserPrefs.getInstance().getIntValue("kguid", -1);
        this.kgToken = UserPrefs.getInstance().getValue("kgtoken");
        this.uidEdit.setText(this.kgUid + "");
        // A fixed mask is shown instead of the token, whether or not a token exists.
        this.tokenEdit.setText("*************");
        this.loginButton = (Button) this.findViewById(R.id.btn_login);
        this.loginButton.setOnClickListener(this);
        this.bindButton = (Button) this.findViewById(R.id.btn_bind);
        this.bindButton.setOnClickListener(this);
        this.unbindButton = (Button) this.findViewById(R.id.btn_unbind);
        this.unbindButton.setOnClickListener(this);
        kgInfoLayout = (RelativeLayout) this.findViewById(R.id.rly_kg_info);
        // A missing uid or an empty token counts as unbound: the info panel is hidden and binding
        // stays disabled until a login succeeds.
        if (this.kgUid == -1 || TextUtils.isEmpty(this.kgToken)) {
            kgInfoLayout.setVisibility(View.GONE);
            bindButton.setEnabled(false);
            showToastMessage("还未绑定音乐账号，快来绑定吧！");
        }
        // Initialised on each opening with the saved aiui_uid, before any login screen can be
        // launched.
        KuGouRemoteNative.initWith(UserPrefs.getInstance().getValue("aiui_uid"), "", "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Credentials are updated only for a non-null result with request code 100, the login
        // started in onClick, and RESULT_OK. A cancelled login leaves everything as it was.
        if (data != null) {
            if (requestCode == 100) {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing uid extra yields 0 rather than the -1 that initViews treats as
                    // unbound.
                    this.kgUid = data.getIntExtra("uid", 0);
                    this.kgToken = data.getStringExtra("token");
                    // Persisted at once, so initViews restores them on the next opening.
                    UserPrefs.getInstance().saveInt("kguid", this.kgUid);
                    UserPrefs.getInstance().putValue("kgtoken", this.kgToken);
                    bindButton.setEnabled(true);
                    kgInfoLayout.setVisibility(View.VISIBLE);
                    this.uidEdit.setText(kgUid + "");
                    this.tokenEdit.setText("*************");

                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Unbind does not send anything directly: the dialog's UnbindConfirmListener sends it on
        // confirmation, and dismissing the dialog sends nothing.
        switch (view.getId()) {
            case R.id.btn_bind:
                sendOperate("bind");
                break;
            case R.id.btn_login:
                startActivityForResult(new Intent(this, KuGouLoginActivity.class), 100);
                break;
            case R.id.btn_unbind:
                DialogUtils.showCustomConfirmDialog(this, "温馨提示", "您确定要解绑此账号吗?", "解绑后将不能正常使用音乐功能", new UnbindConfirmListener(this), null);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_kgbind_v2);
        this.initViews();
        unbindReceiver = new KGBindActivity.UnbindReceiver();
        // The action must match the one checked in UnbindReceiver.onReceive.
        IntentFilter filter = new IntentFilter("kgbind_kgunbind");
        // Not exported: only the app's relay of the robot's messages reaches it, no other app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(unbindReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(unbindReceiver, filter);
        }
    }

    /**
     * An inner, non-static class, so it can show its dialog on KGBindActivity.this.
     */
    class UnbindReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("kgbind_kgunbind")) {
                // The content extra must be JSON with a data object holding desc. Any failure,
                // including null content, is caught and only printed, so no dialog appears.
                String msg = intent.getStringExtra("content");
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    DialogUtils.showCustomAlertDialog(KGBindActivity.this, "温馨提示", dataObject.getString("desc"), null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no broadcast reaches the activity after it
        // is destroyed.
        this.unregisterReceiver(this.unbindReceiver);
    }
}
