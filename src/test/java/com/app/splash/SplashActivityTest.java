package com.app.splash;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.extstars.android.common.PreferenceUtils;
import com.pritetor.wqliao.TestSupport;
import com.pritetor.wqliao.im.ui.common.PrivacyAgreementAct;
import com.pritetor.wqliao.login.SelectCompanyAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    /** The launcher's splash asks for consent first; once agreed, the start reaches the company screen. */
    @Test
    public void firstStartAsksConsentThenReachesCompanyScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).create().start().resume().get();
        PrivacyAgreementAct consent = TestSupport.next(splash, PrivacyAgreementAct.class);
        consent.findViewById(com.pritetor.wqliao.im.R.id.btn_agree).performClick();
        assertEquals(true, PreferenceUtils.getBoolean("agree_privacy_policy_key", false));
        Intent again = TestSupport.nextStarted(consent);
        assertEquals(SplashActivity.class.getName(), again.getComponent().getClassName());
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class, again).create().start().resume().get();
        TestSupport.next(second, SelectCompanyAct.class);
    }

    /** With a stored login the start goes to the main screen. */
    @Test
    public void storedLoginReachesMainScreen() {
        TestSupport.signIn("u1001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        TestSupport.next(splash, com.pritetor.wqliao.im.ui.main.MainActivity.class);
    }
}
