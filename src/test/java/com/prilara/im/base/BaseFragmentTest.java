/*
 * Checks the base fragment on a plain activity. A subclass that names its layout and binding
 * variable gets its view model onto the binding, and the image shown follows the view model's
 * state. Then the loading dialog is shown and dismissed, both on that fragment and on a second
 * fragment added without a view.
 */
package com.prilara.im.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.pritetor.wqliao.TestSupport;
import com.pritetor.wqliao.im.BR;
import com.pritetor.wqliao.im.databinding.ImageStatusBinding;
import com.pritetor.wqliao.im.databinding.LinearGroupBinding;
import com.pritetor.wqliao.my.viewmodel.LanguageViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * Passes the layout through the constructor; the test checks that the binding's view model is
     * the fragment's own.
     */
    public static class StatusFragment extends BaseFragment<LanguageViewModel, LinearGroupBinding> {
        public StatusFragment() {
            super(com.pritetor.wqliao.im.R.layout.linear_group);
        }

        @Override
        public int getVariableId() {
            return BR.viewModel;
        }

        /**
         * Left empty: the test sets the state itself.
         */
        @Override
        public void initData() {
        }
    }

    public static class PlainLoadingFragment extends LoadingFragment {
    }

    /** The fragment binds its view model (the state picks the image) and shows and closes its loading dialog. */
    @Test
    public void fragmentsBindAndShowLoading() {
        FragmentActivity act = Robolectric.buildActivity(PlainActivity.class).setup().get();
        StatusFragment fragment = new StatusFragment();
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ImageStatusBinding binding = (ImageStatusBinding) fragment.mBinding;
        assertSame(fragment.mViewModel, binding.getViewModel());
        // Binding changes are applied through the main looper, so it is run before each read.
        TestSupport.idleFor(100);
        // V marks the row whose first child is visible. The starting state shows the top image,
        // setting 2 moves it to the middle, and setting 1 moves it to the footer.
        assertEquals("VGG", shown(binding));
        fragment.mViewModel.getState().set(2);
        TestSupport.idleFor(100);
        assertEquals("GVG", shown(binding));
        fragment.mViewModel.getState().set(1);
        TestSupport.idleFor(100);
        assertEquals("GGV", shown(binding));

        fragment.showLoading();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        fragment.dismissLoading();
        assertFalse(loading.isShowing());

        PlainLoadingFragment plain = new PlainLoadingFragment();
        // Added by tag with no container, so this fragment has no view, yet showLoading still
        // opens a dialog, a new one distinct from the first.
        act.getSupportFragmentManager().beginTransaction().add(plain, "loading").commitNow();
        plain.showLoading();
        Dialog other = ShadowDialog.getLatestDialog();
        assertNotSame(loading, other);
        assertTrue(other.isShowing());
        plain.dismissLoading();
        assertFalse(other.isShowing());
    }

    /** V or G for the image in the top, middle and footer rows. */
    private static String shown(ImageStatusBinding binding) {
        StringBuilder shown = new StringBuilder();
        for (ViewGroup row : new ViewGroup[]{binding.llTop, binding.llMiddle, binding.llFooter}) {
            // Only child 0 of each row is read; anything not VISIBLE, INVISIBLE included, counts
            // as G.
            shown.append(row.getChildAt(0).getVisibility() == View.VISIBLE ? 'V' : 'G');
        }
        return shown.toString();
    }
}
