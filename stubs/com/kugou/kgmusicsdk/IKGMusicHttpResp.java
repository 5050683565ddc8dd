package com.kugou.kgmusicsdk;

/**
 * Stand-in for the music SDK's answer callback: the JSON answer of a call, or its failure code and
 * message.
 */
public interface IKGMusicHttpResp {
    void onSuccess(String response);

    void onFailure(int code, String error);
}
