/*
 * Pages a ViewPager through a fixed list of views that are already built. instantiateItem adds the
 * view at that position to the container and returns the view itself as the page key. destroyItem
 * removes that same view again, and isViewFromObject matches by identity, so each view must have
 * no other parent when it is added.
 */
package com.soldalix.wheatcalendar.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ConstellationFortuneAdapter extends PagerAdapter {

    private List<View> data;

    public ConstellationFortuneAdapter(List<View> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = data.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(data.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
