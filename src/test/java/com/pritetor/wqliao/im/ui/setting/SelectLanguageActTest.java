/*
 * Opens the language list from MainActivity's main menu and checks the check marks, the title
 * preview and what back stores. openAndTap signs in, shows the menu dialog, clicks its first item
 * and waits for the list. It then asserts that the first of two rows is marked before tapping the
 * requested row, and both tests build on it. Back writes app_language, applies the locale to the
 * activity's resources and sets App.languageChanged, but stores nothing when the choice is
 * unchanged.
 */
package com.pritetor.wqliao.im.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pritetor.wqliao.TestSupport;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.im.ui.main.MainActivity;
import com.prilara.im.app.App;
import com.prilara.im.base.utils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SelectLanguageActTest {

    /** The main menu's first item opens the language list; a row is tapped there. */
    private static SelectLanguageAct openAndTap(int row) {
        TestSupport.signIn("u1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.showMainMenu(main);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick needs a row view, so one is made from the adapter for position 0. The
        // click then reaches the dialog's list listener as a real tap would.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        SelectLanguageAct act = TestSupport.next(main, SelectLanguageAct.class);
        RecyclerView list = act.findViewById(R.id.recycler_view);
        TestSupport.idleFor(100);
        // Two languages are offered and row 0 starts marked, which the tests take as the current
        // language.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, check(list, 0));
        assertEquals(View.GONE, check(list, 1));
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        TestSupport.idleFor(100);
        return act;
    }

    private static int check(RecyclerView list, int row) {
        // Reads the mark through the row's view holder, so the row must be bound;
        // findViewHolderForAdapterPosition returns null otherwise.
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_check).getVisibility();
    }

    /** The current language is marked; choosing English marks it and previews its title; back stores and applies it and tells the app. */
    @Test
    public void choosingEnglishAppliesItOnBack() {
        SelectLanguageAct act = openAndTap(1);
        RecyclerView list = act.findViewById(R.id.recycler_view);
        assertEquals(View.GONE, check(list, 0));
        assertEquals(View.VISIBLE, check(list, 1));
        // The chosen language already changes the toolbar title before back, as a preview.
        assertEquals("Select language", ((TextView) act.findViewById(R.id.tv_toolbar_title)).getText().toString());
        act.onBackPressed();
        // Back stores the code, applies the locale and signals the change, and only then finishes.
        assertEquals("en", AppPrefs.getInstance().getString("app_language", ""));
        assertEquals("en", act.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(Boolean.TRUE, App.languageChanged.getValue());
        assertTrue(act.isFinishing());
    }

    /** Tapping the current language and going back stores nothing. */
    @Test
    public void unchangedChoiceStoresNothing() {
        SelectLanguageAct act = openAndTap(0);
        act.onBackPressed();
        // Reads the app_settings file directly, so any stored value, even an empty one, would fail
        // the check.
        assertFalse(act.getSharedPreferences("app_settings", Context.MODE_PRIVATE).contains("app_language"));
        assertTrue(act.isFinishing());
    }
}
