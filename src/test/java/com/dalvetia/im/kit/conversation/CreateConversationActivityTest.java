/*
 * Robolectric tests for the screen that picks a conversation to open, each run signed in as u1001
 * and driven by taps. A pick is reached three ways: from the main screen's more menu through the
 * recent grid, by typing into the search field, and through the contacts page's group entry. Every
 * path ends in opened, which checks that the started intent targets ConversationActivity and
 * returns its "conversation" extra for comparison with the expected type and target.
 */
package com.dalvetia.im.kit.conversation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pritetor.wqliao.TestSupport;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.im.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.Conversation.ConversationType;

@RunWith(RobolectricTestRunner.class)
public class CreateConversationActivityTest {

    @Before
    public void setUp() {
        // Runs before each test so every screen opens under the same signed-in account.
        TestSupport.signIn("u1001");
    }

    /** The conversation the pick screen opened in ConversationActivity. */
    private static Conversation opened(CreateConversationActivity pick) {
        // The intent is read through TestSupport.nextStarted, so this must be called after the
        // click that starts the chat screen.
        Intent intent = TestSupport.nextStarted(pick);
        assertEquals(ConversationActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getParcelableExtra("conversation");
    }

    private static void clickRow(RecyclerView list, int position) {
        // Idles first so the list has laid out its rows; findViewHolderForAdapterPosition returns
        // null for a position with no bound view holder, and the click would then throw.
        TestSupport.idleFor(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Chats "more" → create conversation; the first cell of the recent grid (the latest chat) opens it. */
    @Test
    public void recentGridPickOpensThatConversation() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.moreButton).performClick();
        // The more button shows a popup window, so the menu item is looked up in Robolectric's
        // latest popup rather than among the activity's views.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.menuCreateConversation).performClick();
        CreateConversationActivity pick = TestSupport.next(main, CreateConversationActivity.class);
        clickRow(pick.findViewById(R.id.rv_recent), 0);
        assertEquals(new Conversation(ConversationType.Single, "u1002", 0), opened(pick));
    }

    /** Typing a friend's or a group's name lists it; tapping the result opens that conversation. */
    @Test
    public void searchPickOpensThatConversation() {
        // Each pair is a search query and the target id it must open; one target is a friend and
        // one a group.
        for (String[] hit : new String[][]{{"娜", "u1002"}, {"羽毛", "g2002"}}) {
            CreateConversationActivity pick = Robolectric.buildActivity(CreateConversationActivity.class).setup().get();
            EditText search = pick.findViewById(R.id.edit_text);
            search.requestFocus();
            search.setText(hit[0]);
            TestSupport.idleFor(100);
            RecyclerView results = pick.getSupportFragmentManager().findFragmentByTag("search").requireView()
                    .findViewById(R.id.pick_list);
            // Each query gives two rows; the row at position 1 is the one expected to open hit[1].
            assertEquals(2, results.getAdapter().getItemCount());
            clickRow(results, 1);
            // The id's prefix picks the type: "g2002" gives Group, "u1002" gives Single.
            ConversationType type = hit[1].startsWith("g") ? ConversationType.Group : ConversationType.Single;
            assertEquals(new Conversation(type, hit[1], 0), opened(pick));
        }
    }

    /**
     * Contacts tab → groups entry shows the group page; back from a search over it closes only the
     * search; a group there gives a group conversation.
     */
    @Test
    public void groupPagePickGivesGroupConversation() {
        CreateConversationActivity pick = Robolectric.buildActivity(CreateConversationActivity.class).setup().get();
        ViewPager2 pages = pick.findViewById(R.id.view_pager);
        // Passing false switches pages without smooth scrolling; page 1 is the contacts tab, whose
        // fragment ViewPager2's adapter tags "f1" (the "f" prefix plus the item id).
        pages.setCurrentItem(1, false);
        TestSupport.idleFor(100);
        pick.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.tv_group_entry).performClick();
        TestSupport.idleFor(100);
        TextView title = pick.findViewById(R.id.tv_title);
        assertEquals(pick.getString(R.string.title_group), title.getText().toString());
        // Focusing the search field opens the search, and the back press below must close only
        // that search, leaving the group page and its title.
        pick.findViewById(R.id.edit_text).requestFocus();
        TestSupport.idleFor(100);
        pick.onBackPressed();
        TestSupport.idleFor(100);
        assertEquals(pick.getString(R.string.title_group), title.getText().toString());
        RecyclerView groups = pick.getSupportFragmentManager().findFragmentByTag("group").requireView()
                .findViewById(R.id.pick_list);
        // Position 1 of the group list is expected to be group g2002.
        clickRow(groups, 1);
        assertEquals(new Conversation(ConversationType.Group, "g2002", 0), opened(pick));
    }
}
