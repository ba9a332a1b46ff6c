/*
 * Tests the search screen on a freshly reset app. Typing is expected to fetch suggestions from the
 * shop into lv_like. Tab 0 searches goods with searchType 0, and tab 1 searches merchants with
 * searchType 1. History is read through SPUtil under SP_SEARCH_HISTORY, newest first with no
 * duplicates. Hot words come from one comma-separated string. Each search launch is read with
 * Host.nextStarted.
 */
package com.quanora.material.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.quanora.core.Constants;
import com.quanora.core.util.SPUtil;
import com.quanora.material.Host;
import com.quanora.material.R;
import com.quanora.material.main.activity.SearchActivity;
import com.quanora.material.main.activity.SearchListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The search entry: suggestions from the shop as I type, hot words, and the history it keeps. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void shop() throws Exception {
        // The first test expects the history to hold only the word it searched, so it relies on
        // this reset.
        HomeFragmentTest.freshApp();
    }

    private static void idle() {
        // Runs queued main-looper tasks, for clicks whose toast or list update is posted rather
        // than applied at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView suggestions(SearchActivity search) {
        return search.findViewById(R.id.lv_like);
    }

    @Test
    public void aSuggestionIsSearchedAndRemembered() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("名片");
        // Suggestions arrive after typing. The test waits for the list to be shown with both
        // matches before reading it.
        assertTrue(Host.waitFor(() -> suggestions(search).getVisibility() == View.VISIBLE
                && suggestions(search).getAdapter().getCount() == 2));
        assertEquals("300g铜版纸名片", suggestions(search).getAdapter().getItem(0));

        // Position 1 is 名片设计. Clicking it is expected to start a goods search (searchType 0) for
        // that word and save the word to history.
        shadowOf(suggestions(search)).performItemClick(1);
        Intent next = Host.nextStarted();
        assertEquals(SearchListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("名片设计", next.getStringExtra("result"));
        assertEquals(0, next.getIntExtra("searchType", -1));
        assertEquals(Arrays.asList("名片设计"), SPUtil.getArrayList(Constants.SP_SEARCH_HISTORY));

        // the merchants tab suggests store names, and searches merchants
        ((TabLayout) search.findViewById(R.id.tab_layout)).getTabAt(1).select();
        ((EditText) search.findViewById(R.id.et_search)).setText("华印");
        // After the tab switch, the new text brings merchant names. The right button then searches
        // the typed "华印", not the suggestion, with searchType 1.
        assertTrue(Host.waitFor(() -> suggestions(search).getAdapter().getCount() == 1
                && "华印商务印刷厂".equals(suggestions(search).getAdapter().getItem(0))));
        search.findViewById(R.id.tv_right).performClick();
        next = Host.nextStarted();
        assertEquals("华印", next.getStringExtra("result"));
        assertEquals(1, next.getIntExtra("searchType", -1));
    }

    @Test
    public void hotWordsAndHistoryFollowTheirRules() throws Exception {
        // Hot words are one comma-separated string, and history is a list whose front is the
        // newest word.
        SPUtil.putString(Constants.SP_HOT_KEY_WORLD, "名片,海报");
        SPUtil.putArrayList(Constants.SP_SEARCH_HISTORY, new ArrayList<>(Arrays.asList("海报", "不干胶", "纸箱")));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Both sections are shown because both stores are non-empty. Once history is cleared, its
        // section is expected to be GONE.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_hot_search).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_history_search).getVisibility());

        // empty input searches nothing
        search.findViewById(R.id.tv_right).performClick();
        idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        // a search moves its word to the front, without a second copy
        com.zhy.view.flowlayout.TagFlowLayout tags = search.findViewById(R.id.tagflowlayout);
        // Child 1 is the hot word 海报, which is already first in history, so history keeps its
        // order.
        tags.getChildAt(1).performClick();
        assertEquals("海报", Host.nextStarted().getStringExtra("result"));
        ((EditText) search.findViewById(R.id.et_search)).setText("纸箱");
        search.findViewById(R.id.tv_right).performClick();
        // Searching 纸箱 moves it from last place to the front. ["海报","不干胶","纸箱"] becomes
        // ["纸箱","海报","不干胶"] and stays at three entries.
        assertEquals(Arrays.asList("纸箱", "海报", "不干胶"), SPUtil.getArrayList(Constants.SP_SEARCH_HISTORY));

        // the row's × removes that word
        ListView history = search.findViewById(R.id.lv_history);
        // Row 1 is 海报. Its × removes only that word, leaving 纸箱 and 不干胶.
        View row = history.getAdapter().getView(1, null, history);
        row.findViewById(R.id.tv_right).performClick();
        idle();
        assertEquals(Arrays.asList("纸箱", "不干胶"), SPUtil.getArrayList(Constants.SP_SEARCH_HISTORY));

        // clearing asks first
        search.findViewById(R.id.tv_clear_history).performClick();
        // Clearing first shows a confirm dialog. Only confirming empties history and hides the
        // section, and the screen stays open.
        assertTrue(Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定清除浏览记录？"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(SPUtil.getArrayList(Constants.SP_SEARCH_HISTORY).isEmpty());
        assertEquals(View.GONE, search.findViewById(R.id.ll_history_search).getVisibility());
        assertFalse(search.isFinishing());
    }
}
