/*
 * Reacts to a choice in a media-type popup by reshaping the course row held by a
 * CourseEditClickListener. Each index sets the row's icon and the prompt in countView, shows or
 * hides the date label and the content input, and finally sets the title from the activity's
 * mediaTypes. Indices 0, 1, 4 and 9 show a selection prompt. Indices 2 and 8 add a duration label,
 * and 3, 5, 6 and 7 switch to a free-text input with countView hidden.
 */
package com.teldelio.user.ui;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;

import com.teldelio.user.R;
import com.teldelio.user.utils.PopupMenuHelper;

class ApplyMediaTypeListener implements PopupMenuHelper.OnItemSelectListener {
    final CourseEditClickListener holder;

    ApplyMediaTypeListener(CourseEditClickListener clickListener) {
        this.holder = clickListener;
    }

    /**
     * Context.getDrawable(int) needs API 21, which this annotation declares for the method.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onItemSelected(int index) {
        // Every case writes iconView, countView and the visibility of dateView and contentInput,
        // so switching from one type to another leaves no stale layout behind.
        switch (index) {
            case 0:
                // 	Music
                holder.iconView.setImageDrawable(holder.activity.getDrawable(R.drawable.course_music));
                // For music the prompt stays visible as the row's text and the input is hidden.
                holder.countView.setText("请选择音乐");
                holder.dateView.setVisibility(View.GONE);
                holder.contentInput.setVisibility(View.GONE);
                holder.countView.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.iconView.setImageDrawable(holder.activity.getDrawable(R.drawable.course_video));
                holder.countView.setText("请选择视频");
                holder.dateView.setVisibility(View.GONE);
                holder.contentInput.setVisibility(View.GONE);
                holder.countView.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.iconView.setImageDrawable(holder.activity.getDrawable(R.drawable.course_image));
                holder.countView.setText("请选择图片");
                // Images show a duration label next to the prompt, seeded from the first time
                // option.
                holder.dateView.setVisibility(View.VISIBLE);
                holder.dateView.setVisibility(View.VISIBLE);
                // timeOptions must be non-empty. The label shows its first entry followed by 秒,
                // e.g. "5秒" when the first option is 5.
                holder.dateView.setText(holder.activity.timeOptions.get(0) + "秒");
                holder.contentInput.setVisibility(View.GONE);
                holder.countView.setVisibility(View.VISIBLE);
                break;
            case 3:
                holder.iconView.setImageDrawable(holder.activity.getDrawable(R.drawable.course_voice));
                // Cases 3, 5 and 6 produce the same layout: an empty prompt, a visible text input
                // with a content hint, and no date label.
                holder.contentInput.setHint("请输入内容");
                holder.countView.setText("");
                holder.dateView.setVisibility(View.GONE);
                holder.contentInput.setVisibility(View.VISIBLE);
                holder.countView.setVisibility(View.GONE);
                break;
            case 4:
                holder.iconView.setImageDrawable(holder.activity.getDrawable(R.drawable.move));
                holder.countView.setText("请编辑动作");
                holder.dateView.setVisibility(View.GONE);
                holder.contentInput.setVisibility(View.GONE);
                holder.countView.setVisibility(View.VISIBLE);
                break;
            case 5:
                holder.iconView.setImageDrawable(holder.activity.getDrawable(R.drawable.course_voice));
                holder.contentInput.setHint("请输入内容");
                holder.countView.setText("");
                holder.dateView.setVisibility(View.GONE);
                holder.contentInput.setVisibility(View.VISIBLE);
                holder.countView.setVisibility(View.GONE);
                break;
            case 6:
                holder.iconView.setImageDrawable(holder.activity.getDrawable(R.drawable.course_voice));
                holder.contentInput.setHint("请输入内容");
                holder.countView.setText("");
                holder.dateView.setVisibility(View.GONE);
                holder.contentInput.setVisibility(View.VISIBLE);
                holder.countView.setVisibility(View.GONE);
                break;
            case 7:
                //  等待
                holder.iconView.setImageDrawable(holder.activity.getDrawable(R.drawable.course_voice));
                holder.countView.setText("");
                // For waiting, the input hint states the unit of 100 ms, so an entry of 10 means
                // one second. dateView is also cleared.
                holder.contentInput.setVisibility(View.VISIBLE);
                holder.contentInput.setHint("单位100毫秒");
                holder.countView.setVisibility(View.GONE);
                holder.dateView.setVisibility(View.GONE);
                holder.dateView.setText("");
                break;
            case 8:
                //  表情
                holder.iconView.setImageDrawable(holder.activity.getDrawable(R.drawable.course_image));
                holder.countView.setText("请选择表情图");
                holder.dateView.setVisibility(View.VISIBLE);
                holder.dateView.setVisibility(View.VISIBLE);
                holder.dateView.setText(holder.activity.timeOptions.get(0) + "秒");
                holder.contentInput.setVisibility(View.GONE);
                holder.countView.setVisibility(View.VISIBLE);
                break;
            case 9:
                holder.iconView.setImageDrawable(holder.activity.getDrawable(R.drawable.course_voice));
                holder.countView.setText("添加内容");
                holder.dateView.setVisibility(View.VISIBLE);
                holder.contentInput.setVisibility(View.GONE);
                holder.countView.setVisibility(View.VISIBLE);
                // The last visibility call wins, so the date label ends hidden for this index.
                holder.dateView.setVisibility(View.GONE);
                break;
        }
        // mediaTypes needs an entry for every index that can arrive. Indices outside 0–9 change
        // nothing above but still set the title here.
        holder.titleView.setText(holder.activity.mediaTypes.get(index));
    }
}
