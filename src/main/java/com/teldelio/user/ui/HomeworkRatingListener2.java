/*
 * Passes each rating change to the activity's submitScore, together with the HomeworkDetailBean
 * fixed at construction.
 */
package com.teldelio.user.ui;

import android.widget.RatingBar;

import com.teldelio.user.domain.HomeworkDetailBean;

class HomeworkRatingListener2
    implements RatingBar.OnRatingBarChangeListener {

    public void onRatingChanged(RatingBar ratingBar, float rating,
                                boolean fromUser) {
        // fromUser is ignored, so a setRating call made from code also submits a score.
        activity.submitScore(bean, rating);
    }

    HomeworkRatingListener2(TStudentInspectRecordDetailActivity activity, HomeworkDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    final TStudentInspectRecordDetailActivity activity;
    final HomeworkDetailBean bean;
}
