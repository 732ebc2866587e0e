/*
 * Builds a tabbed screen from a fragment list and a title list that the subclass supplies.
 * initView() asks for both lists, wraps them in a pager adapter, ties the tab strip to the pager,
 * colours it and moves to firstCurPage(). The two lists are read by the same position, so titles
 * must have at least as many entries as fragments. The colour fields are resource ids read only
 * inside initView(), so setSelectTextColor() must come before it. setShowTypeheight() uses the tab
 * strip found there, so it must come after.
 */
package com.welbetix.public_library.mvp.ui.activity.base.pages;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.mvplibrary.R;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.system_utils.DensityUtils;
import com.google.android.material.tabs.TabLayout;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;

import java.util.List;

/**
 * Base of the screens made of titled pages: a tab strip over a pager, opening on firstCurPage().
 */
public abstract class BasePagesFragmentActivity<P extends BasePresenter> extends BaseActivity<P> {

    /**
     * Colour resource ids, not colour values; ContextCompat.getColor turns them into colours when
     * the tabs are styled.
     */
    private int mSelectedColor = R.color.black;
    private int mNormalColor = R.color.gray_lv2;
    private TabLayout mTabLayout;

    protected abstract List<Fragment> initFragments();

    protected abstract List<String> initFragmentsTitle();

    protected abstract int firstCurPage();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_pages;
    }

    @Override
    protected void initView() {
        final List<Fragment> fragments = initFragments();
        final List<String> titles = initFragmentsTitle();
        ViewPager viewPager = findViewById(R.id.vp_base_pages);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state and the other pages stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        mTabLayout = findViewById(R.id.tl_base_pages);
        // Creates one tab per page from getPageTitle and keeps the selected tab and the current
        // page in step.
        mTabLayout.setupWithViewPager(viewPager);
        mTabLayout.setTabTextColors(ContextCompat.getColor(this, mNormalColor), ContextCompat.getColor(this, mSelectedColor));
        mTabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, mSelectedColor));
        // Runs last, so the tab strip is already attached and follows the jump to the first page;
        // ViewPager clamps an index outside 0..count-1.
        viewPager.setCurrentItem(firstCurPage());
    }

    /**
     * Colours of the selected and the other tab titles; set before initView() builds the tabs.
     */
    protected void setSelectTextColor(int selectedColorRes, int normalColorRes) {
        mSelectedColor = selectedColorRes;
        mNormalColor = normalColorRes;
    }

    /**
     * Height in dp of the selected tab's indicator.
     */
    protected void setShowTypeheight(int height) {
        // Converts dp to pixels for this screen's density; 2 dp is 6 px at 3x density.
        mTabLayout.setSelectedTabIndicatorHeight(DensityUtils.dp2px(this, height));
    }
}
