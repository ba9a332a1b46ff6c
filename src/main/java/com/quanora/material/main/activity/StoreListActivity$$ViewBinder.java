/*
 * Binds the activity's view fields to their layout views by id, wires click handling, and clears
 * the fields again. bind looks up each required view in source through the finder, casts it to the
 * field's declared type and assigns it on target. For the five clickable ids it also installs a
 * listener that forwards to target.onClick, so the activity's switch on view id decides what each
 * click does. Because lookups are required, bind fails when an id is absent from the inflated
 * layout, so it must run after the content view is set. unbind nulls every field bind assigned.
 */
package com.quanora.material.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.amap.api.maps.MapView;
import com.quanora.core.widget.common.CommonLineThick;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.core.widget.common.CommonTitleWithNoInputSearchBox;
import com.quanora.material.R;

/**
 * The type parameter lets one binder serve StoreListActivity and its subclasses, since it only
 * touches fields and the onClick method declared there.
 */
public class StoreListActivity$$ViewBinder<T extends StoreListActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The description string passed with each lookup only names the field in the failure
        // raised when the view is missing or has the wrong type.
        target.commonTitleWithNoInputSearchBox = (CommonTitleWithNoInputSearchBox) finder.castView((View) finder.findRequiredView(source, R.id.common_title_with_no_input_search_box, "field 'commonTitleWithNoInputSearchBox'"), R.id.common_title_with_no_input_search_box, "field 'commonTitleWithNoInputSearchBox'");
        target.mMapView = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.map, "field 'mMapView'"), R.id.map, "field 'mMapView'");
        // The view is fetched once into a local so the same instance is both stored in the field
        // and given the click listener.
        View view = (View) finder.findRequiredView(source, R.id.jion, "field 'jion' and method 'onClick'");
        target.jion = (ImageView) finder.castView(view, R.id.jion, "field 'jion'");
        // A debouncing listener ignores further clicks until the current one has been dispatched,
        // so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imageBanner = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.image_banner, "field 'imageBanner'"), R.id.image_banner, "field 'imageBanner'");
        target.nearby = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nearby, "field 'nearby'"), R.id.nearby, "field 'nearby'");
        View view2 = (View) finder.findRequiredView(source, R.id.nearbyzone, "field 'nearbyzone' and method 'onClick'");
        target.nearbyzone = (RelativeLayout) finder.castView(view2, R.id.nearbyzone, "field 'nearbyzone'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.service = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.service, "field 'service'"),
                R.id.service, "field 'service'");
        View view3 = (View) finder.findRequiredView(source, R.id.servicezone, "field 'servicezone' and method 'onClick'");
        target.servicezone = (RelativeLayout) finder.castView(view3, R.id.servicezone, "field 'servicezone'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sort = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.sort, "field 'sort'"), R.id.sort, "field 'sort'");
        View view4 = (View) finder.findRequiredView(source, R.id.sortzone, "field 'sortzone' and method 'onClick'");
        target.sortzone = (RelativeLayout) finder.castView(view4, R.id.sortzone, "field 'sortzone'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.chooesezone = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.chooesezone, "field 'chooesezone'"), R.id.chooesezone, "field 'chooesezone'");
        // line and blank are declared as plain View, so the required lookup is assigned without a
        // cast.
        target.line = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
        target.bgaRefreshLayout = (BGARefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.bga_refresh_layout, "field 'bgaRefreshLayout'"), R.id.bga_refresh_layout, "field 'bgaRefreshLayout'");
        target.chooeslist = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.chooeslist, "field 'chooeslist'"), R.id.chooeslist, "field 'chooeslist'");
        View view5 = (View) finder.findRequiredView(source, R.id.blank, "field 'blank' and method 'onClick'");
        // blank is both a field and a click target; its click routes to the branch in onClick that
        // closes the filter panel.
        target.blank = (View) view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.selectListZone = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.selectListZone, "field 'selectListZone'"), R.id.selectListZone, "field 'selectListZone'");
        target.commonTitle = (CommonTitle) finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        target.commonLineThick = (CommonLineThick) finder.castView((View) finder.findRequiredView(source, R.id.common_line_thick, "field 'commonLineThick'"), R.id.common_line_thick, "field 'commonLineThick'");
    }

    /**
     * Clears every field set in bind. The activity's async callbacks test some of these fields for
     * null, which is how they avoid touching views after this runs.
     */
    public void unbind(T target) {
        target.commonTitleWithNoInputSearchBox = null;
        target.mMapView = null;
        target.jion = null;
        target.imageBanner = null;
        target.nearby = null;
        target.nearbyzone = null;
        target.service = null;
        target.servicezone = null;
        target.sort = null;
        target.sortzone = null;
        target.chooesezone = null;
        target.line = null;
        target.listview = null;
        target.bgaRefreshLayout = null;
        target.chooeslist = null;
        target.blank = null;
        target.selectListZone = null;
        target.commonTitle = null;
        target.commonLineThick = null;
    }
}
