/*
 * Contract for swapping a view: inflate builds a layout, showLayout replaces the original, and
 * restoreView brings it back.
 */
package com.quanora.core.widget.Load.vary;

import android.content.Context;
import android.view.View;

public interface IVaryViewHelper {


    View inflate(int layoutId);

    Context getContext();

    View getView();

    View getCurrentLayout();

    void restoreView();

    void showLayout(View view);

    void showLayout(int layoutId);
}
