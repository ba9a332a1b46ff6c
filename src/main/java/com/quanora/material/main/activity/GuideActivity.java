/*
 * Shows a pager of guide images read from the app's assets. onCreate sets the stored
 * SP_IS_FIRST_TO_GUIDE flag to false as soon as the screen opens, then loadAssetsImage builds one
 * image view per file in the assets "guide" folder, starts loading each file into its view and
 * hands the whole list to the pager adapter.
 */
package com.quanora.material.main.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanora.core.BaseActivity;
import com.quanora.core.Constants;
import com.quanora.core.util.GlideUtil;
import com.quanora.core.util.SPUtil;
import com.quanora.material.R;
import com.quanora.material.main.adapter.GuideAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * One view per asset file, in the order AssetManager.list returns the names; the adapter
     * receives this same list.
     */
    private List<ImageView> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        setAllowFullScreen(true);
        setSteepStatusBar(false);
        // The flag is written before any image loads, so it is set even if the user leaves the
        // guide at once.
        SPUtil.putBoolean(Constants.SP_IS_FIRST_TO_GUIDE, false);
        loadAssetsImage();
    }

    public void loadAssetsImage() {
        AssetManager assetManager = mContext.getResources().getAssets();
        String[] fileNames = null;
        try {
            fileNames = assetManager.list("guide");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Each view fills its page and stretches the image with FIT_XY, so the aspect ratio is not
        // kept.
        for (String fileName : fileNames) {
            ImageView imageView = new ImageView(mContext);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            images.add(imageView);
            // The path joins the fixed folder prefix with the file name, e.g. "intro1.png" becomes
            // "/android_asset/guide/intro1.png".
            GlideUtil.loadGuideImage(mContext, "/android_asset/guide/" + fileName, imageView);
        }
        viewpager.setAdapter(new GuideAdapter(mContext, images));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound pager reference once the activity is destroyed.
        ButterKnife.unbind(this);
    }

}
