/*
 * Opens the language screen and checks that its list binds each row from its item: the name text,
 * and a check mark that moves to the row tapped.
 */
package com.pritetor.wqliao.common;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritetor.wqliao.TestSupport;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.im.ui.setting.SelectLanguageAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingAdapterTest {

    /** The language list binds each row: its name, and the check mark following the selected row. */
    @Test
    public void languageRowsFollowTheirItems() {
        SelectLanguageAct act = Robolectric.buildActivity(SelectLanguageAct.class).setup().get();
        RecyclerView list = act.getBinding().recyclerView;
        String[] names = act.getResources().getStringArray(R.array.language_names);
        // Every row must be laid out, or the per-child checks below would not cover the whole
        // list.
        assertEquals(names.length, list.getChildCount());
        assertEquals(names[1], ((TextView) list.getChildAt(1).findViewById(R.id.tv_language_name)).getText().toString());
        // checks appends one letter per row, so "VG" also means exactly two rows. The first starts
        // checked, and tapping the second moves the mark, giving "GV".
        assertEquals("VG", checks(list));
        list.getChildAt(1).performClick();
        TestSupport.idleFor(100);
        assertEquals("GV", checks(list));
    }

    private static String checks(RecyclerView list) {
        StringBuilder checks = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            checks.append(list.getChildAt(i).findViewById(R.id.tv_check).getVisibility() == View.VISIBLE ? 'V' : 'G');
        }
        return checks.toString();
    }
}
