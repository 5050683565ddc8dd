/*
 * Lists saved quick-language phrases from preferences in a swipe-to-delete list, and lets the user
 * add, edit and delete them through other screens. The phrase map and the display list are static
 * and shared by every instance. loadQuickLanguages parses the stored JSON array into both,
 * appending to showList and then sorting it. onActivityResult clears showList before each reload
 * so entries are not doubled. For request 3 it first removes pendingKey from the map and writes
 * the map back.
 */
package com.teldelio.user.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.QuickLanguageBean;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.PreferenceKeys;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.SwipeDeleteListView;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class QuickLanguageActivity extends BaseActivity {

    /**
     * Entries are added only by loadQuickLanguages and removed only by removeAndSave. The map is
     * not reset between loads or in onDestroy.
     */
    static Map<String, String> quickLanguageMap = new HashMap<>();
    private static List<String> keyList = new ArrayList<>();
    /**
     * The same list object backs the adapter, so clearing and refilling it changes what the
     * adapter shows.
     */
    static List<QuickLanguageBean> showList = new ArrayList<>();
    private NTitleBarV2 titleBar;
    private SwipeDeleteListView listView;
    QuickLanguageActivity.QuickLanguageAdapter adapter;
    /**
     * Key of the phrase waiting on delete confirmation. It is read when request 3 returns with
     * isDo true, and starts as "".
     */
    String pendingKey = "";

    /**
     * Binds each phrase's content text into the row; the key is not shown.
     */
    public class QuickLanguageAdapter extends BaseListAdapter<QuickLanguageBean> {
        public QuickLanguageAdapter(Context context, int itemLayoutId, List<QuickLanguageBean> items) {
            super(context, itemLayoutId, items);
        }
        @Override
        public void convert(ViewHolder viewHolder, QuickLanguageBean quickLanguageBean) {
            viewHolder.setText(R.id.tv_quick_item_content, quickLanguageBean.getContent());
        }
    }

    private void initViews() {
        titleBar = (NTitleBarV2)findViewById(R.id.tb_titlebar);
        // The loader returns the same static map it fills, so this assignment keeps the field
        // pointing at that map.
        quickLanguageMap = loadQuickLanguages(this, PreferenceKeys.QUICK_LANGUAGE_KEY);
        listView = (SwipeDeleteListView)findViewById(R.id.lv_quick_language);
        listView.setOverScrollMode(SwipeDeleteListView.OVER_SCROLL_NEVER);
        listView.setDividerHeight(0);
        titleBar.setRightClick(new QuickLanguageAddListener(this));
        if (showList != null) {
            LogUtils.error(tag, "showList.size----->" + QuickLanguageActivity.showList.size());
            adapter = new QuickLanguageActivity.QuickLanguageAdapter(this, R.layout.activity_quick_item, QuickLanguageActivity.showList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new QuickLanguageItemClickListener(this));
            // The swipe-revealed delete button goes to DeleteConfirmListener. The actual removal
            // happens in onActivityResult for request 3.
            listView.setBtnDelClickListener(new DeleteConfirmListener(this));
            listView.setOnItemLongClickListener(new ItemLongClickConsumer(this));
        }
    }

    /**
     * RESULT_OK only. Codes 1 and 2 reload the list; 3 deletes pendingKey when the "isDo" extra
     * is true.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if ((requestCode == 1) || (requestCode == 2)) {
                // The loader appends, so without this clear 3 stored phrases would show as 6 after
                // a reload.
                QuickLanguageActivity.showList.clear();
                QuickLanguageActivity.this.loadQuickLanguages(this, PreferenceKeys.QUICK_LANGUAGE_KEY);
                // Passes the same refilled list back so the adapter redraws it.
                adapter.setItems(QuickLanguageActivity.showList);
            } else if (requestCode == 3) {
                boolean isDo = data.getBooleanExtra("isDo", false);
                if (isDo) {
                    // Removes the entry from storage first, so the reload that follows no longer
                    // sees it.
                    QuickLanguageActivity.this.removeAndSave(this, pendingKey, quickLanguageMap);
                    QuickLanguageActivity.showList.clear();
                    QuickLanguageActivity.this.loadQuickLanguages(this, PreferenceKeys.QUICK_LANGUAGE_KEY);
                    adapter.setItems(QuickLanguageActivity.showList);
                }
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_language_v2);
        initViews();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared lists so the next opening starts from an empty list. quickLanguageMap
        // keeps its entries.
        QuickLanguageActivity.showList.clear();
        QuickLanguageActivity.keyList.clear();
    }

    /**
     * Storage is a JSON array of "key=content" strings under entry key in the preferences file
     * named key. Entries without '=' are skipped, and content is the text after the first '='.
     * An empty or unparsable value is caught and leaves the list as it was.
     */
    final Map<String, String> loadQuickLanguages(Context context, String key) {
        SharedPreferences quickSharedPreferences = context.getSharedPreferences(key, MODE_PRIVATE);
            try {
                // The default "" makes JSONArray throw, so a first run with nothing stored ends in
                // the catch and adds nothing.
                JSONArray jsonArray = new JSONArray(quickSharedPreferences.getString(key, ""));
                LogUtils.error(tag, "jsonArray------->" + jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    QuickLanguageBean languageBean = new QuickLanguageBean();
                    // With the limit of 2, "hi=a=b" becomes key "hi" and content "a=b". If a key
                    // repeats, the map keeps the last content but showList gets a row for each.
                    String[] mapList = ((String) jsonArray.get(i)).split("=", 2);
                    if (mapList.length > 1) {
                        quickLanguageMap.put(mapList[0], mapList[1]);
                        LogUtils.error(tag, "mapList----->" + mapList[1]);
                        languageBean.setKey(mapList[0]);
                        languageBean.setContent(mapList[1]);
                        showList.add(languageBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        // The sort runs even after a parse failure, so whatever showList already holds is
        // reordered by QuickLanguageComparator.
        Collections.sort(showList, new QuickLanguageComparator(this));
        return quickLanguageMap;
    }

    /**
     * Deletes key from saveMap through the iterator, then writes the whole remaining map to
     * storage. An absent key changes nothing but still rewrites storage.
     */
    void removeAndSave(Context context, String key, Map<String, String> saveMap) {
        Iterator<String> iterator = saveMap.keySet().iterator();
        while (iterator.hasNext()) {
            String mapKey = iterator.next();
            if (mapKey.equals(key)) {
                iterator.remove();
                saveMap.remove(mapKey);
            }
        }
        UserPrefs userPrefs = UserPrefs.getInstance();
        // Writes the whole map under QUICK_LANGUAGE_KEY, the same key loadQuickLanguages reads.
        UserPrefs.saveMap(context, PreferenceKeys.QUICK_LANGUAGE_KEY, saveMap);
    }
}
