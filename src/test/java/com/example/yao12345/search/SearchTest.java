/*
 * Tests the search entry screen: a search by the keyboard key, by a hot word or by a history word
 * opens SearchResultActivity with that word, each word is recorded once in the history, and the
 * history survives reopening the screen until it is cleared. The history lives in the app's
 * database, which agree sets up before each test by storing the user's agreement and then running
 * App's init. history reads the adapter's data rather than the rows, so it reports everything the
 * list holds, laid out or not.
 */
package com.example.yao12345.search;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.search.SearchRecordModel;
import com.example.yao12345.mvp.ui.activity.App;
import com.example.yao12345.mvp.ui.activity.search.SearchIndexActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchResultActivity;
import com.welbetix.public_library.mvp.data.common.CommonParams;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends SearchAreaTest {

    /** The app's database is there once the user has agreed, as at the app's start. */
    @Before
    public void agree() {
        SPUtils.putBoolean(CommonParams.AGREE_USER_AND_PRIVACY, true);
        // Runs after the agreement flag is stored, the same order as at the app's start.
        App.getInstance().init();
    }

    private static SearchIndexActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchIndexActivity.class).putExtra("value", "");
        return Robolectric.buildActivity(SearchIndexActivity.class, intent).setup().get();
    }

    /** Types word and presses the keyboard's search key. */
    private static void search(SearchIndexActivity activity, String word) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        EditText input = activity.findViewById(R.id.et_text_input);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** The history words shown, newest first. */
    private static String history(SearchIndexActivity activity) {
        StringBuilder sb = new StringBuilder();
        for (Object record : ((BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.mRecyclerViewHistory)).getAdapter()).getData()) {
            sb.append(((SearchRecordModel) record).getContent()).append(' ');
        }
        return sb.toString().trim();
    }

    private static String opened(SearchIndexActivity activity) throws Exception {
        // Only the first of the "values" extras is compared; a keyword search gives "关键词："
        // followed by the word.
        return started(activity, SearchResultActivity.class).getStringArrayExtra("values")[0];
    }

    @Test
    public void searchingByKeyHistoryOrHotWordOpensTheResultsAndRecordsTheWordOnce() throws Exception {
        SearchIndexActivity activity = open();
        waitFor(() -> count(activity, R.id.mRecyclerViewHot) == 8);
        search(activity, "阿胶");
        assertEquals("关键词：阿胶", opened(activity));
        search(activity, "口罩");
        opened(activity);
        tap(item(activity.findViewById(R.id.mRecyclerViewHot), 0));
        assertEquals("关键词：感冒灵", opened(activity));
        // Newest first: the hot word, then the two typed words in reverse order.
        assertEquals("感冒灵 口罩 阿胶", history(activity));
        // Tapping the oldest word at position 2 searches it again and moves it to the front
        // instead of adding a copy, so three words remain.
        tap(item(activity.findViewById(R.id.mRecyclerViewHistory), 2));
        assertEquals("关键词：阿胶", opened(activity));
        assertEquals("阿胶 感冒灵 口罩", history(activity));

        // A fresh screen reads the same three words back; after the delete icon clears them, a
        // third screen shows none.
        SearchIndexActivity again = open();
        assertEquals("阿胶 感冒灵 口罩", history(again));
        tap(again.findViewById(R.id.mIvDelete));
        assertEquals("", history(again));
        assertEquals("", history(open()));
    }

    @Test
    public void anEmptyWordIsRefused() {
        SearchIndexActivity activity = open();
        // Whitespace alone counts as empty: a toast refuses it, nothing is started and nothing is
        // recorded.
        search(activity, "  ");
        assertEquals("搜索关键词不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("", history(activity));
    }

    @Test
    public void historyShowsTheNewestSixFromSixRecordsOn() {
        SearchIndexActivity activity = open();
        String[] words = {"w1", "w2", "w3", "w4", "w5", "w6", "w7", "w8"};
        for (int i = 0; i < words.length; i++) {
            search(activity, words[i]);
            // Entries after the i-th search grow 1, 2, … up to 6 and then stay there; after w7 (i
            // = 6), min(7, 6) = 6.
            assertEquals(Math.min(i + 1, 6), history(activity).split(" ").length);
        }
        // Eight searches keep only w3 to w8, newest first.
        assertEquals("w8 w7 w6 w5 w4 w3", history(activity));
    }
}
