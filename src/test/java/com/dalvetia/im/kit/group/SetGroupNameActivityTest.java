/*
 * Robolectric tests for the group rename screen, opened with a "groupInfo" extra taken from
 * ChatManager while signed in as u1001. The first test walks the save button's enabled state
 * through unchanged, padded, cleared and changed names, then saves and checks the stored name, the
 * result and the toast. The second makes the client refuse the rename, and also opens the screen
 * with no extra at all.
 */
package com.dalvetia.im.kit.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dalvetia.im.kit.R;
import com.pritetor.wqliao.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.wildfirechat.remote.ChatManager;
import standin.StandInData;

@RunWith(RobolectricTestRunner.class)
public class SetGroupNameActivityTest {

    /** Save is on only for a changed, non-empty name; saving renames the group and returns the name. */
    @Test
    public void renameReachesImClientAndReturnsName() {
        TestSupport.signIn("u1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetGroupNameActivity.class)
                .putExtra("groupInfo", ChatManager.Instance().getGroupInfo("g2001", false));
        SetGroupNameActivity act = Robolectric.buildActivity(SetGroupNameActivity.class, intent).setup().get();
        EditText name = act.findViewById(R.id.et_name);
        View save = act.findViewById(R.id.tv_right);
        assertEquals("产品研发群", name.getText().toString());
        assertFalse(save.isEnabled());
        // Padding the current name with spaces keeps save off, so the comparison with the current
        // name ignores surrounding spaces.
        name.setText(" 产品研发群 ");
        assertFalse(save.isEnabled());
        act.findViewById(R.id.clear_button).performClick();
        assertFalse(save.isEnabled());
        // A trailing space still enables save; the name that is stored and returned below is
        // trimmed.
        name.setText("产品二组 ");
        assertTrue(save.isEnabled());
        save.performClick();
        // The save completes after the tap returns, so the test waits for the screen to finish
        // before reading any results.
        TestSupport.idleUntil(act::isFinishing);
        assertEquals("产品二组", StandInData.get().group("g2001").name);
        assertEquals(SetGroupNameActivity.RESULT_CODE, shadowOf(act).getResultCode());
        assertEquals("产品二组", shadowOf(act).getResultIntent().getStringExtra("groupName"));
        assertEquals(act.getString(R.string.modify_success), TestSupport.latestToast());
    }

    /** A refused rename toasts the client's error code, drops the loading dialog and keeps the screen; no extra closes it. */
    @Test
    public void refusedRenameStaysAndMissingExtraCloses() {
        TestSupport.signIn("u1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetGroupNameActivity.class)
                .putExtra("groupInfo", ChatManager.Instance().getGroupInfo("g2002", false));
        SetGroupNameActivity act = Robolectric.buildActivity(SetGroupNameActivity.class, intent).setup().get();
        // Removing u1001 from the group's members after the screen has opened is what makes the
        // client refuse this rename.
        StandInData.get().updateGroup("g2002", g -> g.members.remove("u1001"));
        ((EditText) act.findViewById(R.id.et_name)).setText("羽毛球");
        act.findViewById(R.id.tv_right).performClick();
        TestSupport.idleUntil(() -> TestSupport.latestToast() != null);
        assertTrue(TestSupport.latestToast().startsWith("修改失败，错误码："));
        assertFalse(act.isFinishing());
        // Applies pending removals so that an empty fragment list proves the loading dialog
        // fragment is gone.
        act.getSupportFragmentManager().executePendingTransactions();
        assertTrue(act.getSupportFragmentManager().getFragments().isEmpty());
        assertEquals("周末羽毛球", StandInData.get().group("g2002").name);

        // Without the "groupInfo" extra, the screen is already finishing by the time setup
        // returns.
        assertTrue(Robolectric.buildActivity(SetGroupNameActivity.class).setup().get().isFinishing());
    }
}
