/*
 * Builds a title bar from a layout: a centred title, a clickable left area, a right button and a
 * second right-side button, all set up from R.styleable.TitleBar attributes. The constructor calls
 * init, which reads every attribute, inflates ntitle_bar_view into this layout, finds the child
 * views and then applies text, icons, visibility and click handlers. After that, the public
 * setters change those child views directly, so they depend on init having run. The listener
 * setters only store their listener in a field. Each click handler is built with a reference to
 * this bar.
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

/**
 * Title bar with a clickable left area, a right button and a second right-side button. It is set
 * up from the R.styleable.TitleBar attributes and inflated from ntitle_bar_view.
 */
public class NTitleBar extends RelativeLayout{

    /**
     * These views are found by init after inflation. Every setter below dereferences them without
     * a null check.
     */
    private TextView leftButton;
    private TextView rightButton;
    private TextView rightLeftButton;
    private TextView titleView;

    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;

    /**
     * These are attribute values used only while init builds the views. Later setters write to the
     * views and never update these fields.
     */
    private String titleText;
    private String leftText;
    private String rightText;
    private String rightLeftText;

    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private Drawable rightLeftDrawable;


    /**
     * These fields are package-private and are filled by the
     * setClick/setLeftClick/setRightClick/setRightLeClick setters.
     */
    TitleBarClickListener clickListener;
    LeftClickListener leftClickListener;
    RightClickListener rightClickListener;
    RightLeftClickListener rightLeftClickListener;

    private RelativeLayout backgroundLayout;

    /**
     * Each flag defaults to false, so a bar declared without these attributes hides the left area,
     * the right area and the second right button, leaving the title.
     */
    private boolean rightLeftVisible;
    private boolean rightVisible;
    boolean leftVisible;

    /**
     * The context is kept so setTitleText can resolve string resources after construction.
     */
    Context context;

    public NTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    /**
     * The value runs from 0 (transparent) to 255 (opaque). It changes the rly_bg background
     * drawable, so that layout must have a background.
     */
    public void setBackgroundAlpha(int value){
        backgroundLayout.getBackground().setAlpha(value);
    }

    @Override
    public void setBackgroundColor(int color){
        // This is overridden so the colour lands on the inner rly_bg layout, not on this outer
        // RelativeLayout.
        backgroundLayout.setBackgroundColor(color);
    }

    /**
     * Sets the listener for title bar clicks.
     */
    public void setClick(TitleBarClickListener clickListener) {
        this.clickListener = clickListener;
    }
    /**
     * A leading space separates the text from any icon. A null argument shows as " null", unlike
     * init, which maps null to an empty string.
     */
    public void setLeRightBtnText(String text) {
        rightLeftButton.setText(" "+text);
    }
    public void setLeftBtnText(String text) {
        leftButton.setText(" "+text);
    }
    /**
     * This takes View.VISIBLE, INVISIBLE or GONE and applies it to the whole left area, which is
     * also the view that receives the left click handler.
     */
    public void setLeftBtnVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }
    public void setLeftClick(LeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }
    /**
     * setCompoundDrawables uses the drawable's current bounds, so the bounds are set to its
     * minimum size first. Without them the icon would not be drawn.
     */
    public void setRightBtnDrawable(int id) {
        Drawable drawable=getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightButton.setCompoundDrawables(null, null, drawable, null);
    }
    public void setRightBtnText(String text) {
        rightButton.setText(" "+text);

    }
    public void setRightBtnVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }
    public void setRightClick(RightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }
    /**
     * This places the icon at the end of the second right button and removes any icon on its other
     * sides.
     */
    public void setRightLeBtnDrawable(int id) {
        Drawable drawable=getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightLeftButton.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * This is the same as the previous method but puts the icon before the text, which clears any
     * end-side icon.
     */
    public void setRightLeBtnDrawableLeft(int id) {
        Drawable drawable=getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightLeftButton.setCompoundDrawables(drawable, null, null, null);
    }
    public void setRightLeClick(RightLeftClickListener rightLeftClickListener) {
        this.rightLeftClickListener = rightLeftClickListener;
    }
    /**
     * Only the button itself is toggled here, not a surrounding layout.
     */
    public void setRightLeftBtnVisibility(int visibility) {
        rightLeftButton.setVisibility(visibility);
    }
    /**
     * The resource id is resolved through the stored context; an unknown id makes getString throw
     * Resources.NotFoundException.
     */
    public void setTitleText(int resid) {
        titleView.setText(context.getString(resid));
    }
    private void init(Context context, AttributeSet attrs) {
        // Every value is copied out before recycle(), because the array must not be read after
        // that.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        this.context = context;
        titleText = array.getString(R.styleable.TitleBar_title_text);
        leftText = array.getString(R.styleable.TitleBar_left_text);
        leftVisible = array.getBoolean(R.styleable.TitleBar_left_visible,false);
        leftDrawable = array.getDrawable(R.styleable.TitleBar_left_drawable);
        rightText = array.getString(R.styleable.TitleBar_right_text);
        rightLeftText = array.getString(R.styleable.TitleBar_right_left_text);
        rightVisible = array.getBoolean(R.styleable.TitleBar_right_visible,false);
        rightLeftVisible = array.getBoolean(R.styleable.TitleBar_right_left_visible, false);
        rightDrawable = array.getDrawable(R.styleable.TitleBar_right_drawable);
        rightLeftDrawable = array.getDrawable(R.styleable.TitleBar_right_left_drawable);
        array.recycle();

        //set Layout
        View.inflate(context, R.layout.ntitle_bar_view, this);

        // These lookups work only after the inflate call above has attached ntitle_bar_view's
        // children to this bar.
        titleView = (TextView) findViewById(R.id.tv_title);
        leftButton = (TextView) findViewById(R.id.btn_left);
        rightButton = (TextView) findViewById(R.id.btn_right);
        rightLeftButton = (TextView) findViewById(R.id.btn_le_right);
        leftLayout=(RelativeLayout) findViewById(R.id.rly_left);
        rightLayout=(RelativeLayout) findViewById(R.id.rly_right);
        backgroundLayout=(RelativeLayout) findViewById(R.id.rly_bg);
        titleView.setText(titleText);

        // A missing attribute gives null, which is shown as empty. A value such as "Back" is shown
        // as " Back".
        leftButton.setText(leftText == null ? "" : " "+leftText);
        if (leftDrawable!=null) {
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            leftButton.setCompoundDrawables(leftDrawable, null, null, null);
        }
        leftLayout.setVisibility(leftVisible ? View.VISIBLE: View.GONE);

        rightButton.setText(rightText == null ? "" : " "+rightText);
        rightLeftButton.setText(rightLeftText == null ? "" : " "+rightLeftText);
        if (rightDrawable!=null) {
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            rightButton.setCompoundDrawables(null, null, rightDrawable, null);
        }
        if (rightLeftDrawable!=null) {
            rightLeftDrawable.setBounds(0, 0, rightLeftDrawable.getMinimumWidth(), rightLeftDrawable.getMinimumHeight());
            rightLeftButton.setCompoundDrawables(null, null, rightLeftDrawable, null);
        }
        // right_visible drives both the right layout and the right button, while
        // right_left_visible drives only the second button.
        rightLayout.setVisibility(rightVisible ? View.VISIBLE:View.GONE);
        rightLeftButton.setVisibility(rightLeftVisible?View.VISIBLE:View.GONE);
        rightButton.setVisibility(rightVisible?View.VISIBLE:View.GONE);

        // Each handler receives this bar rather than a listener, so listeners set after
        // construction are still reachable through its fields.
        leftLayout.setOnClickListener(new LeftClickHandler(this));
        rightLeftButton.setOnClickListener(new RightLeftClickHandler(this));
        rightButton.setOnClickListener(new RightClickHandler(this));
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on an
     * unknown string. The alpha of 100 then scales the colour drawable, so an opaque colour ends
     * up about 39% opaque.
     */
    public void setBackgroundColor(String color) {
        backgroundLayout.setBackgroundColor(Color.parseColor(color));
        backgroundLayout.getBackground().setAlpha(100);
    }

    /**
     * This clears every compound drawable on the right button, whichever side it was on.
     */
    public void setRightBtnDrawable(){
        rightButton.setCompoundDrawables(null,null,null,null);
    }

    /**
     * Only the text changes. Callers always get null back, not the title view.
     */
    public TextView setTitle(String title){
        titleView.setText(title);
        return null;
    }
    /**
     * Each of these single-method listeners receives the view that was clicked.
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
     * These three callbacks take no arguments, so the caller can't tell which view fired them from
     * parameters alone.
     */
    public interface TitleBarClickListener {
        void onPrimaryClick();
        void onSecondaryClick();
        void onTertiaryClick();
    }
}
