/*
 * Static data binding adapters that push bound values onto TextView, ImageView and Switch widgets:
 * HTML text with or without clickable links, formatted resource strings, bold style, input length
 * limits, sized compound drawables and country flag images found by resource name. No adapter
 * keeps state; data binding picks one by the attribute names used in a layout and calls it each
 * time the bound value changes. The attribute set drawLeft, drawWidth, drawHeight has two
 * adapters, one taking a drawable id and one a country code, chosen by the type of the bound
 * value. Many adapters catch exceptions, so a missing resource leaves the view unchanged.
 */
package app.binding;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.pritetor.wqliao.im.App;
import com.pritetor.wqliao.im.R;

import org.apache.commons.lang3.StringUtils;

public class BindingAdapters
{
	/**
	 * 设置 html
	 *
	 * @param textView tv 控件
	 * @param html     内容
	 */
	@BindingAdapter(value = {"htmlText"})
	public static void setHtmlText(TextView textView, String html)
	{
		// Null and empty input both clear the view; only non-empty text reaches the one-argument
		// Html.fromHtml, while applyLinkedHtml passes the legacy mode flag and also enables link
		// taps.
		if (TextUtils.isEmpty(html))
		{
			textView.setText("");
		}
		else
		{
			textView.setText(Html.fromHtml(html));
		}
	}

	// 显示 media 图片
	@BindingAdapter(value = {"imageLoadAndAdd",})
	public static void loadMediaImage(ImageView imageView, LocalMedia media)
	{
		// A null media leaves the view as it was, showing whatever image it had before.
		if (null != media)
		{
			// Glide decodes at three quarters of the target size, so a 200 by 200 pixel view gets
			// a 150 by 150 bitmap; it caches source and result on disk, crops to fill and shows
			// the placeholder until loading ends.
			RequestOptions requestOptions = new RequestOptions()
					.sizeMultiplier(0.75f)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.centerCrop()
					.placeholder(R.drawable.placeholder_image);

			// The sentinel path is checked first so the add tile never goes to Glide. When no path is
			// set, the view is not updated.
			if ("add_img_default".equals(media.getPath()))
			{
				imageView.setImageResource(R.drawable.default_image);
			}
			else if (!TextUtils.isEmpty(media.getAvailablePath()))
			{
				// into(imageView) replaces any earlier Glide request on the same view, and
				// Glide.with ties the request to the view's context.
				Glide.with(imageView.getContext()).asBitmap().load(media.getAvailablePath()).apply(requestOptions).into(imageView);
			}
		}
	}

	/**
	 * 解析 html
	 *
	 * @param textView 显示 link 的 TextView
	 * @param html     解析的 html
	 */
	@BindingAdapter(value = {"tvHtml"})
	public static void setLinkedHtml(TextView textView, String html)
	{
		// Only delegates, so code outside layouts can call applyLinkedHtml for the same result.
		applyLinkedHtml(textView, html);
	}

	@BindingAdapter(value = {"isBold"})
	public static void setBold(TextView textView, boolean isBold)
	{
		if (isBold)
		{
			// A null typeface with a style keeps the default family.
			textView.setTypeface(null, Typeface.BOLD);
		}
		else
		{
			textView.setTypeface(null, Typeface.NORMAL);
		}
	}

	@BindingAdapter(value = {"draName"})
	public static void setFlagImage(ImageView imageView, String countryCode)
	{
		// Zero is the fallback for an empty code or a failed lookup; getIdentifier also returns 0
		// when no drawable matches, while a code such as "DE" is looked up as "flag_de".
		int drawableId = 0;
		if (!TextUtils.isEmpty(countryCode))
		{
			try
			{
				// 按名称 "flag_" + 代码 查找 drawable
				drawableId = App.getAppContext().getResources().getIdentifier("flag_" + StringUtils.lowerCase(countryCode), "drawable", App.getAppContext().getPackageName());
			}
			catch (Throwable e)
			{
			}
		}

		// Runs for every input, so an id of 0 clears the image instead of keeping the previous
		// flag.
		imageView.setImageResource(drawableId);
	}

	public static void applyLinkedHtml(TextView textView, String html)
	{
		// Null or empty html clears the view, as setHtmlText does, instead of reaching Html.fromHtml.
		textView.setText(TextUtils.isEmpty(html) ? "" : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
		// Without this movement method the link spans render but do not react to taps.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@BindingAdapter(value = {"isChecked",})
	public static void setSwitchChecked(Switch switcher, boolean isChecked)
	{
		switcher.setChecked(isChecked);
	}

	@BindingAdapter(value = {"drawLeft",})
	public static void setDrawableLeft(TextView textView, @DrawableRes int drawableId)
	{
		try
		{
			// An unknown id makes getDrawable throw and the catch leaves the old drawables; a
			// compound drawable needs bounds before it is set, here its minimum width and height.
			Drawable drawable = ContextCompat.getDrawable(App.getAppContext(), drawableId);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			// Uses the bounds just set, unlike the intrinsic-bounds variant, and clears any top,
			// right or bottom drawable.
			textView.setCompoundDrawables(drawable, null, null, null);
		}
		catch (Exception e)
		{
		}
	}

	@BindingAdapter(value = {"resId", "number",})
	public static void setResIdWithNumber(TextView textView, @StringRes int resId, int number)
	{
		// The string holds one integer specifier, e.g. a template "%d new" with number 3 gives "3
		// new".
		textView.setText(textView.getContext().getString(resId, number));
	}

	@BindingAdapter(value = {"drawLeft", "drawWidth", "drawHeight",})
	public static void setDrawableLeftSized(TextView textView, @DrawableRes int drawableId, int width, int height)
	{
		try
		{
			Drawable drawable = ContextCompat.getDrawable(App.getAppContext(), drawableId);
			// Width and height go straight to setBounds, so they are pixel sizes.
			drawable.setBounds(0, 0, width, height);
			textView.setCompoundDrawables(drawable, null, null, null);
		}
		catch (Exception e)
		{
		}
	}

	@BindingAdapter(value = {"drawLeft", "drawRight", "drawWidth", "drawHeight",})
	public static void setDrawableLeftRightSized(TextView textView, @DrawableRes int leftDrawableId, @DrawableRes int rightDrawableId, int width, int height)
	{
		try
		{
			// Both drawables are loaded and sized before anything is set, so if either id fails
			// the view keeps its old drawables.
			Drawable leftDrawable = ContextCompat.getDrawable(App.getAppContext(), leftDrawableId);
			leftDrawable.setBounds(0, 0, width, height);
			Drawable rightDrawable = ContextCompat.getDrawable(App.getAppContext(), rightDrawableId);
			rightDrawable.setBounds(0, 0, width, height);
			textView.setCompoundDrawables(leftDrawable, null, rightDrawable, null);
		}
		catch (Exception e)
		{
		}
	}


	public static Drawable resolveDrawable(Context context, int resId)
	{
		// Only -1 means no drawable and yields null; any other id, 0 included, goes to
		// ContextCompat.getDrawable.
		return -1 != resId ? ContextCompat.getDrawable(context, resId) : null;
	}

	@BindingAdapter(value = {"resId", "text",})
	public static void setTextOrResId(TextView textView, @StringRes int resId, String text)
	{
		// Empty text clears the view even when resId is set, so the template never shows with an
		// empty argument.
		if (TextUtils.isEmpty(text))
		{
			textView.setText("");
		}
		else
		{
			// resId holds one %s slot, e.g. "%s members" with "12" gives "12 members".
			textView.setText(textView.getContext().getString(resId, text));
		}

	}

	@BindingAdapter(value = {"text",})
	public static void setText(TextView textView, String text)
	{
		if (TextUtils.isEmpty(text))
		{
			textView.setText("");
		}
		else
		{
			textView.setText(text);
		}
	}

	@BindingAdapter(value = {"drawLeft", "drawWidth", "drawHeight",})
	public static void setFlagDrawableSized(TextView textView, String countryCode, int width, int height)
	{
		try
		{
			// Unlike setFlagImage, an empty code returns early and keeps the current drawable.
			if (TextUtils.isEmpty(countryCode))
			{
				return;
			}

			// No match gives id 0, getDrawable then throws, and the Throwable catch leaves the
			// view as it was.
			int drawableId = App.getAppContext().getResources().getIdentifier("flag_" + StringUtils.lowerCase(countryCode), "drawable", App.getAppContext().getPackageName());
			Drawable drawable = ContextCompat.getDrawable(App.getAppContext(), drawableId);
			drawable.setBounds(0, 0, width, height);
			textView.setCompoundDrawables(drawable, null, null, null);
		}
		catch (Throwable e)
		{
		}
	}

	@BindingAdapter(value = {"resId",})
	public static void setResIdText(TextView textView, @StringRes int resId)
	{
		// 0 stands for no string; returning keeps the current text, since setText(0) would throw a
		// resource-not-found error.
		if (0 == resId)
		{
			return;
		}

		textView.setText(resId);
	}

	@BindingAdapter("maxInputLen")
	public static void setMaxInputLength(TextView view, int length)
	{
		// Zero or a negative length leaves the filters alone; a positive one, e.g. 20, replaces
		// the whole filter array, dropping any filter set earlier.
		if (length > 0)
		{
			InputFilter[] filters = {
					new InputFilter.LengthFilter(length)
			};
			view.setFilters(filters);
		}
	}

	@BindingAdapter(value = {"resId", "withText",})
	public static void setTextOrResIdFallback(TextView textView, @StringRes int resId, String text)
	{
		// Bound text wins over the resource; with empty text and resId 0 the view keeps what it
		// had.
		if (!TextUtils.isEmpty(text))
		{
			textView.setText(text);
		}
		else if (0 != resId)
		{
			textView.setText(resId);
		}
	}
}
