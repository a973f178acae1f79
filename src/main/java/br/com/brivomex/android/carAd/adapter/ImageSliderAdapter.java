/*
 * Pages through car images. Each page inflates the slider item layout and loads one URL into its
 * ImageView with Picasso. The page view itself is the key that ViewPager uses to match the page
 * and later remove it.
 */
package br.com.brivomex.android.carAd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import br.com.brivomex.android.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class ImageSliderAdapter extends PagerAdapter {
    private List<String> imageUrls = new ArrayList<>();
    private Context context;

    public ImageSliderAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        // Null or empty input keeps the empty default list, so getCount returns 0. A non-empty
        // list is stored as given, not copied.
        if(imageUrls != null && !imageUrls.isEmpty())
            this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly further
        // down.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_car_details_image_slider, container, false);
        ImageView carImage = layout.findViewById(R.id.carImage);

        RequestCreator requestCreator = Picasso.get()
                .load(imageUrls.get(position));
        // fit() waits until carImage is measured and resizes the image to its bounds, and
        // centerCrop then fills those bounds, cropping the overflow.
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.into(carImage);

        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object value) {
        container.removeView((View) value);
    }
}
