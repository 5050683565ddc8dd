/*
 * Dialog-sized screen for adding a new quick-language phrase or editing an existing one. The
 * "is_edit" extra picks the title. When it is true, the "key" and "content" extras prefill the
 * screen. The save button is handed to QuickLanguageSubmitListener. saveLanguage merges one entry
 * into the stored map and writes the whole map back.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.QuickLanguageBean;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.PreferenceKeys;
import com.teldelio.user.utils.UserPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class QuickLanguageAddActivity extends BaseActivity {

    private TextView titleText;
    EditText contentEdit;
    private Button saveButton;
    /**
     * Set only in initViews from the launching intent; false when the extra is missing.
     */
    boolean isEdit;
    /**
     * Stays null unless the screen was opened with is_edit true.
     */
    String editKey;
    /**
     * loadLanguageMap fills and returns this same object, so repeated loads within one instance
     * merge into it rather than starting fresh.
     */
    private Map<String, String> languageMap = new HashMap();

    /**
     * Gives 14 digits, from year down to second, in the device's default time zone.
     */
    final String currentTimestamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(new Date(System.currentTimeMillis()));
    }

    private void initViews() {
        isEdit = getIntent().getBooleanExtra("is_edit", false);
        titleText = (TextView) findViewById(R.id.tv_title);
        if (isEdit) {
            titleText.setText("修改编辑语");
        } else {
            titleText.setText("新增编辑语");
        }
        contentEdit = (EditText) findViewById(R.id.et_quick_language);
        saveButton = (Button) findViewById(R.id.btn_save);
        if (isEdit) {
            editKey = getIntent().getStringExtra("key");
            LogUtils.error(tag, "key----->" + editKey);
            contentEdit.setText(getIntent().getStringExtra("content"));
        }
        saveButton.setOnClickListener(new QuickLanguageSubmitListener(this));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_language_add_v2);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is the display width minus 200 px, e.g. 1080 gives 880. Height is WRAP_CONTENT.
        params.width = (getWindowManager().getDefaultDisplay().getWidth() - 200);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The changed width and height take effect only once the attributes are set back on the
        // window.
        getWindow().setAttributes(params);
        this.initViews();
    }

    /**
     * Reads the stored map, adds or replaces the entry under key, and writes the whole
     * map back.
     */
    void saveLanguage(String key, String content) {
        Map<String, String> map = loadLanguageMap(this, PreferenceKeys.QUICK_LANGUAGE_KEY);
        LogUtils.error(BaseActivity.tag, "map内容-------->" + map.size());
        // An existing key is overwritten, so editing under the same key replaces the phrase
        // instead of adding a second one.
        map.put(key, content);
        UserPrefs.getInstance().saveMap(this, PreferenceKeys.QUICK_LANGUAGE_KEY, map);

    }

    /**
     * Reads the same "key=content" JSON array format as the list screen. Entries without '=' are
     * skipped.
     */
    private Map<String, String> loadLanguageMap(Context context, String prefKey) {
        SharedPreferences prefs = context.getSharedPreferences(prefKey, MODE_PRIVATE);
        new ArrayList<>();
        new QuickLanguageBean();

        try {
            // An empty or unparsable stored value throws into the catch and returns the map
            // unchanged, which is empty on first use.
            JSONArray jsonArray = new JSONArray(prefs.getString(prefKey, ""));
            LogUtils.error(BaseActivity.tag, "jsonArray------->" + jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                // Splits at the first '=' only, so "k=a=b" stores content "a=b".
                String[] mapList = ((String) jsonArray.get(i)).split("=", 2);
                if (mapList.length > 1) {
                    languageMap.put(mapList[0], mapList[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return languageMap;
    }
}
