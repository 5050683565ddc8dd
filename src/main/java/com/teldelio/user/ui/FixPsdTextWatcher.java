/*
 * Clears NFixRobotPsdActivity's hint text on every change to the watched field, so an earlier
 * message goes away as soon as the user types; the other two callbacks do nothing.
 */
package com.teldelio.user.ui;

import android.text.Editable;
import android.text.TextWatcher;

class FixPsdTextWatcher implements TextWatcher {

  final NFixRobotPsdActivity activity;
  
  FixPsdTextWatcher(NFixRobotPsdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    activity.hintText.setText("");
  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }
}
