/*
 * Static binding adapters that map a flag, a list, an ObservableInt or a string onto one property
 * of a plain view: visibility, selection, padding, paint flags, image tint, text with a dash
 * fallback and caret position, plus a helper that resolves a theme attribute to a color. No
 * adapter keeps state. The attribute names isGone, isVisible, isInvisible2 and setSelected each
 * have adapters for more than one parameter type, and data binding chooses among them by the type
 * of the bound expression.
 */
package app.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.extstars.android.common.Logger;

import java.util.List;

/**
 * 通用 view bindings
 */
@SuppressWarnings("unused")
public class ViewBindingAdapters
{
    public static int resolveThemeColor(Context context, int attrId)
    {
	    // With resolveRefs true, references are followed so resourceId names the color resource;
	    // if the attribute holds a literal color, resourceId is 0, getColor throws
	    // NotFoundException and the method returns 0.
	    TypedValue typedValue = new TypedValue();
	    Resources.Theme theme = context.getTheme();
	    theme.resolveAttribute(attrId, typedValue, true);

	    int resId = typedValue.resourceId;

	    int color = 0;
	    try
	    {
		    color = context.getResources().getColor(resId);
	    }
	    catch (Resources.NotFoundException e)
	    {
		    Logger.e("", "Not found color resource by id: " + resId);
	    }

	    return color;
    }

	@BindingAdapter(value = {"isSelected",})
	public static void setViewSelected(View view, boolean isSelected)
	{
		view.setSelected(isSelected);
	}

	@BindingAdapter(value = {"compatContent",})
	public static void setTextOrDash(TextView textView, String value)
	{
		if (!TextUtils.isEmpty(value))
		{
			textView.setText(value);
		}
		else
		{
			textView.setText("-");
		}
	}


	@BindingAdapter(value = {"resId", "displayText",})
	public static void setFormattedText(TextView textView, int resId, String text)
	{
		// Empty text leaves the previous text; otherwise resId is a template with one %s slot.
		if (!TextUtils.isEmpty(text))
		{
			textView.setText(textView.getContext().getString(resId, text));
		}
	}

	@BindingAdapter(value = {"editTextSelection",})
	public static void setEditTextSelection(EditText editText, String text)
	{
		if (!TextUtils.isEmpty(text))
		{
			try
			{
				// Puts the caret after the last character of the bound text; if the field holds
				// less text, setSelection throws and the catch leaves the caret alone.
				editText.setSelection(Math.max(0, text.length()));
			}
			catch (Exception e)
			{
			}
		}
	}

	@BindingAdapter(value = {"isVisibleForIndicator",})
	public static void setVisibleForIndicator(View view, List<?> list)
	{
		// Shown only for two or more items, e.g. a single item hides it.
		view.setVisibility((null != list && list.size() > 1) ? View.VISIBLE : View.GONE);
	}

	@BindingAdapter(value = {"isGone",})
	public static void setGoneForList(View view, List<?> list)
	{
		// Inverse of isVisible for lists: hidden once the list has items, shown when it is null or
		// empty.
		view.setVisibility((null != list && list.size() > 0) ? View.GONE : View.VISIBLE);
	}

	@BindingAdapter(value = {"isGone",})
	public static void setGoneFlag(View view, boolean isGone)
	{
		view.setVisibility(isGone ? View.GONE : View.VISIBLE);
	}

	@BindingAdapter(value = {"isGone",})
	public static void setGoneGroup(ViewGroup view, boolean isGone)
	{
		view.setVisibility(isGone ? View.GONE : View.VISIBLE);
	}

	@BindingAdapter(value = {"isGone",})
	public static void setGoneLayout(FrameLayout view, boolean isGone)
	{
		view.setVisibility(isGone ? View.GONE : View.VISIBLE);
	}

	@BindingAdapter(value = {"isInvisible2",})
	public static void setInvisibleForList(View view, List<?> list)
	{
		// INVISIBLE keeps the view's layout space, unlike GONE.
		view.setVisibility((null != list && list.size() > 0) ? View.VISIBLE : View.INVISIBLE);
	}

	@BindingAdapter(value = {"isInvisible",})
	public static void setInvisibleFlag(View view, boolean isInvisible)
	{
		view.setVisibility(isInvisible ? View.INVISIBLE : View.VISIBLE);
	}

	@BindingAdapter(value = {"isInvisible2",})
	public static void setInvisibleInverse(View view, boolean isVisible)
	{
		// With a boolean, isInvisible2 shows the view when true, the opposite sense of
		// isInvisible.
		view.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
	}

	@BindingAdapter(value = {"isVisible",})
	public static void setVisibleObservable(View view, ObservableInt position)
	{
		// A position of 0 or more shows the view; a negative one or null hides it, and the value
		// is read once per call.
		view.setVisibility(null != position && position.get() >= 0 ? View.VISIBLE : View.GONE);
	}

	@BindingAdapter(value = {"isVisible",})
	public static void setVisibleForList(View view, List<?> list)
	{
		view.setVisibility((null != list && list.size() > 0) ? View.VISIBLE : View.GONE);
	}

	@BindingAdapter(value = {"list1", "list2",})
	public static void setVisibleForEitherList(View view, List<?> list1, List<?> list2)
	{
		view.setVisibility(((null != list1 && list1.size() > 0) || (null != list2 && list2.size() > 0)) ? View.VISIBLE : View.GONE);
	}

	@BindingAdapter(value = {"isVisible",})
	public static void setVisibleFlag(View view, boolean isVisible)
	{
		view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	@BindingAdapter(value = {"android:paddingLeft",})
	public static void setPaddingLeftChanged(View view, int oldValue, int newValue)
	{
		// With two value parameters data binding passes old and new padding; equal values skip
		// setPadding, and the other three sides are kept.
		if (oldValue != newValue)
		{
			view.setPadding(
					newValue,
					view.getPaddingTop(),
					view.getPaddingRight(),
					view.getPaddingBottom()
			);
		}
	}

	@BindingAdapter(value = {"textFlags",})
	public static void setTextFlags(TextView textView, int textFlags)
	{
		// setFlags replaces every paint flag, so any flag not in textFlags, anti-aliasing
		// included, is cleared.
		textView.getPaint().setFlags(textFlags);
	}

	@BindingAdapter(value = {"setSelected",})
	public static void setViewSelectedObservable(View view, ObservableBoolean isSelected)
	{
		//noinspection ConstantConditions
		view.setSelected(isSelected.get());
	}

	@BindingAdapter(value = {"setSelected",})
	public static void setViewSelectedFlag(View view, boolean isSelected)
	{
		view.setSelected(isSelected);
	}

	@BindingAdapter(value = {"tintClr",})
	public static void setTintColor(ImageView imageView, int color)
	{
		// One color is applied for every view state.
		imageView.setImageTintList(ColorStateList.valueOf(color));
	}
}
