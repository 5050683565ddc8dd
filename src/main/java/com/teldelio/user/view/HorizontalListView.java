package com.teldelio.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Row of titles laid out side by side (ResourceClassifyActivity's h_lv_title).
 */
public class HorizontalListView extends LinearLayout {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
