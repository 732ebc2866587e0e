/*
 * Tests which page the main window shows: the tab extra chooses the first page, and both tab taps
 * and the goto_main_page1 broadcast switch it. Tab 1, the category page, lists its categories and
 * routes its banner to a search.
 */
package com.example.yao12345.home;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchResultActivity;
import com.example.yao12345.mvp.ui.fragment.CateFragment;
import com.example.yao12345.mvp.ui.fragment.HomeFragment;
import com.example.yao12345.mvp.ui.fragment.MyFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainTabsTest extends HomeAreaTest {

    /** The tab's page the main window shows. */
    private static Class<?> shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fl_main_content && !fragment.isHidden()) {
                return fragment.getClass();
            }
        }
        return null;
    }

    @Test
    public void theTabExtraTheTabsAndGotoMainPage1ChooseThePage() throws Exception {
        // Tab 3 opens MyFragment. Tapping the first tab returns to HomeFragment, and the
        // goto_main_page1 broadcast selects CateFragment.
        MainActivity main = main(3);
        assertEquals(MyFragment.class, shown(main));
        tap(((ViewGroup) main.findViewById(R.id.ll_main_tabs)).getChildAt(0));
        assertEquals(HomeFragment.class, shown(main));
        send(new Intent("goto_main_page1"));
        assertEquals(CateFragment.class, shown(main));
    }

    @Test
    public void theCategoryTabShowsTheCategoriesAndItsAds() throws Exception {
        MainActivity main = main(1);
        RecyclerView cates = main.findViewById(R.id.rv_cate);
        waitFor(() -> cates.getAdapter().getItemCount() == 5);
        assertEquals("滋补保健", text(item(cates, 2), R.id.tv_name));
        // The category banner's first page opens a search, and values[0] carries its keyword.
        tapBanner(main.findViewById(R.id.banner), 0);
        assertEquals("关键词：感冒", started(main, SearchResultActivity.class).getStringArrayExtra("values")[0]);
    }
}
