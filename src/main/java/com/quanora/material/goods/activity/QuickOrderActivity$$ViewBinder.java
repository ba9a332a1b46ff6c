/*
 * Binds each view in the quick-order layout to its field on QuickOrderActivity, and sends clicks
 * on twelve of those views to the activity's one onViewClicked handler. bind goes through the ids
 * in layout order. For each id, findRequiredView fetches the view from the source and castView
 * stores it in the field with that field's declared type. For clickable ids, a debouncing listener
 * is then attached to the same view. unbind later clears every field that bind set, so the two
 * methods must change together whenever a view field is added or removed.
 */
package com.quanora.material.goods.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanora.material.R;

/**
 * T is bounded by QuickOrderActivity so that bind can write the activity's view fields directly,
 * which means those fields cannot be private. The binder holds no state of its own.
 */
public class QuickOrderActivity$$ViewBinder<T extends com.quanora.material.goods.activity.QuickOrderActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * ButterKnife.bind(this) in the activity's onCreate leads here with the activity as both
     * target and source. The finder decides how source is searched; for an activity, that is the
     * activity's own view tree.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. After each find it holds the view just fetched, so
        // each click listener below is attached to the view of its own id.
        View view;
        // findRequiredView throws, with this description in the message, when the id is not in the
        // inflated layout. A removed or renamed view therefore fails here at bind time instead of
        // later as a null field.
        view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
        // castView casts to the field's declared type and reports a mismatch using the same
        // description. If a widget's class changes in the layout but the field's type does not,
        // the error appears here.
        target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
        // The top area and the close icon are bound even though initView hides ivClose; this
        // screen leaves through the title bar's back button.
        view = finder.findRequiredView(source, R.id.rl_common_spec_dialog_top, "field 'rlCommonSpecDialogTop'");
        target.rlCommonSpecDialogTop = finder.castView(view, R.id.rl_common_spec_dialog_top, "field 'rlCommonSpecDialogTop'");
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = finder.castView(view, R.id.iv, "field 'iv'");
        view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
        target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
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
        view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
        // The nickname box gets no listener. AddToCart and BuyGoods read its text directly and
        // send it only when it is not empty.
        view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
        target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
        view = finder.findRequiredView(source, R.id.rl_nickname, "field 'rlNickname'");
        target.rlNickname = finder.castView(view, R.id.rl_nickname, "field 'rlNickname'");
        // lvGoodsSpec is bound even though changeDifferentUi first hides it; it becomes visible
        // only when there are spec options to give its adapter.
        view = finder.findRequiredView(source, R.id.lv_goods_spec, "field 'lvGoodsSpec'");
        target.lvGoodsSpec = finder.castView(view, R.id.lv_goods_spec, "field 'lvGoodsSpec'");
        view = finder.findRequiredView(source, R.id.tv_define_single_price, "field 'tvDefineSinglePrice'");
        target.tvDefineSinglePrice = finder.castView(view, R.id.tv_define_single_price, "field 'tvDefineSinglePrice'");
        // The define-price boxes get no listener here. changeDifferentUi attaches their input
        // dialogs once the goods type is known.
        view = finder.findRequiredView(source, R.id.et_define_single_price, "field 'etDefineSinglePrice'");
        target.etDefineSinglePrice = finder.castView(view, R.id.et_define_single_price, "field 'etDefineSinglePrice'");
        // Each define row is a label, an EditText and the RelativeLayout around them.
        // changeDifferentUi hides the single-price and quantity layouts for print goods.
        view = finder.findRequiredView(source, R.id.rl_define_single_price, "field 'rlDefineSinglePrice'");
        target.rlDefineSinglePrice = finder.castView(view, R.id.rl_define_single_price, "field 'rlDefineSinglePrice'");
        view = finder.findRequiredView(source, R.id.tv_define_num, "field 'tvDefineNum'");
        target.tvDefineNum = finder.castView(view, R.id.tv_define_num, "field 'tvDefineNum'");
        view = finder.findRequiredView(source, R.id.et_define_num, "field 'etDefineNum'");
        target.etDefineNum = finder.castView(view, R.id.et_define_num, "field 'etDefineNum'");
        view = finder.findRequiredView(source, R.id.rl_define_num, "field 'rlDefineNum'");
        target.rlDefineNum = finder.castView(view, R.id.rl_define_num, "field 'rlDefineNum'");
        view = finder.findRequiredView(source, R.id.tv_define_total_price, "field 'tvDefineTotalPrice'");
        target.tvDefineTotalPrice = finder.castView(view, R.id.tv_define_total_price, "field 'tvDefineTotalPrice'");
        view = finder.findRequiredView(source, R.id.et_define_total_price, "field 'etDefineTotalPrice'");
        target.etDefineTotalPrice = finder.castView(view, R.id.et_define_total_price, "field 'etDefineTotalPrice'");
        view = finder.findRequiredView(source, R.id.rl_define_total_price, "field 'rlDefineTotalPrice'");
        target.rlDefineTotalPrice = finder.castView(view, R.id.rl_define_total_price, "field 'rlDefineTotalPrice'");
        // A view that also takes a click names both the field and the handler in its description,
        // so an error points at both.
        view = finder.findRequiredView(source, R.id.tv_join_cart, "field 'tvJoinCart' and method 'onViewClicked'");
        target.tvJoinCart = finder.castView(view, R.id.tv_join_cart, "field 'tvJoinCart'");
        // ButterKnife's debouncing listener drops further clicks on any debounced view until a
        // re-enable step posted to the main thread has run. A fast double tap on a button
        // therefore reaches the handler once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                // Every listener forwards to the same onViewClicked, which switches on the clicked
                // view's id.
                target.onViewClicked(clicked);
            }
        });
        // This is the submit button. The activity checks the price, quantity and total boxes
        // before building the order.
        view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
        target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_common_spec_dialog_bottom, "field 'llCommonSpecDialogBottom'");
        target.llCommonSpecDialogBottom = finder.castView(view, R.id.ll_common_spec_dialog_bottom, "field 'llCommonSpecDialogBottom'");
        // The scroll view is bound as a plain field; initView then hands it to LoadViewHelper.
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
        view = finder.findRequiredView(source, R.id.tv_type_title, "field 'tvTypeTitle'");
        target.tvTypeTitle = finder.castView(view, R.id.tv_type_title, "field 'tvTypeTitle'");
        // These are the two package-type tabs. updateContentUi disables whichever one is selected,
        // so only the other tab reacts to a tap.
        view = finder.findRequiredView(source, R.id.tv_slab, "field 'tvSlab' and method 'onViewClicked'");
        target.tvSlab = finder.castView(view, R.id.tv_slab, "field 'tvSlab'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_reel, "field 'tvReel' and method 'onViewClicked'");
        target.tvReel = finder.castView(view, R.id.tv_reel, "field 'tvReel'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // rlType and typeLine are hidden by changeDifferentUi in every listed goods-type case
        // except paper.
        view = finder.findRequiredView(source, R.id.rl_type, "field 'rlType'");
        target.rlType = finder.castView(view, R.id.rl_type, "field 'rlType'");
        view = finder.findRequiredView(source, R.id.type_line, "field 'typeLine'");
        target.typeLine = finder.castView(view, R.id.type_line, "field 'typeLine'");
        view = finder.findRequiredView(source, R.id.tv_slab_spec_title, "field 'tvSlabSpecTitle'");
        target.tvSlabSpecTitle = finder.castView(view, R.id.tv_slab_spec_title, "field 'tvSlabSpecTitle'");
        // These are the slab size presets; tapping one sets slabIndex in the activity to 0 or 1.
        view = finder.findRequiredView(source, R.id.tv_slab_zheng_du, "field 'tvSlabZhengDu' and method 'onViewClicked'");
        target.tvSlabZhengDu = finder.castView(view, R.id.tv_slab_zheng_du, "field 'tvSlabZhengDu'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_slab_da_du, "field 'tvSlabDaDu' and method 'onViewClicked'");
        target.tvSlabDaDu = finder.castView(view, R.id.tv_slab_da_du, "field 'tvSlabDaDu'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_slab_spec, "field 'rlSlabSpec'");
        target.rlSlabSpec = finder.castView(view, R.id.rl_slab_spec, "field 'rlSlabSpec'");
        view = finder.findRequiredView(source, R.id.tv_define_slab, "field 'tvDefineSlab'");
        target.tvDefineSlab = finder.castView(view, R.id.tv_define_slab, "field 'tvDefineSlab'");
        // Although this custom slab box is an EditText, its click goes to onViewClicked, which
        // opens an input dialog for its value.
        view = finder.findRequiredView(source, R.id.et_define_slab, "field 'etDefineSlab' and method 'onViewClicked'");
        target.etDefineSlab = finder.castView(view, R.id.et_define_slab, "field 'etDefineSlab'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_define_slab, "field 'rlDefineSlab'");
        target.rlDefineSlab = finder.castView(view, R.id.rl_define_slab, "field 'rlDefineSlab'");
        view = finder.findRequiredView(source, R.id.tv_reel_spec_title, "field 'tvReelSpecTitle'");
        target.tvReelSpecTitle = finder.castView(view, R.id.tv_reel_spec_title, "field 'tvReelSpecTitle'");
        // The reel presets set reelIndex in the same way as the slab presets above.
        view = finder.findRequiredView(source, R.id.tv_reel_with1, "field 'tvReelWith1' and method 'onViewClicked'");
        target.tvReelWith1 = finder.castView(view, R.id.tv_reel_with1, "field 'tvReelWith1'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_reel_with2, "field 'tvReelWith2' and method 'onViewClicked'");
        target.tvReelWith2 = finder.castView(view, R.id.tv_reel_with2, "field 'tvReelWith2'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_reel_spec, "field 'rlReelSpec'");
        target.rlReelSpec = finder.castView(view, R.id.rl_reel_spec, "field 'rlReelSpec'");
        view = finder.findRequiredView(source, R.id.tv_define_reel, "field 'tvDefineReel'");
        target.tvDefineReel = finder.castView(view, R.id.tv_define_reel, "field 'tvDefineReel'");
        // The custom reel box uses the same dialog routing as the custom slab box.
        view = finder.findRequiredView(source, R.id.et_define_reel, "field 'etDefineReel' and method 'onViewClicked'");
        target.etDefineReel = finder.castView(view, R.id.et_define_reel, "field 'etDefineReel'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_define_reel, "field 'rlDefineReel'");
        target.rlDefineReel = finder.castView(view, R.id.rl_define_reel, "field 'rlDefineReel'");
        view = finder.findRequiredView(source, R.id.tv_urgent_title, "field 'tvUrgentTitle'");
        target.tvUrgentTitle = finder.castView(view, R.id.tv_urgent_title, "field 'tvUrgentTitle'");
        // These are the urgent choices. In the activity they only set a flag and recolour the two
        // tags.
        view = finder.findRequiredView(source, R.id.tv_no_urgent, "field 'tvNoUrgent' and method 'onViewClicked'");
        target.tvNoUrgent = finder.castView(view, R.id.tv_no_urgent, "field 'tvNoUrgent'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_yes_urgent, "field 'tvYesUrgent' and method 'onViewClicked'");
        target.tvYesUrgent = finder.castView(view, R.id.tv_yes_urgent, "field 'tvYesUrgent'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // This is the last lookup. If any required view above is missing, bind stops at that view
        // and the fields after it stay unset.
        view = finder.findRequiredView(source, R.id.rl_urgent, "field 'rlUrgent'");
        target.rlUrgent = finder.castView(view, R.id.rl_urgent, "field 'rlUrgent'");
    }

    /**
     * Called through ButterKnife.unbind in the activity's onDestroy. It drops the activity's
     * references to the bound views; the listeners set in bind remain attached to the view
     * objects.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared one per line in the same order bind sets them, which makes a field
        // missing from either list easy to spot.
        target.commonTitle = null;
        target.rlCommonSpecDialogTop = null;
        target.iv = null;
        target.ivClose = null;
        target.ivSelf = null;
        target.tvGoodsName = null;
        target.tvBrief = null;
        target.tvSinglePrice = null;
        target.tvPrice = null;
        target.tvTotalPrice = null;
        target.tvNickname = null;
        target.etNickname = null;
        target.rlNickname = null;
        target.lvGoodsSpec = null;
        target.tvDefineSinglePrice = null;
        target.etDefineSinglePrice = null;
        target.rlDefineSinglePrice = null;
        target.tvDefineNum = null;
        target.etDefineNum = null;
        target.rlDefineNum = null;
        target.tvDefineTotalPrice = null;
        target.etDefineTotalPrice = null;
        target.rlDefineTotalPrice = null;
        target.tvJoinCart = null;
        target.tvBuy = null;
        target.llCommonSpecDialogBottom = null;
        target.scrollview = null;
        target.tvTypeTitle = null;
        target.tvSlab = null;
        target.tvReel = null;
        target.rlType = null;
        target.typeLine = null;
        target.tvSlabSpecTitle = null;
        target.tvSlabZhengDu = null;
        target.tvSlabDaDu = null;
        target.rlSlabSpec = null;
        target.tvDefineSlab = null;
        target.etDefineSlab = null;
        target.rlDefineSlab = null;
        target.tvReelSpecTitle = null;
        target.tvReelWith1 = null;
        target.tvReelWith2 = null;
        target.rlReelSpec = null;
        target.tvDefineReel = null;
        target.etDefineReel = null;
        target.rlDefineReel = null;
        target.tvUrgentTitle = null;
        target.tvNoUrgent = null;
        target.tvYesUrgent = null;
        target.rlUrgent = null;
    }
}
