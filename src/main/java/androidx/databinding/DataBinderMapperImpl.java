/*
 * Maps a layout id and its inflated root view to the binding class for that layout. getDataBinder
 * compares the id with each known layout in turn and, on a match, checks the root's tag with
 * checkTag before building the binding from the component and the view. An id that matches none
 * gives null. A matching id with a wrong tag throws instead, because checkTag never returns false.
 * The pairing of layout and class comes only from this chain (linear_group is bound by
 * ImageStatusBinding), so each new layout needs its own branch.
 */
package androidx.databinding;

import android.view.View;

import com.dalvetia.im.kit.databinding.ActivitySetGroupNameBindingImpl;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.im.databinding.FrameItemBinding;
import com.pritetor.wqliao.im.databinding.ImageRowBindingImpl;
import com.pritetor.wqliao.im.databinding.ImageStatusBinding;
import com.pritetor.wqliao.im.databinding.LanguageItemBindingImpl;
import com.pritetor.wqliao.im.databinding.LoginFragmentBindingImpl;
import com.pritetor.wqliao.im.databinding.PreviewMediaBindingImpl;
import com.pritetor.wqliao.im.databinding.RecyclerFragmentBindingImpl;
import com.pritetor.wqliao.im.databinding.RecyclerListContentBinding;
import com.pritetor.wqliao.im.databinding.TextPanelBindingImpl;
import com.pritetor.wqliao.im.databinding.ToolbarRoundBinding;

/**
 * The app's layouts with a data binding, each with the class that binds it. The root of each
 * layout carries the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag is read once and shared by every branch. Because of the short-circuiting &&,
        // checkTag runs only for the branch whose id matched. For R.layout.image_row with tag
        // "layout/image_row_0", the base_item test fails on the id alone, and the second branch
        // returns ImageRowBindingImpl.
        Object tag = view.getTag();
        if (layoutId == R.layout.base_item && checkTag(tag, "base_item")) {
            return new FrameItemBinding(component, view);
        } else if (layoutId == R.layout.image_row && checkTag(tag, "image_row")) {
            return new ImageRowBindingImpl(component, view);
        } else if (layoutId == R.layout.linear_group && checkTag(tag, "linear_group")) {
            return new ImageStatusBinding(component, view);
        } else if (layoutId == R.layout.login_fragment && checkTag(tag, "login_fragment")) {
            return new LoginFragmentBindingImpl(component, view);
        } else if (layoutId == R.layout.item_preview_media && checkTag(tag, "item_preview_media")) {
            return new PreviewMediaBindingImpl(component, view);
        } else if (layoutId == R.layout.recycler_fragment && checkTag(tag, "recycler_fragment")) {
            return new RecyclerFragmentBindingImpl(component, view);
        } else if (layoutId == R.layout.recycler_list && checkTag(tag, "recycler_list")) {
            return new RecyclerListContentBinding(component, view);
        } else if (layoutId == R.layout.text_panel && checkTag(tag, "text_panel")) {
            return new TextPanelBindingImpl(component, view);
        } else if (layoutId == R.layout.toolbar_page && checkTag(tag, "toolbar_page")) {
            return new ToolbarRoundBinding(component, view);
        } else if (layoutId == R.layout.item_language && checkTag(tag, "item_language")) {
            return new LanguageItemBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_set_group_name && checkTag(tag, "activity_set_group_name")) {
            return new ActivitySetGroupNameBindingImpl(component, view);
        }
        // An id outside this list gives no binding rather than an error.
        return null;
    }

    /**
     * True when the root carries the layout's tag; a root without it was not inflated from that
     * layout.
     */
    private static boolean checkTag(Object tag, String layoutName) {
        // The comparison calls equals on the expected string, so a null tag compares false and
        // reaches the throw, with "null" in the message.
        if (!("layout/" + layoutName + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + layoutName + " is invalid. Received: " + tag);
        }
        // Reached only when the tag matched, so the && chain never sees false from here.
        return true;
    }
}
