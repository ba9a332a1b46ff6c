/*
 * Feeds a ViewPager one ImageView page per list entry. The pager asks for each page through
 * instantiateItem, which attaches that view to the container and returns it. The same view serves
 * as the key the pager tracks, and destroyItem detaches it again.
 */
package com.quanora.material.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanora.material.main.activity.MainActivity;

import java.util.List;

/**
 * Pages of the first-run guide, one image each. A tap on the last page opens MainActivity and
 * closes the guide.
 */
public class GuideAdapter extends PagerAdapter {

    private Context context;
    private List<ImageView> images;

    public GuideAdapter(Context context, List<ImageView> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the page view itself as the key object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = images.get(position);
        // Only the last index gets the click listener; with 3 images that is position 2.
        if (position == images.size() - 1) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, MainActivity.class));
                    // The guide is finished only when the context is an Activity; otherwise only
                    // MainActivity is started.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem returned, so the cast and removal match
        // what was added.
        container.removeView((View) object);
    }
}
