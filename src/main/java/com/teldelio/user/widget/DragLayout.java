package com.teldelio.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The side drawer of the older robot list: a layout whose listener hears it open, slide and close.
 */
public class DragLayout extends FrameLayout {
    private DragLayoutListener dragListener;

    public interface DragLayoutListener {
        void onOpen();

        void onSlide(float percent);

        void onClose();
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragListener(DragLayoutListener dragListener) {
        this.dragListener = dragListener;
    }
}
