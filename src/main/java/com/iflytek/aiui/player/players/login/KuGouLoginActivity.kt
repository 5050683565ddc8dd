package com.iflytek.aiui.player.players.login

import android.support.v7.app.AppCompatActivity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.resources.StringIds
import app.resources.ViewIds
import com.teldelio.user.R

/**
 * Signs in to the music account with a mobile number and an SMS code. On success it returns the
 * account's uid (Int) and token as result extras "uid" and "token" with RESULT_OK.
 */
class KuGouLoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ku_gou_login)
        findViewById<EditText>(ViewIds.sms_code).setOnEditorActionListener(LoginEditorActionListener(this))
        findViewById<Button>(ViewIds.req_sms_btn).setOnClickListener(SmsRequestClickListener(this))
        findViewById<Button>(ViewIds.kugou_login).setOnClickListener(LoginClickListener(this))
    }

    /**
     * The screen's views are all in its layout: a looked-up view is never null here.
     */
    override fun <T : View?> findViewById(id: Int): T = super.findViewById<T>(id)!!

    private fun phoneNumber(): String? {
        val phone = findViewById<EditText>(ViewIds.phone)
        val number = phone.text.toString().trim()
        if (TextUtils.isEmpty(number)) {
            phone.error = getString(StringIds.error_invalid_phone)
            phone.requestFocus()
            return null
        }
        return number
    }

    fun requestSMSCode() {
        ClearFieldErrors(this).run()
        val number = phoneNumber() ?: return
        KuGouRemoteLogin.requestVerifyCode(number, SmsHost(this))
    }

    fun attemptLogin() {
        ClearFieldErrors(this).run()
        val number = phoneNumber() ?: return
        val code = findViewById<EditText>(ViewIds.sms_code).text.toString().trim()
        if (TextUtils.isEmpty(code)) {
            ShowSmsCodeError(LoginHost(this)).run()
            return
        }
        showProgress(true)
        KuGouRemoteLogin.loginWithMobile(this, number, code, LoginHost(this))
    }

    /**
     * Fades the form out and the progress bar in (or back).
     */
    fun showProgress(show: Boolean) {
        val duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        val form = findViewById<View>(ViewIds.login_form)
        form.visibility = if (show) View.GONE else View.VISIBLE
        form.animate().setDuration(duration).alpha(if (show) 0f else 1f)
            .setListener(LoginFormFadeListener(this, show))
        val progress = findViewById<View>(ViewIds.login_progress)
        progress.visibility = if (show) View.VISIBLE else View.GONE
        progress.animate().setDuration(duration).alpha(if (show) 1f else 0f)
            .setListener(ProgressFadeListener(this, show))
    }

    fun showToast(message: String) {
        runOnUiThread(ShowToast(this, message))
    }
}
