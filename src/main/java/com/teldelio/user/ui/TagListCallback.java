/*
 * Receives tag data for the amusement fragment. On success it hides the refresh button, rebuilds
 * the fragment's tag list and hands it to the adapter, showing the album button only when no tags
 * came back. On error it shows the refresh button again.
 */
package com.teldelio.user.ui;

import android.view.View;

import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.tag.TagList;
import com.teldelio.user.utils.LogUtils;

class TagListCallback implements IDataCallBack<TagList> {

    final AmusementFragment fragment;

    TagListCallback(AmusementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(TagList tagList) {
        fragment.refreshButton.setVisibility(View.INVISIBLE);
        // The list is cleared first, so a null or empty response gives the adapter an empty list
        // rather than old tags.
        fragment.tags.clear();
        if (tagList != null && tagList.getTagList() != null && tagList.getTagList().size() != 0) {
            fragment.albumButton.setVisibility(View.INVISIBLE);
            LogUtils.error(fragment.tag, "tagList.getTagList()----->" + tagList.getTagList());
            // Copies each tag one by one into the fragment's own list, so the adapter always
            // receives fragment.tags and not the response's list.
            for (int i = 0; i < tagList.getTagList().size(); i++) {
                fragment.tags.add(tagList.getTagList().get(i));
            }
            LogUtils.error(fragment.tag, "集合------>" + fragment.tags);
            fragment.adapter.setItems(fragment.tags);
        } else {
            fragment.adapter.setItems(fragment.tags);
            fragment.albumButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // On error the tag list and adapter keep what they had; only the refresh button becomes
        // visible.
        fragment.refreshButton.setVisibility(View.VISIBLE);
        LogUtils.error(fragment.tag, "getTagsData失败");
    }
}
