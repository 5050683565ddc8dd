/*
 * Clicking a saved search record copies its text into searchInput with the cursor at the end, then
 * searches for it. Blank text after trimming and text with emoji only show a toast; any other text
 * goes to saveAndSearch untrimmed.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.teldelio.user.utils.EmojiUtils;

class SearchRecordClickListener implements View.OnClickListener{
    final SearchRecordActivity activity;

    SearchRecordClickListener(SearchRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
         this.activity.searchInput.setText(((TextView)view).getText().toString());
        this.activity.searchInput.setSelection(this.activity.searchInput.getText().toString().length());
        // The text is copied into the input before it is checked, so even a rejected record stays
        // in the field.
        if (TextUtils.isEmpty(((TextView)view).getText().toString().trim())){
            this.activity.showToastMessage("请输入关键词搜索");
        }else if (EmojiUtils.containsEmoji(((TextView)view).getText().toString())){
            this.activity.showToastMessage("关键词不能包含表情");
        }else{
            this.activity.saveAndSearch(((TextView)view).getText().toString());

        }
    }
}
