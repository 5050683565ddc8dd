/*
 * On any Volley error, whatever its kind, this dismisses the activity's progress dialog and then
 * shows a single fixed failure toast.
 */
package com.teldelio.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorListenerAlt implements Response.ErrorListener {
    final BaseActivity activity;

    ErrorListenerAlt(BaseActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgressDialog();
        activity.showToastMessage("操作失败");
    }
}
