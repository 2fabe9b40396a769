/*
 * Robolectric test that drives the binding adapters on real views inside a PlainActivity and
 * checks their visible effect. It covers compound drawables and their bounds, text set or cleared,
 * visibility for indicator lists, and the image a media list item shows for the add tile.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.pritetor.wqliao.TestSupport;
import com.pritetor.wqliao.im.R;
import com.pritetor.wqliao.im.databinding.PreviewMediaBinding;
import com.pritetor.wqliao.im.ui.common.LocalMediaAdapter;
import com.prilara.im.base.PlainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import holder.BindingHolder;

@RunWith(RobolectricTestRunner.class)
public class BindingAdaptersTest {

    /** The adapters' rules: both sized drawables, format or clear, indicator only for several items, the media "add" tile. */
    @Test
    public void adaptersApplyTheirRules() {
        // A set-up activity supplies the theme and resources the views need, and later hosts the
        // list.
        AppCompatActivity act = Robolectric.buildActivity(PlainActivity.class).setup().get();
        TextView text = new TextView(act);
        BindingAdapters.setDrawableLeftRightSized(text, R.drawable.status_icon, R.drawable.default_image, 10, 12);
        Drawable[] drawables = text.getCompoundDrawables();
        // The shadow records which resource each drawable was created from, so the drawables can
        // be told apart without comparing pixels.
        assertEquals(R.drawable.status_icon, shadowOf(drawables[0]).getCreatedFromResId());
        assertEquals(R.drawable.default_image, shadowOf(drawables[2]).getCreatedFromResId());
        // The given width and height become the right drawable's bounds: 10 by 12 gives Rect(0, 0,
        // 10, 12).
        assertEquals(new Rect(0, 0, 10, 12), drawables[2].getBounds());
        // The top slot stays empty; only left and right are set.
        assertNull(drawables[1]);

        BindingAdapters.setLinkedHtml(text, null);
        // Null html leaves an empty text rather than the word "null".
        assertEquals("", text.getText().toString());

        BindingAdapters.setTextOrResId(text, R.string.company_code_format, "8801");
        assertEquals(act.getString(R.string.company_code_format, "8801"), text.getText().toString());
        // An empty argument clears the text instead of formatting the resource with it.
        BindingAdapters.setTextOrResId(text, R.string.company_code_format, "");
        assertEquals("", text.getText().toString());

        // One item gives GONE; two, on the next call, give VISIBLE.
        ViewBindingAdapters.setVisibleForIndicator(text, Collections.singletonList(1));
        assertEquals(View.GONE, text.getVisibility());
        ViewBindingAdapters.setVisibleForIndicator(text, Arrays.asList(1, 2));
        assertEquals(View.VISIBLE, text.getVisibility());

        RecyclerView list = new RecyclerView(act);
        list.setLayoutManager(new LinearLayoutManager(act));
        act.setContentView(list);
        // The subclass only hands each media to the binding, so the image checked below is what
        // the item layout's bindings make of it.
        LocalMediaAdapter<PreviewMediaBinding> adapter = new LocalMediaAdapter<PreviewMediaBinding>(R.layout.item_preview_media) {
            @Override
            public void onBindViewHolder(BindingHolder<PreviewMediaBinding> holder, int position, LocalMedia media) {
                holder.getBinding().setMedia(media);
            }
        };
        list.setAdapter(adapter);
        LocalMedia add = new LocalMedia();
        // The path add_img_default marks the tile for adding media, which must show default_image.
        add.setPath("add_img_default");
        adapter.submitList(Collections.singletonList(add));
        // Lets pending looper work run so the submitted item is bound and laid out before the
        // check.
        TestSupport.idleFor(100);
        // The cast holds only if the item layout's root view is the ImageView.
        assertEquals(R.drawable.default_image, shadowOf(((ImageView) list.getChildAt(0)).getDrawable()).getCreatedFromResId());
    }
}
