package com.teldelio.user;

/**
 * The attribute sets that the custom views read from their layout tags, in the order of the
 * indices their constructors read (res/values/attrs.xml).
 */
public final class ResourceIds {
    /** background colour, left icon, left shown, left text, right-left shown, right-left text,
     * right-left icon, right icon, right shown, right text, title */
    public static final int[] TitleBar = R.styleable.TitleBar;
    /** max, circle colour, progress colour, ring width */
    public static final int[] ColorArcProgressBar = R.styleable.ColorArcProgressBar;
    /** radius */
    public static final int[] CtrolSurfaceView = R.styleable.CtrolSurfaceView;
}
