package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;

/**
 * The screen that NOrderUtils keeps a reference to while it builds orders.
 */
public class MainActivity extends BaseActivity {
}
