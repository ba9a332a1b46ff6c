package com.quanora.material.usercenter.util;

import android.content.Context;
import android.graphics.Color;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.quanora.core.util.DensityUtil;
import com.quanora.material.R;

public class SwipeMenuListViewUtil {


    /**
     * Every row gets one red swipe item, 70dp wide, titled with text; the creator keeps a
     * reference to context for as long as the list view holds it.
     */
    public static void initMenuCreator(final Context context, SwipeMenuListView swipeMenuListView, final String text) {
        // create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create menu item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        context);
                // set item background
                openItem.setBackground(R.color.badgeview_red);
                // set item width
                openItem.setWidth(DensityUtil.dp2px(context, 70));

                // set item title
                openItem.setTitle(text);
                // set item title fontsize
                openItem.setTitleSize(14);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };

// set creator
        swipeMenuListView.setMenuCreator(creator);
    }


}
