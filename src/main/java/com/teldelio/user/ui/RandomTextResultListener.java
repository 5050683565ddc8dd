/*
 * Returns the edited random-text list to the caller and closes the screen. The whole list goes
 * back as a URL-encoded JSON array under "remark", and its first entry goes back as "resInfo".
 */
package com.teldelio.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.net.URLEncoder;

import org.json.JSONArray;

/**
 * 返回结果
 */
class RandomTextResultListener implements NTitleBarV2.RightLeftClickListener {
    final CourseRandomTextActivity activity;

    RandomTextResultListener(CourseRandomTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String info = "";//对外显示的内容，滚动的第1条
        String remarkInfo = "";//备注信息，全部文字
        // With a null or empty list both extras stay empty strings. For ["hi","yo"], remark is the
        // UTF-8 URL encoding of ["hi","yo"] and resInfo is "hi".
        if (activity.textList != null && activity.textList.size() > 0) {
            remarkInfo = new JSONArray(activity.textList).toString();
            LogUtils.error(BaseActivity.tag, "最终1内容--->" + remarkInfo);
            //对外显示随机文字时界面仅显示第一个
            info = activity.textList.get(0);
        }
        try {
            remarkInfo = URLEncoder.encode(remarkInfo, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.error(BaseActivity.tag, "最终2内容--->" + remarkInfo);
        Intent intent = new Intent();
        intent.putExtra("remark", remarkInfo);
        intent.putExtra("resInfo", info);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
