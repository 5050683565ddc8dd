/*
 * Loads a psychoanalytic report into its detail screen. The JSON data becomes an AdviceDetail, its
 * send time is reformatted into activity.date, and then the spinner, report and labels are built.
 * Failure only logs a fixed message.
 */
package com.teldelio.user.ui;

import com.google.gson.Gson;
import com.teldelio.user.BaseActivity;
import com.teldelio.user.bean.AdviceDetail;
import com.teldelio.user.utils.DateUtils;
import com.teldelio.user.utils.LogUtils;

import java.text.ParseException;

class PsychoAdviceCallback implements BaseActivity.RequestCallback2 {

    PsychoAdviceCallback(PsychoanalyticDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, String msg, String state) {
        AdviceDetail detail = (new Gson()).fromJson(data, AdviceDetail.class);
        // A null parse, as Gson gives for empty data, leaves the screen untouched.
        if (detail != null) {
            activity.adviceDetail = detail;
            try {
                // The send time is parsed, passed through DateUtils.convertDate and formatted back
                // with the same pattern. On a ParseException the old date stays, but the report is
                // still shown.
                activity.date = DateUtils.dateFormat.format(DateUtils.convertDate(DateUtils.dateFormat.parse(activity.adviceDetail.getSendtime())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            activity.initTypeSpinner();
            activity.showReport(activity.adviceDetail);
            activity.loadBiaoqian(true);
        }
    }

    @Override
    public void onError(String msg) {
        LogUtils.error(BaseActivity.tag, "\u62A5\u544A\u8BF7\u6C42\u5931\u8D25");
    }

    final PsychoanalyticDetailActivity activity;
}
