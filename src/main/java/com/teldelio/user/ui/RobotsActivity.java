package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

/**
 * The robot list, the screen that a login opens. Only what the login path names is here; the
 * members its own helpers use come with the robots screens.
 */
public class RobotsActivity extends BaseActivity {
}
