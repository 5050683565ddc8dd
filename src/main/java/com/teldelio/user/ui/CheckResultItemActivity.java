/*
 * Shows every inspection item and its result for one shell, picked by the hid and inspectionTag
 * extras, and lets the logged-in user record a new verdict for an item. initViews reads the
 * extras, puts the user's nickname on the title bar's right button, attaches the adapter to items
 * and requests the details from userctrlegg/getDetailResult. showReasonDialog offers pass or fail
 * with an editable reason, and submitResult posts the verdict to
 * userctrlegg/collectInspectionResult. Loading and submitting have separate callback classes, each
 * built with this activity.
 */
package com.teldelio.user.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.domain.EggCkItemResultBean;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//每个蛋壳的所有检查项和结果
public class CheckResultItemActivity extends BaseActivity {

    NTitleBar titleBar;
    private ListView listView;
    CheckResultItemAdapter adapter;
    /**
     * Created at declaration, so it is non-null when initViews builds the adapter on it.
     */
    List<EggCkItemResultBean> items = new ArrayList<EggCkItemResultBean>();
    /**
     * Set from the current user's nickname in initViews; shown on the title bar and sent as
     * inspectionUser by submitResult.
     */
    String inspectorName;
    /**
     * Replaced in initViews by the hid extra, which is null if the intent lacks it.
     */
    String hid = "";
    TextView fixTextView;
    private String inspectionTag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_result_item);
        initViews();
    }

    private void initViews() {
        hid = getIntent().getStringExtra("hid");
        inspectionTag = getIntent().getStringExtra("inspectionTag");
        // currentUser comes from BaseActivity and is read without a null check, so a user must
        // already be signed in.
        inspectorName = currentUser.getNickname();
        titleBar = (NTitleBar) findViewById(R.id.tb_titlebar);
        titleBar.setRightBtnText(inspectorName);
        titleBar.setRightClick(new CheckResultNameEditClickListener(this));
        titleBar.setTitle("蛋壳编号：" + inspectionTag);
        listView = (ListView) findViewById(R.id.lv_data);
        listView.setDividerHeight(0);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        fixTextView = (TextView) findViewById(R.id.tv_fix);
        if (items != null) {
            adapter = new CheckResultItemAdapter(this, R.layout.item_check_result, items);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new CheckResultItemClickListener(this));
        }
        // Requests the details with a progress dialog, after the adapter and item listener are
        // attached.
        loadResults(true, hid);
    }

    /**
     * Binds one EggCkItemResultBean per row: item name with an optional reason, inspector and
     * time, and an update button.
     */
    public class CheckResultItemAdapter extends BaseListAdapter<EggCkItemResultBean> {
        final CheckResultItemActivity outer = CheckResultItemActivity.this;

        public CheckResultItemAdapter(Context context, int layoutId, List<EggCkItemResultBean> values) {
            super(context, layoutId, values);
        }

        @Override
        public void convert(ViewHolder holder, EggCkItemResultBean item) {
            // The reason is appended only when the result is not "合格" (pass) and the reason is
            // neither empty nor the literal text "null". For example, a result of "不合格" with
            // reason "crack" gives the item name followed by ": crack", while a pass always shows
            // the bare name.
            String reason = "合格".equals(item.getInspectionResult()) || TextUtils.isEmpty(item.getReason()) || "null".equals(item.getReason()) ? "" : ": " + item.getReason();
            holder.setText(R.id.tv_name, item.getInspectionItem() + reason);
            // The inspector appears in 【】 brackets, followed by the time; a null field is printed
            // as the text "null".
            holder.setText(R.id.tv_role, "【" + item.getInspectionUser() + "】 " + item.getInspectionTime());
            final Button button = (Button) holder.findView(R.id.btn_update);
            // Rows are recycled, so visibility is set on both branches; otherwise a reused view
            // could keep a hidden or shown button from another item.
            button.setVisibility("合格".equals(item.getInspectionResult()) ? View.GONE : View.VISIBLE);
            // A new listener on every bind ties the button to this row's item and replaces the one
            // left by the previous item.
            button.setOnClickListener(new CheckResultItemDetailClickListener(this, item));
        }

    }

    /**
     * Sends the stored login key and the given hid; showDialog is passed through as
     * postEncryptedMap's first flag.
     */
    public void loadResults(boolean showDialog, String hid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginkey", UserPrefs.getInstance().getLoginKey());
        params.put("hid", hid);
        postEncryptedMap(showDialog, true, "userctrlegg", "getDetailResult", params, new CheckResultItemCallback(this));
    }

    //单个检测项的结果编辑对话框，可填写不合格原因
    void showReasonDialog(EggCkItemResultBean item) {
        final EditText textView = new EditText(this);
        textView.setHint("不合格原因");
        textView.setText(item.getReason());

        // Both buttons get listeners that receive the same edit field and item: the negative
        // button is labelled fail and the positive one pass.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(item.getInspectionItem())
                .setIcon(android.R.drawable.ic_dialog_info)
                .setView(textView)
                .setNegativeButton("不合格", new RejectReasonDialogListener(this, textView, item));
        builder.setPositiveButton("合格", new CheckResultDialogClickListener(this, textView, item));
        builder.show();
    }

    /**
     * eggid, phone and hid come from the item, but the inspector is this activity's inspectorName,
     * not the name recorded on the item. The reply goes to CheckResultItemCallback2, not the
     * callback used for loading.
     */
    public void submitResult(boolean showDialog, String result, String reason, EggCkItemResultBean item) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginkey", UserPrefs.getInstance().getLoginKey());
        params.put("eggid", item.getEggid());
        params.put("phone", item.getPhone());
        params.put("hid", item.getHid());
        params.put("inspectionUser", inspectorName);
        params.put("inspectionItem", item.getInspectionItem());
        params.put("inspectionResult", result);
        params.put("reason", reason);
        postEncryptedMap(showDialog, true, "userctrlegg", "collectInspectionResult", params, new CheckResultItemCallback2(this));
    }
}
