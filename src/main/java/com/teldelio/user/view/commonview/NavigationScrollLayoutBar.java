package com.teldelio.user.view.commonview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable row of page titles over a ViewPager, with a line under the selected title. A title
 * is a TextView tagged with its page index (Integer); a tap on it goes to the title click
 * listener, and the pager's page changes recolour the titles, move the line and go to the page
 * change listener.
 */
public class NavigationScrollLayoutBar extends HorizontalScrollView {

    private final LinearLayout column;
    private final LinearLayout titleRow;
    private final View navLine;
    private TextView[] titleViews = new TextView[0];
    private int textColor;
    private int selectedTextColor;
    private int textSize;
    private int selectedTextSize;
    private int titleWidth;

    NavTitleClickListener titleClickListener;
    NavPageChangeListener pageChangeListener;

    public NavigationScrollLayoutBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        navLine = new View(context);
        column.addView(titleRow);
        column.addView(navLine, new LinearLayout.LayoutParams(0, 0));
        addView(column);
    }

    /**
     * Fills the bar with one title a page and follows the pager.
     *
     * @param textColor          colour resource of the titles
     * @param selectedTextColor  colour resource of the selected title
     * @param textSize           text size (sp) of the titles
     * @param selectedTextSize   text size (sp) of the selected title
     * @param padding            vertical padding (dp) of each title
     * @param showSplitLine      whether a line stands between two titles
     * @param splitLineColor     colour resource of that line
     * @param splitLineTop       its top margin (dp)
     * @param splitLineWidth     its width (dp)
     * @param splitLineBottom    its bottom margin (dp)
     * @param titleWidth         width (dp) of each title
     */
    public void setViewPager(Context context, String[] titles, ViewPager viewPager, int textColor, int selectedTextColor,
                             int textSize, int selectedTextSize, int padding, boolean showSplitLine, int splitLineColor,
                             float splitLineTop, float splitLineWidth, float splitLineBottom, int titleWidth) {
        this.textColor = context.getResources().getColor(textColor);
        this.selectedTextColor = context.getResources().getColor(selectedTextColor);
        this.textSize = textSize;
        this.selectedTextSize = selectedTextSize;
        this.titleWidth = dp(titleWidth);
        titleRow.removeAllViews();
        titleViews = new TextView[titles.length];
        for (int i = 0; i < titles.length; i++) {
            if (i > 0 && showSplitLine) {
                View split = new View(context);
                split.setBackgroundColor(context.getResources().getColor(splitLineColor));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(splitLineWidth), LinearLayout.LayoutParams.MATCH_PARENT);
                lp.topMargin = dp(splitLineTop);
                lp.bottomMargin = dp(splitLineBottom);
                titleRow.addView(split, lp);
            }
            TextView title = new TextView(context);
            title.setText(titles[i]);
            title.setTag(i);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setPadding(0, dp(padding), 0, dp(padding));
            title.setOnClickListener(new NavTitleClickHandler(this));
            titleRow.addView(title, new LinearLayout.LayoutParams(this.titleWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            titleViews[i] = title;
        }
        viewPager.addOnPageChangeListener(new NavPagerListener(this));
        select(viewPager.getCurrentItem());
    }

    /** The line under the selected title: its height (dp) and colour resource. */
    public void setNavLine(Context context, int height, int color) {
        navLine.setBackgroundColor(context.getResources().getColor(color));
        navLine.setLayoutParams(new LinearLayout.LayoutParams(titleWidth, dp(height)));
    }

    public void setOnTitleClickListener(NavTitleClickListener listener) {
        titleClickListener = listener;
    }

    public void setOnNaPageChangeListener(NavPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** Marks the title of the given page, moves the line under it and scrolls it into view. */
    void select(int position) {
        if (position < 0 || position >= titleViews.length) {
            return;
        }
        for (int i = 0; i < titleViews.length; i++) {
            titleViews[i].setTextColor(i == position ? selectedTextColor : textColor);
            titleViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : textSize);
        }
        moveLine(position, 0);
        smoothScrollTo(Math.max(0, titleViews[position].getLeft() - (getWidth() - titleWidth) / 2), 0);
    }

    /** Puts the line under the title of position, offset (0..1) of the way to the next one. */
    void moveLine(int position, float offset) {
        if (position < 0 || position >= titleViews.length) {
            return;
        }
        float left = titleViews[position].getLeft();
        if (offset > 0 && position + 1 < titleViews.length) {
            left += (titleViews[position + 1].getLeft() - left) * offset;
        }
        navLine.setTranslationX(left);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** A tap on a title (a TextView tagged with its page index). */
    public interface NavTitleClickListener {
        void onTitleClick(View view);
    }

    /** The same, under the name some screens use. */
    public interface OnTitleClickListener extends NavTitleClickListener {
    }

    /** The pager's page changes, forwarded after the bar has followed them. */
    public interface NavPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
