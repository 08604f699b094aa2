/*
 * Supplies a ViewPager with two legend pages: the marker legend at position 0 and the line legend
 * at any other position. Each page is inflated when the pager asks for it and removed when the
 * pager drops it. The page view itself serves as the page's key.
 */
package com.pelnorix.flexidrive.ui.screens.trip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.pelnorix.flexidrive.R;

public class AdapterDescription extends PagerAdapter{

    private Context context;

    public AdapterDescription(Context context) {
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup view;
        switch (position) {
            case 0:
                // attachToRoot is false so the root view is returned, and it is then added to
                // container exactly once below. The cast requires each layout's root to be a
                // ViewGroup.
                view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.marker_legend, container, false);
                break;
            // getCount limits positions to 0 and 1, so this branch serves position 1.
            default:
                view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.line_legend, container, false);
        }

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Comparing by identity works because instantiateItem returns the page view itself as the
        // key.
        return view == o;
    }

}
