package com.quanora.material.usercenter;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanora.material.Host;

import org.robolectric.Shadows;

/** What the user-centre tests do on screens: tap, wait for the next screen, find a text. */
final class Views {

    private Views() {
    }

    /** Taps a view (ButterKnife takes one tap a looper turn) and returns the activity it starts, if any yet. */
    static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the activity to start another one (after an answer of the shop) and returns it. */
    static Intent next(Activity activity) throws InterruptedException {
        assertTrue(Host.waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null));
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** The text view below a view that shows exactly this text, or null. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
