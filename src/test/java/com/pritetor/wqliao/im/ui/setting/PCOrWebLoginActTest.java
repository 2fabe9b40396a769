/*
 * Tests the screen that approves a PC or web login request. PCOrWebLoginAct.Companion.start looks
 * up a pending token and opens the screen, whose subtitle names the requesting platform; the
 * primary button confirms the request and the secondary one drops it. Each test signs in u1001
 * first, then reads that user's pcOnline list from StandInData to see whether the request became a
 * session.
 */
package com.pritetor.wqliao.im.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.pritetor.wqliao.TestSupport;
import com.pritetor.wqliao.im.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInData;

@RunWith(RobolectricTestRunner.class)
public class PCOrWebLoginActTest {
    /**
     * The token every test looks up. Once confirmed it becomes the second pcOnline entry of u1001.
     */
    private static final String PENDING = "wl-6c1e9a3f7b20";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.signIn("u1001");
    }

    /** The pending request's screen, opened as start() opens it. */
    private PCOrWebLoginAct open() {
        PCOrWebLoginAct.Companion.start(app, PENDING);
        Intent[] found = new Intent[1];
        // start() is given the application, not an activity, so the started intent is polled with
        // a null activity and then built into the screen.
        TestSupport.idleUntil(() -> (found[0] = TestSupport.nextStarted(null)) != null);
        PCOrWebLoginAct act = Robolectric.buildActivity(PCOrWebLoginAct.class, found[0]).setup().get();
        assertEquals("允许 网页版 登录", tip(act));
        return act;
    }

    private static String tip(PCOrWebLoginAct act) {
        return ((TextView) act.findViewById(R.id.tv_subtitle)).getText().toString();
    }

    /** Confirm sends the request with the user's token: the request becomes the user's PC session. */
    @Test
    public void confirmLogsTheRequestIn() {
        PCOrWebLoginAct act = open();
        act.findViewById(R.id.rtv_primary).performClick();
        TestSupport.idleUntil(act::isFinishing);
        assertEquals(app.getString(R.string.login_confirmed), TestSupport.latestToast());
        // Index 1 is checked because the user already holds one PC session, as the size of 1 in
        // the cancel test shows.
        assertEquals(PENDING, StandInData.get().user("u1001").pcOnline.get(1).clientId);
    }

    /** Cancel drops the request and closes; looking it up again toasts the server's message and opens nothing. */
    @Test
    public void cancelDropsTheRequest() {
        PCOrWebLoginAct act = open();
        act.findViewById(R.id.rtv_secondary).performClick();
        TestSupport.idleUntil(act::isFinishing);
        // After cancel the list keeps its single entry.
        assertEquals(1, StandInData.get().user("u1001").pcOnline.size());
        PCOrWebLoginAct.Companion.start(app, PENDING);
        TestSupport.idleUntil(() -> "登录请求不存在或已失效".equals(TestSupport.latestToast()));
        // The 500 ms wait makes sure no late start follows the failed lookup.
        TestSupport.idleFor(500);
        assertNull(TestSupport.nextStarted(null));
    }

    /** A new request reaching the open screen replaces the shown one: its platform and its token are used. */
    @Test
    public void newRequestReplacesTheShownOne() {
        PCOrWebLoginAct act = open();
        // onNewIntent reads the token and platform extras. Platform 3 is shown as Windows, and the
        // token "wl-gone" is one the server rejects.
        act.onNewIntent(new Intent(app, PCOrWebLoginAct.class).putExtra("token", "wl-gone").putExtra("platform", 3));
        assertEquals("允许 Windows 登录", tip(act));
        act.findViewById(R.id.rtv_primary).performClick();
        TestSupport.idleUntil(() -> "登录请求不存在或已失效".equals(TestSupport.latestToast()));
        // A rejected confirm leaves the screen open and adds no session.
        assertFalse(act.isFinishing());
        assertEquals(1, StandInData.get().user("u1001").pcOnline.size());
    }
}
