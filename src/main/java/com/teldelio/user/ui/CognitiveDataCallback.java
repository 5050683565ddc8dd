/*
 * Handles the category list reply for CognitiveEnlightenActivity by parsing it into the activity's
 * cataList. It restores the saved intro text and current id from UserPrefs, selects the first
 * top-level category and fills the second-level adapter. A stored id drives refreshCataById and
 * loadCurrentReply; without one, loadSelectedInfo runs instead. A null or empty list only shows a
 * toast.
 */
package com.teldelio.user.ui;

import android.text.TextUtils;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.InitiationCataBean;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;
import com.teldelio.user.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

class CognitiveDataCallback implements BaseActivity.RequestCallback {
	final CognitiveEnlightenActivity activity;

	CognitiveDataCallback(CognitiveEnlightenActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onSuccess(String result, String msg, String state) {
		activity.cataList = JsonUtils.parseList(result, InitiationCataBean.class, new InitiationCataListTypeToken(this).getType());
		if (activity.cataList != null && activity.cataList.size() != 0) {
			activity.updateNextLevel();
			activity.introText.setText(UserPrefs.getInstance().getValueOr("init_current_intro", ""));
			String id = UserPrefs.getInstance().getValueOr("init_current_id", "");
			if (!TextUtils.isEmpty(id)) {
				activity.refreshCataById(id);
				activity.loadCurrentReply(true, id);

			} else {
				activity.loadSelectedInfo(true);
			}
			activity.firstLevelAdapter.setSelectedPosition(activity.cataList, 0);
			// The second level comes from the first category's children; a null child list falls
			// back to the activity's emptyList, so the loop below needs no null check.
			activity.typeList = activity.cataList.get(0).getNextLevel();
			if (activity.typeList == null) {
				activity.typeList = activity.emptyList;
			}

			//获取可见的二级菜单
			List<InitiationCataBean> visibleTypes = new ArrayList<InitiationCataBean>();
			for (InitiationCataBean cb : activity.typeList) {
				boolean h = activity.hasCountedChild(cb);
				if (h) {
					visibleTypes.add(cb);
				}
			}
			// The filter is dropped when no child passes hasCountedChild: for example, three
			// children with none counted keeps all three rather than showing an empty menu.
			if (visibleTypes.size() > 0) {
				activity.typeList = visibleTypes;
			}
			activity.typeAdapter.setData(activity.typeList);
		} else {
			activity.showToast("数据为空");
		}

	}

	@Override
    public void onError(String error) {
		LogUtils.error(CognitiveEnlightenActivity.TAG, "请求失败");
	}
}
