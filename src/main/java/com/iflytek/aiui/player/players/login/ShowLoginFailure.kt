/*
 * Runnable that ends the progress display and shows a login-failed toast with the error appended.
 */
package com.iflytek.aiui.player.players.login

internal class ShowLoginFailure(private val owner: LoginHost, private val error: String?) :
    Runnable {
    override fun run() {
        owner.activity.showProgress(false)
        // A null error appears as the text null.
        owner.activity.showToast("登录失败 $error")
    }
}
