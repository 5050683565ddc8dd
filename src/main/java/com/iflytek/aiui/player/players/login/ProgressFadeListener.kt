/*
 * Animator listener that sets the progress bar's visibility after its fade ends, mapping show the
 * opposite way from LoginFormFadeListener.
 */
package com.iflytek.aiui.player.players.login

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ProgressBar
import app.resources.ViewIds

class ProgressFadeListener(private val activity: KuGouLoginActivity, private val show: Boolean) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // True gives VISIBLE; false gives GONE, so a hidden bar takes no layout space.
        activity.findViewById<ProgressBar>(ViewIds.login_progress).visibility =
            if (show) View.VISIBLE else View.GONE
    }
}
