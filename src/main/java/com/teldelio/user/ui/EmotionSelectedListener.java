/*
 * When a spinner entry is selected, fills the four buttons of the emotion game screen with that
 * item's instruction, question, wrong-answer hint and tip, and loads its image into emotionImage
 * with Picasso. The position indexes activity.emotionItems directly, so that list must line up
 * with the spinner's entries.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.utils.ImageUtils;

//情绪选择监听器
class EmotionSelectedListener implements AdapterView.OnItemSelectedListener {
    final GameEmotionActivity activity;

    EmotionSelectedListener(GameEmotionActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.introButton.setText(activity.emotionItems.get(position).getInstruction());
        activity.findRightButton.setText(activity.emotionItems.get(position).getQuestion());
        activity.findErrorButton.setText(activity.emotionItems.get(position).getWrongHint());
        activity.askButton.setText(activity.emotionItems.get(position).getTip());
        // The ask button is hidden when the tip is null or empty, so no blank button shows.
        activity.askButton.setVisibility(TextUtils.isEmpty(activity.emotionItems.get(position).getTip()) ? View.GONE : View.VISIBLE);
        ImageUtils.loadPicasso(activity, activity.emotionItems.get(position).getImageUrl(), activity.emotionImage);
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
