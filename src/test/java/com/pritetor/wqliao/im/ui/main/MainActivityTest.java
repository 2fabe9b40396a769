/*
 * Drives a start from a stored login through the splash into MainActivity and checks that the
 * ViewPager, the bottom navigation and the title stay in step as the page changes. The stored
 * company name is changed first, so the header's first text can be told apart from the name the
 * server sends later. The conversation page's ViewModel is fetched through the fragment itself, so
 * the test reads the same LiveData the page fills: once before the page is shown again and once
 * after.
 */
package com.pritetor.wqliao.im.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.splash.SplashActivity;
import com.dalvetia.im.kit.conversationlist.ConversationListViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pritetor.wqliao.TestSupport;
import com.pritetor.wqliao.im.App;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.model.CompanyServerInfo;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The start with a stored login opens the conversation page; the bottom navigation switches to
     * "me" and back, and the conversation page, shown again, loads the live list and the company.
     */
    @Test
    public void storedLoginShowsPagesThatSwitch() {
        TestSupport.signIn("u1001");
        // The stored CompanyServerInfo is renamed and saved back, so the header starts with this
        // name and the final wait can see it replaced.
        CompanyServerInfo stored = App.getInstance().getCompanyServerInfo();
        stored.companyName = "旧名称";
        App.getInstance().setCompanyServerInfo(stored);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().resume().get();
        MainActivity main = TestSupport.next(splash, MainActivity.class);
        ViewPager pager = main.findViewById(R.id.view_pager);
        BottomNavigationView nav = main.findViewById(R.id.bottom_nav);
        TextView title = main.findViewById(R.id.main_title_text);
        TextView company = main.findViewById(R.id.companyName);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("消息", title.getText().toString());
        assertEquals("企业：旧名称", company.getText().toString());
        // Index 0 of the fragment manager's list is taken as the conversation page. A
        // ViewModelProvider scoped to that fragment returns the page's existing ViewModel rather
        // than a new one.
        ConversationFragment page = (ConversationFragment) main.getSupportFragmentManager().getFragments().get(0);
        ConversationListViewModel conversations = new ViewModelProvider(page).get(ConversationListViewModel.class);
        // No list is loaded on first display. The value is only expected once the page is returned
        // to below.
        assertNull(conversations.getConversationLiveData().getValue());

        nav.setSelectedItemId(R.id.main_tab_mine);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("我的", title.getText().toString());
        assertTrue(main.findViewById(R.id.main_tab_mine).isSelected());

        // Moving the pager instead of the navigation checks the link in the other direction: the
        // selected tab and the title follow the page.
        pager.setCurrentItem(0);
        assertEquals(R.id.main_tab_conversation, nav.getSelectedItemId());
        assertEquals("消息", title.getText().toString());
        assertNotNull(conversations.getConversationLiveData().getValue());
        assertEquals(4, conversations.getConversationLiveData().getValue().size());
        // The company name refreshes asynchronously, so the looper is run until the server's name
        // replaces the stored one instead of being asserted at once.
        TestSupport.idleUntil(() -> company.getText().toString().equals("企业：华信科技有限公司"));
    }
}
