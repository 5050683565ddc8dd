package com.teldelio.user;

/**
 * Styleable attribute arrays of the custom views (res/values/attrs.xml). The views read the
 * values by position, so each array keeps the order in which attrs.xml declares its attributes.
 */
public final class ResourceIds {

    /** NTitleBar, NTitleBarV2 and TitleBar: background colour, left, right-left, right, title. */
    public static final int[] TitleBar = R.styleable.TitleBar;

    /** ColorArcProgressBar: max, circle colour, progress colour, round width. */
    public static final int[] ColorArcProgressBar = R.styleable.ColorArcProgressBar;

    /** CtrolSurfaceView: radius in dp. */
    public static final int[] CtrolSurfaceView = R.styleable.CtrolSurfaceView;

    private ResourceIds() {
    }
}
