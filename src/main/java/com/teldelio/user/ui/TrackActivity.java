/*
 * Fills the screen with a DrawingWithBezier view and hands that view to a new TrackDrawer. The
 * drawer is then set up with the username extra from the launching intent and this activity.
 */
package com.teldelio.user.ui;

import android.os.Bundle;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.bean.PointBean;
import com.teldelio.user.utils.TrackDrawer;
import com.teldelio.user.view.commonview.DrawingWithBezier;

import java.util.List;

public class TrackActivity extends BaseActivity {
    private TrackDrawer trackDrawer;
    private DrawingWithBezier drawingView = null;
    private List<PointBean> pointsA = null;
    private List<PointBean> pointsB = null;

    private int radiusA = 150;
    private int radiusB = 150;
    private int radiusC = 150;
    private float offset = 0f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.drawingView = new DrawingWithBezier(this);
        setContentView(this.drawingView);

        trackDrawer = new TrackDrawer();

        // The view is assigned before setup, so the drawer already holds the on-screen view when
        // setup runs.
        trackDrawer.drawingView = this.drawingView;
        trackDrawer.setup(getIntent().getStringExtra("username"), this);
    }

}
