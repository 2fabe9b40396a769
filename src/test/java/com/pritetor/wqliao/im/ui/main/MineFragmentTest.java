/*
 * Checks the "me" page of MainActivity: the user card's texts, the clipboard copy of the account,
 * the screen or web page each row opens, the theme and upgrade rows' descriptions and red dot, and
 * the log-out dialog. openMePage signs in, runs the splash and builds MainActivity from the intent
 * the splash started. It sets the main and controller fields every other helper reads, so it must
 * run first. tap clicks a view and polls for the next started intent, matching its component class
 * or, for a web page, ACTION_VIEW. Tests pause and resume the controller to make rows re-read
 * their state.
 */
package com.pritetor.wqliao.im.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.splash.SplashActivity;
import com.dalvetia.im.kit.qrcode.QRCodeActivity;
import com.dalvetia.im.kit.settings.MessageNotifySettingActivity;
import com.dalvetia.im.kit.user.UserInfoActivity;
import com.pritetor.wqliao.TestSupport;
import com.pritetor.wqliao.app.CompanyInfoAct;
import com.pritetor.wqliao.im.App;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.im.ui.setting.AccountActivity;
import com.pritetor.wqliao.im.ui.setting.SelectThemeAct;
import com.pritetor.wqliao.im.ui.setting.SettingActivity;
import com.prilara.im.base.utils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.wildfirechat.model.UserInfo;
import standin.StandInData;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * Kept so a test can call pause() then resume(), which is how the page's rows are made to
     * refresh after a change made elsewhere.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** The stored login's start: the splash (which loads the config) opens the main screen; the "me" tab is chosen. */
    private void openMePage() {
        TestSupport.signIn("u1001");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        // A one-slot array lets the lambda store the intent it polled, since a lambda can only
        // capture effectively final locals.
        Intent[] found = new Intent[1];
        // Polling continues until the splash has started something, because the config load it
        // waits on is asynchronous.
        TestSupport.idleUntil(() -> (found[0] = TestSupport.nextStarted(splash)) != null);
        assertEquals(MainActivity.class.getName(), found[0].getComponent().getClassName());
        // setup() runs create, start, post-create and resume so the views exist. Passing the
        // splash's intent keeps whatever extras it carried.
        controller = Robolectric.buildActivity(MainActivity.class, found[0]).setup();
        main = controller.get();
        main.findViewById(R.id.main_tab_mine).performClick();
        // Gives the tab switch 100 ms of looper time before the page's views are read.
        TestSupport.idleFor(100);
    }

    /** Taps the view and returns the screen it started, checking its class (null: a web page). */
    private Intent tap(int id, Class<?> expected) {
        main.findViewById(id).performClick();
        Intent[] found = new Intent[1];
        TestSupport.idleUntil(() -> (found[0] = TestSupport.nextStarted(main)) != null);
        // An intent without a component is a web-page view, so its action is compared instead. For
        // example, tap(id, null) expects android.intent.action.VIEW.
        assertEquals(expected != null ? expected.getName() : Intent.ACTION_VIEW, found[0].getComponent() != null
                ? found[0].getComponent().getClassName() : found[0].getAction());
        return found[0];
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** An option row's description and red dot (OptionItemView: title, dot, description). */
    private String desc(int id) {
        // Relies on the child order of the option row's layout. If that order changes, these casts
        // fail or read the wrong child.
        return ((TextView) ((ViewGroup) main.findViewById(id)).getChildAt(2)).getText().toString();
    }

    private boolean redDot(int id) {
        return ((ViewGroup) main.findViewById(id)).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    @Test
    public void cardShowsUserAndEachRowOpensItsScreen() {
        openMePage();
        assertEquals("张伟", text(R.id.display_name_text));
        assertEquals("账号：zhangwei", text(R.id.account_name_text));
        assertEquals("企业：华信科技有限公司", text(R.id.company_name_text));
        main.findViewById(R.id.account_name_text).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The click copies only the bare account to the primary clip, without the label prefix
        // shown on screen.
        assertEquals("zhangwei", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(R.id.company_info_layout, CompanyInfoAct.class);
        Intent user = tap(R.id.user_card_layout, UserInfoActivity.class);
        // The user card passes the UserInfo as a parcelable and the company as string extras. The
        // name extra is the short form, not the full name shown on the card.
        assertEquals("u1001", ((UserInfo) user.getParcelableExtra("userInfo")).uid);
        assertEquals("华信科技", user.getStringExtra("company_name"));
        assertEquals("8801", user.getStringExtra("company_code"));
        tap(R.id.account_item, AccountActivity.class);
        tap(R.id.setting_item, SettingActivity.class);
        tap(R.id.notify_item, MessageNotifySettingActivity.class);
        assertEquals("wqliao://user/u1001", tap(R.id.qr_code_item, QRCodeActivity.class).getStringExtra("qrText"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.buy_server_item).getVisibility());
        // The buy-server row opens a web page under the server's address, so the expected data
        // string is built from StandInServer.url().
        assertEquals(StandInServer.url() + "/h5/buy-server.html",
                tap(R.id.buy_server_item, null).getDataString());

        // The theme row's description follows "night_mode", which the theme screen sets.
        assertEquals("默认", desc(R.id.theme_item));
        Intent theme = tap(R.id.theme_item, SelectThemeAct.class);
        SelectThemeAct themes = Robolectric.buildActivity(SelectThemeAct.class, theme).setup().get();
        RadioGroup choices = themes.findViewById(R.id.theme_choices);
        // The third radio button stores 2 under night_mode. The row only shows the new label after
        // the pause/resume cycle makes it read the preference again.
        choices.getChildAt(2).performClick();
        assertEquals(2, AppPrefs.getInstance().getInt("night_mode", 0));
        controller.pause().resume();
        assertEquals("深色", desc(R.id.theme_item));
    }

    /** None newer: the row checks with the server and says "latest"; a newer one there opens the upgrade page and then shows on the row. */
    @Test
    public void upgradeRowChecksServerThenOpensUpgradePage() {
        openMePage();
        assertFalse(redDot(R.id.upgrade_item));
        main.findViewById(R.id.upgrade_item).performClick();
        // The click shows a progress dialog while the version request runs. Once the server
        // reports nothing newer, the dialog closes, the toast appears and no screen is started.
        Dialog checking = ShadowDialog.getLatestDialog();
        assertTrue(checking.isShowing());
        TestSupport.idleUntil(() -> "已是最新版本".equals(TestSupport.latestToast()));
        assertFalse(checking.isShowing());
        assertNull(TestSupport.nextStarted(main));

        // The config now offers version_code 2 with red_dot true. The expected url below shows
        // that ${self} is expanded to the server's own address.
        StandInData.get().updateConfig("android_new_version", "{\"url\":\"${self}/download/app-2.apk\","
                + "\"version_name\":\"2.0.0\",\"version_code\":2,\"red_dot\":true}");
        String url = StandInServer.url() + "/download/app-2.apk";
        // The first tap after the config change opens the download page directly.
        assertEquals(url, tap(R.id.upgrade_item, null).getDataString());
        controller.pause().resume();
        // After resume the row shows the dot and the new version name. Opening it once more clears
        // the dot.
        assertTrue(redDot(R.id.upgrade_item));
        assertEquals("有新版 2.0.0", desc(R.id.upgrade_item));
        assertEquals(url, tap(R.id.upgrade_item, null).getDataString());
        assertFalse(redDot(R.id.upgrade_item));
    }

    /** Log-out asks first (back does not close it, cancel keeps the company); confirmed, the stored company is cleared. */
    @Test
    public void logoutAsksThenClearsCompany() {
        openMePage();
        main.findViewById(R.id.logout_item).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.confirm_positive)).getText().toString());
        // Back is swallowed by this dialog, so it keeps showing; only its buttons close it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.confirm_negative).performClick();
        assertFalse(dialog.isShowing());
        assertNotNull(App.getInstance().getCompanyServerInfo());

        main.findViewById(R.id.logout_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive).performClick();
        // Confirming clears the stored company at once, without waiting for resume.
        assertNull(App.getInstance().getCompanyServerInfo());
        controller.pause().resume();
        // After resume the company line is hidden, and the user card no longer passes a company
        // code.
        assertEquals(View.GONE, main.findViewById(R.id.company_name_text).getVisibility());
        assertNull(tap(R.id.user_card_layout, UserInfoActivity.class).getStringExtra("company_code"));
    }
}
