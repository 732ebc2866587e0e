/*
 * Lists one tab's orders and sends each row's actions to detail, payment, logistics, after-sale,
 * cancel, confirm-receipt and pay-for-me sharing. The tab index given to newInstance is kept in
 * fragmentPage, and every order-list request passes fragmentPage + 1, the same value the adapter
 * is built with. OrderPresenter fetches the list, and getOrderListSuccess stores it in orderlist,
 * which all the position-based handlers index into. A successful cancel or confirm, and the apply
 * and pay broadcasts, all fetch the list again. Pay-for-me goes through ShareOperationParameter,
 * whose callback builds and shows the share popup.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.welbetix.public_library.mvp.data.bean.ShareModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.welbetix.public_library.mvp.ui.popup_window.SharePopupWindowBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.commom.ContantsBase;
import com.example.mvplibrary.dialog.DialogBuilder;
import com.example.mvplibrary.popup.popup_window.CommonPopupWindow;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.OrderDetailInfo;
import com.example.yao12345.mvp.data.bean.order.OrderListInfo;
import com.example.yao12345.mvp.presenter.contact.OrderContact;
import com.example.yao12345.mvp.presenter.contact.ShareParameterContact;
import com.example.yao12345.mvp.presenter.presenter.OrderPresenter;
import com.example.yao12345.mvp.presenter.presenter.ShareOperationParameter;
import com.example.yao12345.mvp.ui.activity.order.ApplyAfterSaleActivity;
import com.example.yao12345.mvp.ui.activity.order.OrderDetailActivity;
import com.example.yao12345.mvp.ui.activity.order.PayActivity;
import com.example.yao12345.mvp.ui.activity.order.WuLiuFapiaoActivity;
import com.example.yao12345.mvp.ui.adapter.MyOrderAdapter;
import com.example.yao12345.mvp.utils.ObjectUtils;

import java.util.List;

public class MyOrderFrament extends BaseRecyclerFragment<OrderContact.presenter> implements OrderContact.view, MyOrderAdapter.IOrderAdapterOptions, ShareParameterContact.view {
    /**
     * Bundle key under which newInstance stores the tab index that init reads back.
     */
    public static final String FRAGMENT_PAGE = "fragment_page";
    /**
     * Zero-based tab index. Requests and the adapter use it plus one, so tab 0 asks for status 1.
     */
    private int fragmentPage = 0;
    private MyOrderAdapter mMyOrderAdapter;
    private int clickPostion = 0;
    /**
     * Kept so that onDestroy can dismiss a share popup that is still showing.
     */
    private CommonPopupWindow mPopupWindow;
    private ShareOperationParameter mShareOperationParameter;

    public static MyOrderFrament newInstance(int fragmentPage) {
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_PAGE, fragmentPage);
        MyOrderFrament myFragment = new MyOrderFrament();
        myFragment.setArguments(bundle);
        return myFragment;
    }

    @Override
    public OrderPresenter initRecyclerPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected void init() {
        // Set before super.init(), because the adapter is used right after that call and
        // getAdapter builds it from fragmentPage.
        fragmentPage = getArguments().getInt(FRAGMENT_PAGE, 0);
        super.init();
        hideTitleBar();
        // Load-more is off because one getOrderList response carries the whole list and replaces
        // orderlist.
        mMyOrderAdapter.setEnableLoadMore(false);
        // The helper reports back through splicingParameterSuccess and is detached in onDestroy.
        mShareOperationParameter = new ShareOperationParameter(this);
        mShareOperationParameter.setContext(mContext);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Receives the same one-based status that getOrderList is sent, so rows are drawn for the
        // status that was requested.
        mMyOrderAdapter = new MyOrderAdapter(fragmentPage + 1);
        mMyOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // orderlist is the same list handed to setRefreshLoadData, so an adapter position
                // indexes it directly.
                OrderDetailActivity.start(mContext, orderlist.get(position).getOrder_number());
            }
        });
        mMyOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.nll_button1:
                        break;
                    case R.id.nll_button2:
                        DialogBuilder dialogBuilder = new DialogBuilder(mContext);
                        dialogBuilder.title("再次购买").message("是否将本订单商品加入购物车？").cancelText("取消").sureText("确定").setSureOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).build().show();
                        break;
                    case R.id.nll_copy:
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Appending "" turns the order number into a String whatever type the
                        // getter returns.
                        ClipData mClipData = ClipData.newPlainText(null, orderlist.get(position).getOrder_number() + "");
                        cm.setPrimaryClip(mClipData);
                        ToastUtil.showShort("已复制订单号");
                        break;
                    default:
                        break;
                }

            }
        });

        return mMyOrderAdapter;
    }

    @Override
    protected void loadData() {
        // The options listener is attached here. Row buttons then call back into wuliu, gotoPay,
        // cancelOrder, confirmReceipt, shouhou and tarendaifu with the row position.
        recyclerPresenter.getOrderList(fragmentPage + 1);
        mMyOrderAdapter.setIOrderAdapterOptions(this);
    }

    @Override
    protected void firstLoad() {

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both actions fetch this tab again, so a status change made on another screen
                // shows up in the list.
                switch (intent.getAction()) {
                    case "apply_success":
                        recyclerPresenter.getOrderList(fragmentPage + 1);
                        break;
                    case "pay_success":
                        recyclerPresenter.getOrderList(fragmentPage + 1);
                        break;
                    default:
                        break;
                }

            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // Only these two actions reach the receiver built above.
        IntentFilter filter = new IntentFilter();
        filter.addAction("apply_success");
        filter.addAction("pay_success");
        return filter;
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void getOrderListSuccess(List<OrderListInfo> orderlist) {
        // The list is replaced rather than appended, which matches load-more being turned off.
        this.orderlist = orderlist;
        setRefreshLoadData(this.orderlist);
    }

    /**
     * Package-private and shared by every handler that takes a position.
     */
    List<OrderListInfo> orderlist;

    @Override
    public void getOrderInfoSuccess(OrderDetailInfo resultInfo) {
        // In this class getOrderInfo is only requested from shouhou, so a detail result opens the
        // after-sale form for that order.
        ApplyAfterSaleActivity.start(mContext, resultInfo);
    }

    @Override
    public void order_pay_imageSuccess() {

    }

    @Override
    public void confirm_goodsSuccess() {
        // Fetches the list again so the confirmed order shows its new status.
        recyclerPresenter.getOrderList(fragmentPage + 1);
    }

    @Override
    public void upLoadImageSuccess(String img_url) {
    }

    @Override
    public void cancel_orderSuccess() {
        // Fetches the list again so the cancelled order shows its new status.
        recyclerPresenter.getOrderList(fragmentPage + 1);
    }

    @Override
    public void wuliu(int position) {
        // Passes both the order number and the whole list item to the logistics screen.
        WuLiuFapiaoActivity.start(mContext, orderlist.get(position).getOrder_number(), orderlist.get(position));
    }

    @Override
    public void buyAgain(int position) {
        ToastUtil.showShort("该功能暂未开启");
    }

    @Override
    public void gotoPay(int position) {
        // Starts payment for this order using its end_price_total.
        PayActivity.start(mContext, orderlist.get(position).getOrder_number(), orderlist.get(position).getEnd_price_total());
    }

    @Override
    public void cancelOrder(int position) {
        recyclerPresenter.cancel_order(orderlist.get(position).getOrder_number());
    }

    @Override
    public void tarendaifu(int position) {
        if (ObjectUtils.isNotEmpty(orderlist.get(position))) {
            // The share page address is the base constant followed by the order number, with the
            // current store id appended as shopId.
            String url = ContantsBase.SHARE_ORDER_PAGE + orderlist.get(position).getOrder_number() + "&shopId=" + UserServiceUtil.getStoreId();
            // The same text, with the amount from end_price_total, is sent as both title and
            // description. The result arrives later through splicingParameterSuccess.
            mShareOperationParameter.splicingParameter("您的好友请您帮他代付一笔货款!代付金额¥"+orderlist.get(position).getEnd_price_total(), "https://api.shop.example/app/Admin/system/trdf.jpg", "您的好友请您帮他代付一笔货款!代付金额¥"+orderlist.get(position).getEnd_price_total(), orderlist.get(position).getOrder_number(), url, false);
        }
    }

    @Override
    public void onDestroy() {
        // Closes any share popup and detaches the share helper before the base teardown runs.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        if (mShareOperationParameter != null) {
            mShareOperationParameter.detach();
        }
        super.onDestroy();
    }

    @Override
    public void confirmReceipt(int position) {
        recyclerPresenter.confirm_goods(orderlist.get(position).getOrder_number());
    }

    @Override
    public void shouhou(int position) {
        // Fetches the full order detail first, and getOrderInfoSuccess then opens the after-sale
        // screen with it.
        recyclerPresenter.getOrderInfo(orderlist.get(position).getOrder_number());
    }

    @Override
    public void splicingParameterSuccess(ShareModel shareModel) {
        // Overwrites any earlier popup reference. The new popup is anchored to the activity's
        // decor view at the bottom with no offset.
        mPopupWindow = new SharePopupWindowBuilder(getActivity(), true).setShareModel(shareModel).build();
        mPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
