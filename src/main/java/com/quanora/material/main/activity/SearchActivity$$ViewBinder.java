/*
 * Connects SearchActivity's view fields to the views in its layout and releases them again. bind
 * finds each view by resource id through the Finder, casts it to the field's type, assigns it to
 * the target, and attaches the clear-history click handler. unbind sets the same fields back to
 * null. bind must run once the layout is in place, and the fields stay null after unbind until the
 * next bind.
 */
package com.quanora.material.main.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zhy.view.flowlayout.TagFlowLayout;
import com.quanora.core.widget.NoScrollListView;
import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitleWithSearchBox;
import com.quanora.material.R;

public class SearchActivity$$ViewBinder<T extends com.quanora.material.main.activity.SearchActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each findRequiredView call throws with the quoted field description when the id is absent, and
   * castView throws when the view has a different type. A layout missing any of these twelve views
   * therefore cannot be bound at all.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.commonTitleWithSearchBox = ((CommonTitleWithSearchBox)finder.castView((View)finder.findRequiredView(source, R.id.common_title_with_search_box, "field 'commonTitleWithSearchBox'"), R.id.common_title_with_search_box, "field 'commonTitleWithSearchBox'"));
    target.tabAll = ((TabLayout)finder.castView((View)finder.findRequiredView(source, R.id.tab_layout, "field 'tabAll'"), R.id.tab_layout, "field 'tabAll'"));
    target.llHotSearch = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_hot_search, "field 'llHotSearch'"), R.id.ll_hot_search, "field 'llHotSearch'"));
    target.hotSearch = ((CommonRelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.hot_search, "field 'hotSearch'"), R.id.hot_search, "field 'hotSearch'"));
    target.tagflowlayout = ((TagFlowLayout)finder.castView((View)finder.findRequiredView(source, R.id.tagflowlayout, "field 'tagflowlayout'"), R.id.tagflowlayout, "field 'tagflowlayout'"));
    target.llHistorySearch = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_history_search, "field 'llHistorySearch'"), R.id.ll_history_search, "field 'llHistorySearch'"));
    target.historySearch = ((CommonRelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.history_search, "field 'historySearch'"), R.id.history_search, "field 'historySearch'"));
    target.lvHistory = ((NoScrollListView)finder.castView((View)finder.findRequiredView(source, R.id.lv_history, "field 'lvHistory'"), R.id.lv_history, "field 'lvHistory'"));
    // The clear-history view is looked up once and used twice, as the tvClearHistory field and as
    // the click source. That is why its description names both the field and onClick.
    View view = (View)finder.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory' and method 'onClick'");
    target.tvClearHistory = ((TextView)finder.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'"));
    // DebouncingOnClickListener drops taps that come in quick succession after one it has
    // accepted. A fast double tap therefore reaches onClick once and opens one confirm dialog.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick();
      }
    });
    target.lvLike = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.lv_like, "field 'lvLike'"), R.id.lv_like, "field 'lvLike'"));
    target.rlLayout = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'"), R.id.rl_layout, "field 'rlLayout'"));
    target.scrollView = ((ScrollView)finder.castView((View)finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'"), R.id.scroll_view, "field 'scrollView'"));
  }

  /**
   * Clears the twelve fields that bind filled. SearchActivity reaches this from onDestroy through
   * ButterKnife.unbind, and its suggestion callback checks for the null title box that results.
   */
  @Override
  public void unbind(T target)
  {
    target.commonTitleWithSearchBox = null;
    target.tabAll = null;
    target.llHotSearch = null;
    target.hotSearch = null;
    target.tagflowlayout = null;
    target.llHistorySearch = null;
    target.historySearch = null;
    target.lvHistory = null;
    target.tvClearHistory = null;
    target.lvLike = null;
    target.rlLayout = null;
    target.scrollView = null;
  }
}
