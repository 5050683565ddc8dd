/*
 * A title bar click handler that exports saved dance commands to a new text file. It creates the
 * dance folder under external storage if needed. It then creates a file whose name includes the
 * current date formatted by DateUtils.dateFormat. Next it walks the fixed preference keys
 * dance_code_01 to dance_code_50 in order. Each key holding JSON is parsed into a
 * SaveRunOrderBean, which adds three lines: a header, the command from composeCommand, and a
 * separator. A success toast follows, even when no key held data.
 */
package com.teldelio.user.ui;

import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.teldelio.user.bean.SaveRunOrderBean;
import com.teldelio.user.utils.DateUtils;
import com.teldelio.user.utils.FileCreator;
import com.teldelio.user.utils.UserPrefs;
import com.teldelio.user.view.commonview.NTitleBarV2;

import java.io.File;
import java.util.Date;

class RunCodeExportClickListener implements NTitleBarV2.RightLeftClickListener {
    final RunCodeListActivity activity;

    RunCodeExportClickListener(RunCodeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        File dancePath = new File(Environment.getExternalStorageDirectory() + "/EggRobot/dance/");
        if (!dancePath.exists()) {
            dancePath.mkdirs();
        }
        File textFile = new File(Environment.getExternalStorageDirectory() + "/EggRobot/dance/dance_" + DateUtils.dateFormat.format(new Date()) + ".txt");
        FileCreator.ensureFileExists(textFile);

        // There are exactly fifty keys, each with a two-digit number. Any key outside this list is
        // never exported, whatever it holds.
        String[] KEYS = {"dance_code_01",
                "dance_code_02",
                "dance_code_03",
                "dance_code_04",
                "dance_code_05",
                "dance_code_06",
                "dance_code_07",
                "dance_code_08",
                "dance_code_09",
                "dance_code_10",
                "dance_code_11",
                "dance_code_12",
                "dance_code_13",
                "dance_code_14",
                "dance_code_15",
                "dance_code_16",
                "dance_code_17",
                "dance_code_18",
                "dance_code_19",
                "dance_code_20",
                "dance_code_21",
                "dance_code_22",
                "dance_code_23",
                "dance_code_24",
                "dance_code_25",
                "dance_code_26",
                "dance_code_27",
                "dance_code_28",
                "dance_code_29",
                "dance_code_30",
                "dance_code_31",
                "dance_code_32",
                "dance_code_33",
                "dance_code_34",
                "dance_code_35",
                "dance_code_36",
                "dance_code_37",
                "dance_code_38",
                "dance_code_39",
                "dance_code_40",
                "dance_code_41",
                "dance_code_42",
                "dance_code_43",
                "dance_code_44",
                "dance_code_45",
                "dance_code_46",
                "dance_code_47",
                "dance_code_48",
                "dance_code_49",
                "dance_code_50"};
        for (String KEY : KEYS) {
            SaveRunOrderBean saveRunOrderBean;
            String jsonStr = UserPrefs.getInstance().getString(activity, KEY, "");
            // A missing key reads as "" and is skipped, so gaps in the numbering leave nothing in
            // the file.
            if (!TextUtils.isEmpty(jsonStr)) {
                // If the JSON is malformed, Gson throws here, and this method has no catch.
                saveRunOrderBean = new Gson().fromJson(jsonStr, SaveRunOrderBean.class);
                // For a bean named A with audio name B, the header line reads 【A-歌曲名称：B】.
                RunCodeListActivity.appendLine(textFile.getAbsolutePath(), "【" + saveRunOrderBean.getName() + "-歌曲名称：" + saveRunOrderBean.getAudioName() + "】");
                RunCodeListActivity.appendLine(textFile.getAbsolutePath(), "命令：" + activity.composeCommand(saveRunOrderBean));
                RunCodeListActivity.appendLine(textFile.getAbsolutePath(), "------");
            }
        }
        activity.showToastMessage("导出到文件成功,请到" + Environment.getExternalStorageDirectory() + "/EggRobot/dance/目录查看");
    }
}
