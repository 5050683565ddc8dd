/*
 * Reacts to a choice in the media-type popup by restyling the row held in DramaEditClickListener,
 * which has an icon, a prompt subtitle, a duration label and a text input. Each position sets the
 * icon and decides which of the subtitle, label and input are visible. The title then takes the
 * chosen entry from the activity's mediaTypeOptions, so the position must index that list.
 */
package com.teldelio.user.ui;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.teldelio.user.R;
import com.teldelio.user.utils.PopupMenuHelper;

class CourseMediaTypeListener implements PopupMenuHelper.OnItemSelectListener {
    final DramaEditClickListener host;

    CourseMediaTypeListener(DramaEditClickListener host) {
        this.host = host;
    }

    /**
     * Context.getDrawable(int) needs API 21, which the annotation declares.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onItemSelected(int position) {
        // Positions 0, 1 and 4 show only a prompt subtitle; 2 also shows the duration label; 3, 5
        // and 6 hide the subtitle and show the text input instead.
        switch (position) {
            case 0:
                host.icon.setImageDrawable(host.activity.getDrawable(R.drawable.course_music));
                host.subtitle.setText("请选择音乐");
                host.label.setVisibility(View.GONE);
                host.input.setVisibility(View.GONE);
                host.subtitle.setVisibility(View.VISIBLE);
                break;
            case 1:
                host.icon.setImageDrawable(host.activity.getDrawable(R.drawable.course_video));
                host.subtitle.setText("请选择视频");
                host.label.setVisibility(View.GONE);
                host.input.setVisibility(View.GONE);
                host.subtitle.setVisibility(View.VISIBLE);
                break;
            case 2:
                host.icon.setImageDrawable(host.activity.getDrawable(R.drawable.course_image));
                host.subtitle.setText("请选择图片");
                host.label.setVisibility(View.VISIBLE);
                host.label.setVisibility(View.VISIBLE);
                // The image case starts from the first duration option, so an option "5" makes the
                // label "5秒"; durationOptions must not be empty.
                host.label.setText(host.activity.durationOptions.get(0) + "秒");
                host.input.setVisibility(View.GONE);
                host.subtitle.setVisibility(View.VISIBLE);
                break;
            case 3:
                host.icon.setImageDrawable(host.activity.getDrawable(R.drawable.course_voice));
                // The subtitle is emptied and hidden because the input takes its place.
                host.subtitle.setText("");
                host.label.setVisibility(View.GONE);
                host.input.setVisibility(View.VISIBLE);
                host.subtitle.setVisibility(View.GONE);
                break;
            case 4:
                host.icon.setImageDrawable(host.activity.getDrawable(R.drawable.move));
                host.subtitle.setText("请编辑动作");
                host.label.setVisibility(View.GONE);
                host.input.setVisibility(View.GONE);
                host.subtitle.setVisibility(View.VISIBLE);
                break;
            case 5:
                host.icon.setImageDrawable(host.activity.getDrawable(R.drawable.course_voice));
                host.subtitle.setText("");
                host.label.setVisibility(View.GONE);
                host.input.setVisibility(View.VISIBLE);
                host.subtitle.setVisibility(View.GONE);
                break;
            case 6:
                host.icon.setImageDrawable(host.activity.getDrawable(R.drawable.course_voice));
                host.subtitle.setText("");
                host.label.setVisibility(View.GONE);
                host.input.setVisibility(View.VISIBLE);
                host.subtitle.setVisibility(View.GONE);
                break;
        }
        // This runs for every position, so a position with no case only changes the title.
        host.title.setText(host.activity.mediaTypeOptions.get(position));
    }
}
