/*
 * Mirrors the spinner's current choice onto GamePlayEmotionActivity. The entry of emotions at the
 * selected position supplies four things: content descriptions for four buttons, the ask button's
 * label, its visibility, and the image that ImageUtils.loadPicasso loads into emotionImage.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.utils.ImageUtils;

    class EmotionSpinnerListener implements AdapterView.OnItemSelectedListener {
        final GamePlayEmotionActivity activity;
        EmotionSpinnerListener(GamePlayEmotionActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent,
                                   View view, int position, long id) {
            // position indexes emotions directly, so emotions must hold at least as many entries
            // as the spinner shows, in the same order.
            activity.introButton.setContentDescription(activity.emotions.get(position).getInstruction());
            activity.findRightButton.setContentDescription(activity.emotions.get(position).getQuestion());
            activity.findErrorButton.setContentDescription(activity.emotions.get(position).getWrongHint());
            activity.askButton.setContentDescription(activity.emotions.get(position).getAdvice());
            activity.askButton.setText(activity.emotions.get(position).getAdvice());

            // The ask button hides when the emotion has no advice.
            int visible = TextUtils.isEmpty(activity.emotions.get(position).getAdvice()) ? View.GONE : View.VISIBLE;
            activity.askButton.setVisibility(visible);

            ImageUtils.loadPicasso(activity, activity.emotions.get(position).getImageUrl(), activity.emotionImage);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
