/*
 * Volley string request whose body is the form pair action and data; replies and failures go to
 * the listener and error listener handed to the constructor.
 */
package com.teldelio.user;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ActionRequestAlt extends StringRequest {
    final BaseActivity activity;
    final String action ;
    final String data;

    ActionRequestAlt(BaseActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String action, String data) {
        super(method, url, listener, errorListener);
        this.activity=activity;
        this.action =action;
        this.data =data;
    }

    /**
     * Volley reads this map when it builds the body, which it sends for methods such as POST; each
     * call returns a fresh map with exactly these two keys.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap();
        params.put("action",action);
        params.put("data", data);
        return params;
    }
}
