/*
 * Connects SellerGroupActivity's view fields to the views in its layout, and later lets go of
 * them. bind looks up each id, casts the view to the field's type and stores it on the target. For
 * ten of the ids it also installs a click listener that forwards to the target's shared onClick.
 * unbind sets the same seventeen fields back to null. The activity calls ButterKnife.bind after
 * setContentView and ButterKnife.unbind in onDestroy, so the fields hold views only between those
 * two calls.
 */
package com.quanora.material.usercenter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.core.widget.common.CommonRelativeLayout;
import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

public class SellerGroupActivity$$ViewBinder<T extends SellerGroupActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an activity target the source is the activity itself, so each lookup searches its content
   * view. One local view variable is reused for every step. Because the steps run in a fixed
   * order, a missing id stops binding there and leaves every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so the activity's
    // layout must contain every id bound here. The description names the field, so the error
    // points at it.
    view = finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'");
    // castView casts to the field's declared type, here CommonTitle, and fails with the
    // description if the layout holds another widget class.
    target.commonTitle = finder.castView(view, R.id.common_title, "field 'commonTitle'");
    view = finder.findRequiredView(source, R.id.img_mysellerdata, "field 'imgMysellerdata' and method 'onClick'");
    target.imgMysellerdata = finder.castView(view, R.id.img_mysellerdata, "field 'imgMysellerdata'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread. It then calls doClick, which hands the clicked view to the target's
    // onClick, where the id picks the action. The same pattern repeats for each clickable id
    // below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_mymoneydata, "field 'imgMymoneydata' and method 'onClick'");
    target.imgMymoneydata = finder.castView(view, R.id.img_mymoneydata, "field 'imgMymoneydata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_learning_left, "field 'imgLearningLeft' and method 'onClick'");
    target.imgLearningLeft = finder.castView(view, R.id.img_learning_left, "field 'imgLearningLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_learning_right, "field 'imgLearningRight' and method 'onClick'");
    target.imgLearningRight = finder.castView(view, R.id.img_learning_right, "field 'imgLearningRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seller_notice1, "field 'sellerNotice1' and method 'onClick'");
    target.sellerNotice1 = finder.castView(view, R.id.seller_notice1, "field 'sellerNotice1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seller_notice2, "field 'sellerNotice2' and method 'onClick'");
    target.sellerNotice2 = finder.castView(view, R.id.seller_notice2, "field 'sellerNotice2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seller_notice3, "field 'sellerNotice3' and method 'onClick'");
    target.sellerNotice3 = finder.castView(view, R.id.seller_notice3, "field 'sellerNotice3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.banner_notice, "field 'bannerNotice' and method 'onClick'");
    target.bannerNotice = finder.castView(view, R.id.banner_notice, "field 'bannerNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_myteam, "field 'imageMyteam' and method 'onClick'");
    target.imageMyteam = finder.castView(view, R.id.image_myteam, "field 'imageMyteam'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_invite, "field 'imageInvite' and method 'onClick'");
    target.imageInvite = finder.castView(view, R.id.image_invite, "field 'imageInvite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The remaining fields get no listener from the binder. jionLeft and jionRight receive plain
    // listeners in the activity's onCreate, and the others are only shown or hidden.
    view = finder.findRequiredView(source, R.id.text_data, "field 'textData'");
    target.textData = finder.castView(view, R.id.text_data, "field 'textData'");
    view = finder.findRequiredView(source, R.id.seller_zone, "field 'sellerZone'");
    target.sellerZone = finder.castView(view, R.id.seller_zone, "field 'sellerZone'");
    view = finder.findRequiredView(source, R.id.jion_left, "field 'jionLeft'");
    target.jionLeft = finder.castView(view, R.id.jion_left, "field 'jionLeft'");
    view = finder.findRequiredView(source, R.id.jion_right, "field 'jionRight'");
    target.jionRight = finder.castView(view, R.id.jion_right, "field 'jionRight'");
    view = finder.findRequiredView(source, R.id.jion_zone, "field 'jionZone'");
    target.jionZone = finder.castView(view, R.id.jion_zone, "field 'jionZone'");
    view = finder.findRequiredView(source, R.id.checking, "field 'checking'");
    target.checking = finder.castView(view, R.id.checking, "field 'checking'");
  }

  /**
   * Only the field references are cleared here; the click listeners installed in bind stay
   * attached to their views.
   */
  @Override public void unbind(T target) {
    target.commonTitle = null;
    target.imgMysellerdata = null;
    target.imgMymoneydata = null;
    target.imgLearningLeft = null;
    target.imgLearningRight = null;
    target.sellerNotice1 = null;
    target.sellerNotice2 = null;
    target.sellerNotice3 = null;
    target.bannerNotice = null;
    target.imageMyteam = null;
    target.imageInvite = null;
    target.textData = null;
    target.sellerZone = null;
    target.jionLeft = null;
    target.jionRight = null;
    target.jionZone = null;
    target.checking = null;
  }
}
