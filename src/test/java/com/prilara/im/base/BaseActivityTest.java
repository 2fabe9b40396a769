/*
 * Drives SelectLanguageAct's view model and checks the StatusDialog fragment, tagged
 * "StatusDialog", that the screen shows in response. Loading shows a progress view. Success, error
 * and warning swap message, background and an image into that same dialog, and a tip changes only
 * the message. Dismissal removes the fragment, and the next post builds a new one.
 */
package com.prilara.im.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pritetor.wqliao.TestSupport;
import com.pritetor.wqliao.im.ui.setting.SelectLanguageAct;
import com.pritetor.wqliao.my.viewmodel.LanguageViewModel;
import com.prilara.im.base.dialog.StatusDialog;
import com.prilara.im.base.model.LoadingState;
import com.prilara.im.base.model.LoadingType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** Each loading state a screen's view model posts shows in one status dialog; dismiss closes it. */
    @Test
    public void postedLoadingStatesDriveTheStatusDialog() {
        SelectLanguageAct act = Robolectric.buildActivity(SelectLanguageAct.class).setup().get();
        LanguageViewModel vm = act.getViewModel();
        vm.showLoading();
        TestSupport.idleFor(100);
        StatusDialog dialog = statusDialog(act);
        // Both the fragment's own flag and its Dialog must report that it is showing.
        assertTrue(dialog.isDialogShowing() && dialog.getDialog().isShowing());
        assertStatus(dialog, R.string.loading_text, R.color.loading_bg, true);

        // Each row is a loading type together with the message and background colour it must show.
        Object[][] states = {
                {LoadingType.LOADING_TYPE_SUCCESS, R.string.success_text, R.color.success_bg},
                {LoadingType.LOADING_TYPE_ERROR, R.string.error_text, R.color.error_bg},
                {LoadingType.LOADING_TYPE_WARRING, R.string.warning_text, R.color.warning_bg}};
        for (Object[] s : states) {
            vm.postLoading(new LoadingState((LoadingType) s[0], (int) s[1], (int) s[2]));
            TestSupport.idleFor(100);
            // The same instance is reused for every state while it stays open.
            assertSame(dialog, statusDialog(act));
            assertStatus(dialog, (int) s[1], (int) s[2], false);
        }
        // A tip takes only its message; the background stays the default one.
        vm.postLoading(new LoadingState(LoadingType.LOADING_TYPE_TIPS, R.string.tips_text, R.color.error_bg));
        TestSupport.idleFor(100);
        assertStatus(dialog, R.string.tips_text, R.color.loading_bg, false);

        vm.dismissLoading();
        TestSupport.idleFor(100);
        assertNull(statusDialog(act));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A post after dismissal must build a fresh dialog rather than bring back the old one.
        vm.postLoading(new LoadingState(LoadingType.LOADING_TYPE_ERROR, R.string.error_text, R.color.error_bg));
        TestSupport.idleFor(100);
        assertNotSame(dialog, statusDialog(act));
        assertStatus(statusDialog(act), R.string.error_text, R.color.error_bg, false);
    }

    private static StatusDialog statusDialog(SelectLanguageAct act) {
        return (StatusDialog) act.getSupportFragmentManager().findFragmentByTag("StatusDialog");
    }

    private static void assertStatus(StatusDialog dialog, int message, int bg, boolean loading) {
        // Reads the message text and the fill of the root's GradientDrawable, and compares that
        // fill with the colour resolved from bg.
        View view = dialog.getView();
        assertEquals(view.getContext().getString(message), ((TextView) view.findViewById(R.id.status_message)).getText().toString());
        assertEquals(ContextCompat.getColor(view.getContext(), bg),
                ((GradientDrawable) view.findViewById(R.id.status_root).getBackground()).getColor().getDefaultColor());
        // loading true expects the progress view shown and the image hidden; false expects the
        // reverse.
        assertEquals(loading, view.findViewById(R.id.status_progress).getVisibility() == View.VISIBLE);
        assertEquals(!loading, view.findViewById(R.id.status_image).getVisibility() == View.VISIBLE);
    }
}
