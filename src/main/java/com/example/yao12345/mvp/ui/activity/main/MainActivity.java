/*
 * Hosts the app's four bottom tabs, swapping one fragment per tab into a single container and
 * marking the matching tab button selected. A tab is chosen by the "tab" extra on launch or
 * re-delivery, by a tap on a tab button, or by the "goto_main_page1" broadcast, and every path
 * funnels into showTab. Fragments are created on first visit and kept in mFragments, so later
 * switches only hide and show them. On first view the screen asks for agreement to the user and
 * privacy terms before App's setup runs, and loadData asks the presenter for platform information.
 */
package com.example.yao12345.mvp.ui.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.mvplibrary.utils.data_utils.SPUtils;
import com.example.yao12345.R;
import com.example.yao12345.mvp.presenter.contact.MainContact;
import com.example.yao12345.mvp.presenter.presenter.MainPresenter;
import com.example.yao12345.mvp.ui.activity.App;
import com.example.yao12345.mvp.ui.fragment.CartFragment;
import com.example.yao12345.mvp.ui.fragment.CateFragment;
import com.example.yao12345.mvp.ui.fragment.HomeFragment;
import com.example.yao12345.mvp.ui.fragment.MyFragment;
import com.welbetix.public_library.mvp.data.common.CommonParams;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;

/**
 * The main window: tabs 首页 (0), 分类 (1), 购物车 (2) and 我的 (3), chosen by the "tab" extra and,
 * for tab 1, by the local broadcast "goto_main_page1". Asks once for the user-and-privacy
 * agreement before the app's setup runs. At start it fetches the platform's information.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContact.view {

    /**
     * Extra key written by start and read by both initView and onNewIntent.
     */
    private static final String TAB = "tab";
    /**
     * One slot per tab, indexed like the children of ll_main_tabs; a slot stays null until that
     * tab is first shown.
     */
    private final Fragment[] mFragments = new Fragment[4];
    private ViewGroup ll_main_tabs;
    /**
     * -1 means no tab shown yet, which tells showTab there is nothing to hide or deselect.
     */
    private int mCurrentTab = -1;

    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(TAB, tab);
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and routes the extra to
        // onNewIntent instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void initView() {
        ll_main_tabs = findViewById(R.id.ll_main_tabs);
        // Each child's index in ll_main_tabs is its tab number, which onClick relies on through
        // indexOfChild.
        for (int i = 0; i < ll_main_tabs.getChildCount(); i++) {
            ll_main_tabs.getChildAt(i).setOnClickListener(this);
        }
        // Without the extra the first tab (0) is shown.
        showTab(getIntent().getIntExtra(TAB, 0));
        // Shown only while the stored flag is false; the dialog cannot be cancelled, so the user
        // must either agree, which stores true and runs App's init, or refuse, which finishes the
        // screen.
        if (!SPUtils.getBoolean(CommonParams.AGREE_USER_AND_PRIVACY, false)) {
            new AlertDialog.Builder(this)
                    .setTitle("用户协议与隐私政策")
                    .setMessage("请您阅读并同意《服务协议》与《隐私政策》后使用本应用。")
                    .setCancelable(false)
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SPUtils.putBoolean(CommonParams.AGREE_USER_AND_PRIVACY, true);
                            App.getInstance().init();
                        }
                    })
                    .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Falls back to the current tab when the new intent has no extra, which makes showTab
        // return at once.
        showTab(intent.getIntExtra(TAB, mCurrentTab));
    }

    /**
     * Only 0, 1 and 2 have their own cases; 3 and any other value produce MyFragment.
     */
    private Fragment createTab(int tab) {
        switch (tab) {
            case 0:
                return new HomeFragment();
            case 1:
                return new CateFragment();
            case 2:
                return CartFragment.newInstance(true);
            default:
                return new MyFragment();
        }
    }

    /**
     * Switching from 0 to 2 for the first time hides HomeFragment, deselects child 0, creates the
     * cart, adds it to fl_main_content, selects child 2 and sets mCurrentTab to 2; asking for the
     * current tab does nothing.
     */
    private void showTab(int tab) {
        if (tab == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentTab >= 0) {
            transaction.hide(mFragments[mCurrentTab]);
            ll_main_tabs.getChildAt(mCurrentTab).setSelected(false);
        }
        if (mFragments[tab] == null) {
            mFragments[tab] = createTab(tab);
            transaction.add(R.id.fl_main_content, mFragments[tab]);
        } else {
            transaction.show(mFragments[tab]);
            // The cart is created with newInstance(true); when it is shown again its load flag is
            // set to true anew.
            if (tab == 2) {
                ((CartFragment) mFragments[tab]).setCanLoadData(true);
            }
        }
        // Allowing state loss lets a switch from a broadcast or new intent commit even after the
        // activity's state has been saved.
        transaction.commitAllowingStateLoss();
        ll_main_tabs.getChildAt(tab).setSelected(true);
        mCurrentTab = tab;
    }

    @Override
    protected void loadData() {
        // Platform information is requested each time loadData runs, separately from the tab setup
        // in initView.
        presenter.getPlatformInfo();
    }

    @Override
    public void onClick(View v) {
        // The tapped view's position among the tab buttons is taken as the tab number.
        showTab(ll_main_tabs.indexOfChild(v));
    }

    @Override
    public void unLogin() {
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any broadcast matching the filter below jumps to tab 1.
                showTab(1);
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return new IntentFilter("goto_main_page1");
    }
}
