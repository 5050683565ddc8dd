package com.huawei.android.hms.agent.common.handler;

/**
 * Stand-in for the HMS agent's connect callback: receives the connect result code (0 = connected).
 */
public interface ConnectHandler {
    void onConnect(int rst);
}
