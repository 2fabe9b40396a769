package com.pritetor.wqliao.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalvetia.im.kit.ImKitConfig;
import com.dalvetia.im.kit.qrcode.ScanQRCodeActivity;
import com.extstars.android.common.PreferenceUtils;
import com.pritetor.wqliao.TestSupport;
import com.pritetor.wqliao.im.App;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.sdk.AppSdkManager;
import com.app.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SelectCompanyActTest {
    private String url;

    @Before
    public void setUp() {
        url = TestSupport.startServer();
        AppSdkManager.clearConfig();
        PreferenceUtils.putBoolean("agree_privacy_policy_key", true);
    }

    /** The company screen as the start reaches it with consent given and no login stored. */
    private static SelectCompanyAct companyScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        return TestSupport.next(splash, SelectCompanyAct.class);
    }

    /** The view showing the text (the tab titles have no id). */
    private static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static void confirm(SelectCompanyAct screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
        screen.findViewById(R.id.btn_confirm).performClick();
    }

    /** A known ID saves the company, sets up the IM client and opens login 2 s later; login can come back here. */
    @Test
    public void serverIdSavesCompanyAndOpensLogin() {
        SelectCompanyAct screen = companyScreen();
        screen.findViewById(R.id.tv_close).performClick();
        assertFalse(screen.isFinishing());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_back).getVisibility());

        ImKitConfig.needClearSession = false; // process-wide: an earlier test may have set it
        confirm(screen, R.id.et_company_code, "8801");
        TestSupport.idleUntil(() -> App.getInstance().getCompanyServerInfo() != null);
        assertEquals("8801", App.getInstance().getCompanyServerInfo().companyCode);
        assertEquals(url, App.getInstance().getCompanyServerInfo().appServerHost);
        assertTrue(ImKitConfig.needClearSession); // set up since consent, so reconnected for the company
        TestSupport.idleFor(1900);
        assertNull(TestSupport.nextStarted(screen));
        LoginAct login = TestSupport.next(screen, LoginAct.class);

        login.getBinding().companyNameText.performClick();
        SelectCompanyAct change = TestSupport.next(login, SelectCompanyAct.class);
        assertEquals(View.VISIBLE, change.findViewById(R.id.iv_back).getVisibility());
        assertEquals("8801", ((EditText) change.findViewById(R.id.et_company_code)).getText().toString());
        change.findViewById(R.id.tv_close).performClick();
        assertTrue(change.isFinishing());
    }

    /** Unknown ID, blank ID and a bad address each show their message and stay; the tab shows the address row. */
    @Test
    public void wrongInputShowsItsMessageAndStays() {
        SelectCompanyAct screen = companyScreen();
        confirm(screen, R.id.et_company_code, "9999");
        TestSupport.idleUntil(() -> "企业号不存在".equals(TestSupport.latestToast()));
        confirm(screen, R.id.et_company_code, "  ");
        assertEquals(screen.getString(R.string.hint_input_server_id), TestSupport.latestToast());

        withText(screen, "用服务器地址加入").performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.ll_server_id).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_server_address).getVisibility());
        assertFalse(screen.findViewById(R.id.btn_confirm).isEnabled());
        confirm(screen, R.id.et_address, "not an address");
        assertEquals(screen.getString(R.string.server_address_invalid), TestSupport.latestToast());
        TestSupport.idleFor(2500);
        assertNull(TestSupport.nextStarted(screen));
        assertNull(App.getInstance().getCompanyServerInfo());
    }

    /** An address finds the company whose address host it names, and becomes the server host. */
    @Test
    public void addressFindsCompanyByHost() {
        SelectCompanyAct screen = companyScreen();
        withText(screen, "用服务器地址加入").performClick();
        // The stand-in speaks plain HTTP, so the scheme is typed (a bare address gets "https://").
        String address = "http://localhost:" + URI.create(url).getPort();
        confirm(screen, R.id.et_address, address);
        TestSupport.next(screen, LoginAct.class);
        assertEquals("8801", App.getInstance().getCompanyServerInfo().companyCode);
        assertEquals(address, PreferenceUtils.getString("company_address_host", ""));
        assertEquals(address, AppSdkManager.getServerHost());
    }

    /** A scanned address takes the same way as a typed one. */
    @Test
    public void scannedAddressFindsCompany() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SelectCompanyAct screen = companyScreen();
        screen.findViewById(R.id.iv_scan).performClick();
        Intent scan = TestSupport.nextStarted(screen);
        ScanQRCodeActivity scanner = Robolectric.buildActivity(ScanQRCodeActivity.class, scan).setup().get();
        scanner.onScanned("http://localhost:" + URI.create(url).getPort());
        shadowOf(screen).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        TestSupport.next(screen, LoginAct.class);
        assertEquals("8801", App.getInstance().getCompanyServerInfo().companyCode);
    }

    /** On the "yyb" channel the config's trial button shows and joins the trial company. */
    @Test
    public void trialEntryOnYybChannel() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData.putString("CHANNEL", "yyb");
        SelectCompanyAct screen = companyScreen();
        View trial = screen.findViewById(R.id.btn_test_yyb);
        assertEquals(View.VISIBLE, trial.getVisibility());
        trial.performClick();
        TestSupport.next(screen, LoginAct.class);
        assertEquals("8801", App.getInstance().getCompanyServerInfo().companyCode);
    }
}
