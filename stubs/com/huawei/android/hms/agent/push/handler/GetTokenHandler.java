package com.huawei.android.hms.agent.push.handler;

/**
 * Stand-in for the HMS agent's push token callback: receives the request's result code (0 = ok).
 */
public interface GetTokenHandler {
    void onResult(int rst);
}
