/*
 * Builds and shows a bottom-left dialog holding a three-row wheel over a list of weekday labels.
 * The caller sets a listener and then calls show. Each show inflates a fresh layout and creates a
 * new dialog, replacing the dialog field that the button handlers use. The inner adapter draws
 * each label and colors the row at the wheel's current index differently from the others.
 */
package com.teldelio.user.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.teldelio.user.R;
import com.teldelio.user.view.wheelview.AbstractWheelAdapter;
import com.teldelio.user.view.wheelview.WheelView;

import java.util.List;

public class WeekPickerDialog{
    private List<String> weeks;
    private Activity activity;
    /**
     * Package-visible so the button handlers can reach it; null until show runs, and replaced on
     * each show.
     */
    Dialog dialog;

    /**
     * Package-visible; it stays null if setListener is never called.
     */
    OnWeekDaySelectListener listener;

    public interface OnWeekDaySelectListener{
        void onWeekDaySelected(int weekDayPos);
    }

    public WeekPickerDialog(Activity activity, List<String> weeks){
        this.activity = activity;
        this.weeks = weeks;
    }

    public void setListener(OnWeekDaySelectListener listener){
        this.listener = listener;
    }

    public void show(){
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        // 加载自定义的布局文件
        LayoutInflater inflater = LayoutInflater.from(activity);
        final View msgView = inflater.inflate(R.layout.time_state_dialog, null);

        // Dialog宽度充满屏幕
        msgView.setMinimumWidth(display.getWidth());

        // 获取自定义Dialog布局中的控件
        final WheelView wv_day = (WheelView) msgView.findViewById(R.id.wv_day);
        wv_day.setVisibleItems(3); // 显示的条目数
        // The adapter keeps this wheel so it can ask which row is current while drawing.
        wv_day.setViewAdapter(new WeekWheelAdapter(activity, weeks, wv_day));
        wv_day.addChangingListener(new WeekWheelScrollListener(this));

        //设置取消按钮的点击事件
        Button btn_cancel = (Button) msgView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new WeekCancelClickListener(this));
        //设置确定按钮的点击事件
        Button btn_sure = (Button) msgView.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new WeekSureClickListener(this, wv_day));

        // Assigned before dialog.show, so the field is set by the time either button can be
        // pressed.
        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.setContentView(msgView);

        // 获取Window对象
        Window window = dialog.getWindow();
        // 设置Window的位置
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        // 修改底部出现的位置
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        // Zero offsets keep the window flush with the bottom-left corner chosen by the gravity.
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);
        dialog.show();
    }

    public class WeekWheelAdapter extends AbstractWheelAdapter {
        /**
         * Queried on every getItemView call to find the current row.
         */
        WheelView wheel; // 自定义Dialog中滚轮View
        List<String> weeks; // 文本数据

        protected WeekWheelAdapter(Context context, List<String> weeks, WheelView wheelView){
            super(context);
            this.weeks = weeks;
            wheel = wheelView;
        }

        @Override
        public int getItemCount() {
            // An empty list gives a wheel with no rows; a null list throws here.
            return weeks.size();
        }

        @Override
        public View getItemView(int index, View currentConvertView, ViewGroup parent) {

            // A new row view is inflated on every call; the convert view passed in is never
            // reused.
            View view = LayoutInflater.from(context).inflate(R.layout.text_week, null);
            TextView sign = (TextView) view.findViewById(R.id.time2_monthday);

            // 如果滚轮选中了某个item
            if(wheel.getCurrentItem() == index){
                // Only the row whose index equals the current item gets the blue highlight; every
                // other row gets grey.
                sign.setTextColor(Color.parseColor("#52b0da"));
            }else{
                sign.setTextColor(Color.parseColor("#b1b1b1"));
            }
            sign.setText(weeks.get(index));
            return view;
        }
    }

}
