/*
 * Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator), not served
 * on Maven Central. Written from the app's calls: a row of title views from the adapter with the
 * adapter's indicator under them; onPageScrolled moves the indicator and selects the title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter adapter;
    /** True: the titles share the width evenly; false: each title takes its own width. */
    private boolean adjustMode;
    private IPagerIndicator indicator;
    private final List<View> titleViews = new ArrayList<>();
    private int selectedIndex = -1;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    @Override
    public void onAttachToMagicIndicator() {
        removeAllViews();
        titleViews.clear();
        selectedIndex = -1;
        if (adapter == null) {
            return;
        }

        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        // Titles sit in a plain row with no scrolling; when not in adjust mode the library's
        // CommonNavigator puts them in a HorizontalScrollView instead.
        LinearLayout titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < adapter.getCount(); i++) {
            View titleView = (View) adapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titleContainer.addView(titleView, params);
            titleViews.add(titleView);
        }
        addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (indicator != null) {
            indicator.setTitleViews(titleViews);
        }
        onPageScrolled(0, 0, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // The selection follows the rounded scroll position; the library selects titles in
        // onPageSelected, which this stub's navigator lacks.
        int selected = Math.round(position + positionOffset);
        if (selected != selectedIndex && selected >= 0 && selected < titleViews.size()) {
            selectedIndex = selected;
            for (int i = 0; i < titleViews.size(); i++) {
                IPagerTitleView titleView = (IPagerTitleView) titleViews.get(i);
                if (i == selected) {
                    titleView.onSelected(i, titleViews.size());
                } else {
                    titleView.onDeselected(i, titleViews.size());
                }
            }
        }
    }
}
