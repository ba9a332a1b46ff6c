/*
 * An EditText that records every TextWatcher added to it, so clearTextChangedListeners can detach
 * them all at once. Adding and removing go through the overrides below, which keep this record in
 * step with the platform's own watcher list.
 */
package com.quanora.core.widget.common;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;

public class CommonBusinessEditText extends EditText {

    /**
     * Created on the first add and set back to null after clearing; null means no watchers are
     * recorded.
     */
    private ArrayList<TextWatcher> mListeners = null;

    public CommonBusinessEditText(Context context) {
        super(context);

    }

    public CommonBusinessEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonBusinessEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(watcher);
        super.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if(mListeners != null) {
            // Removes only one occurrence, so a watcher added twice needs two removals before it
            // leaves the record.
            int i = mListeners.indexOf(watcher);
            if (i >= 0) {
                mListeners.remove(i);
            }
        }
        super.removeTextChangedListener(watcher);
    }

    public void clearTextChangedListeners() {
        if (mListeners != null) {
            for (TextWatcher watcher : mListeners) {
                // Calls super directly so the override does not remove from mListeners during this
                // for-each, which would throw ConcurrentModificationException.
                super.removeTextChangedListener(watcher);
            }
            mListeners.clear();
            mListeners = null;
        }
    }
}
