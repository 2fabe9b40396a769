package com.pritetor.wqliao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.splash.SplashActivity;
import com.pritetor.wqliao.im.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric (the host's part only): the server stand-in on loopback, then
 * SplashActivity from the launcher, following each screen the app opens until it stays on one.
 * Prints the screens reached and the texts shown, and saves a screenshot (target/start-screen.png).
 * System property start.agree=true taps the consent screen's agree button when it shows.
 */
public final class StartApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            System.out.println("server stand-in: " + TestSupport.startServer());
            // The splash keeps the system splash screen up until it finishes (its keep-on-screen
            // condition is always true), so its window is never drawn: it is created and resumed only.
            Activity screen = Robolectric.buildActivity(SplashActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).create().start().resume().get();
            System.out.println("screen: " + screen.getClass().getSimpleName());
            for (int i = 0; i < 8; i++) {
                if (Boolean.getBoolean("start.agree")) {
                    View agree = screen.findViewById(R.id.btn_agree);
                    if (agree != null) {
                        agree.performClick();
                    }
                }
                Intent next = null;
                for (int waited = 0; waited < 60 && next == null; waited++) {
                    TestSupport.idleFor(100);
                    Thread.sleep(20);
                    next = TestSupport.nextStarted(screen);
                }
                if (next == null) {
                    break;
                }
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = type == SplashActivity.class
                        ? Robolectric.buildActivity(type, next).create().start().resume().get()
                        : Robolectric.buildActivity(type, next).setup().get();
                System.out.println("screen: " + screen.getClass().getSimpleName());
            }
            TestSupport.idleFor(500);
            View root = screen.getWindow().getDecorView();
            System.out.println("reached " + screen.getClass().getName() + ", showing:");
            printTexts(root, "  ");
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/start-screen.png");
        }

        private static void printTexts(View view, String indent) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(indent + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i), indent);
                }
            }
        }
    }
}
