/*
 * When cancel is called, puts the switch back to the given checked state, stores "1" or "0" to
 * match in the activity's eggSetting anti-interference mode, and refreshes the drawable; view must
 * be a Switch.
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.Switch;

import com.teldelio.user.utils.DialogUtils;

class SwitchCancelCallback implements DialogUtils.CancelListener {
  final AntiInterferenceClickListener outer;
  final View view;
  final boolean checked;

  SwitchCancelCallback(AntiInterferenceClickListener outer, final View view, final boolean checked) {
    this.outer = outer;
    this.view = view;
    this.checked = checked;
  }

  @Override
  public void cancel() {
    ((Switch) view).setChecked(checked);
    outer.activity.eggSetting.setAnti_interference_mode(checked ? "1" : "0");
    view.refreshDrawableState();
  }
}
