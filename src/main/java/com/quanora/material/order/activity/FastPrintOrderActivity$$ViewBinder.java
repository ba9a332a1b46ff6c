/*
 * Connects the print-order screen's layout views to fields on the activity, and clears those
 * fields again on unbind. bind looks up each view by id in the source, casts it to the field's
 * declared type and assigns it to the target. The confim view also gets a click listener that
 * forwards to the activity's onViewClicked. Every lookup is required, so bind can only run after
 * the activity has set a layout that contains all of these ids.
 */
package com.quanora.material.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanora.core.widget.common.CommonTitle;
import com.quanora.material.R;

/**
 * ButterKnife finds this binder for FastPrintOrderActivity and subclasses, and calls bind and
 * unbind on it.
 */
public class FastPrintOrderActivity$$ViewBinder<T extends FastPrintOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is not in the layout, and
        // castView fails if the view's class doesn't match the field type. A layout edit that
        // drops or retypes any of these views breaks bind at startup.
        target.commonTitle = finder.castView((View) finder.findRequiredView(source, R.id.common_title, "field 'commonTitle'"), R.id.common_title, "field 'commonTitle'");
        target.money = finder.castView((View) finder.findRequiredView(source, R.id.money, "field 'money'"), R.id.money, "field 'money'");
        View view;
        // The view is kept in a local so the same instance can be stored in the field and also
        // given the click listener.
        view = (View) finder.findRequiredView(source, R.id.confim, "field 'confim' and method 'onViewClicked'");
        target.confim = finder.castView(view, R.id.confim, "field 'confim'");
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a quick double tap on confim gives a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.bottom = finder.castView((View) finder.findRequiredView(source, R.id.bottom, "field 'bottom'"), R.id.bottom, "field 'bottom'");
        target.postion = finder.castView((View) finder.findRequiredView(source, R.id.postion, "field 'postion'"), R.id.postion, "field 'postion'");
        target.idPrintway = finder.castView((View) finder.findRequiredView(source, R.id.id_printway, "field 'idPrintway'"), R.id.id_printway, "field 'idPrintway'");
        target.idCutin = finder.castView((View) finder.findRequiredView(source, R.id.id_cutin, "field 'idCutin'"), R.id.id_cutin, "field 'idCutin'");
        target.idNumber = finder.castView((View) finder.findRequiredView(source, R.id.id_number, "field 'idNumber'"), R.id.id_number, "field 'idNumber'");
        target.idMarks = finder.castView((View) finder.findRequiredView(source, R.id.id_marks, "field 'idMarks'"), R.id.id_marks, "field 'idMarks'");
        target.size = finder.castView((View) finder.findRequiredView(source, R.id.size, "field 'size'"), R.id.size, "field 'size'");
        target.printSize = finder.castView((View) finder.findRequiredView(source, R.id.print_size, "field 'printSize'"), R.id.print_size, "field 'printSize'");
        target.idName = finder.castView((View) finder.findRequiredView(source, R.id.id_name, "field 'idName'"), R.id.id_name, "field 'idName'");
        target.idTel = finder.castView((View) finder.findRequiredView(source, R.id.id_tel, "field 'idTel'"), R.id.id_tel, "field 'idTel'");
    }

    @Override
    public void unbind(T target) {
        // Each field is set to null so the activity no longer holds the views; any use of them
        // after unbind hits null.
        target.commonTitle = null;
        target.money = null;
        target.confim = null;
        target.bottom = null;
        target.postion = null;
        target.idPrintway = null;
        target.idCutin = null;
        target.idNumber = null;
        target.idMarks = null;
        target.size = null;
        target.printSize = null;
        target.idName = null;
        target.idTel = null;
    }
}
