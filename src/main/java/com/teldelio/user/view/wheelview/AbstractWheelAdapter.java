package com.teldelio.user.view.wheelview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The rows of a WheelView: how many, and the view of each.
 */
public abstract class AbstractWheelAdapter {
    protected Context context;

    protected AbstractWheelAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemCount();

    /**
     * The row of index. The wheel asks again for every row each time it rebuilds its rows, so a
     * row may show whether it is the wheel's current item.
     */
    public abstract View getItemView(int index, View convertView, ViewGroup parent);
}
