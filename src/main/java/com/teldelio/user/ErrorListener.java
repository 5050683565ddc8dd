/*
 * Volley error listener that closes the activity's progress dialog and shows one fixed failure
 * toast, whatever the error was.
 */
package com.teldelio.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorListener implements Response.ErrorListener {
    final BaseActivity activity;

    ErrorListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgressDialog();
        activity.showToastMessage("操作失败");
    }
}
