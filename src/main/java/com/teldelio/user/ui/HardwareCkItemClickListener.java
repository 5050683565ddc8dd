package com.teldelio.user.ui;

import android.view.View;

import com.teldelio.user.adapter.ViewHolder;
import com.teldelio.user.domain.HardwareCkItemBean;

class HardwareCkItemClickListener implements View.OnClickListener {
    final HardwareV2CKRecordActivity.CheckItemAdapter adapter;
    final HardwareCkItemBean item;
    final ViewHolder holder;

    HardwareCkItemClickListener(HardwareV2CKRecordActivity.CheckItemAdapter adapter, HardwareCkItemBean item, ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
	public void onClick(View view) {
        // Each text is a prefix plus a getter value, so a null getter shows up as "null". The
        // field named holder holds the ViewHolder that supplies the row position.
        adapter.outer.showCheckDialog((new StringBuilder("\u68c0\u6d4b\u9879\uff1a")).append(item.getName()).toString(), (new StringBuilder("\u6b65\u9aa4\uff1a\n")).append(item.getStepInro()).toString(), (new StringBuilder("\u6548\u679c\uff1a\n")).append(item.getEffect()).toString(), holder.position, false);
    }
}
