package com.example.yao12345.mvp.ui.view.tablayout;

import android.view.View;

/**
 * 页签切换回调：onPreTabSelected 给离开的页签，onTabSelected 给选中的页签
 */
public interface WeTabSelectedListener {

    void onTabSelected(View tab, int position);

    void onPreTabSelected(View tab, int position);
}
