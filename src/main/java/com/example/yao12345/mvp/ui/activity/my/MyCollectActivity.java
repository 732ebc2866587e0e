/*
 * Shows the user's collected goods for the current store as a paged list and lets the user remove
 * them. Items go one at a time, or every loaded invalid product at once. loadData asks
 * GoodsCollectPresenter for a page, using UserServiceUtil.getStoreId(). getGoodsCollectListSuccess
 * shows or hides the title's clear button before passing the page on. Both the row cancel and the
 * confirmed clear dialog call cancelGoodsCollection, and its success reloads the list without
 * animation. unLogin opens LoginActivity.
 */
package com.example.yao12345.mvp.ui.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsResponseModel;
import com.example.yao12345.mvp.presenter.contact.GoodsCollectContact;
import com.example.yao12345.mvp.presenter.presenter.GoodsCollectPresenter;
import com.example.yao12345.mvp.ui.activity.account.LoginActivity;
import com.example.yao12345.mvp.ui.adapter.my.MyCollectAdapter;
import com.example.yao12345.mvp.utils.ObjectUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.List;

public class MyCollectActivity extends BaseRecyclerActivity<GoodsCollectContact.presenter> implements GoodsCollectContact.view {

    public static void start(Context mContext){
        // Starts only when FastClick.isFastClick() returns true.
        if (FastClick.isFastClick()) {
            mContext.startActivity(new Intent(mContext, MyCollectActivity.class));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The clear text is shown at start and its frame's clicks go to onClick.
        // getGoodsCollectListSuccess later shows or hides the text.
        tv_base_title_right.setText("清除");
        tv_base_title_right.setVisibility(View.VISIBLE);
        fl_base_title_right.setOnClickListener(this);
    }

    @Override
    public GoodsCollectContact.presenter initRecyclerPresenter() {
        return new GoodsCollectPresenter(this);
    }

    MyCollectAdapter mMyCollectAdapter;
    @Override
    protected BaseQuickAdapter getAdapter() {
        // Built once. Child clicks are told apart by view id, and only tv_cancel acts.
        if(mMyCollectAdapter == null){
            mMyCollectAdapter = new MyCollectAdapter();
            mMyCollectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    GoodsResponseModel model = (GoodsResponseModel) adapter.getItem(position);
                    switch (view.getId()){
                        case R.id.tv_cancel:
                            // A single product_id is sent here, while the clear dialog sends
                            // several joined by "-".
                            recyclerPresenter.cancelGoodsCollection(UserServiceUtil.getStoreId(),model.getProduct_info().getProduct_id());
                            break;
                    }
                }
            });
        }
        return mMyCollectAdapter;
    }

    @Override
    protected void loadData() {
        recyclerPresenter.getGoodsCollectList(UserServiceUtil.getStoreId(),String.valueOf(pageNo),String.valueOf(pageSize));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fl_base_title_right:
                // Shows a confirm dialog; nothing is removed until its OK button is pressed.
                MessageDialog.show(this, "删除收藏", "是否删除全部失效产品", "确定", "取消")
                        .setOkButton(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                // ids of all invalid products, joined with "-"
                                StringBuilder sb = new StringBuilder();
                                // Only the rows already loaded into the adapter are checked, so
                                // invalid products on pages not yet loaded are left out.
                                List<GoodsResponseModel> list = mMyCollectAdapter.getData();
                                for (GoodsResponseModel model : list) {
                                    if("0".equals(model.getProduct_info().getIs_valid())){
                                        sb.append(model.getProduct_info().getProduct_id()).append("-");
                                    }
                                }
                                // Drops the trailing "-": ids 12 and 34 build "12-34-", which is
                                // sent as "12-34". With no invalid product the builder stays empty
                                // and no request is sent.
                                if(sb.length()>0){
                                    recyclerPresenter.cancelGoodsCollection(UserServiceUtil.getStoreId(),sb.substring(0,sb.length()-1));
                                }
                                return false;
                            }
                        });
                break;
        }
    }

    @Override
    public void unLogin() {
        LoginActivity.start(mContext);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler_wihte_title;
    }

    @Override
    protected String getTitleText() {
        return "我的收藏";
    }

    @Override
    public void cancelGoodsCollectionSuccess(String data) {
        // Reloads the list after a successful removal, without the refresh animation.
        autoRefreshNoAnimation();
    }

    @Override
    public void getGoodsCollectListSuccess(List<GoodsResponseModel> data) {
        // The clear button is visible only when the list has items: a loaded page has some, or a
        // later page adds to the earlier ones.
        if(ObjectUtils.isNotEmpty(data) || pageNo > 1){
            tv_base_title_right.setVisibility(View.VISIBLE);
        }else{
            tv_base_title_right.setVisibility(View.GONE);
        }
        setRefreshLoadData(data);
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    public void initCustomTitleView(View titleView) {

    }
}
