/*
 * Shows an order confirmation screen for the goods passed in the intent and keeps its prices in
 * step with the server as the user picks coupons or switches balance use. Each change rebuilds the
 * request fields coupons_ids, sys_coupons_ids and tagUsebalance and calls presenter.submitOrder.
 * The presenter answers through submitOrdersuccess, which redraws everything from the returned
 * model, or through submitOrderfailed, which puts back the fields of the last priced order. The
 * first successful pricing selects every usable merchant coupon and prices again. Settlement sends
 * the same fields plus per-company remarks to payOrder, and the pay broadcasts close the screen.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbetix.public_library.mvp.data.bean.UserModel;
import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.gson_util.MyJsonUtils;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.mvplibrary.utils.system_utils.StatusBarUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.coupon.ConfirmOrderCoupon;
import com.example.yao12345.mvp.data.bean.coupon.CouponModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsBuyModel;
import com.example.yao12345.mvp.data.bean.order.ConfirmOrderModel;
import com.example.yao12345.mvp.data.bean.order.NewConfirmOrderModel;
import com.example.yao12345.mvp.data.bean.order.PayOrderSuccessBean;
import com.example.yao12345.mvp.presenter.contact.ConfirmOrderContact;
import com.example.yao12345.mvp.presenter.presenter.ConfirmOrderPresenter;
import com.example.yao12345.mvp.ui.adapter.my.MyCouponItemAdapter;
import com.example.yao12345.mvp.ui.adapter.order.ConfirmOrderOuterAdapter;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * describe 确认订单
 */
public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderContact.presenter> implements View.OnClickListener, ConfirmOrderContact.view {

    /**
     * Values for the type argument of start, stored in the intent under the from_cart extra.
     */
    public static final int GOODS_DETAIL_TYPE = 0;//商品详情进入
    public static final int SHOPPING_CAR_TYPE = 1;//购物车进入

    private TextView tvCompany;
    private TextView tvPersonName;
    private TextView tvMale;
    private TextView tvPhone;
    private TextView tvAddress;
    private RecyclerView rv_lv1;
    /**
     * Coupon list of the merchant coupon dialog, set when that dialog binds. Once set, every
     * successful pricing rebuilds its adapter from the fresh model at currentCouponPosition.
     */
    RecyclerView rc_coupon_dialog;
    private LinearLayout llTraingleContainer;
    private ImageView ivTriangle;
    private LinearLayout ll_head_container;
    private LinearLayout ll_footer_container;
    private ConfirmOrderOuterAdapter mConfirmOrderOuterAdapter;
    private TextView tvFootConfirmAllNum;
    private TextView tvFootConfirmPriceOriginal;
    private TextView tvFootConfirmPriceAfterprefer;
    private LinearLayout llCoupon;
    private TextView tvCouponContent;
    private RecyclerView rvConfirmOrderCouponLost;
    private TextView tvFootConfirmPlatformPrefer;
    private TextView tvFootConfirmTrans;
    private TextView tvFootConfirmBalanceReduce;
    private ImageView imgBalanceReduce;
    private RelativeLayout mRlTotalView;
    TextView tv_car_total;
    TextView tv_car_settlement;

    /**
     * Latest priced order, replaced on each submitOrdersuccess. The coupon dialogs, coupon taps,
     * remarks and goods taps all read from it.
     */
    ConfirmOrderModel mConfirmOrderModel;
    NewConfirmOrderModel mNewConfirmOrderModel;
    GoodsBuyModel goodsBuyModel;
    /**
     * Merchant coupon choice as a JSON array string, with one object per company holding
     * company_id and a dash-joined coupons_ids. For example, ids 11 and 12 give "11-12".
     */
    String coupons_ids = "";
    /**
     * Platform coupon choice as a single id, not a list; it is empty when none is chosen.
     */
    String sys_coupons_ids = "";
    /**
     * Remarks as a JSON array string, rebuilt by makeRemarks just before payOrder.
     */
    String remark_ids = "";

    MyCouponItemAdapter mMyCouponItemAdapter;

    private UserModel mUserModel = null;
    private boolean isShowAllCoupons = false;
    /**
     * Balance switch state. tagUsebalance is its "1"/"0" form sent to the presenter, and both are
     * overwritten from the server's is_use_balance after each pricing.
     */
    private boolean isUseBalance = false;
    private String tagUsebalance = "0";
    /**
     * Id of the coupon most recently switched on in either dialog. Switching a coupon off leaves
     * it unchanged, and the balance tap sends an empty value in its place.
     */
    private String recent_coupons_id = "";

    private NestLinearLayout nllCouponContent;
    private TextView tv_coupon_content_left;

    /**
     * Company index of the merchant dialog last opened, used to rebind that dialog after pricing.
     */
    int currentCouponPosition;
    // The coupon of the last tap (null after a balance tap), and the ids and balance tag of the last
    // priced order: a refused submit puts them back.
    CouponModel tappedCoupon;
    String pricedCoupons_ids = "";
    String pricedSys_coupons_ids = "";
    String pricedTagUsebalance = "0";

    /**
     * Opens the screen only when FastClick.isFastClick returns true, passing the type and the
     * goods model as a Serializable extra.
     */
    public static void start(Context context, int type, GoodsBuyModel goodsBuyModel) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, ConfirmOrderActivity.class);
            intent.putExtra("from_cart", type);
            intent.putExtra("model", goodsBuyModel);
            context.startActivity(intent);
        }
    }

    @Override
    public ConfirmOrderPresenter initPresenter() {
        return new ConfirmOrderPresenter(this);
    }

    @Override
    protected void loadData() {
        // The model extra must be present. Its product_info, serialized once into goodsJson, is
        // the goods payload of every later submit and pay call.
        goodsBuyModel = (GoodsBuyModel) getIntent().getSerializableExtra("model");
        goodsJson = MyJsonUtils.toJson(goodsBuyModel.getProduct_info());
        // First pricing request, sent with no coupons, balance tag "0" and no recent coupon.
        // Because isFirstin is still true, its answer triggers the auto-selection in
        // submitOrdersuccess, or closes the screen on failure.
        presenter.submitOrder(UserServiceUtil.getStoreId(), goodsJson, "", "", "",
                tagUsebalance, recent_coupons_id);
    }

    /**
     * True until the first submitOrdersuccess completes. While it is true, a failure closes the
     * screen and a success selects every usable merchant coupon and prices again.
     */
    boolean isFirstin = true;

    @Override
    protected void initView() {
        mUserModel = UserServiceUtil.getUser();
        //状态栏颜色
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this, true);
        tv_car_total = findViewById(R.id.tv_car_total);
        tv_car_settlement = findViewById(R.id.tv_car_settlement);
        tv_car_settlement.setOnClickListener(this);
        mRlTotalView = findViewById(R.id.rl_total_view);
        rv_lv1 = findViewById(R.id.rv_lv1);
        ll_head_container = findViewById(R.id.ll_head_container);
        ll_footer_container = findViewById(R.id.ll_footer_container);
        // Head and foot go into plain containers, not into the adapter, so adapter positions index
        // straight into the company product list.
        ll_head_container.addView(getTopView());
        ll_footer_container.addView(getFootView());

        mConfirmOrderOuterAdapter = new ConfirmOrderOuterAdapter();
        rv_lv1.setLayoutManager(new LinearLayoutManager(this));
        rv_lv1.setAdapter(mConfirmOrderOuterAdapter);


        tvFootConfirmAllNum = findViewById(R.id.tv_foot_confirm_all_num);
        tvFootConfirmPriceOriginal = findViewById(R.id.tv_foot_confirm_price_original);
        tvFootConfirmPriceAfterprefer = findViewById(R.id.tv_foot_confirm_price_afterprefer);
        llCoupon = findViewById(R.id.ll_coupon);
        nllCouponContent = findViewById(R.id.nll_coupon_content);
        tv_coupon_content_left = findViewById(R.id.tv_coupon_content_left);
        tvCouponContent = findViewById(R.id.tv_coupon_content);
        tvFootConfirmPlatformPrefer = findViewById(R.id.tv_foot_confirm_platform_prefer);
        tvFootConfirmTrans = findViewById(R.id.tv_foot_confirm_trans);
        imgBalanceReduce = findViewById(R.id.img_balance_reduce);
        tvFootConfirmBalanceReduce = findViewById(R.id.tv_foot_confirm_balance_reduce);
        llTraingleContainer = findViewById(R.id.ll_traingle_container);
        ivTriangle = findViewById(R.id.iv_triangle);

        rvConfirmOrderCouponLost = findViewById(R.id.rv_confirm_order_coupon_lost);
        imgBalanceReduce.setOnClickListener(this);
        llCoupon.setOnClickListener(this);
        tvCompany = findViewById(R.id.tv_company);
        tvPersonName = findViewById(R.id.tv_person_name);
        tvMale = findViewById(R.id.tv_male);
        tvPhone = findViewById(R.id.tv_phone);
        tvAddress = findViewById(R.id.tv_address);

        //局部点击
        mConfirmOrderOuterAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the company index. The store head opens that company's coupon
                // dialog, and the goods row opens its goods page with that company entry.
                switch (view.getId()) {
                    case R.id.ll_store_head://优惠券弹窗
                        showCouponDialog(position);
                        break;
                    case R.id.rl_goods://商品详情
                        ConfirmOrderGoodsActivity.start(mContext, mConfirmOrderModel.getCompany_product_list().get(position));
                        break;
                }
            }
        });
        // Draws the switch in its initial off state before any pricing arrives.
        balanceImgStyle();
    }

    //初始化头布局
    private View getTopView() {
        // Inflated without a parent, so the root's layout_* attributes are not applied. The caller
        // adds the view to ll_head_container.
        return LayoutInflater.from(this).inflate(R.layout.item_head_confirm_order, null);
    }

    private View getFootView() {
        return LayoutInflater.from(mContext).inflate(R.layout.foot_confirm_order, null);
    }

    //余额进行开启或关闭，进行显示
    private void balanceImgStyle() {
        // Changes only the icon; the state itself is set by the toggle, the pricing path and the
        // failure path.
        if (isUseBalance) {
            imgBalanceReduce.setImageResource(R.mipmap.icon_address_default_open);
        } else {
            imgBalanceReduce.setImageResource(R.mipmap.icon_address_default_close);

        }
    }

    //优惠券，跳转，点击是哪一个item进入的
    private void showCouponDialog(final int position) {
        try {
            // Bottom-aligned, full-screen and cancelable. Any exception while building or showing
            // is printed, and no dialog appears.
            CustomDialog.build(this, R.layout.dialog_merchant_goods_coupon,
                    new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(final CustomDialog dialog, View v) {
                            ImageView iv_close = v.findViewById(R.id.iv_close);
                            TextView tv_title = v.findViewById(R.id.tv_title);
                            // Appending "" turns a null company name into the text "null".
                            tv_title.setText(mConfirmOrderModel.getCompany_product_list().get(position).getCompany_name() + "");
                            rc_coupon_dialog = v.findViewById(R.id.rc_coupon_dialog);
                            iv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });
                            initCouponDialogAdapter(rc_coupon_dialog, position);
                        }
                    }).setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //系统优惠券弹窗
    private void showSysCouponDialog() {
        try {
            // Uses the same layout as the merchant dialog, but leaves the title as the layout sets
            // it. Its list is held only in a local variable, so submitOrdersuccess never rebinds
            // it.
            CustomDialog.build(this, R.layout.dialog_merchant_goods_coupon,
                    new CustomDialog.OnBindView() {
                        @Override
                        public void onBind(final CustomDialog dialog, View v) {
                            ImageView iv_close = v.findViewById(R.id.iv_close);
                            TextView tv_title = v.findViewById(R.id.tv_title);
                            RecyclerView rc_coupon_dialog = v.findViewById(R.id.rc_coupon_dialog);
                            iv_close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.doDismiss();
                                }
                            });
                            initSysCouponAdapter(rc_coupon_dialog);
                        }
                    }).setAlign(BaseDialog.ALIGN.BOTTOM)
                    .setFullScreen(true)
                    .setCancelable(true)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化弹窗优惠券，商户
     */
    private void initCouponDialogAdapter(RecyclerView rv, final int position) {
        // Recorded so that submitOrdersuccess can rebind this dialog to the same company after the
        // model is replaced.
        currentCouponPosition = position;
        mMyCouponItemAdapter = new MyCouponItemAdapter();
        rv.setAdapter(mMyCouponItemAdapter);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        rv.setItemAnimator(null);
        rv.setLayoutManager(mLinearLayoutManager);
        // Shows the list as submitOrdersuccess reordered it: usable coupons first, and each group
        // starting with a head item.
        mMyCouponItemAdapter.setNewData(mConfirmOrderModel.getCompany_product_list().get(position).getCoupons_list());
        //优惠券选择按钮
        mMyCouponItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int couponPosition) {
                switch (view.getId()) {
                    case R.id.cb_1://选择优惠券
                        // Kept so that a refused pricing can flip this coupon back.
                        tappedCoupon = mConfirmOrderModel.getCompany_product_list().get(position).getCoupons_list().get(couponPosition);
                        // A coupon at status 0 is switched on and becomes recent_coupons_id. Any
                        // other status is switched off, and recent_coupons_id keeps its last
                        // value.
                        if (mConfirmOrderModel.getCompany_product_list().get(position).getCoupons_list().get(couponPosition).choose_status == 0) {
                            mConfirmOrderModel.getCompany_product_list().get(position).getCoupons_list().get(couponPosition).choose_status = 1;
                            recent_coupons_id = mConfirmOrderModel.getCompany_product_list().get(position).getCoupons_list().get(couponPosition).getCoupons_id();
                        } else {
                            mConfirmOrderModel.getCompany_product_list().get(position).getCoupons_list().get(couponPosition).choose_status = 0;
                        }
                        // Rebuilds coupons_ids from every company's switched-on coupons, not only
                        // this company's, so choices made in other dialogs are kept. Example:
                        // company A with coupons 11 and 12 on and company B with none give
                        // [{"company_id":A,"coupons_ids":"11-12"},{"company_id":B,"coupons_ids":""}].
                        JSONArray jsonArray = new JSONArray();
                        for (ConfirmOrderModel.Company_product_list company_product_list : mConfirmOrderModel.getCompany_product_list()) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("company_id", company_product_list.getCompany_id());
                                ArrayList<String> stringArrayList = new ArrayList<>();
                                for (CouponModel couponModel : company_product_list.getCoupons_list()) {
                                    if (couponModel.choose_status == 1) {
                                        stringArrayList.add(couponModel.getCoupons_id());
                                    }
                                }
                                //遍历转成以“-”分割的字符串
                                StringBuilder s = new StringBuilder();
                                for (int i = 0; i < stringArrayList.size(); i++) {
                                    s.append(stringArrayList.get(i));
                                    s.append("-");
                                }
                                // The trailing dash is cut off. With no coupons the value is an
                                // empty string, since substring on an empty builder would throw.
                                jsonObject.put("coupons_ids", (s.toString()).equals("") ? "" : (s.toString().substring(0, s.toString().length() - 1)) + ""); //最后优惠券的ids
                                jsonArray.put(jsonObject);//每个店铺优惠券的ids拼接好后，在添加到一起
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        coupons_ids = jsonArray.toString();
                        // The adapter is not refreshed here. The tick is redrawn when
                        // submitOrdersuccess rebinds this dialog, or flipped back by
                        // submitOrderfailed.
                        presenter.submitOrder(UserServiceUtil.getStoreId(), goodsJson, "", coupons_ids, sys_coupons_ids,
                                tagUsebalance, recent_coupons_id);
                        break;
                }
            }
        });
    }

    private void initSysCouponAdapter(RecyclerView rv) {
        final MyCouponItemAdapter sysCouponAdapter = new MyCouponItemAdapter();
        rv.setAdapter(sysCouponAdapter);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        rv.setItemAnimator(null);
        rv.setLayoutManager(mLinearLayoutManager);
        sysCouponAdapter.setNewData(mConfirmOrderModel.getSys_coupons_list());
        //优惠券选择按钮
        sysCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cb_1://选择优惠券
                        tappedCoupon = mConfirmOrderModel.getSys_coupons_list().get(position);
                        if (mConfirmOrderModel.getSys_coupons_list().get(position).choose_status == 0) {
                            mConfirmOrderModel.getSys_coupons_list().get(position).choose_status = 1;
                            // Switching off any platform coupon clears sys_coupons_ids.
                            sys_coupons_ids = mConfirmOrderModel.getSys_coupons_list().get(position).getCoupons_id();//只保留最新选择的系统优惠券
                            recent_coupons_id = sys_coupons_ids;
                        } else {
                            mConfirmOrderModel.getSys_coupons_list().get(position).choose_status = 0;
                            sys_coupons_ids = "";
                        }
                        // Unlike the merchant list, this list is redrawn at once, since pricing
                        // never rebinds it.
                        sysCouponAdapter.notifyDataSetChanged();
                        presenter.submitOrder(UserServiceUtil.getStoreId(), goodsJson, "", coupons_ids, sys_coupons_ids,
                                tagUsebalance, recent_coupons_id);
                        break;
                }
            }
        });
    }

    //获取备注
    private void makeRemarks() {
        // Each value is turned into a string by appending "", so a null remark is sent as "null".
        // A company whose put throws is left out.
        JSONArray jsonArray = new JSONArray();
        for (ConfirmOrderModel.Company_product_list company_product_list : mConfirmOrderModel.getCompany_product_list()) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("company_id", company_product_list.getCompany_id() + "");
                jsonObject.put("remark", company_product_list.getRemark() + "");
                jsonArray.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        remark_ids = jsonArray.toString();
    }

    String goodsJson = "";


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_balance_reduce://余额抵扣
                // Flips the local switch. The server's answer can still override it in
                // submitOrdersuccess.
                if (isUseBalance) {
                    isUseBalance = false;
                    tagUsebalance = "0";
                } else {
                    isUseBalance = true;
                    tagUsebalance = "1";
                }
                // No coupon was tapped, so a refused pricing flips no coupon back and only
                // restores the ids and the tag.
                tappedCoupon = null;
                balanceImgStyle();
                // recent_coupons_id is sent empty here, but the field keeps its value for later
                // coupon taps.
                presenter.submitOrder(UserServiceUtil.getStoreId(), goodsJson, "", coupons_ids, sys_coupons_ids,
                        tagUsebalance, "");

                break;
            case R.id.ll_coupon://平台优惠券弹窗
                showSysCouponDialog();
                break;
            case R.id.tv_car_settlement://结算
                // Remarks are collected from the current model at settlement time. They are sent
                // together with the ids of the latest choice, and payOrderSuccess handles the
                // answer.
                makeRemarks();
                presenter.payOrder(UserServiceUtil.getStoreId(), goodsJson, remark_ids,
                        coupons_ids, sys_coupons_ids, tagUsebalance);
                break;
        }
    }

    /**
     * Required by the view contract. This screen takes its coupon data from submitOrdersuccess
     * instead.
     */
    @Override
    public void getOneMerchantCouponSuccess(ConfirmOrderCoupon coupon) {
    }

    @Override
    public void getSysSuccess(ConfirmOrderCoupon coupon) {
    }

    private void finishActivity(){
        finish();
    }

    @Override
    public void submitOrdersuccess(ConfirmOrderModel newModel) {
        // Saved first: these are the ids in force when the answer arrives, and submitOrderfailed
        // restores them if the next request is refused. On the first answer they are empty,
        // because coupons_ids is filled further down.
        pricedCoupons_ids = coupons_ids;
        pricedSys_coupons_ids = sys_coupons_ids;
        if (mConfirmOrderModel != null) {
            //上一次的备注进行复制到新列表
            if (mConfirmOrderModel.getCompany_product_list() != null) {
                // Remarks typed into the old list are copied by index, so a re-pricing does not
                // wipe them. This relies on the new list being at least as long as the old one.
                for (int i = 0; i < mConfirmOrderModel.getCompany_product_list().size(); i++) {
                    newModel.getCompany_product_list().get(i).setRemark(mConfirmOrderModel.getCompany_product_list().get(i).getRemark());
                }
            }
        }
        mConfirmOrderModel = newModel;
        mConfirmOrderOuterAdapter.setNewData(newModel.getCompany_product_list());
        ViewSetTextUtils.setTextViewText(tvCompany, UserServiceUtil.getStore().getStores_name());
        ViewSetTextUtils.setTextViewText(tvPersonName, UserServiceUtil.getStore().getPerson_name());
        ViewSetTextUtils.setTextViewText(tvMale, UserServiceUtil.getStore().getPurchase_name());
        ViewSetTextUtils.setTextViewText(tvPhone, UserServiceUtil.getStore().getPurchase_phone());
        ViewSetTextUtils.setTextViewText(tvAddress, UserServiceUtil.getStore().getProvince() + UserServiceUtil.getStore().getCity() + UserServiceUtil.getStore().getDistrict() + UserServiceUtil.getStore().getLocation());
        // Zero or negative delivery costs are shown as the server sends them, and positive ones
        // get a "+¥ " prefix, so "5.00" shows "+¥ 5.00". parseDouble throws on a null or
        // non-numeric value.
        if (Double.parseDouble(newModel.getDistribution_cost_all()) <= 0) {
            ViewSetTextUtils.setTextViewText(tvFootConfirmTrans, newModel.getDistribution_cost_all());
        } else {
            ViewSetTextUtils.setTextViewText(tvFootConfirmTrans, "+¥ " + newModel.getDistribution_cost_all());
        }

        ViewSetTextUtils.setTextViewText(tvFootConfirmAllNum, newModel.getProduct_num_all());
        ViewSetTextUtils.setTextViewText(tvFootConfirmPriceOriginal, newModel.getOriginal_price_all());
        ViewSetTextUtils.setTextViewText(tvFootConfirmPriceAfterprefer, newModel.getEnd_price_all());
        // Same rule for the platform discount, with a "-¥ " prefix on positive amounts.
        if (Double.parseDouble(newModel.getSys_reduce_all()) <= 0) {
            ViewSetTextUtils.setTextViewText(tvFootConfirmPlatformPrefer, newModel.getSys_reduce_all());
        } else {
            ViewSetTextUtils.setTextViewText(tvFootConfirmPlatformPrefer, "-¥ " + newModel.getSys_reduce_all());
        }
        // 统计可用的平台优惠券数量
        int canChooseNumForSystem = 0;
        // A missing platform list counts as zero usable coupons, which leads to the unclickable
        // branch below.
        if (newModel.getSys_coupons_list() != null) {
            for (CouponModel couponModel : newModel.getSys_coupons_list()) {
                if (couponModel.can_choose == 1) {
                    canChooseNumForSystem++;
                }
            }
        }

        // The platform discount name is shown when one is set; otherwise a generic label, as long
        // as at least one coupon is usable. Only with a usable coupon does the row take clicks.
        llCoupon.setClickable(true);
        if (canChooseNumForSystem > 0 && !newModel.getSys_reduce_name().equals("")) {
            nllCouponContent.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(tvCouponContent, "" + newModel.getSys_reduce_name());
        } else if (canChooseNumForSystem > 0 && newModel.getSys_reduce_name().equals("")) {

            nllCouponContent.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(tvCouponContent, "可用优惠券");
        } else {
            // With no usable platform coupon the row stays visible but stops taking clicks.
            nllCouponContent.setVisibility(View.VISIBLE);
            ViewSetTextUtils.setTextViewText(tvCouponContent, "无可用优惠券");
            llCoupon.setClickable(false);
        }

        // The server's is_use_balance decides the switch state and the tag sent next, overriding
        // whatever the toggle set locally.
        if (newModel.getIs_use_balance().equals("1")) {
            isUseBalance = true;
        } else {
            isUseBalance = false;
        }
        tagUsebalance = isUseBalance ? "1" : "0";
        // Saved after the server's value has been applied, so a failure restores the server's
        // state and not the local toggle.
        pricedTagUsebalance = tagUsebalance;
        balanceImgStyle();
        if (isUseBalance) {
            // The balance amount is shown as a deduction only while balance use is on.
            ViewSetTextUtils.setTextViewText(tvFootConfirmBalanceReduce, "-¥ " + newModel.getBalance());
        } else {
            ViewSetTextUtils.setTextViewText(tvFootConfirmBalanceReduce, "¥ " + newModel.getBalance());
        }
        ViewSetTextUtils.setTextViewText(tv_car_total, "实付 : ¥ " + newModel.getActual_pay());
        int canChooseNum;
        // Reorders each company's coupons: can_choose 1 first, then can_choose 0. Coupons with any
        // other can_choose value are not kept. Example: usable 11 and 13 with unusable 12 give 11,
        // 13, 12 and canChooseNum 2.
        for (ConfirmOrderModel.Company_product_list model : newModel.getCompany_product_list()) {
            canChooseNum = 0;
            ArrayList<CouponModel> list = new ArrayList<>();
            for (CouponModel couponModel : model.getCoupons_list()) {
                if (couponModel.can_choose == 1) {
                    canChooseNum++;
                    list.add(couponModel);
                }
            }
            for (CouponModel couponModel : model.getCoupons_list()) {
                if (couponModel.can_choose == 0) {
                    list.add(couponModel);
                }
            }
            model.setCoupons_list(list);
            //可用与不可用两组的第一项作为分组头
            if (!list.isEmpty()) {
                // In the example, heads go on index 0 and index 2. If every coupon is usable,
                // canChooseNum equals the size and only index 0 is marked. If none is usable, both
                // marks land on index 0.
                model.getCoupons_list().get(0).setHead(true);
            }
            if (canChooseNum < list.size()) {
                model.getCoupons_list().get(canChooseNum).setHead(true);
            }
        }

        // Runs after the reorder, so the open merchant dialog shows the new groups and heads.
        if (rc_coupon_dialog != null) {
            initCouponDialogAdapter(rc_coupon_dialog, currentCouponPosition);
        }
        if (isFirstin) {
            // On the first answer, every usable merchant coupon is selected by id in the same JSON
            // form a tap builds, and the order is priced again. sys_coupons_ids stays as it was.
            JSONArray jsonArray = new JSONArray();
            for (ConfirmOrderModel.Company_product_list company_product_list : newModel.getCompany_product_list()) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("company_id", company_product_list.getCompany_id());
                    ArrayList<String> stringArrayList = new ArrayList<>();
                    for (CouponModel couponModel : company_product_list.getCoupons_list()) {
                        if (couponModel.can_choose == 1) {
                            stringArrayList.add(couponModel.getCoupons_id());
                        }
                    }
                    //遍历转成以“-”分割的字符串
                    StringBuilder s = new StringBuilder();
                    for (int i = 0; i < stringArrayList.size(); i++) {
                        s.append(stringArrayList.get(i));
                        s.append("-");
                    }
                    jsonObject.put("coupons_ids", (s.toString()).equals("") ? "" : (s.toString().substring(0, s.toString().length() - 1)) + ""); //最后优惠券的ids
                    jsonArray.put(jsonObject);//每个店铺优惠券的ids拼接好后，在添加到一起
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            coupons_ids = jsonArray.toString();
            presenter.submitOrder(UserServiceUtil.getStoreId(), goodsJson, "", coupons_ids, sys_coupons_ids,
                    tagUsebalance, recent_coupons_id);
        }
        // Cleared after the second request is sent, so that request's answer is handled as an
        // ordinary re-pricing.
        isFirstin = false;

    }

    @Override
    public void submitOrderfailed(String msg) {
        // A failure on the first load closes the screen. Later failures undo the last tap: its
        // coupon switches back, and the ids and balance tag return to those of the priced order.
        if (isFirstin) {
            finishActivity();
        } else {
            // 失败时候，将刚点击的优惠券的choose_status恢复
            try {
                coupons_ids = pricedCoupons_ids;
                sys_coupons_ids = pricedSys_coupons_ids;
                tagUsebalance = pricedTagUsebalance;
                isUseBalance = tagUsebalance.equals("1");
                balanceImgStyle();
                if (tappedCoupon != null) {
                    // 1 - status turns 1 into 0 and 0 into 1, undoing the tap.
                    tappedCoupon.choose_status = 1 - tappedCoupon.choose_status;
                }
                // Redraws the merchant dialog list. Any exception during the restore is printed.
                mMyCouponItemAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    //监听订单支付
    @Override
    public void payOrderSuccess(PayOrderSuccessBean model) {
        //发送广播
        Intent intent = new Intent("confirm_order_pay_success");
        // Sent on every successful pay call, before either branch runs.
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        // Only the exact string "0.00" counts as nothing left to pay, so "0" or "0.0" take the
        // PayActivity branch. In that branch this screen stays open until a pay broadcast closes
        // it. A null amount leads nowhere after the broadcast.
        if (model.actual_pay != null && model.actual_pay.equals("0.00")) {
            ToastUtil.showLong("支付成功，正在为你跳转到待发货列表");
            MyOrderActivity.start(mContext, 1);
            finish();
        } else if (model.actual_pay != null) {
            PayActivity.start(mContext, model.order_number, model.actual_pay);
        }
    }

    /**
     * 广播
     */
    @Override
    protected IntentFilter initIntentFilter() {
        // Actions listened for by the receiver below; both come from the payment flow.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("pay_success");//支付成功
        intentFilter.addAction("all_pay_failed");//所有支付关闭
        return intentFilter;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both payment outcomes close this screen.
                switch (intent.getAction()) {
                    case "pay_success":
                        finishActivity();
                        break;
                    case "all_pay_failed":
                        finishActivity();
                        break;
                }
            }
        };
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void unLogin() {
    }

    @Override
    protected String getTitleText() {
        return "确认订单";
    }
}
