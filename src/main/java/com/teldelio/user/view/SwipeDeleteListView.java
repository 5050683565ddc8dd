/*
 * Shows a delete popup beside a list row after a leftward swipe, and reports that row's adapter
 * position when the popup button is clicked. dispatchTouchEvent records the down point and the
 * touched row for every gesture and decides when a swipe begins. While swiping, onTouchEvent
 * consumes the events and places the popup instead of letting ListView scroll. The popup and its
 * button are built once in init and shared by all rows, so touchedPosition at click time decides
 * which position is reported.
 */
package com.teldelio.user.view;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teldelio.user.R;

/**
 *
 * listview侧滑删除
 */

public class SwipeDeleteListView extends ListView {

    private int curX;
    private int moveX;
    private int curY;
    private int moveY;
    private int downX;
    private int downY;
    int touchedPosition;
    private View popupView;
    private View touchedView;
    private LayoutInflater inflater;
    private int touchSlop;
    private int popupWidth;
    private int popupHeight;
    private TextView deleteButton;
    private int deltaX;
    private int deltaY;
    PopupWindow popupWindow;
    private boolean swiping = false;
    OnDeleteListener deleteListener;

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    public SwipeDeleteListView(Context context) {
        super(context);
        init(context);
    }

    @RequiresApi(api = 3)
    public SwipeDeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwipeDeleteListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        curX = (int)ev.getX();
        curY = (int)ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = curX;
                downY = curY;
                // While the popup shows, any down only closes it and returns false, so that press
                // neither reaches the rows nor starts a swipe.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    return false;
                }
                touchedPosition = pointToPosition(downX, downY);
                // pointToPosition gives an adapter position, so the first visible position is
                // subtracted to find the child; for example, 12 − 10 gives child 2. Touches off
                // any row give −1 and no child, so no swipe can start.
                touchedView = getChildAt(touchedPosition - getFirstVisiblePosition());
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = curX;
                moveY = curY;
                deltaX = moveX - downX;
                deltaY = moveY - downY;
                // A swipe starts only on a leftward move beyond touch slop with vertical movement
                // under slop. Once set, it lasts until ACTION_UP or ACTION_CANCEL.
                if (touchedView != null && deltaX < 0 && Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < touchSlop)
                    swiping = true;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @RequiresApi(api = 3)
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events are consumed while swiping, so ListView neither scrolls nor clicks the row.
        if (swiping) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int viewLocation[] = new int[2];
                    touchedView.getLocationOnScreen(viewLocation);
                    // Every move re-places the popup: a quarter of the row's width (for example,
                    // 180 px for a 720 px row), the row's height, with its left edge at the row's
                    // right edge on screen.
                    popupWindow.update();
                    popupWindow.setWidth(touchedView.getWidth() / 4);
                    popupWindow.setHeight(touchedView.getHeight());
                    popupWindow.showAtLocation(touchedView, Gravity.LEFT | Gravity.TOP,
                            viewLocation[0] + touchedView.getWidth(),
                            viewLocation[1]);
                    // Sets a new listener on each move; it reads touchedPosition at click time and
                    // closes the popup after reporting.
                    deleteButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (deleteListener != null)
                                deleteListener.onDelete(touchedPosition);
                            popupWindow.dismiss();
                        }
                    });
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Ends the swipe but leaves the popup open so it can be clicked.
                    swiping = false;
                    break;
                default:
                    break;
            }
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    public void setBtnDelClickListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @RequiresApi(api = 3)
    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        // The slop is scaled for screen density; it is used both to start a swipe and to require
        // near-horizontal motion.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        popupView = inflater.inflate(R.layout.swipe_delete, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // measure(0, 0) passes UNSPECIFIED specs, which gives the content's wrap-content size.
        popupWindow.getContentView().measure(0, 0);
        popupHeight = popupWindow.getContentView().getMeasuredHeight();
        popupWidth = popupWindow.getContentView().getMeasuredWidth();
        deleteButton = (TextView) popupView.findViewById(R.id.delete);

    }

}
