/*
 * Lets the signed-in user confirm or cancel a login request from another platform, identified by a
 * request token. The companion start method first fetches the PC session for that token and only
 * then opens this screen, passing the token and the session's platform code as extras. initData
 * reads those extras, labels the tip with the platform's display name and wires two buttons.
 * Confirm sends the stored user token, the request token and the current user id, while cancel
 * sends only the request token. Both close the screen on success and show any error message as a
 * toast.
 */
package com.pritetor.wqliao.im.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle

import cn.wildfirechat.client.Platform
import cn.wildfirechat.remote.ChatManager

import com.pritetor.wqliao.im.R
import com.pritetor.wqliao.im.WebLoginManager
import com.pritetor.wqliao.im.databinding.ToolbarPageBinding
import com.pritetor.wqliao.model.PCSession
import com.pritetor.wqliao.my.viewmodel.LoginViewModel
import com.dalvetia.im.kit.ImKitConstants
import com.prilara.im.base.BaseActivity
import com.prilara.im.base.ktx.singleClick
import com.prilara.im.base.util.ToastUtils

import org.apache.commons.lang3.StringUtils

class PCOrWebLoginAct : BaseActivity<LoginViewModel, ToolbarPageBinding>(
    R.layout.toolbar_page
) {

    private var token: String? = null
    /**
     * Default platform code, used whenever the intent has no platform extra.
     */
    private var platform = 5

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent comes before the re-read so that initData, which reads the activity's intent
        // again, sees the new token rather than the one from the first launch.
        setIntent(intent)
        readExtras(intent)
        // Rerunning initData refreshes the tip text and re-registers the click listeners, which
        // then use the newly read token.
        initData(null)
    }

    override fun getVariableId() = ImKitConstants.VARIABLE_ID

    override fun initData(bundle: Bundle?) {
        readExtras(intent)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // The tip keeps its layout text unless the platform has a display name.
        val info = Platform.fromCode(platform)
        if (StringUtils.isNotEmpty(info.displayName)) {
            binding.subtitleText.text = "允许 ${info.displayName} 登录"
        }
        binding.nextButton.singleClick {
            // The user token comes from the private "config" preferences and is null if no "token"
            // entry was saved.
            val userToken = getSharedPreferences("config", Context.MODE_PRIVATE)
                .getString("token", null)
            WebLoginManager.getInstance().confirmLogin(
                userToken, token, ChatManager.Instance().userId,
                object : WebLoginManager.LoginCallback {
                    override fun onError(code: Int, msg: String?) {
                        msg?.let { ToastUtils.show(this@PCOrWebLoginAct, it) }
                    }
                    override fun onSuccess() {
                        ToastUtils.show(this@PCOrWebLoginAct, getString(R.string.login_confirmed))
                        finish()
                    }
                }
            )
        }
        // Cancel stays on screen when it fails and only shows the error message.
        binding.secondaryButton.singleClick {
            WebLoginManager.getInstance().cancelLogin(
                token,
                object : WebLoginManager.LoginCallback {
                    override fun onError(code: Int, msg: String?) {
                        msg?.let { ToastUtils.show(this@PCOrWebLoginAct,it) }
                    }
                    override fun onSuccess() {
                        finish()
                    }
                }
            )
        }
    }

    private fun readExtras(intent: Intent?) {
        token = intent?.getStringExtra("token")
        // The trailing fallback covers a null intent, and getIntExtra's own default covers a
        // missing key, so platform is 5 in both cases.
        platform = intent?.getIntExtra(
            "platform", 5
        ) ?: 5
    }

    override fun initObserver() {}

    companion object {
        fun start(context: Context, token: String) {
            // If fetching the session fails, the screen is never opened and only a toast appears.
            WebLoginManager.getInstance().getPcSession(token, object : WebLoginManager.SessionCallback {
                override fun onError(code: Int, msg: String?) {
                    msg?.let { ToastUtils.show(context, it) }
                }

                override fun onSuccess(session: PCSession?) {
                    Intent(context, PCOrWebLoginAct::class.java).apply {
                        putExtra("token", token)
                        // The session's platform is used when present; a null session falls back
                        // to 5.
                        putExtra("platform", session?.platform ?: 5)
                        // NEW_TASK is needed because the context passed in need not be an
                        // activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }.also(context::startActivity)
                }

            })
        }
    }

}
