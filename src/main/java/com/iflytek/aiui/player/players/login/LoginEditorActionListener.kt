/*
 * Keyboard action listener that lets the Done key or Enter start the same login attempt as the
 * login button.
 */
package com.iflytek.aiui.player.players.login

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

internal class LoginEditorActionListener(private val activity: KuGouLoginActivity) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // IME_NULL is the action id reported for Enter when no IME action applies.
        return if (actionId == EditorInfo.IME_ACTION_DONE ||
            actionId == EditorInfo.IME_NULL
        ) {
            activity.attemptLogin()
            // Returning true marks the action as handled. False lets the default handling run.
            true
        } else {
            false
        }
    }
}
