/*
 * Shows two kinds of centered popup menus from one process-wide instance: a half-width list
 * (showMenu) and a grid sized from the screen width (showGridMenu). init(context) must run before
 * getInstance(), which throws otherwise. Both methods share the single popupWindow field. The
 * window is built on the first show and reused while it exists. PopupDismissClearListener or
 * PopupDismissRestoreAlphaListener sets it back to null on dismiss, so the next show builds it
 * again. On reuse, only the items and the item click listener are replaced.
 */
package com.teldelio.user.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.teldelio.user.R;
import com.teldelio.user.adapter.BaseListAdapter;
import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.bean.BtnMenuBean;
import com.teldelio.user.common.DensityUtils;
import com.teldelio.user.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 自定义菜单
 */
public class PopViewMenus implements View.OnClickListener {
    public static String TAG = "PopViewMenusUtils";
    private Context context;
    private ListMenuAdapter listAdapter;
    private GridMenuAdapter gridAdapter;

    /**
     * Package-private so the dismiss listeners can null it; null means the next show call must
     * build a new window.
     */
    PopupWindow popupWindow;
    private static PopViewMenus instance = null;
    private ListView listView;
    private GridView gridView;

    private PopViewMenus(Context context) {
        this.context = context;
    }

    public static PopViewMenus getInstance() {
        if (instance == null) {
            throw new RuntimeException("please init first!");
        }
        return instance;
    }

    /**
     * Only the first call's context is kept; later calls are ignored, even when they pass a
     * different context.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new PopViewMenus(context);
        }
    }

    public void showMenu(View view, String title, List<BtnMenuBean> menuBeans, AdapterView.OnItemClickListener listener) {
        // Built only when no window exists; the title and the finish listener are set at build
        // time, so a reused window keeps the old ones.
        if (popupWindow == null) {
            double width = StringUtils.getScreenWidth(context);
            double height = StringUtils.getScreenHeight(context);
            DensityUtils.px2dp(context, (int) (height / 5.5));

            View layout = View.inflate(context, R.layout.popupwindow_robot_listmenus, null);
            listView = (ListView) layout.findViewById(R.id.lv_menus);
            // Half the screen width, with the height following the list content.
            popupWindow = new PopupWindow(layout, (int) (width * 0.5), LinearLayout.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A transparent background plus outside touch lets a tap outside dismiss the window,
            // which fires the clear listener.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupDismissClearListener(this));

            TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
            tvTitle.setText(title);

            TextView tvfinish = (TextView) layout.findViewById(R.id.tv_finish);
            tvfinish.setOnClickListener(this);

            listAdapter = new ListMenuAdapter(context, R.layout.activity_pop_menus_item, new ArrayList<BtnMenuBean>());
        }
        listAdapter.setItems(menuBeans);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(listener);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }


    /**
     * 自定义菜单
     *
     * @param showBottom   是否需要底栏
     * @param text         底栏 文字
     * @param modeClick    切换 连续与 单个模式
     * @param switchStatus 切换 开关
     */
    public void showGridMenu(View view, String title, List<BtnMenuBean> menuBeans, AdapterView.OnItemClickListener listener, boolean showBottom, String text, Activity activity,
                             View.OnClickListener finishClick, View.OnClickListener modeClick, boolean switchStatus) {
        // Records whether this call built the window, so the zero-width retry below runs only for
        // a reused window.
        boolean created = popupWindow == null;
        if (popupWindow == null) {
            double width = StringUtils.getScreenWidth(context);
            int w = (int) (width * 0.8);
            // Height follows the item count: on a 1080 px wide screen w is 864, so h is 570 for up
            // to three items, 864 for four, and 904 otherwise.
            int h = w + 40;
            if (menuBeans.size() <= 3) h = (int) (w * 0.66);
            if (menuBeans.size() == 4) h = w;
            View layout = View.inflate(context, R.layout.popupwindow_robot_listmenus_v2, null);
            gridView = (GridView) layout.findViewById(R.id.lv_menus);
            popupWindow = new PopupWindow(layout, w, h);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            // On dismissal this nulls popupWindow and sets the given activity's window alpha back
            // to 1.
            popupWindow.setOnDismissListener(new PopupDismissRestoreAlphaListener(this, activity));


            TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
            tvTitle.setText(title);
            RelativeLayout rlCtrl = (RelativeLayout) layout.findViewById(R.id.rl_ctrl);
            Button tvBt = (Button) layout.findViewById(R.id.bt_finish);
            // The button text, switch state and mode listener are applied only with showBottom;
            // finishClick is attached in both cases.
            if (showBottom) {
                rlCtrl.setVisibility(View.VISIBLE);
                tvBt.setText(text);

                Switch switchMode = (Switch) layout.findViewById(R.id.switch_mode);
                switchMode.setChecked(switchStatus);
                switchMode.setOnClickListener(modeClick);
            } else {
                rlCtrl.setVisibility(View.GONE);
            }
            tvBt.setOnClickListener(finishClick);

            gridAdapter = new GridMenuAdapter(context, R.layout.activity_pop_menus_item_v2, new ArrayList<BtnMenuBean>());
        }
        gridAdapter.setItems(menuBeans);
        // Two or four items get two columns, four forming a 2x2 grid; every other count, one or
        // more than four included, gets three.
        if (menuBeans.size() == 3) {
            gridView.setNumColumns(3);
        } else if (menuBeans.size() == 2) {
            gridView.setNumColumns(2);
        } else if (menuBeans.size() == 4) {//两行两列
            gridView.setNumColumns(2);
        } else {
            gridView.setNumColumns(3);
        }
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(listener);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        //弹窗宽度为0时重新创建并显示
        int ww = popupWindow.getWidth();
        int hh = popupWindow.getHeight();
        LogUtils.error(TAG, "--popSettings.width*height-->" + ww + " * " + hh);
        // A zero width on a reused window means it came out unusable. It is dismissed and the
        // whole menu is rebuilt once from the same arguments.
        if (popupWindow.getWidth() == 0 && !created) {
            popupWindow.dismiss();
            popupWindow = null;
            // The rebuilt call sees popupWindow as null, so created is true there and this branch
            // cannot run a second time.
            showGridMenu(view, title, menuBeans, listener, showBottom, text, activity, finishClick, modeClick, switchStatus);
        }
    }

    public void dismiss() {
        // Does nothing when no window exists or it is already hidden; otherwise the dismissal
        // fires the window's dismiss listener.
        if (popupWindow != null && popupWindow.isShowing()) popupWindow.dismiss();

    }

    @Override
    public void onClick(View v) {
        // Every click dismisses; the tv_finish case adds nothing beyond the default.
        switch (v.getId()) {
            case R.id.tv_finish:
                break;
            default:
                break;
        }
        dismiss();
    }


    /**
     * Binds each BtnMenuBean to a row text with its icon drawn on the left.
     */
    class ListMenuAdapter extends BaseListAdapter<BtnMenuBean> {
        public ListMenuAdapter(Context context, int layoutId, List<BtnMenuBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, BtnMenuBean btnMenuBean) {
            TextView textView = (TextView) holder.findView(R.id.tv_menu);
            textView.setText(btnMenuBean.getTitle());
            Drawable icon = context.getResources().getDrawable(btnMenuBean.getIconId());
            // setCompoundDrawables needs drawables whose bounds are already set, so they are set
            // to the icon's minimum size first.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            textView.setCompoundDrawables(icon, null, null, null);
        }

    }

    /**
     * Binds each BtnMenuBean to a grid cell icon whose selected state follows isSeleced().
     */
    class GridMenuAdapter extends BaseListAdapter<BtnMenuBean> {
        public GridMenuAdapter(Context context, int layoutId, List<BtnMenuBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, BtnMenuBean btnMenuBean) {
            ImageView imageView = (ImageView) holder.findView(R.id.iv);
            imageView.setImageDrawable(context.getResources().getDrawable(btnMenuBean.getIconId()));
            if (btnMenuBean.isSeleced()) imageView.setSelected(true);
            else imageView.setSelected(false);
        }

    }
}
