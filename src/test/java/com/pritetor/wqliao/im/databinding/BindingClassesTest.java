/*
 * Checks generated binding classes against real layouts inflated in a plain activity. View
 * bindings are inflated with and without a parent, each field is compared with a findViewById on
 * the root, and bind is run on a root that is missing a view. Data bindings are checked field by
 * field, including two layouts that share the same ids. The login binding is then driven through
 * its view model and finally unbound.
 */
package com.pritetor.wqliao.im.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pritetor.wqliao.TestSupport;
import com.pritetor.wqliao.im.BR;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.login.LoginViewModel;
import com.pritetor.wqliao.model.CompanyServerInfo;
import com.prilara.im.base.PlainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingClassesTest {

    /** View bindings inflate their layout, attach on request and look up their views; a missing one is named. */
    @Test
    public void viewBindingsLookUpTheirViews() {
        AppCompatActivity act = Robolectric.buildActivity(PlainActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(act);
        // Passing true attaches the root to parent, which the next assertion checks.
        ThreeOptionBinding options = ThreeOptionBinding.inflate(act.getLayoutInflater(), parent, true);
        assertSame(parent, options.getRoot().getParent());
        assertSame(options.getRoot().findViewById(R.id.first_option), options.firstOption);
        assertSame(options.getRoot().findViewById(R.id.third_option), options.thirdOption);

        // Inflated without a parent. A field name can differ from its id, as tvTwo holds
        // tv_second_line.
        ButtonTextsBinding texts = ButtonTextsBinding.inflate(act.getLayoutInflater());
        assertSame(texts.getRoot().findViewById(R.id.btn_action), texts.btnAction);
        assertSame(texts.getRoot().findViewById(R.id.tv_second_line), texts.tvTwo);
        // Removing the view makes bind's lookup by id fail. fail() ensures the call cannot return
        // normally, and the message must end with the missing id's resource name.
        texts.getRoot().removeView(texts.tvTwo);
        try {
            ButtonTextsBinding.bind(texts.getRoot());
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith("id/tv_second_line"));
        }
    }

    /** Each field of a data binding holds the view of its own id. */
    @Test
    public void dataBindingFieldsHoldTheirOwnViews() {
        AppCompatActivity act = Robolectric.buildActivity(PlainActivity.class).setup().get();
        // Both layouts use the firstText and secondText ids, so each binding must hold views from
        // its own root, not the other's.
        ImageRowBinding row = ImageRowBinding.inflate(act.getLayoutInflater());
        assertSame(row.getRoot().findViewById(R.id.firstText), row.firstText);
        assertSame(row.getRoot().findViewById(R.id.secondText), row.secondText);
        TextPanelBinding panel = TextPanelBinding.inflate(act.getLayoutInflater());
        assertSame(panel.getRoot().findViewById(R.id.firstText), panel.firstText);
        assertSame(panel.getRoot().findViewById(R.id.secondText), panel.secondText);
        ToolbarPageBinding page = ToolbarPageBinding.inflate(act.getLayoutInflater());
        assertSame(page.getRoot().findViewById(R.id.tv_title), page.titleText);
        assertSame(page.getRoot().findViewById(R.id.tv_subtitle), page.subtitleText);
    }

    /** The login binding follows its view model: agreed switches rows and texts, phone and company follow. */
    @Test
    public void loginBindingFollowsItsViewModel() {
        AppCompatActivity act = Robolectric.buildActivity(PlainActivity.class).setup().get();
        LoginFragmentBinding binding = LoginFragmentBinding.inflate(act.getLayoutInflater());
        act.setContentView(binding.getRoot());
        // Without a lifecycle owner the binding does not observe LiveData, so the company info set
        // with setValue would not show.
        binding.setLifecycleOwner(act);
        LoginViewModel vm = new LoginViewModel();
        binding.setVariable(BR.viewModel, vm);
        TestSupport.idleFor(100);
        // With agreed false, the code row shows, the password row is gone, and the switch and tip
        // texts use their off strings.
        assertRows(binding, false);
        assertEquals(act.getString(R.string.login_tip_off), binding.tipText.getText().toString());

        vm.getAgreed().set(true);
        vm.getPhone().set("13800000001");
        CompanyServerInfo company = new CompanyServerInfo();
        company.companyCode = "8801";
        company.companyName = "星河科技";
        vm.getCompanyInfo().setValue(company);
        TestSupport.idleFor(100);
        assertRows(binding, true);
        assertEquals(act.getString(R.string.login_tip_on), binding.tipText.getText().toString());
        assertEquals("13800000001", binding.phoneEdit.getText().toString());
        assertEquals(act.getString(R.string.company_code_format, "8801"), binding.companyCodeText.getText().toString());
        assertEquals("星河科技", binding.companyNameText.getText().toString());

        // After unbind the binding no longer follows the view model, so the new phone number must
        // not reach the edit text.
        binding.unbind();
        vm.getPhone().set("13900000002");
        TestSupport.idleFor(100);
        assertEquals("13800000001", binding.phoneEdit.getText().toString());
    }

    /**
     * Rows are checked through the edits' parent views. When passwordMode is true, the code row is
     * hidden and the password row shown, with the matching switch text.
     */
    private static void assertRows(LoginFragmentBinding binding, boolean passwordMode) {
        assertEquals(passwordMode ? View.GONE : View.VISIBLE, ((View) binding.codeEdit.getParent()).getVisibility());
        assertEquals(passwordMode ? View.VISIBLE : View.GONE, ((View) binding.passwordEdit.getParent()).getVisibility());
        assertEquals(binding.switchText.getContext().getString(passwordMode ? R.string.login_switch_on : R.string.login_switch_off),
                binding.switchText.getText().toString());
    }
}
