/*
 * Click handler for one category row: a category with a nonzero count closes the catalogue and
 * loads that category's content; otherwise a toast says it has no data.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;

import com.teldelio.user.domain.InitiationCataBean;

class CognitiveEnlightenCategoryClickListener implements View.OnClickListener {
    final CognitiveEnlightenActivity.CataAdapter adapter;
    final InitiationCataBean bean;

    CognitiveEnlightenCategoryClickListener(CognitiveEnlightenActivity.CataAdapter adapter, InitiationCataBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // The count is a string: null, empty and "0" all mean no data, and any other text, such as
        // "3", goes ahead.
        if (!TextUtils.isEmpty(bean.getCount())
                && !"0".equals(bean.getCount())) {
            adapter.activity.catalogueLayout.setVisibility(View.GONE);//收起目录
            adapter.activity.loadCurrentReply(true, bean.getId());
        } else {
            adapter.activity.showToast("很抱歉，本分类没有数据");
        }
    }
}
