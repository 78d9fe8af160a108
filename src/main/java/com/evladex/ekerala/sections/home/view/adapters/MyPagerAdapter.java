/*
 * Supplies the home screen's category pages to a ViewPager: getCount derives the page count from
 * the length of the string array, and getItem creates a fresh fragment per position that carries
 * only its page number. Each fragment reads the same array again and builds a four-column grid
 * from its own slice of names.
 */
package com.evladex.ekerala.sections.home.view.adapters;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.evladex.ekerala.MeppadiApplication;
import com.evladex.ekerala.R;
import com.evladex.ekerala.sections.home.view.activity.HomeActivity;

/**
 * The home screen's category pages: the section names of R.array.category_pages, eight tiles a
 * page. A tile leads where the home screen's other section entries lead (HomeActivity.gotoLogin).
 */
public class MyPagerAdapter extends FragmentStatePagerAdapter {

    private static final int TILES_PER_PAGE = 8;
    private static final String ARG_PAGE = "page";

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        CategoryPageFragment fragment = new CategoryPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, position);
        // The page number travels in the arguments Bundle, so it survives when
        // FragmentStatePagerAdapter destroys and later recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        int tiles = MeppadiApplication.getContext().getResources().getStringArray(R.array.category_pages).length;
        // Ceiling division: with 19 names, (19 + 7) / 8 = 3 pages, the last holding 3 tiles; with
        // 0 names the count is 0.
        return (tiles + TILES_PER_PAGE - 1) / TILES_PER_PAGE;
    }

    public static class CategoryPageFragment extends Fragment {

        @NonNull
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            String[] categories = getResources().getStringArray(R.array.category_pages);
            // Missing arguments fall back to the first page.
            int page = getArguments() == null ? 0 : getArguments().getInt(ARG_PAGE);
            GridLayout grid = new GridLayout(inflater.getContext());
            grid.setColumnCount(4);
            // For page 2 of 19 names the loop covers indices 16 to 18: the start is 2 * 8 = 16 and
            // min(19, 24) = 19 trims the last page.
            for (int i = page * TILES_PER_PAGE; i < Math.min(categories.length, (page + 1) * TILES_PER_PAGE); i++) {
                TextView tile = new TextView(inflater.getContext());
                tile.setText(categories[i]);
                tile.setGravity(Gravity.CENTER);
                tile.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_category, 0, 0);
                // requireActivity throws when the fragment is detached, and the cast means the
                // pager must be hosted by HomeActivity.
                tile.setOnClickListener(v -> ((HomeActivity) requireActivity()).gotoLogin());
                GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                        GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
                // Width 0 with a column weight of 1 makes the four columns share the grid's width
                // equally.
                params.width = 0;
                grid.addView(tile, params);
            }
            return grid;
        }
    }
}
