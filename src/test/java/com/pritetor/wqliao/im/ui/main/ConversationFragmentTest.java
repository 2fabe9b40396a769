package com.pritetor.wqliao.im.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.splash.SplashActivity;
import com.dalvetia.im.kit.contact.newfriend.SearchUserActivity;
import com.dalvetia.im.kit.conversation.CreateConversationActivity;
import com.dalvetia.im.kit.conversationlist.ConversationListAdapter;
import com.dalvetia.im.kit.conversationlist.ConversationListViewModel;
import com.dalvetia.im.kit.search.SearchPortalActivityV2;
import com.pritetor.wqliao.TestSupport;
import com.pritetor.wqliao.im.App;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.im.ui.setting.SelectLanguageAct;
import com.pritetor.wqliao.login.LoginAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import cn.wildfirechat.remote.ChatManager;
import standin.StandInData;

/**
 * Gives every test in the class a fixed screen of 400 by 1000 dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class ConversationFragmentTest {

    /** The start with u1001's stored login, up to the main screen. */
    private static MainActivity start() {
        // The splash is created, started and resumed only. next then waits up to ten seconds for
        // it to start MainActivity, and fails if a different screen starts.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        return TestSupport.next(splash, MainActivity.class);
    }

    private static ConversationFragment page(MainActivity main) {
        // Returns the first conversation page among the main screen's fragments, and throws when
        // there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConversationFragment) {
                return (ConversationFragment) f;
            }
        }
        throw new AssertionError("no conversation page");
    }

    /** The texts of the page's views, in order, separated by "|". */
    private static String shown(View view) {
        // Runs the looper first so pending updates reach the views before they are read.
        TestSupport.idleFor(100);
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden view skips its whole subtree. Text views add their text even when it is empty,
        // each followed by '|', so texts that sit next to each other in an expected string mean
        // adjacent views.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static PopupWindow popup() {
        // Returns the latest popup Robolectric recorded, so it must be fetched again after each
        // new show.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static ConversationListViewModel conversations(ConversationFragment page) {
        // A provider on the page returns the view model held in the page's store, creating one if
        // none exists.
        return new ViewModelProvider(page).get(ConversationListViewModel.class);
    }

    /** The start's stored list shows the conversations (titles, last messages), the PC session and the company. */
    @Test
    public void storedLoginListsConversationsFromTheStoredList() {
        TestSupport.signIn("u1001");
        ConversationFragment page = page(start());
        String shown = shown(page.requireView());
        // Each contains check pairs texts that sit next to each other on the page, so both content
        // and order are checked.
        assertTrue(shown, shown.contains("企业：华信科技有限公司|"));
        assertFalse(shown, shown.contains("未登录"));
        assertTrue(shown, shown.contains("Windows 已登录|产品研发群|"));
        assertTrue(shown, shown.contains("李娜：需求文档已更新，请查收|娜娜|"));
        assertTrue(shown, shown.contains("明天上午十点开会|王芳|"));
        assertTrue(shown, shown.contains("好的，收到|周末羽毛球|"));
        assertTrue(shown, shown.contains("王芳：周六下午两点老地方见|"));
        RecyclerView list = page.requireView().findViewById(R.id.conversationList);
        // Four conversations in the adapter, read after shown has run the looper.
        assertEquals(4, ((ConversationListAdapter) list.getAdapter()).getConversationCount());
        // The rows came from the stored list, consumed once; the live list has not delivered yet.
        assertNull(ConversationStore.INSTANCE.getConversations().getValue());
        assertNull(conversations(page).getConversationLiveData().getValue());
    }

    /** States -1, 0 and 2 show their row; state 1 clears it and lists the PC sessions. */
    @Test
    public void connectionStatesShowTheirRows() {
        TestSupport.signIn("u1001");
        ConversationFragment page = page(start());
        View view = page.requireView();
        // Disconnecting through the IM client gives the failure row. The limit state is then fed
        // straight to the view model, and its row replaces the failure row.
        ChatManager.Instance().disconnect();
        assertTrue(shown(view).contains("|连接失败，请检查网络|"));
        conversations(page).onConnectionStatusChange(ChatManager.STATUS_LIMIT_REACHED);
        String shown = shown(view);
        assertTrue(shown, shown.contains("|连接数已达上限|"));
        assertFalse(shown, shown.contains("连接失败"));
        ChatManager.Instance().connect("u1001", StandInData.get().tokenOf("u1001"));
        shown = shown(view);
        assertFalse(shown, shown.contains("连接数已达上限"));
        assertTrue(shown, shown.contains("Windows 已登录|产品研发群|"));
        StandInData.get().kickOff("u1001");
        assertTrue(shown(view).contains("|账号已在其他设备登录|"));
    }

    /** A friend's alias and a group's new name show in their rows. */
    @Test
    public void userAndGroupChangesRefreshTheRows() {
        TestSupport.signIn("u1001");
        ConversationFragment page = page(start());
        View view = page.requireView();
        // The alias must replace the friend's name in its row, not show next to it.
        ChatManager.Instance().setFriendAlias("u1002", "小娜", null);
        String shown = shown(view);
        assertTrue(shown, shown.contains("|小娜|"));
        assertFalse(shown, shown.contains("|娜娜|"));
        ChatManager.Instance().modifyGroupInfo("g2001", 0, "产品研发中心", null);
        assertTrue(shown(view).contains("|产品研发中心|"));
    }

    /** Search and the "more" popup's items open their screens; a second tap on more closes the popup. */
    @Test
    public void searchAndPopupItemsOpenTheirScreens() {
        TestSupport.signIn("u1001");
        MainActivity main = start();
        View view = page(main).requireView();
        view.findViewById(R.id.searchButton).performClick();
        // next consumes the started intent, so each later check sees only the screen started after
        // it.
        TestSupport.next(main, SearchPortalActivityV2.class);
        view.findViewById(R.id.moreButton).performClick();
        PopupWindow popup = popup();
        // A second tap while the popup shows must close it.
        view.findViewById(R.id.moreButton).performClick();
        assertFalse(popup.isShowing());
        view.findViewById(R.id.moreButton).performClick();
        popup().getContentView().findViewById(R.id.menuCreateConversation).performClick();
        TestSupport.next(main, CreateConversationActivity.class);
        view.findViewById(R.id.moreButton).performClick();
        popup().getContentView().findViewById(R.id.menuSearchUser).performClick();
        TestSupport.next(main, SearchUserActivity.class);
        view.findViewById(R.id.moreButton).performClick();
        popup = popup();
        // This item closes the popup and opens a list dialog; the dialog's first item opens the
        // language screen.
        popup.getContentView().findViewById(R.id.menuMain).performClick();
        assertFalse(popup.isShowing());
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        menu.performItemClick(null, 0, 0);
        TestSupport.next(main, SelectLanguageAct.class);
    }

    /** Neither logged in nor connected: the banner and the dialog show; its OK logs in. */
    @Test
    public void offlineShowsBannerAndDialogWhoseOkLogsIn() {
        TestSupport.signIn("u1001");
        // The login is cleared and the client disconnected before start, so the main screen opens
        // neither logged in nor connected.
        App.session().clearLoginState();
        ChatManager.Instance().disconnect();
        MainActivity main = start();
        View view = page(main).requireView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.bannerLayout).getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The confirm button's id comes from the base module's resources.
        dialog.findViewById(com.prilara.im.base.R.id.confirm_positive).performClick();
        assertFalse(dialog.isShowing());
        TestSupport.next(main, LoginAct.class);
    }
}
