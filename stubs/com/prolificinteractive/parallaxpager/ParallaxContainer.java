// Stand-in for parallaxpager's ParallaxContainer (com.prolificinteractive:parallaxpager, not served
// here): a FrameLayout holding a ViewPager whose pages are the given layouts; while paging, each
// page's children slide at different speeds.
package com.prolificinteractive.parallaxpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ParallaxContainer extends FrameLayout {
    private final ViewPager viewPager;
    private final List<View> pages = new ArrayList<>();

    public ParallaxContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Each child slides by a quarter of the page width per child index, whatever attributes it
        // has; the library instead moves a view only by the parallax attributes it was inflated
        // with.
        viewPager.setPageTransformer(false, (page, position) -> {
            if (!(page instanceof ViewGroup)) return;
            ViewGroup group = (ViewGroup) page;
            for (int i = 0; i < group.getChildCount(); i++)
                group.getChildAt(i).setTranslationX(position * page.getWidth() * 0.25f * i);
        });
    }

    public void setupChildren(LayoutInflater inflater, int... childIds) {
        pages.clear();
        for (int id : childIds) pages.add(inflater.inflate(id, viewPager, false));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
