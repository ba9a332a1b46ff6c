/*
 * Stand-in for SVProgressHUD (com.bigkoo:svprogresshud), which no registry serves: a progress HUD
 * laid over the activity's content (a spinner and a status text on a dimmed mask that swallows
 * touches) until dismiss(). Only the members the app calls.
 */
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {

    public enum SVProgressHUDMaskType {
        Black
    }

    private final Context mContext;
    private FrameLayout mOverlay;
    private TextView mStatus;

    public SVProgressHUD(Context context) {
        mContext = context;
    }

    /**
     * The mask type is ignored: the overlay always dims the content and swallows touches, which is
     * what the library's Black mask does.
     */
    public void showWithStatus(String string, SVProgressHUDMaskType maskType) {
        if (!(mContext instanceof Activity)) {
            return;
        }
        ViewGroup content = (ViewGroup) ((Activity) mContext).findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (mOverlay == null) {
            createOverlay();
        }
        mStatus.setText(string);
        if (mOverlay.getParent() == null) {
            content.addView(mOverlay, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (mOverlay != null && mOverlay.getParent() != null) {
            ((ViewGroup) mOverlay.getParent()).removeView(mOverlay);
        }
    }

    private void createOverlay() {
        float density = mContext.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        mOverlay = new FrameLayout(mContext);
        mOverlay.setBackgroundColor(0x66000000);
        mOverlay.setClickable(true);

        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        ProgressBar progressBar = new ProgressBar(mContext);
        box.addView(progressBar);

        mStatus = new TextView(mContext);
        mStatus.setTextColor(Color.WHITE);
        mStatus.setGravity(Gravity.CENTER);
        mStatus.setPadding(0, padding / 2, 0, 0);
        box.addView(mStatus);

        mOverlay.addView(box, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
