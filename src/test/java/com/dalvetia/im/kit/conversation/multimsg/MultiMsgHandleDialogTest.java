/*
 * Shows a fresh dialog for each button because every click dismisses it, and shares one list as
 * the listener, so the calls from all three rounds are checked together at the end.
 */
package com.dalvetia.im.kit.conversation.multimsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dalvetia.im.kit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiMsgHandleDialogTest {

    /** The first and second options tell the listener 0 and 1 and close; cancel only closes. */
    @Test
    public void optionsReachTheListenerAndCancelOnlyCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        List<Integer> picked = new ArrayList<>();
        for (int button : new int[]{R.id.tv_first_option, R.id.tv_second_option, R.id.tv_cancel}) {
            MultiMsgHandleDialog dialog = new MultiMsgHandleDialog(picked::add);
            dialog.show(activity);
            // Applies the show transaction at once so requireDialog has a dialog to search.
            fm.executePendingTransactions();
            dialog.requireDialog().findViewById(button).performClick();
            // Applies the dismissal before the tag lookup, which would otherwise still find the
            // fragment.
            fm.executePendingTransactions();
            assertNull(fm.findFragmentByTag("MultiMsgHandleDialog"));
        }
        // Only two entries after three rounds shows that cancel never called the listener.
        assertEquals(List.of(0, 1), picked);
    }
}
