/*
 * Responds to a choice in the media-type popup by setting up the task edit row held by
 * TaskEditClickListener. Positions 0–6 each pick an icon and choose which of the subtitle, hint
 * and edit box are shown. Positions 3, 5 and 6 share one layout: the edit box is shown in place of
 * the subtitle.
 */
package com.teldelio.user.ui;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.teldelio.user.R;
import com.teldelio.user.utils.PopupMenuHelper;

/**
 * Sets up the task edit row for the chosen media type: icon, prompt, hint and text box visibility,
 * and the title from mediaTypes.
 */
class MediaTypeSwitchListener implements PopupMenuHelper.OnItemSelectListener {
    final TaskEditClickListener holder;

    MediaTypeSwitchListener(TaskEditClickListener holder) {
        this.holder = holder;
    }

    /**
     * Context.getDrawable(int) exists only from API 21, which is why the method is limited to
     * LOLLIPOP and above.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onItemSelected(int position) {
        // Each case sets all of subtitle, hint and edit box visibility, so switching from one type
        // to another leaves no view shown from the previous choice.
        switch (position) {
            case 0:
                // Music, video and image keep the subtitle as a prompt to pick a file and hide the
                // free-text box.
                holder.iconView.setImageDrawable(holder.activity.getDrawable(R.drawable.course_music));
                holder.subtitleView.setText("请选择音乐");
                holder.hintView.setVisibility(View.GONE);
                holder.editView.setVisibility(View.GONE);
                holder.subtitleView.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.iconView.setImageDrawable(holder.activity.getDrawable(R.drawable.course_video));
                holder.subtitleView.setText("请选择视频");
                holder.hintView.setVisibility(View.GONE);
                holder.editView.setVisibility(View.GONE);
                holder.subtitleView.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.iconView.setImageDrawable(holder.activity.getDrawable(R.drawable.course_image));
                holder.subtitleView.setText("请选择图片");
                // Only the image type shows the hint, which holds a display duration.
                holder.hintView.setVisibility(View.VISIBLE);
                holder.hintView.setVisibility(View.VISIBLE);
                // The hint shows the first entry of durationOptions in seconds, e.g. 5 becomes "5秒", so
                // durations must not be empty.
                holder.hintView.setText(holder.activity.durationOptions.get(0) + "秒");
                holder.editView.setVisibility(View.GONE);
                holder.subtitleView.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.iconView.setImageDrawable(holder.activity.getDrawable(R.drawable.course_voice));
                // The subtitle is cleared and hidden, and the edit box takes its place for typed
                // text.
                holder.subtitleView.setText("");
                holder.hintView.setVisibility(View.GONE);
                holder.editView.setVisibility(View.VISIBLE);
                holder.subtitleView.setVisibility(View.GONE);
                break;
            case 4:
                // The action type keeps a subtitle prompt and shows neither the hint nor the edit
                // box.
                holder.iconView.setImageDrawable(holder.activity.getDrawable(R.drawable.move));
                holder.subtitleView.setText("请编辑动作");
                holder.hintView.setVisibility(View.GONE);
                holder.editView.setVisibility(View.GONE);
                holder.subtitleView.setVisibility(View.VISIBLE);
                break;
            case 5:
                // Same layout as position 3 with the same icon; only the title taken from
                // mediaTypes differs.
                holder.iconView.setImageDrawable(holder.activity.getDrawable(R.drawable.course_voice));
                holder.subtitleView.setText("");
                holder.hintView.setVisibility(View.GONE);
                holder.editView.setVisibility(View.VISIBLE);
                holder.subtitleView.setVisibility(View.GONE);
                break;
            case 6:
                holder.iconView.setImageDrawable(holder.activity.getDrawable(R.drawable.course_voice));
                holder.subtitleView.setText("");
                holder.hintView.setVisibility(View.GONE);
                holder.editView.setVisibility(View.VISIBLE);
                holder.subtitleView.setVisibility(View.GONE);
                break;
        }
        // This runs for every position, including values outside 0–6 that leave the views
        // unchanged, so mediaTypes needs an entry at position.
        holder.titleView.setText(holder.activity.mediaTypes.get(position));
    }
}
