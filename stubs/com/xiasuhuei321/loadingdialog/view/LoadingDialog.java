/*
 * Stand-in for the LoadingDialog library, which Maven Central does not serve.
 */
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A plain progress dialog with the members the app calls. The ring
 * style shows a spinning circle, the line style a running bar; both with the text "加载中...".
 * The library's success and failure animations are not part of it, so the calls that turn
 * them off only return the dialog.
 */
public class LoadingDialog {
    public static final int STYLE_RING = 0;
    public static final int STYLE_LINE = 1;

    private final Context context;
    private int loadStyle = STYLE_RING;
    private Dialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public LoadingDialog setLoadStyle(int style) {
        this.loadStyle = style;
        return this;
    }

    public LoadingDialog closeSuccessAnim() {
        return this;
    }

    public LoadingDialog closeFailedAnim() {
        return this;
    }

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog createDialog() {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#424242"));
        background.setCornerRadius(12 * density);
        content.setBackground(background);

        ProgressBar progress;
        if (loadStyle == STYLE_LINE) {
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progress.setIndeterminate(true);
            content.addView(progress, new LinearLayout.LayoutParams((int) (120 * density),
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        } else {
            progress = new ProgressBar(context);
            content.addView(progress, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));
        }

        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, (int) (12 * density), 0, 0);
        content.addView(text);

        Dialog result = new Dialog(context);
        result.requestWindowFeature(Window.FEATURE_NO_TITLE);
        result.setContentView(content);
        if (result.getWindow() != null) {
            result.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return result;
    }
}
