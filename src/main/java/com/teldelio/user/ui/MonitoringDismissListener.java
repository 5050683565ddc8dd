/*
 * When the popup closes, restores the window to full opacity. It then checks the radio button that
 * matches the activity's chooseType: "1" checks text, "2" checks question, and "3" checks audio.
 */
package com.teldelio.user.ui;

import android.view.WindowManager;
import android.widget.PopupWindow;

import com.teldelio.user.R;

class MonitoringDismissListener implements PopupWindow.OnDismissListener {
    final MonitoringActivity activity;

    MonitoringDismissListener(MonitoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        attributes.alpha = 1.0f;
        this.activity.getWindow().setAttributes(attributes);
        String chooseType = this.activity.chooseType;
        // c starts at 65535, so no branch matches by default. 49, 50 and 51 are the hash codes of
        // "1", "2" and "3", and equals confirms each match. Any other value, e.g. "4", leaves the
        // radio group unchanged, and a null chooseType throws on hashCode.
        char c = 65535;
        int hashCode = chooseType.hashCode();
        if (hashCode != 49) {
            if (hashCode != 50) {
                if (hashCode == 51 && chooseType.equals("3")) {
                    c = 2;
                }
            } else if (chooseType.equals("2")) {
                c = 1;
            }
        } else if (chooseType.equals("1")) {
            c = 0;
        }
        if (c == 0) {
            this.activity.expressGroup.check(R.id.rb_monitor_text);
        } else if (c == 1) {
            this.activity.expressGroup.check(R.id.rb_monitor_question);
        } else if (c == 2) {
            this.activity.expressGroup.check(R.id.rb_monitor_audio);
        }
    }
}
