/*
 * Builds a title bar by reading R.styleable.TitleBar attributes, including an optional background
 * colour, and inflating ntitle_bar_view_v2 into this RelativeLayout. The constructor runs init,
 * which copies the attributes, inflates the layout, looks up the child views, and applies colour,
 * text, fixed-size icons, visibility and click handlers in that order. Public setters then modify
 * the child views directly, and listener setters store callbacks in package-private fields. Every
 * click handler is constructed with this bar.
 */
package com.teldelio.user.view.commonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldelio.user.R;

public class NTitleBarV2 extends RelativeLayout {

    /**
     * These views are assigned in init after inflation, and every setter assumes they are present.
     */
    private TextView leftButton;
    private TextView rightButton;
    private TextView rightLeftButton;
    private TextView titleView;

    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;

    /**
     * These attribute values are consumed only during init, and later setters don't touch them.
     */
    private String titleText;
    private String leftText;
    private String rightText;
    private String rightLeftText;

    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private Drawable rightLeftDrawable;


    /**
     * These fields are package-private and hold the callbacks passed to the setClick family of
     * methods.
     */
    TitleBarClickListener clickListener;
    LeftClickListener leftClickListener;
    RightClickListener rightClickListener;
    RightLeftClickListener rightLeftClickListener;

    private RelativeLayout backgroundLayout;

    /**
     * Visibility flags from attributes; with none set, only the title remains visible.
     */
    private boolean rightLeftVisible;
    private boolean rightVisible;
    boolean leftVisible;

    /**
     * The context is stored for setTitleText's string lookup.
     */
    Context context;

    public NTitleBarV2(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    /**
     * The alpha ranges from 0 to 255 and mutates the rly_bg background, which must exist, for
     * example after setBackgroundColor.
     */
    public void setBackgroundAlpha(int value) {
        backgroundLayout.getBackground().setAlpha(value);
    }

    @Override
    public void setBackgroundColor(int color) {
        // The colour goes to the inner background layout instead of this outer view.
        backgroundLayout.setBackgroundColor(color);
    }

    /**
     * Sets the listener for title bar clicks.
     */
    public void setClick(TitleBarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The space keeps the text clear of the icon. Passing null displays " null".
     */
    public void setLeRightBtnText(String text) {
        rightLeftButton.setText(" " + text);
    }

    public void setLeftBtnText(String text) {
        leftButton.setText(" " + text);
    }

    public void setLeftBtnVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    public void setLeftClick(LeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    /**
     * Bounds must be set before setCompoundDrawables, and here they come from the drawable's
     * minimum size rather than the fixed 60×60 that init uses.
     */
    public void setRightBtnDrawable(int id) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightButton.setCompoundDrawables(null, null, drawable, null);
    }

    public void setRightBtnText(String text) {
        rightButton.setText(" " + text);

    }

    public void setRightBtnVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public void setRightClick(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    /**
     * Any icon on the other sides of the second right button is replaced by this end-side one.
     */
    public void setRightLeBtnDrawable(int id) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightLeftButton.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * The icon is put before the text, and any end-side icon is cleared.
     */
    public void setRightLeBtnDrawableLeft(int id) {
        Drawable drawable = getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightLeftButton.setCompoundDrawables(drawable, null, null, null);
    }

    public void setRightLeClick(RightLeftClickListener rightLeftClickListener) {
        this.rightLeftClickListener = rightLeftClickListener;
    }

    /**
     * This affects the button alone, so the right layout keeps its own visibility.
     */
    public void setRightLeftBtnVisibility(int visibility) {
        rightLeftButton.setVisibility(visibility);
    }

    public void setTitleText(int resid) {
        titleView.setText(context.getString(resid));
    }

    private void init(Context context, AttributeSet attrs) {
        // All reads, including the colour, happen before recycle().
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        this.context = context;
        titleText = array.getString(R.styleable.TitleBar_title_text);
        leftText = array.getString(R.styleable.TitleBar_left_text);
        leftVisible = array.getBoolean(R.styleable.TitleBar_left_visible, false);
        leftDrawable = array.getDrawable(R.styleable.TitleBar_left_drawable);
        rightText = array.getString(R.styleable.TitleBar_right_text);
        rightLeftText = array.getString(R.styleable.TitleBar_right_left_text);
        rightVisible = array.getBoolean(R.styleable.TitleBar_right_visible, false);
        rightLeftVisible = array.getBoolean(R.styleable.TitleBar_right_left_visible, false);
        rightDrawable = array.getDrawable(R.styleable.TitleBar_right_drawable);
        rightLeftDrawable = array.getDrawable(R.styleable.TitleBar_right_left_drawable);
        // The default of 0 means "no colour given". Because 0 is also fully transparent, an
        // explicit transparent colour is treated as absent.
        int color = array.getColor(R.styleable.TitleBar_title_bg_color, 0);
        array.recycle();

        //set Layout
        View.inflate(context, R.layout.ntitle_bar_view_v2, this);

        // findViewById finds these children only because the inflate call above attached them to
        // this bar.
        titleView = (TextView) findViewById(R.id.tv_title);
        leftButton = (TextView) findViewById(R.id.btn_left);
        rightButton = (TextView) findViewById(R.id.btn_right);
        rightLeftButton = (TextView) findViewById(R.id.btn_le_right);
        leftLayout = (RelativeLayout) findViewById(R.id.rly_left);
        rightLayout = (RelativeLayout) findViewById(R.id.rly_right);
        backgroundLayout = (RelativeLayout) findViewById(R.id.rly_bg);
        // The colour is applied only when non-zero, so otherwise rly_bg keeps whatever background
        // the layout file gives it.
        if (color != 0)
            backgroundLayout.setBackgroundColor(color);
        titleView.setText(titleText);

        leftButton.setText(leftText == null ? "" : " " + leftText);
        if (leftDrawable != null) {
            // The bounds are fixed in pixels (80×60 here, 60×60 for the right icons) instead of
            // the drawable's own size, so icons look physically smaller on denser screens.
            leftDrawable.setBounds(0, 0, 80, 60);
            leftButton.setCompoundDrawables(leftDrawable, null, null, null);
        }
        leftLayout.setVisibility(leftVisible ? View.VISIBLE : View.GONE);

        // A null attribute becomes empty text. Otherwise a space is prefixed, so "Save" shows as "
        // Save".
        rightButton.setText(rightText == null ? "" : " " + rightText);
        rightLeftButton.setText(rightLeftText == null ? "" : " " + rightLeftText);
        if (rightDrawable != null) {
            rightDrawable.setBounds(0, 0, 60, 60);
            rightButton.setCompoundDrawables(null, null, rightDrawable, null);
        }
        if (rightLeftDrawable != null) {
            rightLeftDrawable.setBounds(0, 0, 60, 60);
            rightLeftButton.setCompoundDrawables(null, null, rightLeftDrawable, null);
        }
        // right_visible controls both the right layout and the right button, while
        // right_left_visible affects only the second button.
        rightLayout.setVisibility(rightVisible ? View.VISIBLE : View.GONE);
        rightLeftButton.setVisibility(rightLeftVisible ? View.VISIBLE : View.GONE);
        rightButton.setVisibility(rightVisible ? View.VISIBLE : View.GONE);

        // Each handler holds this bar, so listeners assigned after construction are available
        // through its fields.
        leftLayout.setOnClickListener(new LeftClickHandlerV2(this));
        rightLeftButton.setOnClickListener(new RightLeftClickHandlerV2(this));
        rightButton.setOnClickListener(new RightClickHandlerV2(this));
    }

    /**
     * Color.parseColor rejects unknown strings with IllegalArgumentException. The alpha of 100 out
     * of 255 then scales the colour, leaving an opaque colour about 39% opaque.
     */
    public void setBackgroundColor(String color) {
        backgroundLayout.setBackgroundColor(Color.parseColor(color));
        backgroundLayout.getBackground().setAlpha(100);
    }

    /**
     * This removes all four compound drawables from the right button.
     */
    public void setRightBtnDrawable() {
        rightButton.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Only the title text is updated, and the method always returns null.
     */
    public TextView setTitle(String title) {
        titleView.setText(title);
        return null;
    }

    /**
     * Each listener is called with the view that was clicked.
     */
    public interface LeftClickListener {
        void onClick(View button);
    }

    public interface RightClickListener {
        void onClick(View button);
    }

    public interface RightLeftClickListener {
        void onClick(View button);
    }

    /**
     * These three callbacks carry no arguments.
     */
    public interface TitleBarClickListener {
        void onPrimaryClick();

        void onSecondaryClick();

        void onTertiaryClick();
    }
}
