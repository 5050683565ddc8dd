package com.teldelio.user.ui;

import android.text.TextUtils;
import android.view.View;

import com.teldelio.user.domain.InitiationCataBean;

/**
 * Opens a category's content when it has entries, otherwise shows a no-data toast.
 */
class CognitiveEnlightenCategoryClickListener implements View.OnClickListener {
    final CognitiveEnlightenActivity.CataAdapter category;
    final InitiationCataBean bean;

    CognitiveEnlightenCategoryClickListener(CognitiveEnlightenActivity.CataAdapter category, InitiationCataBean bean) {
        this.category = category;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // A null, empty or "0" count all mean no data; any other string loads the category.
        if (!TextUtils.isEmpty(bean.getCount())
                && !"0".equals(bean.getCount())) {
            category.activity.catalogueLayout.setVisibility(View.GONE);//收起目录
            category.activity.loadCurrentReply(true, bean.getId());
        } else {
            category.activity.showToast("很抱歉，本分类没有数据");
        }
    }
}
