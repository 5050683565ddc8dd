/*
 * Singleton that forwards SMS code requests, login by phone or token, and VIP checks to the shared
 * KuGou SDK instance. It passes the caller's callback through unchanged.
 */
package com.iflytek.aiui.player.players.login

import android.content.Context
import com.kugou.kgmusicsdk.KGMusicSDK

object KuGouRemoteLogin {
    /*
        发送获取验证码的请求
     */
    fun requestVerifyCode(phoneNum: String, callback: KuGouRemoteHttpResp) {
        // Results arrive only through the callback; this method returns nothing.
        KGMusicSDK.sharedInstance().requestVerifyCode(phoneNum, callback)
    }

    /*
        用户登录操作
        通过输入的验证码登陆
     */
    fun loginWithMobile(
        context: Context,
        phone: String,
        smsCode: String,
        callback: KuGouRemoteHttpResp
    ) {
        // The context is passed to the SDK only on this call.
        KGMusicSDK.sharedInstance().loginWithMobile(context, phone, smsCode, callback)
    }

    /*
        用户登录操作
        通过token登录
     */
    fun loginWithToken(userId: String, token: String, callback: KuGouRemoteHttpResp) {
        KGMusicSDK.sharedInstance().loginWithToken(userId, token, callback)
    }

    /*
        用户状态查询
        鉴别用户是否为VIP
     */
    fun isVIP(userid: String, token: String, callback: KuGouRemoteHttpResp) {
        // Takes the same user id and token pair as loginWithToken.
        KGMusicSDK.sharedInstance().isVIP(userid, token, callback)
    }
}
