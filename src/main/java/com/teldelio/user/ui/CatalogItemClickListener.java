/*
 * Responds to a tap in the first-level catalog list. A row within cataList shows that catalog's
 * second-level types. A row past the end of cataList switches to the history panel instead. Both
 * paths mark the row as selected and change the background colour to match the panel shown.
 */
package com.teldelio.user.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.domain.InitiationCataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 目录项点击
 */
class CatalogItemClickListener implements AdapterView.OnItemClickListener {
    final CognitiveEnlightenActivity activity;

    CatalogItemClickListener(CognitiveEnlightenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond cataList.size() count as the history entry. For example, with 4
        // catalogs, position 4 opens history.
        if (position < activity.cataList.size()) {
            activity.secondLevelList.setVisibility(View.VISIBLE);
            activity.historyListLayout.setVisibility(View.GONE);
            activity.firstLevelAdapter.setSelectedPosition(activity.cataList, position);
            activity.cataBgLayout.setBackgroundColor(Color.parseColor("#f6f7fb"));
            activity.typeList = activity.cataList.get(position).getNextLevel();
            // A catalog with no next level shows emptyList, so the adapter is never handed null.
            if (activity.typeList == null) {
                activity.typeList = activity.emptyList;
            }
            // Keeps only the types for which hasCountedChild is true. If none qualify, the
            // unfiltered list is kept, so filtering alone does not blank a non-empty list.
            List<InitiationCataBean> temps = new ArrayList<>();
            for (InitiationCataBean bean : activity.typeList) {
                if (activity.hasCountedChild(bean)) {
                    temps.add(bean);
                }
            }
            if (temps.size() > 0) {
                activity.typeList = temps;
            }
            activity.typeAdapter.setData(activity.typeList);
        } else {
            activity.secondLevelList.setVisibility(View.GONE);
            activity.historyListLayout.setVisibility(View.VISIBLE);
            activity.firstLevelAdapter.setSelectedPosition(activity.cataList, position);
            activity.cataBgLayout.setBackgroundColor(Color.WHITE);
            // History is reloaded on every tap of this entry; nothing is cached here.
            activity.loadHistory();
        }
    }
}
