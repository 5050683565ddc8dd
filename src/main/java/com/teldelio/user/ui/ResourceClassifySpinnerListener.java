/*
 * Reloads albums when a spinner entry is chosen. The title at that position becomes currentTag,
 * its value is looked up in the first map of tagMaps, and loadAlbums starts from page "1".
 */
package com.teldelio.user.ui;

import android.view.View;
import android.widget.AdapterView;

import com.teldelio.user.utils.LogUtils;

class ResourceClassifySpinnerListener implements AdapterView.OnItemSelectedListener {
    final ResourceClassifyActivity activity;

    ResourceClassifySpinnerListener(ResourceClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


        //当下拉框选中时，根据选中的位置加载相应专辑
        activity.currentTag = activity.titles.get(position);
        LogUtils.error(ResourceClassifyActivity.TAG, "tagListMap.size()---------------->" + activity.tagMaps.size());
        // Only tagMaps.get(0) is used, so tagMaps must hold at least one entry when a selection
        // fires.
        activity.loadAlbums(activity.tagMaps.get(0).get(activity.currentTag), activity.currentTag, "1", true);
        LogUtils.error(ResourceClassifyActivity.TAG, "点击了------>" + activity.currentTag);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
