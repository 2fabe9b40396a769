/*
 * Robolectric tests of the start sequence from the launcher's splash: consent first, then company
 * selection or, with a stored login, the main screen. Before each test the test server starts and
 * the config is cleared; each test then checks where navigation lands and which config ends up
 * stored. The cases cover a server that refuses connections, a cached config kept or replaced
 * depending on the CHANNEL meta-data, and the consent dialog shown before API 31. That last case
 * fakes Build.VERSION.SDK_INT, which tearDown restores.
 */
package com.app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import com.extstars.android.common.PreferenceUtils;
import com.pritetor.wqliao.TestSupport;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.im.ui.common.PrivacyAgreementAct;
import com.pritetor.wqliao.im.ui.main.ConversationStore;
import com.pritetor.wqliao.im.ui.main.MainActivity;
import com.pritetor.wqliao.im.widget.PrivacyDialog;
import com.pritetor.wqliao.login.SelectCompanyAct;
import com.pritetor.wqliao.sdk.AppSdkManager;
import com.prilara.im.base.bean.AppConfigInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Saved before any test changes SDK_INT, so tearDown can put the real value back.
     */
    private static final int SDK = Build.VERSION.SDK_INT;

    @Before
    public void setUp() {
        // The tests that expect a fetched config, such as one ending in /h5/agreement.html, rely
        // on this server.
        TestSupport.startServer();
        // The config is also kept in memory, which outlives one test's application.
        AppSdkManager.clearConfig();
    }

    private static SplashActivity launch(Intent intent) {
        // Runs the activity through create, start and resume, so its start logic runs as on a real
        // launch before the checks.
        return Robolectric.buildActivity(SplashActivity.class, intent).create().start().resume().get();
    }

    private static Intent launcherIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The launcher's splash asks for consent first; once agreed, the start reaches the company screen. */
    @Test
    public void firstStartAsksConsentThenReachesCompanyScreen() {
        Intent launch = launcherIntent();
        // Confirms the manifest makes SplashActivity the launcher entry, so the tests start where
        // a user would.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = launch(launch);
        PrivacyAgreementAct consent = TestSupport.next(splash, PrivacyAgreementAct.class);
        consent.findViewById(R.id.btn_agree).performClick();
        // Consent is stored under agree_privacy_policy_key, the same flag the other tests set to
        // skip the consent screen.
        assertTrue(PreferenceUtils.getBoolean("agree_privacy_policy_key", false));
        // After consent, the consent screen starts the splash again instead of moving on by
        // itself.
        Intent again = TestSupport.nextStarted(consent);
        assertEquals(SplashActivity.class.getName(), again.getComponent().getClassName());
        TestSupport.next(launch(again), SelectCompanyAct.class);
        // The config came from the test server, whose agreement URL ends in /h5/agreement.html.
        assertTrue(AppSdkManager.getConfig().agreement_chuanshu.endsWith("/h5/agreement.html"));
    }

    /** With a stored login the start goes to the main screen. */
    @Test
    public void storedLoginReachesMainScreen() {
        TestSupport.signIn("u1001");
        // Clearing first means the wait below can only end on a list loaded during this test.
        ConversationStore.INSTANCE.getConversations().setValue(null); // process-wide: may hold an earlier test's list
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        // Waits for the conversations to load; the test then requires a non-empty list and the
        // main screen.
        TestSupport.idleUntil(() -> ConversationStore.INSTANCE.getConversations().getValue() != null);
        assertFalse(ConversationStore.INSTANCE.getConversations().getValue().isEmpty());
        TestSupport.next(splash, MainActivity.class);
    }

    /** No server: the start still goes on, and a stored config that was not used is cleared. */
    @Test
    public void serverDownStillNavigatesAndClearsConfig() throws IOException {
        PreferenceUtils.putBoolean("agree_privacy_policy_key", true);
        AppConfigInfo partial = new AppConfigInfo();
        partial.agreement_chuanshu = "stale";
        AppSdkManager.saveConfig(partial);
        // Port 0 picks a free loopback port; the socket closes at the end of the block, so nothing
        // listens there and requests to it are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AppSdkManager.setServerHost("http://127.0.0.1:" + socket.getLocalPort());
        }
        TestSupport.next(launch(launcherIntent()), SelectCompanyAct.class);
        // The stale config saved above is neither used nor kept: the in-memory field is empty and
        // the preference is removed.
        assertNull(AppSdkManager.getConfig().agreement_chuanshu);
        assertEquals("", PreferenceUtils.getString("app_config_info", ""));
    }

    /** A cached config with a version entry is used as it is, except on the "yyb" channel. */
    @Test
    public void cachedConfigIsUsedUnlessChannelIsYyb() {
        PreferenceUtils.putBoolean("agree_privacy_policy_key", true);
        AppConfigInfo cached = new AppConfigInfo();
        // An empty JSON object is enough as the version entry; its fields are not checked here.
        cached.android_new_version = "{}";
        cached.agreement_chuanshu = "cached";
        AppSdkManager.saveConfig(cached);
        TestSupport.next(launch(launcherIntent()), SelectCompanyAct.class);
        assertEquals("cached", AppSdkManager.getConfig().agreement_chuanshu);

        // Changes the installed package's CHANNEL meta-data in place, so the next launch reads yyb
        // without rebuilding the app.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData.putString("CHANNEL", "yyb");
        TestSupport.next(launch(launcherIntent()), SelectCompanyAct.class);
        // On yyb the cached value is replaced by the one fetched from the test server.
        assertTrue(AppSdkManager.getConfig().agreement_chuanshu.endsWith("/h5/agreement.html"));
    }

    /** Before API 31: a first run stores the config; the next start asks in the dialog, refused twice. */
    @Test
    public void olderDialogRefusedTwiceClosesTheApp() {
        SplashActivity splash = secondStartBelow31();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        // The first refusal keeps the dialog open and the splash running; the second, below,
        // closes both.
        dialog.findViewById(R.id.privacy_dialog_negative).performClick();
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());
        assertEquals(splash.getString(R.string.privacy_title),
                ((TextView) dialog.findViewById(R.id.privacy_dialog_title)).getText().toString());
        assertEquals(splash.getString(R.string.privacy_button_refuse),
                ((TextView) dialog.findViewById(R.id.privacy_dialog_negative)).getText().toString());
        dialog.findViewById(R.id.privacy_dialog_negative).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        // Refusing twice still stores no consent.
        assertFalse(PreferenceUtils.getBoolean("agree_privacy_policy_key", false));
    }

    /** Before API 31: agreeing in the dialog stores the consent and goes on to the company screen. */
    @Test
    public void olderDialogAgreedReachesCompanyScreen() {
        SplashActivity splash = secondStartBelow31();
        ShadowDialog.getLatestDialog().findViewById(R.id.privacy_dialog_positive).performClick();
        assertTrue(PreferenceUtils.getBoolean("agree_privacy_policy_key", false));
        TestSupport.next(splash, SelectCompanyAct.class);
    }

    @After
    public void tearDown() {
        // SDK_INT is a static field, so without this the faked value would leak into later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", SDK);
    }

    /** Below API 31 (only SDK 35 is at hand, so the version is set): a start after the first, showing the dialog. */
    private static SplashActivity secondStartBelow31() {
        // Build.VERSION_CODES.R is API 30, the highest level below 31.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        // The first start still goes to the consent screen; only the second start shows the
        // dialog.
        TestSupport.next(launch(launcherIntent()), PrivacyAgreementAct.class);
        return launch(launcherIntent());
    }
}
