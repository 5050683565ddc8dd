/*
 * Runnable that ends the progress display and shows the given message as a toast, without a
 * prefix.
 */
package com.iflytek.aiui.player.players.login

internal class ShowLoginMessage(private val owner: LoginHost, private val message: String) :
    Runnable {
    override fun run() {
        owner.activity.showProgress(false)
        owner.activity.showToast(message)
    }
}
