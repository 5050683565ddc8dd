package com.teldelio.user.view.wheelview;

/**
 * Told each time the wheel's current item changes.
 */
public interface WheelChangeListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
