/*
 * Binds the splash screen's three views to the activity's fields by id and fails if any view is
 * missing. It also connects the countdown label's click to the activity's onViewClicked, and
 * unbind clears the fields again.
 */
package com.quanora.material.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_check_update, "field 'llCheckUpdate'");
        target.llCheckUpdate = finder.castView(view, R.id.ll_check_update, "field 'llCheckUpdate'");
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = finder.castView(view, R.id.iv, "field 'iv'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        // The debouncing listener collapses rapid repeat taps, so a fast double tap on the
        // countdown label reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields is what the activity's later null checks on these views rely on when
        // callbacks arrive after unbinding.
        target.llCheckUpdate = null;
        target.iv = null;
        target.tvTime = null;
    }
}
