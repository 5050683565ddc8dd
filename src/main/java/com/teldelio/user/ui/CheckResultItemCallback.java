/*
 * Handles the check-result request: it parses the JSON list into EggCkItemResultBean items, shows
 * the first item's fixx and fixy, and passes the list to the adapter.
 */
package com.teldelio.user.ui;

import com.teldelio.user.BaseActivity;
import com.teldelio.user.domain.EggCkItemResultBean;
import com.teldelio.user.utils.JsonUtils;
import com.teldelio.user.utils.LogUtils;

class CheckResultItemCallback implements BaseActivity.RequestCallback {
    final CheckResultItemActivity host;

    CheckResultItemCallback(CheckResultItemActivity host) {
        this.host = host;
    }

    @Override
    public void onSuccess(String response, String msg, String state) {
        // The TypeToken subclass supplies the generic List type that parsing needs; a null result
        // leaves the screen unchanged.
        host.items = JsonUtils.parseList(response, EggCkItemResultBean.class, new EggCkItemResultListType(this).getType());
        if (host.items != null) {
            if (!host.items.isEmpty()) {
                // Only the first item's coordinates are shown; an empty list skips this but still
                // reaches setItems.
                host.fixTextView.setText("fixx:    " + host.items.get(0).getFixx() +
                        "\nfixy:    " + host.items.get(0).getFixy());
            }
            host.adapter.setItems(host.items);
        }
    }

    @Override
    public void onError(String msg) {
        // A failure is only logged; the user sees nothing.
        LogUtils.error(BaseActivity.TAG, "请求失败");
    }
}
