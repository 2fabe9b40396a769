/*
 * Runs a login screen that signs in with a phone number plus either an SMS code or a password,
 * with the mode held in the view model's agreed flag. Text watchers and the mode switch keep the
 * submit and code buttons enabled only while the needed fields are filled. doLogin and sendSmsCode
 * check the input and hand the request to LoginViewModel, and its LiveData results come back
 * through initObserver. A successful login saves the mobile number, the mode and the credentials,
 * logs in ImClient, marks the session as logged in and opens MainActivity. Company data comes from
 * the session, from the company picker result and from CompanyInfoViewModel, which initData
 * creates.
 */
package com.pritetor.wqliao.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.util.ArrayMap
import androidx.lifecycle.ViewModelProvider
import com.extstars.android.common.Logger
import com.extstars.android.common.PreferenceUtils
import com.github.chat.model.UserStatusInfo
import com.google.gson.reflect.TypeToken
import com.pritetor.wqliao.im.App
import com.pritetor.wqliao.im.R
import com.pritetor.wqliao.im.databinding.LoginFragmentBinding
import com.pritetor.wqliao.im.ui.main.MainActivity
import com.pritetor.wqliao.im.ui.setting.AccountActivity
import com.pritetor.wqliao.im.ui.setting.ResetPasswordActivity
import com.pritetor.wqliao.im.widget.CountDownTextView
import com.pritetor.wqliao.model.AppUpgradeInfo
import com.pritetor.wqliao.model.CommonResult
import com.pritetor.wqliao.model.CompanyServerInfo
import com.pritetor.wqliao.model.LoginResult
import com.pritetor.wqliao.sdk.AppSdkManager
import com.pritetor.wqliao.im.BR
import com.dalvetia.im.kit.ImClient
import com.dalvetia.im.kit.ImKitConfig
import com.dalvetia.im.kit.net.HttpCallback
import com.dalvetia.im.kit.net.HttpClient
import com.dalvetia.im.kit.widget.SimpleTextWatcher
import com.prilara.im.app.AppNavigator
import com.prilara.im.base.BaseActivity
import com.prilara.im.base.dialog.ConfirmDialog
import com.prilara.im.base.util.ToastUtils
import com.prilara.im.base.utilExt.ClickableSpanUtils
import org.apache.commons.lang3.StringUtils
import api.ApiResultUtils
import json.JsonUtils

class LoginAct : BaseActivity<LoginViewModel, LoginFragmentBinding>(R.layout.login_fragment) {

    /**
     * Backing flag for isCountingDown. Countdown ticks set it to true and onFinish sets it to
     * false. The phone watcher reads it, so typing during a countdown does not re-enable the code
     * button.
     */
    private var countingDown: Boolean = false
    private lateinit var companyInfoViewModel: CompanyInfoViewModel
    var isCountingDown: Boolean
        get() {
            return countingDown
        }
        set(value) {
            this.countingDown = value
        }

    override fun getVariableId(): Int = BR.viewModel

    /**
     * Only wires view callbacks. All real work is delegated to updateLoginButton, sendSmsCode,
     * doLogin and the company picker.
     */
    override fun initListener() {
        binding.companyNameText.setOnClickListener {
            val bundle = Bundle()
            bundle.putBoolean("is_change_company", true)
            bundle.putBoolean("is_can_back_key", true)
            // Request code 103 is the one onActivityResult checks before it reloads the company
            // from the session.
            AppNavigator.navigateForResult(this, SelectCompanyAct::class.java, bundle, 103)
        }

        binding.switchText.setOnClickListener {
            // 切换登录模式
            viewModel.agreed.set(!viewModel.agreed.get())
            updateLoginButton()
        }

        (binding.agreeCheckBox.parent as View).setOnClickListener {
            // 切换同意协议勾选状态
            binding.agreeCheckBox.isChecked = !binding.agreeCheckBox.isChecked
        }
        // 发送验证码
        binding.countDownText.setOnClickListener {
            sendSmsCode()
        }

        // 注册/登录按钮
        binding.submitButton.setOnClickListener {
            doLogin()
        }

        // 手机号输入框监听
        binding.phoneEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // Runs before the length check so the submit button tracks every edit.
                updateLoginButton()

                val phone = editable?.toString()?.trim() ?: ""
                // 获取验证码亮灰
                if (phone.length >= 10 && !isCountingDown) {
                    binding.countDownText.isEnabled = true
                } else {
                    binding.countDownText.isEnabled = false
                }
            }
        })

        // 验证码输入框监听
        binding.codeEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                updateLoginButton()
            }
        })

        // 密码输入框监听
        binding.passwordEdit.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                updateLoginButton()
            }
        })

    }

    /**
     * Checks only that fields are non-empty. Length and format are checked later in doLogin. In
     * password mode the code field is ignored, and in code mode the password field is ignored.
     */
    fun updateLoginButton() {
        val isPasswordMode = viewModel.agreed.get()
        if (isPasswordMode) {
            // 密码模式
            binding.submitButton.isEnabled =
                !TextUtils.isEmpty(binding.phoneEdit.text) && !TextUtils.isEmpty(binding.passwordEdit.text)
        } else {
            // 验证码模式
            binding.submitButton.isEnabled =
                !TextUtils.isEmpty(binding.phoneEdit.text) && !TextUtils.isEmpty(binding.codeEdit.text)
        }
    }

    override fun initData(bundle: Bundle?) {
        // Assigned here because the field is lateinit. onInitData and initObserver both use it, so
        // they depend on this having run first.
        companyInfoViewModel = ViewModelProvider(this).get(CompanyInfoViewModel::class.java)

        // 默认值手机号验证码登录
        val loginMode = PreferenceUtils.getInt("APP_LOGIN_KEY", 0)
        // A stored value of 2 selects password mode. Any other value, including the default 0 and
        // the 1 written after code logins, selects SMS-code mode.
        viewModel.agreed.set(loginMode == 2)
        // If the session has no company yet, companyCode stays empty and the view model's company
        // is left untouched.
        App.session().getCompanyServerInfo()?.let {
            companyCode = it.companyCode
            viewModel.companyInfo.value = it
        }

        // Pre-fills the phone field with the last number that reached a successful login result.
        lastLoginMobile = PreferenceUtils.getString("last_login_mobile_key", "")
        viewModel.phone.set(lastLoginMobile)
    }

    override fun onInitData(isFirstLoad: Boolean) {
        // 避免变量残留
        if (com.prilara.im.app.App.kickedOffPending) {
            // Reports the kicked-off user only while the pending flag is still set, because the
            // flag is cleared just below.
            reportKickedOffUser()
        }
        // These global flags are reset each time this runs, whether or not a report was sent.
        com.prilara.im.app.App.loginPending = false
        com.prilara.im.app.App.kickedOffPending = false
        com.prilara.im.app.App.upgradeChecked = false

        // Its results arrive through getCommonServerInfo, which initObserver watches.
        companyInfoViewModel.loadConfig(this)
    }

    private fun reportKickedOffUser() {
        val companyServerInfo = App.session().getCompanyServerInfo()
        // Nothing is reported without a company (needed for the dialog text) or without a stored
        // user id.
        if (companyServerInfo == null || StringUtils.isEmpty(com.prilara.im.app.App.KICKED_OFF_USER_ID)) {
            return
        }

        val params = ArrayMap<String, String>()
        params["userId"] = com.prilara.im.app.App.KICKED_OFF_USER_ID
        HttpClient.post(
            ApiResultUtils.getApiPath(ApiResultUtils.USER_STATUS),
            params,
            object : HttpCallback<String>() {
                // The id is cleared on both error and success, so each kick-off is reported at
                // most once.
                override fun onError(errorCode: Int, msg: String) {
                    // 上报失败不再上报
                    com.prilara.im.app.App.KICKED_OFF_USER_ID = ""
                }

                override fun onSuccess(body: String) {
                    // 获取一次用户状态，停用用户被踢或者登录，不再处理
                    com.prilara.im.app.App.KICKED_OFF_USER_ID = ""
                    // If parsing fails or the model is missing, neither branch matches and no
                    // dialog is shown.
                    val statusResult: CommonResult<UserStatusInfo>? = JsonUtils.fromJson(
                        body, object : TypeToken<CommonResult<UserStatusInfo>>() {}.type
                    )

                    // Status -1 shows the disabled-account tip and status 2 shows the
                    // status-changed tip. Any other status shows nothing. Both messages use the
                    // company captured before the request.
                    if (statusResult != null && statusResult.isSuccess && statusResult.model != null && statusResult.model.status == -1) {
                        showDialog(
                            this@LoginAct, getString(
                                R.string.account_disabled_tip,
                                companyServerInfo.companyCode,
                                companyServerInfo.companyName
                            )
                        )
                    } else if (statusResult != null && statusResult.isSuccess && statusResult.model != null && statusResult.model.status == 2) {
                        showDialog(
                            this@LoginAct, getString(
                                R.string.account_status_changed_tip,
                                companyServerInfo.companyCode,
                                companyServerInfo.companyName
                            )
                        )
                    }
                }
            })
    }
    private var companyCode: String = ""
    private var lastLoginMobile = ""
    /**
     * Returns true after opening the upgrade URL when upgrade info has a URL and upgrades are
     * enabled in the config. Callers then stop, so no login or SMS request is sent.
     */
    private fun checkAppUpgrade(): Boolean {
        // 检查到有升级版本时打开升级页面
        val upgradeInfo: AppUpgradeInfo? = AppSdkManager.getUpgradeInfo()
        if (upgradeInfo != null && StringUtils.isNotEmpty(upgradeInfo.url) && AppSdkManager.getConfig().isUpgradeEnabled) {
            openUpgradePage(upgradeInfo)
            return true
        }
        return false
    }
    private fun doLogin() {
        // The checks run in a fixed order: agreement box, pending upgrade, phone length, then the
        // field for the current mode.
        if (!binding.agreeCheckBox.isChecked) {
            // 同意协议
            ToastUtils.showWarning(this, R.string.please_agree_agreement)
            return
        }
        if (checkAppUpgrade()) {
            return
        }

        val phone = binding.phoneEdit.text?.toString()?.trim() ?: ""
        val code = binding.codeEdit.text?.toString()?.trim() ?: ""

        val pwd = binding.passwordEdit.text?.toString()?.trim() ?: ""

        // The trimmed number must be exactly 11 characters. Inner spaces are kept, so "138 0013
        // 8000" counts as 13 and is rejected.
        if (StringUtils.length(phone) != 11) {
            ToastUtils.showWarning(this, R.string.phone_number_invalid)
            return
        }

        if (viewModel.agreed.get()) {
            // 密码
            if (StringUtils.isEmpty(pwd)) {
                ToastUtils.showWarning(this, R.string.please_input_password)
                return
            }else{
                // Stored before the request because the loginResult observer reads it to save the
                // number and to pass it on to onLoginSuccess.
                lastLoginMobile = phone
                viewModel.loginWithPassword(phone, pwd)
            }
        } else {
            // 验证码
            if (StringUtils.isEmpty(code)) {
                ToastUtils.showWarning(this, R.string.please_input_verify_code)
                return
            }else{
                lastLoginMobile = phone
                viewModel.loginWithCode(phone, code)
            }

        }
    }

    // 保存登录状态并跳转
    private fun onLoginSuccess(response: LoginResult, mobileNumber: String?) {
        if (ImKitConfig.needClearSession) {
            App.session().clearLoginState()
        }

        // The IM client logs in with the id and token from the login result, before the session
        // state is reset and marked.
        ImClient.login(response.userId, response.token)

        App.session().resetState()
        // 标记已登录
        App.session().markLoggedIn()

        val intent = Intent(this, MainActivity::class.java)
        // Clearing the task removes this screen from the back stack, so MainActivity becomes the
        // root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)

        // The reset code is kept in a static field on AccountActivity as well as passed to the
        // reset-password screen below.
        AccountActivity.resetCode = response.resetCode

        // A new registration also opens the skippable reset-password screen on top of MainActivity
        // and is reported as "register" rather than "login".
        if (response.isRegister) {
            AppSdkManager.reportLoginEvent(App.session(), "register")
            val resetPasswordIntent = Intent(this, ResetPasswordActivity::class.java)
            resetPasswordIntent.putExtra("resetCode", response.resetCode)
            resetPasswordIntent.putExtra("isCanSkip", true)
            resetPasswordIntent.putExtra("mobileNumber", mobileNumber)
            startActivity(resetPasswordIntent)
        } else {
            AppSdkManager.reportLoginEvent(App.session(), "login")
        }

        setResult(RESULT_OK)
        Logger.d(className, "SMSLoginActivity finish()")
    }

    private fun sendSmsCode() {
        if (checkAppUpgrade()) {
            return
        }
        val phone: String = binding.phoneEdit.text?.toString()?.trim() ?: ""
        // Same 11-character rule as doLogin, applied after the upgrade check.
        if (StringUtils.length(phone) != 11) {
            ToastUtils.showWarning(this, R.string.phone_number_invalid)
            return
        }
        viewModel.requestSmsCode(phone)
    }

    // 倒计时
    private val countDownCallback: CountDownTextView.Callback = object : CountDownTextView.Callback {
        // Ticks that arrive after the activity is gone are dropped to avoid touching a dead view.
        override fun onTick(view: CountDownTextView?, timeSeconds: Long) {
            if (!com.prilara.im.app.App.isActivityAlive(this@LoginAct)) {
                return
            }
            // A zero tick is ignored. onFinish restores the button text and state instead.
            if (timeSeconds != 0L) {
                isCountingDown = true
                // For example, 42 seconds remaining shows "42 s".
                binding.countDownText.text = "$timeSeconds s"
            }
        }

        override fun onFinish(view: CountDownTextView?) {
            if (!com.prilara.im.app.App.isActivityAlive(this@LoginAct)) {
                return
            }
            // Re-enables the button even if the phone field is now too short. The next phone edit
            // re-applies the length rule.
            binding.countDownText.isEnabled = true
            isCountingDown = false
            binding.countDownText.setText(R.string.get_verify_code)
        }
    }
    private fun startCountdown() {
        // Starts a 60-second countdown and disables the button right away, before the first tick
        // sets isCountingDown.
        binding.countDownText.start(60L)
        binding.countDownText.isEnabled = false
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. Only the positive button closes
     * it, and nothing is shown once the activity is no longer alive.
     */
    private fun showDialog(activity: Activity, message: String) {
        if (!com.prilara.im.app.App.isActivityAlive(activity)) {
            return
        }

        val title = activity.getString(R.string.dialog_title_tip)
        val positiveText = activity.getString(R.string.confirm)
        val negativeText = activity.getString(com.prilara.im.base.R.string.cancel)

        val dialog = ConfirmDialog(
            activity,
            title,
            message,
            positiveText,
            negativeText
        )

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setPositiveListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun openUpgradePage(upgradeInfo: AppUpgradeInfo?) {
        if (upgradeInfo != null && !StringUtils.isEmpty(upgradeInfo.url)) {
            AppNavigator.openUrl(this, upgradeInfo.url)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the company picker started with request code 103 reloads
        // the company from the session.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            val companyServerInfo: CompanyServerInfo = App.session().getCompanyServerInfo()!!
            companyCode = companyServerInfo.companyCode
            viewModel.companyInfo.value = companyServerInfo
        }
    }

    override fun onBackPressed() {
        // 设置结果并完成Activity
        setResult(RESULT_OK)
        finish()
    }

    override fun initView() {
        // Without this callback the countdown would run but the label and isCountingDown would
        // never change.
        binding.countDownText.setCallback(countDownCallback)

        // Both link texts are matched by exact string equality, and each opens the matching URL
        // from the SDK config.
        ClickableSpanUtils.setClickableSpans(
            binding.footerText,
            resources.getColor(R.color.privacy_link_color),
            getString(R.string.privacy_policy_text),
            arrayOf(getString(R.string.user_agreement), getString(R.string.privacy_policy))
        ) { text ->
            if (TextUtils.equals(text, getString(R.string.user_agreement))) {
                AppNavigator.openUrl(
                    this,
                    AppSdkManager.getConfig().agreement_chuanshu
                )
            } else if (TextUtils.equals(text, getString(R.string.privacy_policy))) {
                AppNavigator.openUrl(
                    this,
                    AppSdkManager.getConfig().privacy_chuanshu
                )
            }
        }
    }

    /**
     * 观察登录结果、验证码发送结果及公司信息
     */
    override fun initObserver() {
        // Runs for each successful login result and saves state before navigating away.
        viewModel.loginResult.observe(this) { result ->
            if (StringUtils.isNotEmpty(lastLoginMobile)) {
                PreferenceUtils.put("last_login_mobile_key", lastLoginMobile)
            }
            // Writes 2 for password mode and 1 for code mode, which is the value initData reads
            // back on the next launch.
            if (viewModel.agreed.get()) {
                PreferenceUtils.put("APP_LOGIN_KEY", 2)
            } else {
                PreferenceUtils.put("APP_LOGIN_KEY", 1)
            }

            // The user id and token are also written to the "config" preferences file.
            getSharedPreferences("config", MODE_PRIVATE).edit()
                .putString("id", result.userId)
                .putString("token", result.token)
                .apply()

            onLoginSuccess(result, lastLoginMobile)
        }

        viewModel.loginFailure.observe(this) { error->
            if (ApiResultUtils.isCompanyError(error.code)) {
                val companyServerInfo: CompanyServerInfo = App.session().getCompanyServerInfo()!!
                val msg = getString(
                    R.string.account_status_changed_tip,
                    companyServerInfo.companyCode,
                    companyServerInfo.companyName
                )
                showDialog(this, msg)
            } else {
                if (StringUtils.isNotEmpty(error.message)) {
                    ToastUtils.showError(this@LoginAct, error.message)
                } else {
                    // When the error has no message, the toast falls back to showing the numeric
                    // error code.
                    ToastUtils.showError(this@LoginAct, "登录失败: " + error.code)
                }
            }
        }

        // Only a successful send starts the countdown. A failure leaves the code button enabled
        // for another try.
        viewModel.sendCodeResult.observe(this) { result ->
            if (result.isSuccess) {
                startCountdown()
                ToastUtils.showInfo(this, R.string.verify_code_sent)
            } else {
                if (StringUtils.isNotEmpty(result.message)) {
                    ToastUtils.showError(this, getString(R.string.send_verify_code_failed, result.message))
                } else {
                    // Without a message, the failure text uses the result code, with a leading
                    // space.
                    ToastUtils.showError(this, getString(R.string.send_verify_code_failed, " " + result.code))
                }
            }
        }

        companyInfoViewModel.getCommonServerInfo().observe(this) {
            // Acts only on a non-empty common server list. It selects the server for the current
            // companyCode and then saves the list.
            if (it != null && it.commonServer?.isNotEmpty() == true) {
                companyInfoViewModel.selectServer(it, companyCode)
                companyInfoViewModel.saveCommonServer(it)
            }
        }
        // Null selections are ignored, so an earlier company stays shown.
        companyInfoViewModel.selectedCompany.observe(this) {
            if (it != null) {
                viewModel.companyInfo.value = it
            }
        }
    }
}
