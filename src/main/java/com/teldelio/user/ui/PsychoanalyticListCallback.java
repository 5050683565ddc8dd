package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.R;
import com.teldelio.user.bean.AdviceData;
import com.teldelio.user.utils.DialogUtils;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;

class PsychoanalyticListCallback implements BaseActivity.RequestCallback {
    final String page;
    final PsychoanalyticListActivity activity;
    PsychoanalyticListCallback(PsychoanalyticListActivity activity,String page) {
        this.activity = activity;
        this.page = page;
    }
    @Override
    public void onSuccess(String data, String msg, String state) {
        activity.finishRefresh();
        // The parsed page replaces adviceItems and may be null, so it is checked before appending.
        activity.adviceItems = JsonUtils.parseList(data,AdviceData.class, new AdviceListTypeToken(this).getType());
        activity.refreshButton.setVisibility(View.INVISIBLE);
        // For page "1", the last-page marker means there is no audio. The list stays unchanged and
        // the empty-data dialog is skipped.
        if ("1".equals(page) && msg.contains("最后一页")) {
            activity.showToastMessage("暂无音频资源");
            return;
        } else {
            if (activity.adviceList != null) {
                if (activity.adviceItems != null) {
                    activity.adviceList.addAll(activity.adviceItems);
                }
                activity.adviceAdapter.setData(activity.adviceList);
            }
            // Checked after appending, so the last page's items are shown before the hint. msg must
            // be non-null here and above.
            if (msg.contains("最后一页")) {
                activity.showToastResource(R.string.list_data_last_paging_hint);
            }
        }
        // A null list counts as empty. The notice says reports are generated monthly, and the
        // retry button comes back.
        if (activity.adviceList == null || activity.adviceList.size() == 0) {
            // 当前数据为空，弹窗提示
            DialogUtils.showCustomAlertDialog(activity, "温馨提示", "心理分析报告次月生成。当前无数据报告，请下月进行查看。", "", null);
            activity.refreshButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String errorMsg) {
        LogUtils.error(BaseActivity.tag,"心理分析列表请求失败");
        activity.refreshButton.setVisibility(View.VISIBLE);
        activity.finishRefresh();
    }
}
