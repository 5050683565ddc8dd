/*
 * A search entry screen with a saved keyword history. The history is a string list stored in
 * UserPrefs under one key and shown as tag views in a flow layout. A valid typed keyword is added
 * to the history, the list is capped and saved, and a result screen is started with request code
 * 1. The untyped catalogue search and the typed search each use their own result screen. When that
 * screen returns RESULT_OK, the tags are rebuilt. The delete button empties both the stored
 * history and the layout.
 */
package com.teldelio.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.utils.EmojiUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.FlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchRecordActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton searchButton, backButton, deleteButton;
    EditText searchInput;
    private FlowLayout historyLayout;
    private LayoutInflater inflater;
    private List<String> history;
    private String hxUsername="";
    private String keyword = "", searchType = "";
    /**
     * Upper bound on saved keywords; saveAndSearch and renderHistory each trim to it.
     */
    private int maxHistory = 20;
    /**
     * The same key is used for every read and write of the history, so all searches made through
     * this screen share one list.
     */
    private static String RECORD_KEY = "search_audio_record";

    private String[] presetTags = {
            "技术精湛(20)",
            "态度很好(10)",
            "赞(5)",
            "一般(26)",
            "店铺不错(1037)",
            "不错(101)",
            "长的帅(311)",
            "很负责任(15)",
            "感觉很好(10)"
    };


    /**
     * Reloads the stored list first, so any in-memory reordering from renderHistory is discarded.
     * If the list is empty, the first add makes contains() true, so the keyword is added only
     * once. A keyword already in the list is left where it is.
     */
    final void saveAndSearch(String keyword){

        history = UserPrefs.getStringList(this, RECORD_KEY);
        if(history.size() == 0){
            history.add(keyword);
        }
        if(!history.contains(keyword)){
            history.add(keyword);
        }
        // drop one entry once the history grows past its limit
        if(history.size() > maxHistory){
            // With a limit of 20, a list of 21 gives index 21 - 21 = 0, so the oldest entry is
            // removed. Each call adds at most one keyword, so one removal is enough.
            history.remove(history.size() - (maxHistory + 1));
        }
        UserPrefs.saveStringList(this, RECORD_KEY, history);

        // Request code 1 is the one onActivityResult checks before redrawing the tags.
        // A typed search (the own audio or video list's) searches that list; an untyped one the catalogue.
        startActivityForResult(new Intent(this, TextUtils.isEmpty(searchType) ? NShowSearchResultActivity.class : ShowSearchResultActivity.class)
                .putExtra("search_type", searchType)
                .putExtra("search_content", keyword)
                .putExtra("hxusername", hxUsername), 1);
        // Logs the username passed on to the result screen.
        LogUtils.error(tag, "跳转hxusername---->" + hxUsername);

    }


    /**
     * Appends one tag per history entry without clearing the layout first, so callers that redraw
     * must remove the old views first, as onActivityResult does.
     */
    private void renderHistory(){

        if(history.size()>maxHistory) history.remove(history.size() - (maxHistory+1));

        // newest entries first
        Collections.reverse(history);
        inflater = LayoutInflater.from(this);

        // The reverse above reorders the history field itself. saveAndSearch reloads from
        // UserPrefs before editing, so the stored order stays oldest first.
        for(int i=0; i<history.size(); i++){

            TextView tt = (TextView) inflater.inflate(R.layout.lib_tag_textview_dynamic_button, null);
            tt.setText(history.get(i));
            tt.setSelected(false);
            historyLayout.addView(tt);
            // Each tag gets its own SearchRecordClickListener bound to this activity.
            tt.setOnClickListener(new SearchRecordClickListener(this));

        }
    }


    private void initViews(){

        hxUsername = getIntent().getStringExtra("hxusername");
        // searchType may be null if the extra is absent. saveAndSearch tests it with
        // TextUtils.isEmpty, which treats null as empty.
        searchType = getIntent().getStringExtra("search_type");

        // A placeholder list, replaced by the stored list a few lines below before anything reads
        // it.
        history = new ArrayList<>();

        searchButton = (ImageButton) findViewById(R.id.ib_search_record);
        backButton = (ImageButton) findViewById(R.id.ib_search_record_back);
        searchInput = (EditText) findViewById(R.id.et_search_record);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        // Keeps the soft keyboard open so the focused input can be typed into at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        deleteButton = (ImageButton) findViewById(R.id.ib_delete_can);
        historyLayout = (FlowLayout) findViewById(R.id.fl_comment);

        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        history = UserPrefs.getStringList(this, RECORD_KEY);
        renderHistory();
        LogUtils.error(tag, "hxusername---->" + hxUsername);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK return from request 1 redraws the tags; any other result leaves them as
        // they are.
        if(resultCode== RESULT_OK){
            switch (requestCode){
                case 1:
                    UserPrefs.getStringList(this, RECORD_KEY);
                    historyLayout.removeAllViews();
                    renderHistory();
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_search_record:

                keyword = searchInput.getText().toString();
                // Unlike the edu search, this check trims first, so a keyword of only spaces is
                // rejected.
                if(TextUtils.isEmpty(keyword.trim())){
                    showToastMessage("请输入关键词搜索");
                    return;
                }
                // A keyword containing emoji is refused before it can be saved to the history.
                if(EmojiUtils.containsEmoji(keyword)){
                    showToastMessage("关键词不能包含表情");
                    return;
                }

                saveAndSearch(keyword);
                break;
            case R.id.ib_search_record_back:

                finish();
                break;
            // The cleared list is saved as empty. renderHistory then adds nothing, and
            // removeAllViews clears the tags already shown.
            case R.id.ib_delete_can: history.clear();
                UserPrefs.saveStringList(this, RECORD_KEY, history);
                renderHistory();
                historyLayout.removeAllViews(); break;
            default: break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_record_v2);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
