/*
 * Covers the login screen reached after consent and company choice: SMS-code login with its
 * 60-second countdown, input checks, password login, new-number registration, a company change
 * returned as a result, and the kicked-off report. openLogin starts the server, marks the privacy
 * policy agreed and confirms company 8801, so every test begins on LoginAct for that company.
 * submit asserts the button is enabled before clicking it, so a disabled button fails the test
 * instead of being clicked. A successful login leaves the user id and token in the config
 * preferences and the IM client connected as that user.
 */
package com.pritetor.wqliao.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.app.splash.SplashActivity;
import com.extstars.android.common.PreferenceUtils;
import com.pritetor.wqliao.TestSupport;
import com.pritetor.wqliao.im.App;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.im.databinding.LoginFragmentBinding;
import com.pritetor.wqliao.im.ui.main.MainActivity;
import com.pritetor.wqliao.im.ui.setting.ResetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import java.util.Collections;
import java.util.stream.Collectors;

import cn.wildfirechat.remote.ChatManager;
import standin.StandInData;

@RunWith(RobolectricTestRunner.class)
public class LoginActTest {

    /** After consent, the company screen: the code typed and confirmed; LoginAct follows. */
    private static LoginAct chooseCompany(SelectCompanyAct select, String code) {
        ((TextView) select.findViewById(R.id.et_company_code)).setText(code);
        // Confirming the code opens LoginAct, which next() returns as the built activity.
        select.findViewById(R.id.btn_confirm).performClick();
        return TestSupport.next(select, LoginAct.class);
    }

    private static LoginAct openLogin() {
        TestSupport.startServer();
        // Marks consent as given, so the company screen proceeds without asking.
        PreferenceUtils.putBoolean("agree_privacy_policy_key", true);
        return chooseCompany(Robolectric.buildActivity(SelectCompanyAct.class).setup().get(), "8801");
    }

    /** Taps the login button as a user can: only while it is enabled. */
    private static void submit(LoginAct login) {
        assertTrue(login.getBinding().submitButton.isEnabled());
        login.getBinding().submitButton.performClick();
    }

    private static void sendCode(LoginAct login, String phone) {
        login.getBinding().countDownText.performClick();
        // Waits first for the server to record a code for the number, then for the countdown to
        // start, which disables the text.
        TestSupport.idleUntil(() -> StandInData.get().lastSmsCode(phone) != null);
        TestSupport.idleUntil(() -> !login.getBinding().countDownText.isEnabled());
    }

    @Test
    public void codeLoginWithCountdownWrongCodeThenMainScreen() {
        LoginAct login = openLogin();
        LoginFragmentBinding b = login.getBinding();
        b.agreeCheckBox.setChecked(true);
        b.phoneEdit.setText("13800138001");
        assertTrue(b.countDownText.isEnabled());
        sendCode(login, "13800138001");
        assertEquals(login.getString(R.string.verify_code_sent), TestSupport.latestToast());
        // The countdown starts at "60 s" and drops by one per second of looper time.
        assertEquals("60 s", b.countDownText.getText().toString());
        TestSupport.idleFor(1000);
        assertEquals("59 s", b.countDownText.getText().toString());
        TestSupport.idleFor(57_000);
        // After 58 s in total it is still counting and disabled. Only when it ends is the text
        // enabled again and restored to its label.
        assertFalse(b.countDownText.isEnabled());
        TestSupport.idleUntil(b.countDownText::isEnabled);
        assertEquals(login.getString(R.string.get_verify_code), b.countDownText.getText().toString());

        String code = StandInData.get().lastSmsCode("13800138001");
        // Choosing between two six-digit values guarantees a mismatch with the real code, even
        // when the real code is 000000.
        b.codeEdit.setText(code.equals("000000") ? "111111" : "000000");
        submit(login);
        TestSupport.idleUntil(() -> "验证码错误".equals(TestSupport.latestToast()));

        b.codeEdit.setText(code);
        submit(login);
        TestSupport.next(login, MainActivity.class);
        SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("config", Application.MODE_PRIVATE);
        assertEquals("u1001", config.getString("id", null));
        // The token stored must equal the one the server issued for u1001.
        assertEquals(StandInData.get().tokenOf("u1001"), config.getString("token", null));
        // The phone number is remembered under last_login_mobile_key for the next visit.
        assertEquals("13800138001", PreferenceUtils.getString("last_login_mobile_key", ""));
        assertTrue(ChatManager.Instance().isConnected());
        assertEquals("u1001", ChatManager.Instance().getUserId());
        assertTrue(App.session().isLoggedIn());
    }

    @Test
    public void inputChecksThenPasswordLogin() {
        LoginAct login = openLogin();
        LoginFragmentBinding b = login.getBinding();
        b.phoneEdit.setText("13800138001");
        // A whitespace-only code counts as blank. The checks fire in order, one per submit:
        // agreement first, then the code, then the phone number.
        b.codeEdit.setText("   ");
        submit(login);
        assertEquals(login.getString(R.string.please_agree_agreement), TestSupport.latestToast());
        b.agreeCheckBox.setChecked(true);
        submit(login);
        assertEquals(login.getString(R.string.please_input_verify_code), TestSupport.latestToast());
        // A 10-digit number fails the phone check.
        b.phoneEdit.setText("1380013800");
        submit(login);
        assertEquals(login.getString(R.string.phone_number_invalid), TestSupport.latestToast());

        // switchText toggles from code mode to password mode; the short idle lets the visibility
        // change apply.
        b.switchText.performClick();
        TestSupport.idleFor(100);
        assertTrue(b.passwordEdit.isShown());
        assertFalse(b.codeEdit.isShown());
        b.phoneEdit.setText("13800138001");
        b.passwordEdit.setText("  ");
        submit(login);
        assertEquals(login.getString(R.string.please_input_password), TestSupport.latestToast());
        b.passwordEdit.setText("zw123456");
        submit(login);
        TestSupport.next(login, MainActivity.class);
        // 2 is the value stored under APP_LOGIN_KEY after this password login.
        assertEquals(2, PreferenceUtils.getInt("APP_LOGIN_KEY", 0));
    }

    @Test
    public void newPhoneRegistersAndOpensResetPassword() {
        LoginAct login = openLogin();
        LoginFragmentBinding b = login.getBinding();
        b.agreeCheckBox.setChecked(true);
        b.phoneEdit.setText("13512345678");
        sendCode(login, "13512345678");
        b.codeEdit.setText(StandInData.get().lastSmsCode("13512345678"));
        submit(login);
        // Robolectric hands back the latest start first: the reset screen, over MainActivity.
        Intent reset = TestSupport.next(login, ResetPasswordActivity.class).getIntent();
        // The next intent left is MainActivity, showing that registration starts both the main
        // screen and the reset screen.
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(login).getComponent().getClassName());
        // The reset screen gets the number, a skip flag set to true and a nonempty resetCode.
        assertEquals("13512345678", reset.getStringExtra("mobileNumber"));
        assertTrue(reset.getBooleanExtra("isCanSkip", false));
        assertFalse(reset.getStringExtra("resetCode").isEmpty());
        // A registration is reported once, as a registration only.
        assertEquals(Collections.singletonList("event register"), ShadowLog.getLogsForTag("AppSdkManager").stream()
                .map(log -> log.msg.split(",")[0]).filter(msg -> msg.startsWith("event ")).collect(Collectors.toList()));
    }

    @Test
    public void changeCompanyRoundTrip() {
        LoginAct login = openLogin();
        assertEquals("华信科技有限公司", login.getBinding().companyNameText.getText().toString());
        login.getBinding().companyNameText.performClick();
        // The company name opens SelectCompanyAct for a result, with request code 103 and
        // is_change_company set.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(103, started.requestCode);
        Intent change = started.intent;
        assertEquals(SelectCompanyAct.class.getName(), change.getComponent().getClassName());
        assertTrue(change.getBooleanExtra("is_change_company", false));
        SelectCompanyAct select = Robolectric.buildActivity(SelectCompanyAct.class, change).setup().get();
        ((TextView) select.findViewById(R.id.et_company_code)).setText("8802");
        select.findViewById(R.id.btn_confirm).performClick();
        TestSupport.idleUntil(select::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The result is handed to LoginAct by hand through receiveResult. LoginAct then shows the
        // name of the newly saved company, 8802.
        shadowOf(login).receiveResult(change, Activity.RESULT_OK, null);
        TestSupport.idleFor(100);
        assertEquals("远航物流集团", login.getBinding().companyNameText.getText().toString());
    }

    /** The IM client reports the signed-in user kicked off: back to the start, and LoginAct tells the user's status. */
    private static String kickOffReport(String userId, int status) {
        TestSupport.signIn(userId);
        // The status is set on the server before the kick-off so the report can name it.
        StandInData.get().updateUser(userId, u -> u.status = status);
        // ShadowDialog.reset clears earlier dialogs, so the wait below only sees the new one.
        ShadowDialog.reset();
        StandInData.get().kickOff(userId);
        Intent[] restart = new Intent[1];
        // The restart is not started from a test activity, so the intent is polled with null.
        TestSupport.idleUntil(() -> (restart[0] = TestSupport.nextStarted(null)) != null);
        assertEquals(SplashActivity.class.getName(), restart[0].getComponent().getClassName());
        // Kick-off removes the stored token, so the splash goes to company choice and login
        // instead of the main screen.
        assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("config", Application.MODE_PRIVATE).getString("token", null));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart[0]).create().start().resume().get();
        TestSupport.next(TestSupport.next(splash, SelectCompanyAct.class), LoginAct.class);
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The dialog's content id comes from the base library's R, not the app's.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(com.prilara.im.base.R.id.confirm_content)).getText().toString();
    }

    @Test
    public void kickedOffUserIsToldTheAccountStatus() {
        // Both reports name the company code and full name. A disabled user and a changed user
        // each get their own wording.
        String company = "8801（华信科技有限公司）";
        assertTrue(kickOffReport("u1004", StandInData.USER_DISABLED).contains(company + "的账号已被停用"));
        assertTrue(kickOffReport("u1001", StandInData.USER_CHANGED).contains(company + "的账号状态已变更"));
    }
}
