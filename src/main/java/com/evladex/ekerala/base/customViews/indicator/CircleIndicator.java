/*
 * Draws one dot per page of an attached ViewPager and repaints them whenever the pager reports a
 * new page. setViewPager moves the single listener from any earlier pager to the new one, rebuilds
 * the dots from the adapter's count, then marks the current item. select repaints every dot so
 * only the one at the given position gets the selected colour. The count is read once, so the dots
 * match the adapter only as it was when setViewPager last ran.
 */
package com.evladex.ekerala.base.customViews.indicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of page dots under a ViewPager: one per page, the current one green, the others grey.
 */
public class CircleIndicator extends LinearLayout {

    private static final int SELECTED_COLOR = 0xFF2E7D32;
    private static final int UNSELECTED_COLOR = 0xFFBDBDBD;
    /**
     * The pager now being listened to, kept so the listener can be taken off it when another pager
     * is set.
     */
    private ViewPager mViewPager;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * A single listener instance is reused, so removeOnPageChangeListener finds the same object
     * that was added.
     */
    private final ViewPager.SimpleOnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        removeAllViews();
        // A pager without an adapter gets no dots, and select then has no children to paint.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // 8dp in pixels, e.g. 16 px at a density of 2.0; margins of size/2 on both sides leave one
        // dot's width between neighbours.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Each dot gets its own new drawable on every call, so changing one dot's colour never
            // recolours another.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
            getChildAt(i).setBackground(circle);
            getChildAt(i).setSelected(i == position);
        }
    }
}
