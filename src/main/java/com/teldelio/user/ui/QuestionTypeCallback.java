/*
 * Turns a JSON list of question types into MonitoringActivity state. The parsed list replaces
 * activity.questionTypes and is given to typeAdapter. Its names rebuild typeNames in the same
 * order. The first type's sub list becomes secondTypes, and secondTypeAdapter is refreshed
 * afterwards. For example, types [A, B] give typeNames [A's name, B's name] and secondTypes =
 * A.getData_sub().
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.QuestionTypeBean;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;

class QuestionTypeCallback implements BaseActivity.JsonCallback {
    final MonitoringActivity activity;

    QuestionTypeCallback(MonitoringActivity activity) {
        this.activity = activity;
    }

    @Override // com.teldelio.user.BaseActivity.JsonCallback
    public void onSuccess(String data, String msg, String state) {
        LogUtils.error(MonitoringActivity.TAG, "getQuestionType.data----->" + data + "msg------->" + msg);
        // QuestionTypeToken supplies the generic list type, which a plain class literal cannot
        // carry.
        this.activity.questionTypes = JsonUtils.parseList(data, QuestionTypeBean.class, new QuestionTypeToken(this).getType());
        // Clearing first keeps names from piling up when the request is answered more than once.
        this.activity.typeNames.clear();
        for (int i = 0; i < this.activity.questionTypes.size(); i++) {
            this.activity.typeNames.add(this.activity.questionTypes.get(i).getName());
        }
        this.activity.typeAdapter.setItems(this.activity.questionTypes);
        LogUtils.error(MonitoringActivity.TAG, "queTypeList.size----->" + this.activity.typeNames.size());
        // The sub types come from the first type, when the response holds one.
        if (!this.activity.questionTypes.isEmpty()) {
            this.activity.secondTypes = this.activity.questionTypes.get(0).getData_sub();
        }
        // Runs even for an empty list, in which case secondTypes keeps its earlier value.
        this.activity.secondTypeAdapter.refresh();
    }

    @Override // com.teldelio.user.BaseActivity.JsonCallback
    public void onError(String msg) {
    }
}
