/*
 * Radio group listener bound to one row position. Choosing yes or no sets that bean's qualified
 * flag and refreshes the item adapter.
 */
package com.teldelio.user.ui;

import android.widget.RadioGroup;

import com.teldelio.user.R;

class HardwareCkCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final HardwareV2CKRecordActivity activity;
    final int position;

    HardwareCkCheckedListener(HardwareV2CKRecordActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, such as -1 when the group is cleared, matches no case and leaves
        // the bean unchanged. position must be a valid index into beans.
        switch (checkedId) {
            case R.id.rb_yes:
                activity.beans.get(position).setQualified(true);
                activity.itemAdapter.notifyDataSetChanged();
                return;
            case R.id.rb_no:
                activity.beans.get(position).setQualified(false);
                activity.itemAdapter.notifyDataSetChanged();
        }
    }
}
