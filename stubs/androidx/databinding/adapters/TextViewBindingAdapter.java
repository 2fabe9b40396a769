/*
 * Stands in for the androidx data-binding adapters (androidx.databinding:databinding-adapters),
 * which Maven Central does not serve. Only the members the app calls.
 */
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class TextViewBindingAdapter {

    /**
     * Sets the text only when it differs from the shown one, so an EditText keeps its cursor when
     * a binding pass hands back what the user typed. Null counts as empty.
     */
    @BindingAdapter("android:text")
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == null ? oldText.length() == 0 : TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
