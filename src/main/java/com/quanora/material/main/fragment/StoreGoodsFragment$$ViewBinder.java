/*
 * Connects a StoreGoodsFragment to its six views: bind looks up each view by resource id in the
 * source and assigns it, cast to the field's type, to the field of the same name. unbind nulls
 * those same fields. The layout must therefore contain all six ids, including the divider and
 * title bar that the fragment later hides.
 */
package com.quanora.material.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonLine;
import com.quanora.core.widget.common.CommonTitleWithNoInputSearchBox;
import com.quanora.material.R;

public class StoreGoodsFragment$$ViewBinder<T extends StoreGoodsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with an error naming the quoted field, so
        // layout changes must keep every id listed here.
        view = finder.findRequiredView(source, R.id.common_title_with_no_input_search_box, "field 'commonTitleWithNoInputSearchBox'");
        target.commonTitleWithNoInputSearchBox = finder.castView(view, R.id.common_title_with_no_input_search_box, "field 'commonTitleWithNoInputSearchBox'");
        view = finder.findRequiredView(source, R.id.common_line, "field 'commonLine'");
        target.commonLine = finder.castView(view, R.id.common_line, "field 'commonLine'");
        view = finder.findRequiredView(source, R.id.lv_main, "field 'lvMain'");
        target.lvMain = finder.castView(view, R.id.lv_main, "field 'lvMain'");
        view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner'");
        target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
        view = finder.findRequiredView(source, R.id.lv_more, "field 'lvMore'");
        target.lvMore = finder.castView(view, R.id.lv_more, "field 'lvMore'");
        view = finder.findRequiredView(source, R.id.root_layout, "field 'rootLayout'");
        target.rootLayout = finder.castView(view, R.id.root_layout, "field 'rootLayout'");
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in bind is cleared here, so adding a binding needs a matching line
        // in both methods.
        target.commonTitleWithNoInputSearchBox = null;
        target.commonLine = null;
        target.lvMain = null;
        target.ivBanner = null;
        target.lvMore = null;
        target.rootLayout = null;
    }
}
