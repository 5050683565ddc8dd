/*
 * Forwards every rating change of a homework item to the activity's submitScore along with that
 * item's bean. fromUser is not checked, so changes made in code are submitted too.
 */
package com.teldelio.user.ui;

import android.widget.RatingBar;

import com.teldelio.user.domain.HomeworkDetailBean;

class HomeworkRatingListener implements RatingBar.OnRatingBarChangeListener {
    final InspectRecordDetailActivity activity;
    final HomeworkDetailBean bean;

    HomeworkRatingListener(InspectRecordDetailActivity activity, HomeworkDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.activity.submitScore(this.bean, rating);
    }
}
