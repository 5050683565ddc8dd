/*
 * Animator listener that sets the login form's final visibility once its fade ends. Here show
 * refers to the progress indicator, so the form is hidden when show is true.
 */
package com.iflytek.aiui.player.players.login

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ScrollView
import app.resources.ViewIds

class LoginFormFadeListener(private val activity: KuGouLoginActivity, private val show: Boolean) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // GONE removes the form from the layout instead of leaving an invisible view.
        activity.findViewById<ScrollView>(ViewIds.login_form).visibility = if (show) View.GONE else View.VISIBLE
    }
}
