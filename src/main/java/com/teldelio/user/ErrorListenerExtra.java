/*
 * Volley error handler that ignores the error details: it hides the progress dialog and shows the
 * same fixed failure toast every time.
 */
package com.teldelio.user;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorListenerExtra implements Response.ErrorListener {
    final BaseActivity activity;

    ErrorListenerExtra(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.dismissProgressDialog();
        activity.showToastMessage("操作失败");
    }
}
