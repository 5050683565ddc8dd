package com.teldelio.user.view.commonview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The older screens' name for the title bar. It is NTitleBar (same layout, attributes and
 * setters); its listener types are NTitleBar's under the names those screens use.
 */
public class TitleBar extends NTitleBar {

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    /** Left click (back, or end call on the call screens). */
    public interface OnTitleBarClickListener extends LeftClickListener {
    }

    /** Right click. */
    public interface OnRightClickListener extends RightClickListener {
    }

    /** Right click of the screens that put their one action (back, register, menu) on the right. */
    public interface TitleBarBackCallback extends RightClickListener {
    }
}
