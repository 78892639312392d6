/*
 * Shows a row of ImageViews in an AutoViewPager inflated from the banner layout, next to an
 * indicator view found in the same layout. initView runs from the three-argument constructor. It
 * inflates the layout, creates the empty images list and attaches a BannerAdapter that reads that
 * list directly, so pages show whatever the list holds when the pager asks for them.
 */
package com.android.base.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.android.base.R;

import java.util.ArrayList;
import java.util.List;

public class BannerLayout extends RelativeLayout {

    public AutoViewPager pager;
    public List<ImageView> images;
    public OvalViewPagerIndicator indicator;

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdapter adapter;

    /**
     * The adapter created here reads the images list created just above, so the list must exist
     * before any page is requested.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.banner, this);
        images = new ArrayList<>();
        pager = findViewById(R.id.banner_pager);
        indicator = findViewById(R.id.indicator);

        pager.setDuration(4000);
        adapter = new BannerAdapter();
        pager.setAdapter(adapter);
    }

    public void setOnBannerClick(OnBannerClickListener listener) {

    }

    public interface OnBannerClickListener {

    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * Pages are the ImageView objects from images themselves, not copies. instantiateItem adds one
     * to the container and returns it as the page key, so isViewFromObject is a plain identity
     * check.
     */
    public class BannerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // wrap positions past the end back onto the image list
            if (position >= images.size()) {
                // With three images, position 7 maps to 7 % 3 = 1.
                position %= images.size();
            }
            ImageView v = images.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes the pager rebuild all pages whenever the adapter
            // is notified of a change.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

}
