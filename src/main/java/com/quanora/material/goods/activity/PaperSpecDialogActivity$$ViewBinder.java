/*
 * Wires the views of the paper spec dialog layout into the fields of a PaperSpecDialogActivity,
 * attaches its click handlers, and later clears those fields again. bind looks up each required
 * view by id in the source and casts it to the type of the matching field. For each tappable view
 * it installs a debounced listener that forwards to the target's single onViewClicked method,
 * which branches on the view id. ButterKnife.bind in the activity's onCreate runs bind, and
 * ButterKnife.unbind in onDestroy runs unbind, so the fields are non-null only between those two
 * calls.
 */
package com.quanora.material.goods.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.material.R;

/**
 * T is bounded by the activity so the binder also serves its subclasses. The binder writes the
 * fields directly from this package, so the activity's bound fields must not be private.
 */
public class PaperSpecDialogActivity$$ViewBinder<T extends com.quanora.material.goods.activity.PaperSpecDialogActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per bind. Source is the object searched for views, here the activity, and finder
     * supplies the lookup, so any id absent from the inflated layout makes the whole bind throw
     * instead of leaving a field null.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each listener captures target rather than view, so
        // reassigning view on later lines does not change which object receives the clicks.
        View view;
        // findRequiredView throws when the id is not found, and the quoted description is the text
        // that appears in that error. castView then checks the view against the field's declared
        // type, so a field type that no longer matches the layout fails here at bind time.
        view = finder.findRequiredView(source, R.id.rl_common_spec_dialog_top, "field 'rlCommonSpecDialogTop'");
        target.rlCommonSpecDialogTop = finder.castView(view, R.id.rl_common_spec_dialog_top, "field 'rlCommonSpecDialogTop'");
        // The same find-then-cast pair repeats for every field below. Only the id, the description
        // and the field name change from one pair to the next.
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = finder.castView(view, R.id.iv, "field 'iv'");
        // This description names both the field and onViewClicked because the id is bound twice:
        // once to the ivClose field and once to the shared click handler.
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click
        // is still pending. That guard is shared by every such listener, so rapid taps even on
        // different buttons here reach onViewClicked at most once per frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                // The view is passed on unchanged, because onViewClicked picks its branch from
                // view.getId().
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_self, "field 'ivSelf'");
        target.ivSelf = finder.castView(view, R.id.iv_self, "field 'ivSelf'");
        view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
        view = finder.findRequiredView(source, R.id.tv_brief, "field 'tvBrief'");
        target.tvBrief = finder.castView(view, R.id.tv_brief, "field 'tvBrief'");
        view = finder.findRequiredView(source, R.id.tv_single_price, "field 'tvSinglePrice'");
        target.tvSinglePrice = finder.castView(view, R.id.tv_single_price, "field 'tvSinglePrice'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
        view = finder.findRequiredView(source, R.id.tv_type_title, "field 'tvTypeTitle'");
        target.tvTypeTitle = finder.castView(view, R.id.tv_type_title, "field 'tvTypeTitle'");
        // tvReel and tvSlab switch between the roll and sheet paper forms. They forward to the
        // same method as the close icon and are told apart only by their ids.
        view = finder.findRequiredView(source, R.id.tv_reel, "field 'tvReel' and method 'onViewClicked'");
        target.tvReel = finder.castView(view, R.id.tv_reel, "field 'tvReel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_slab, "field 'tvSlab' and method 'onViewClicked'");
        target.tvSlab = finder.castView(view, R.id.tv_slab, "field 'tvSlab'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        // rlType is bound only as a field. The activity reads and shows the type chips inside it,
        // not the container itself.
        view = finder.findRequiredView(source, R.id.rl_type, "field 'rlType'");
        target.rlType = finder.castView(view, R.id.rl_type, "field 'rlType'");
        // lvGoodsSpec is cast to NoScrollListView, so the element with this id in the layout must
        // be that widget or a subclass of it, or castView fails.
        view = finder.findRequiredView(source, R.id.lv_goods_spec, "field 'lvGoodsSpec'");
        target.lvGoodsSpec = finder.castView(view, R.id.lv_goods_spec, "field 'lvGoodsSpec'");
        view = finder.findRequiredView(source, R.id.spec_line, "field 'specLine'");
        target.specLine = finder.castView(view, R.id.spec_line, "field 'specLine'");
        view = finder.findRequiredView(source, R.id.tv_reel_spec_title, "field 'tvReelSpecTitle'");
        target.tvReelSpecTitle = finder.castView(view, R.id.tv_reel_spec_title, "field 'tvReelSpecTitle'");
        view = finder.findRequiredView(source, R.id.ll_reel, "field 'llReel'");
        target.llReel = finder.castView(view, R.id.ll_reel, "field 'llReel'");
        // The two preset roll widths, the custom roll option and the three sheet size options
        // below all follow this pattern. The selection state they change is kept in the activity,
        // not here.
        view = finder.findRequiredView(source, R.id.tv_reel_with1, "field 'tvReelWith1' and method 'onViewClicked'");
        target.tvReelWith1 = finder.castView(view, R.id.tv_reel_with1, "field 'tvReelWith1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_reel_with2, "field 'tvReelWith2' and method 'onViewClicked'");
        target.tvReelWith2 = finder.castView(view, R.id.tv_reel_with2, "field 'tvReelWith2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_reel_te_gui, "field 'tvReelTeGui' and method 'onViewClicked'");
        target.tvReelTeGui = finder.castView(view, R.id.tv_reel_te_gui, "field 'tvReelTeGui'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        // etReelWidth, etSlabWidth and etSlabLength get no listener from this binder. The activity
        // attaches its own click listeners to them after bind returns.
        view = finder.findRequiredView(source, R.id.et_reel_width, "field 'etReelWidth'");
        target.etReelWidth = finder.castView(view, R.id.et_reel_width, "field 'etReelWidth'");
        view = finder.findRequiredView(source, R.id.rl_reel_spec, "field 'rlReelSpec'");
        target.rlReelSpec = finder.castView(view, R.id.rl_reel_spec, "field 'rlReelSpec'");
        view = finder.findRequiredView(source, R.id.tv_slab_spec_title, "field 'tvSlabSpecTitle'");
        target.tvSlabSpecTitle = finder.castView(view, R.id.tv_slab_spec_title, "field 'tvSlabSpecTitle'");
        // Each sheet size option forwards its click like the roll options do. Highlighting and
        // enabling are handled afterwards by the activity.
        view = finder.findRequiredView(source, R.id.tv_slab_zheng_du, "field 'tvSlabZhengDu' and method 'onViewClicked'");
        target.tvSlabZhengDu = finder.castView(view, R.id.tv_slab_zheng_du, "field 'tvSlabZhengDu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_slab_da_du, "field 'tvSlabDaDu' and method 'onViewClicked'");
        target.tvSlabDaDu = finder.castView(view, R.id.tv_slab_da_du, "field 'tvSlabDaDu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_slab_te_gui, "field 'tvSlabTeGui' and method 'onViewClicked'");
        target.tvSlabTeGui = finder.castView(view, R.id.tv_slab_te_gui, "field 'tvSlabTeGui'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        // llSlab and rlSlabSpec are visibility containers only. The activity shows or hides them
        // depending on the paper form and the chosen size.
        view = finder.findRequiredView(source, R.id.ll_slab, "field 'llSlab'");
        target.llSlab = finder.castView(view, R.id.ll_slab, "field 'llSlab'");
        view = finder.findRequiredView(source, R.id.et_slab_width, "field 'etSlabWidth'");
        target.etSlabWidth = finder.castView(view, R.id.et_slab_width, "field 'etSlabWidth'");
        view = finder.findRequiredView(source, R.id.et_slab_length, "field 'etSlabLength'");
        target.etSlabLength = finder.castView(view, R.id.et_slab_length, "field 'etSlabLength'");
        view = finder.findRequiredView(source, R.id.rl_slab_spec, "field 'rlSlabSpec'");
        target.rlSlabSpec = finder.castView(view, R.id.rl_slab_spec, "field 'rlSlabSpec'");
        // commonPaperNum is a custom quantity widget. Its input click is hooked up by the activity
        // through setOnInputClick, not by this binder.
        view = finder.findRequiredView(source, R.id.common_paper_num, "field 'commonPaperNum'");
        target.commonPaperNum = finder.castView(view, R.id.common_paper_num, "field 'commonPaperNum'");
        view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
        target.tvUnit = finder.castView(view, R.id.tv_unit, "field 'tvUnit'");
        view = finder.findRequiredView(source, R.id.rl_paper_num, "field 'rlPaperNum'");
        target.rlPaperNum = finder.castView(view, R.id.rl_paper_num, "field 'rlPaperNum'");
        // Join cart and buy are the last two click targets. Both go to onViewClicked, which
        // validates the selection before acting.
        view = finder.findRequiredView(source, R.id.tv_join_cart, "field 'tvJoinCart' and method 'onViewClicked'");
        target.tvJoinCart = finder.castView(view, R.id.tv_join_cart, "field 'tvJoinCart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        // The bottom bar container is bound last and only as a field. It has no click behaviour.
        view = finder.findRequiredView(source, R.id.ll_common_spec_dialog_bottom, "field 'llCommonSpecDialogBottom'");
        target.llCommonSpecDialogBottom = finder.castView(view, R.id.ll_common_spec_dialog_bottom, "field 'llCommonSpecDialogBottom'");
    }

    /**
     * Sets every field assigned in bind back to null, one for one, so the activity stops
     * referencing its views after destruction. A field added to bind needs a matching line here.
     * The click listeners attached in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.rlCommonSpecDialogTop = null;
        target.iv = null;
        target.ivClose = null;
        target.ivSelf = null;
        target.tvGoodsName = null;
        target.tvBrief = null;
        target.tvSinglePrice = null;
        target.tvPrice = null;
        target.tvTotalPrice = null;
        target.tvTypeTitle = null;
        target.tvReel = null;
        target.tvSlab = null;
        target.rlType = null;
        target.lvGoodsSpec = null;
        target.specLine = null;
        target.tvReelSpecTitle = null;
        target.llReel = null;
        target.tvReelWith1 = null;
        target.tvReelWith2 = null;
        target.tvReelTeGui = null;
        target.etReelWidth = null;
        target.rlReelSpec = null;
        target.tvSlabSpecTitle = null;
        target.tvSlabZhengDu = null;
        target.tvSlabDaDu = null;
        target.tvSlabTeGui = null;
        target.llSlab = null;
        target.etSlabWidth = null;
        target.etSlabLength = null;
        target.rlSlabSpec = null;
        target.commonPaperNum = null;
        target.tvUnit = null;
        target.rlPaperNum = null;
        target.tvJoinCart = null;
        target.tvBuy = null;
        target.llCommonSpecDialogBottom = null;
    }
}
