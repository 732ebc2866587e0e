/*
 * Shows two rows for an order: one opens LogisticsDetailsActivity with the order's number, the
 * other opens a bottom dialog listing the order's electronic invoices. loadData reads the
 * OrderListInfo back from the "model" extra and turns each invoice into an unselected
 * SimpleSelectItemModel in fapiaoList. onClick, the dialog adapter and its item listener all share
 * that one list. Tapping an invoice makes it the only selected entry and opens its URL in
 * BigPictrueActivity.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.mvpbase.BasePresenter;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.SimpleSelectItemModel;
import com.example.yao12345.mvp.data.bean.order.OrderListInfo;
import com.example.yao12345.mvp.ui.activity.BigPictrueActivity;
import com.example.yao12345.mvp.ui.adapter.order.ApplyAfterSaleDialogAdapter;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class WuLiuFapiaoActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {
    private RelativeLayout rl1;
    private TextView tvWuliu;
    private NestLinearLayout nllWuliu;
    private RelativeLayout rl2;
    private TextView tvFapiao;
    private NestLinearLayout nllFapiao;

    OrderListInfo mOrderListInfo;

    /**
     * The intent is built and started only when FastClick.isFastClick() returns true; otherwise
     * the call does nothing. The order goes in as a Serializable extra under "model", which
     * loadData reads back.
     */
    public static void start(Context context, String orderNumber, OrderListInfo orderListInfo) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, WuLiuFapiaoActivity.class);
            intent.putExtra("order_number", orderNumber);
            intent.putExtra("model", orderListInfo);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_wuliufapiao;
    }

    @Override
    protected String getTitleText() {
        return "物流/发票";
    }

    @Override
    protected void loadData() {
        // The "model" extra must be present, because the loop calls getElectronic_invoice_list on
        // it. Each invoice keeps its list order and is copied as a name plus url. Duplicates are
        // kept.
        mOrderListInfo = (OrderListInfo) getIntent().getSerializableExtra("model");

        for (OrderListInfo.Electronic_invoice_list electronic_invoice_list : mOrderListInfo.getElectronic_invoice_list()) {
            SimpleSelectItemModel simpleSelectItemModel = new SimpleSelectItemModel();
            simpleSelectItemModel.setSelected(false);
            simpleSelectItemModel.setName(electronic_invoice_list.getName());
            simpleSelectItemModel.url = electronic_invoice_list.getUrl();
            fapiaoList.add(simpleSelectItemModel);
        }
    }

    @Override
    protected void initView() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this,true);
        rl1 = findViewById(R.id.rl1);
        tvWuliu = findViewById(R.id.tv_wuliu);
        nllWuliu = findViewById(R.id.nll_wuliu);
        rl2 = findViewById(R.id.rl_2);
        tvFapiao = findViewById(R.id.tv_fapiao);
        nllFapiao = findViewById(R.id.nll_fapiao);


        // Only these two rows get this activity as their listener; onClick tells them apart by
        // view id.
        nllWuliu.setOnClickListener(this);
        nllFapiao.setOnClickListener(this);

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case "wechat_bind":
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        return intentFilter;
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nll_wuliu:
                LogisticsDetailsActivity.start(mContext, mOrderListInfo.getOrder_number());
                break;
            case R.id.nll_fapiao:
                // Any exception thrown while building or showing the dialog is printed and
                // swallowed, so the tap just does nothing.
                try {
                    // With no invoices, a short toast appears and no dialog is built.
                    if (fapiaoList==null||fapiaoList.size()==0){
                       ToastUtil.showShort("暂无发票");
                       return;
                    }
                    // The dialog is bottom-aligned, full screen and cancelable. Its list is filled
                    // in onBind from the inflated view, so rc_reason_dialog must exist in
                    // dialog_fapiao_list.
                    CustomDialog.build(this, R.layout.dialog_fapiao_list, new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(CustomDialog dialog, View customView) {
                            RecyclerView rvList = customView.findViewById(R.id.rc_reason_dialog);
                            initReasonDialogAdapter(rvList, dialog);
                        }
                    }).setAlign(CustomDialog.ALIGN.BOTTOM)
                            .setFullScreen(true)
                            .setCancelable(true)
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * This list is filled by loadData, checked for emptiness in onClick, and used for both the
     * dialog's data and its selection. Field initializers run at construction, so it exists before
     * loadData adds to it.
     */
    private List<SimpleSelectItemModel> fapiaoList = new ArrayList<>();

    /***
     * 发票列表弹窗，点击条目查看发票大图
     */
    private void initReasonDialogAdapter(RecyclerView rvList, CustomDialog dialog) {
        // Each opening of the dialog builds a new adapter over the same fapiaoList. Selection
        // flags live on the shared models, so reopening the dialog shows the last selection.
        ApplyAfterSaleDialogAdapter mApplyAfterSaleDialogAdapter = new ApplyAfterSaleDialogAdapter();
        rvList.setAdapter(mApplyAfterSaleDialogAdapter);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        // With no item animator, notifyDataSetChanged redraws the rows without change animations.
        rvList.setItemAnimator(null);
        rvList.setLayoutManager(lm);
        mApplyAfterSaleDialogAdapter.setNewData(fapiaoList);
        mApplyAfterSaleDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection is enforced here: every flag is cleared first. For example,
                // tapping row 2 after row 0 leaves only row 2 selected.
                for (SimpleSelectItemModel mSimpleSelectItemModel : fapiaoList) {
                    mSimpleSelectItemModel.setSelected(false);
                }
                fapiaoList.get(position).setSelected(true);

                // The dialog stays open while the image screen is shown.
                BigPictrueActivity.start(mContext, fapiaoList.get(position).url);

                mApplyAfterSaleDialogAdapter.notifyDataSetChanged();
            }
        });
    }


}
