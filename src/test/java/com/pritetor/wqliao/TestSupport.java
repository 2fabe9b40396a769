package com.pritetor.wqliao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.extstars.android.common.PreferenceUtils;
import com.pritetor.wqliao.api.impl.ServerApi;
import com.pritetor.wqliao.im.App;
import com.pritetor.wqliao.model.CompanyServerInfo;
import com.pritetor.wqliao.sdk.AppSdkManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import api.ApiResultUtils;
import cn.wildfirechat.remote.ChatManager;
import standin.StandInData;
import standin.StandInServer;

/**
 * Steps the tests share: the server stand-in on this machine (its address is the app's server
 * host setting), the main looper run until something happened, and the next screen started.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Fresh stand-in data, the server on loopback, and the app's server host pointed at it. */
    public static String startServer() {
        StandInData.get().reset();
        String url = StandInServer.url() != null ? StandInServer.url() : StandInServer.start();
        AppSdkManager.setServerHost(url);
        return url;
    }

    /**
     * A user who agreed to the privacy policy, chose company 8801 and logged in before: what the
     * app stores for that, with the IM client connected as the app connects it.
     */
    public static void signIn(String userId) {
        String url = startServer();
        PreferenceUtils.putBoolean("agree_privacy_policy_key", true);
        Map<String, String> params = new HashMap<>();
        params.put("companyCode", "8801");
        CompanyServerInfo company = ServerApi.queryCompanyInfo(ApiResultUtils.buildUrl(url),
                com.prilara.im.app.App.toRequestBody(params), params).model;
        company.companyCode = "8801";
        App.getInstance().setCompanyServerInfo(company);
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Application.MODE_PRIVATE).edit()
                .putString("id", userId).putString("token", StandInData.get().tokenOf(userId)).commit();
        App.session().markLoggedIn();
        App.getInstance().initIm();
        idleUntil(() -> ChatManager.Instance().isConnected());
    }

    /** The text of the last toast shown. */
    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main looper (advancing its clock) until done holds; the stand-in answers on its own threads. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for the given time of its clock. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity started by the app (from an activity or the application), or null. */
    public static Intent nextStarted(Activity from) {
        Intent intent = from != null ? shadowOf(from).getNextStartedActivity() : null;
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    /** Waits for the screen from starts next, checks its class, and creates, starts and resumes it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        idleUntil(() -> (found[0] = nextStarted(from)) != null);
        if (!type.getName().equals(found[0].getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getName() + " but " + found[0].getComponent().getClassName() + " was started");
        }
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }
}
