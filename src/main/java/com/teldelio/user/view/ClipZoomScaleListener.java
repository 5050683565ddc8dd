/*
 * Turns each step of a two-finger pinch into a zoom of ClipZoomImageView around the fingers' focus
 * point.
 */
package com.teldelio.user.view;

import android.view.ScaleGestureDetector;

/**
 * Two-finger zoom of the image to be clipped.
 */
class ClipZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
	final ClipZoomImageView view;

	ClipZoomScaleListener(ClipZoomImageView view)
	{
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		view.zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
		// Returning true marks the step as used, so the next factor is measured from this one.
		return true;
	}
}
