/*
 * Connects an AboutUsActivity's view fields to views looked up by id in the source and clears them
 * again on unbind. bind finds each required view, casts it to its field's type and stores it in
 * the target. The url view also gets a click listener that calls the activity's onViewClicked.
 * unbind nulls the same seven fields, so the fields are only valid between bind and unbind.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string is what the finder reports if this id is absent from the source
        // or the view has the wrong type.
        target.commonTitle = finder.castView(finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        target.ivLogo = finder.castView(finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'"), R.id.iv_logo, "field 'ivLogo'");
        target.tvCompany = finder.castView(finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'"), R.id.tv_company, "field 'tvCompany'");
        target.tvVersion = finder.castView(finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'"), R.id.tv_version, "field 'tvVersion'");
        target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
        target.tvQq = finder.castView(finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq'"), R.id.tv_qq, "field 'tvQq'");
        View view;
        // The url view is fetched once into a local because it is used both for the field and for
        // the click listener.
        view = finder.findRequiredView(source, R.id.tv_url, "field 'tvUrl' and method 'onViewClicked'");
        target.tvUrl = finder.castView(view, R.id.tv_url, "field 'tvUrl'");
        // Debounced so that taps in quick succession don't each call onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's hold on the views once they are torn down.
        target.commonTitle = null;
        target.ivLogo = null;
        target.tvCompany = null;
        target.tvVersion = null;
        target.tvPhone = null;
        target.tvQq = null;
        target.tvUrl = null;
    }
}
