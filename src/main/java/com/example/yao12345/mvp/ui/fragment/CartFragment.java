/*
 * Runs the shopping cart screen. It loads the cart through the presenter, keeps the selection, the
 * edit mode and the selected total in step with the list, and turns the selected items into either
 * an order request or a delete request. Data flows from loadData to the presenter's getCartList
 * and back into getCartListSuccess, which appends a trailing group of invalid items, copies
 * selection flags from the previous data, stores the result in cob and recomputes the total.
 * Adapter callbacks and click handlers then change cob in place and call caculateTotal. Payment
 * broadcasts and successful deletes trigger a reload. Most handlers walk cob directly, so they
 * expect a list to have arrived first.
 */
package com.example.yao12345.mvp.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.welbetix.public_library.mvp.data.common.UserServiceUtil;
import com.welbetix.public_library.mvp.ui.activity.base.BaseRecyclerFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mvplibrary.utils.data_utils.Arith;
import com.example.mvplibrary.utils.debug_util.ToastUtil;
import com.example.mvplibrary.utils.system_utils.ScreenUtils;
import com.example.mvplibrary.utils.view_and_string_utils.ViewSetTextUtils;
import com.example.mvplibrary.view.layout.NestLinearLayout;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.cart.CartOuterBean;
import com.example.yao12345.mvp.data.bean.goods.GoodsBuyModel;
import com.example.yao12345.mvp.data.bean.goods.GoodsModel;
import com.example.yao12345.mvp.presenter.contact.CartContact;
import com.example.yao12345.mvp.presenter.presenter.CartPresenter;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.order.ConfirmOrderActivity;
import com.example.yao12345.mvp.ui.adapter.cart.CartAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, as the adapter's callback target and as the click listener for the
 * title buttons, the all-select box, the settlement button and the empty-cart button.
 */
public class CartFragment extends BaseRecyclerFragment<CartContact.presenter> implements View.OnClickListener, CartAdapter.ICartAdapter, CartContact.view {

    /**
     * Argument key written by newInstance and read back in init to set isCanLoadData.
     */
    private static final String IS_CAN_LOAD = "is_can_load";
    private boolean isInShoppingCarActivity = false;//是否是在ShoppingCar中显示
    /**
     * The two labels are swapped into the settlement button by edit mode; setBottomViewData
     * rebuilds settlementText with the selected count.
     */
    private String deleteText = "删除";// 结束还是删除的按钮
    private String settlementText = "去结算";// 结束还是删除的按钮
    private boolean isEdit = false;// 是否在编辑
    private boolean isAllSelect = true;
    /**
     * The latest cart data, with any invalid group appended last. It is null before the first
     * load, after a successful delete and after a confirm-order payment broadcast; in those cases
     * the next getCartListSuccess copies no selection.
     */
    CartOuterBean cob;//购物车列表数据
    NestLinearLayout nll_car_settlement;//结算
    CartAdapter mCartAdapter;
    private View vShoppingStatus;
    private LinearLayout llBaseRecyclerTitle;
    private View vLine;
    private LinearLayout llCarBottomView;
    private LinearLayout llCarAllSelect;
    private TextView tvCarAllSelect;
    private LinearLayout llCarTotal;
    private TextView tvCarTotal;
    private TextView tvCarSettlement;
    private CheckBox spc_cb_all;
    private LinearLayout mLlShoppingCarNull;
    private TextView mTvShoppingCarNullGo;
    /**
     * Gates loadData. It is false by default, so an instance created without the argument fetches
     * nothing until setCanLoadData(true).
     */
    private boolean isCanLoadData = false;


    /**
     * Stores the load flag in the fragment arguments rather than a field, so it survives the
     * system recreating the fragment.
     */
    public static CartFragment newInstance(boolean isCanLoad) {
        Bundle args = new Bundle();
        args.putBoolean(IS_CAN_LOAD, isCanLoad);
        CartFragment fragment = new CartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        if (getArguments() != null) {
            isCanLoadData = getArguments().getBoolean(IS_CAN_LOAD);
        }
        super.init();
        showRightTitleView();
        fl_base_title_right.setOnClickListener(this);
        nll_car_settlement = view.findViewById(R.id.nll_car_settlement);
        vShoppingStatus = view.findViewById(R.id.v_shopping_status);
        llBaseRecyclerTitle = view.findViewById(R.id.ll_base_recycler_title);
        vLine = view.findViewById(R.id.v_line);

        llCarBottomView = view.findViewById(R.id.ll_car_bottom_view);
        llCarAllSelect = view.findViewById(R.id.ll_car_all_select);
        tvCarAllSelect = view.findViewById(R.id.tv_car_all_select);
        llCarTotal = view.findViewById(R.id.ll_car_total);
        tvCarTotal = view.findViewById(R.id.tv_car_total);
        tvCarSettlement = view.findViewById(R.id.tv_car_settlement);
        spc_cb_all = view.findViewById(R.id.spc_cb_all);
        spc_cb_all.setOnClickListener(this);
        llCarAllSelect.setOnClickListener(this);
        tvCarSettlement.setOnClickListener(this);
        // Inside MainActivity the spacer takes the status bar height so the title clears it; in
        // any other host it collapses to 1 pixel.
        if (isHomeTab()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vShoppingStatus.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusHeight(getContext());
            vShoppingStatus.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vShoppingStatus.getLayoutParams();
            layoutParams.height = 1;
            vShoppingStatus.setLayoutParams(layoutParams);
        }
        // The back button is shown only outside MainActivity, and clicking it finishes the host
        // activity.
        if (isHomeTab()) {
            hideLeftButton();
        } else {
            showLeftButton();
            ll_base_title_left.setOnClickListener(this);
        }
        // Starts in checkout mode with the bottom bar hidden; getCartListSuccess shows the bar
        // once the list has groups.
        setShowListNull(false);
        setEditCompleteStatus();
        setTitleText("购物车");
        llCarBottomView.setVisibility(View.GONE);
    }

    /**
     * Returns false when the fragment is detached, because getActivity() is then null and
     * instanceof on null is false.
     */
    private boolean isHomeTab() {
        if (getActivity() instanceof MainActivity) {
            return true;
        }
        return false;
    }

    private void setSettlementViewText(String text) {
        ViewSetTextUtils.setTextViewText(tvCarSettlement, text);
    }

    /**
     * Checkout mode: the title button offers editing, the total is visible and the settlement
     * button shows settlementText, so a click builds an order.
     */
    private void setEditCompleteStatus() {
        setEdit(false);
        ViewSetTextUtils.setTextViewText(tv_base_title_right, "编辑");
        llCarTotal.setVisibility(View.VISIBLE);
        setSettlementViewText(settlementText);
    }

    /**
     * Edit mode: the total is INVISIBLE, so it keeps its space and the bar layout does not shift,
     * and the settlement button shows deleteText, so a click deletes the selected items.
     */
    private void setEditStatus() {
        setEdit(true);
        ViewSetTextUtils.setTextViewText(tv_base_title_right, "完成");
        llCarTotal.setVisibility(View.INVISIBLE);
        setSettlementViewText(deleteText);
    }

    /**
     * The footer holds the empty-cart view. mLlShoppingCarNull is assigned only here, so
     * getCartListSuccess and notDataView depend on the base class having requested the footer
     * first.
     */
    @Override
    protected View getFootView() {
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.foot_shopping_car, null);
        mLlShoppingCarNull = footView.findViewById(R.id.ll_shopping_car_null);
        mTvShoppingCarNullGo = footView.findViewById(R.id.tv_shopping_car_null_go);
        mTvShoppingCarNullGo.setOnClickListener(this);
        mTvShoppingCarNullGo.setVisibility(View.VISIBLE);
        return footView;
    }

    private void notDataView() {
        // The negated condition equals isRefresh() && no list items. In that case the bottom bar
        // stays only if cob still has groups (with zeroed figures), and the edit button is hidden.
        // Otherwise the empty view is hidden and the bar and edit button are shown. cob must be
        // non-null on the first branch.
        if (!(!isRefresh() || Arith.hasList(getListAll()))) {
            if (Arith.hasList(cob.getValid_listPojo())) {
                setBottomViewData(0, 0);
                mLlShoppingCarNull.setVisibility(View.GONE);
                llCarBottomView.setVisibility(View.VISIBLE);
            } else {
                mLlShoppingCarNull.setVisibility(View.VISIBLE);
                llCarBottomView.setVisibility(View.GONE);
            }
            hideRightTitleView();
        } else {
            mLlShoppingCarNull.setVisibility(View.GONE);
            llCarBottomView.setVisibility(View.VISIBLE);
            showRightTitleView();
        }
    }

    /**
     * Example: sub = 3 makes settlementText "结算 (3)". Because the label shown depends on isEdit(),
     * a count update never replaces the delete label while editing.
     */
    private void setBottomViewData(double total_money, int sub) {
        ViewSetTextUtils.setTextViewDouble(tvCarTotal, total_money + "");
        settlementText = "结算 (" + sub + ")";
        deleteText = "删除";
        if (isEdit()) {
            setSettlementViewText(deleteText);
        } else {
            setSettlementViewText(settlementText);
        }
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    private void showRightTitleView() {
        tv_base_title_right.setVisibility(View.VISIBLE);
    }

    private void hideRightTitleView() {
        tv_base_title_right.setVisibility(View.GONE);
    }

    @Override
    public CartContact.presenter initRecyclerPresenter() {
        return new CartPresenter(this);
    }

    /**
     * A click on ll_delete_all inside a row removes the invalid group. The row callbacks for
     * delete, collect, quantity change and store selection come back to this fragment through
     * setICartAdapter.
     */
    @Override
    protected BaseQuickAdapter getAdapter() {
        mCartAdapter = new CartAdapter();
        mCartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_delete_all:
                        deleteAllguoqi();
                        break;
                }
            }
        });
        mCartAdapter.setICartAdapter(this);
        return mCartAdapter;
    }

    @Override
    protected void loadData() {
        // Fetches only when the flag allows; the current store id scopes the cart.
        if (isCanLoadData) {
            recyclerPresenter.getCartList(UserServiceUtil.getStoreId());
        }
    }

    /**
     * Setting true fetches at once; setting false only blocks later loads and does not clear shown
     * data.
     */
    public void setCanLoadData(boolean canLoadData) {
        isCanLoadData = canLoadData;
        if (isCanLoadData) {
            loadData();
        }
    }

    private void getCartInfo() {
    }

    @Override
    protected void firstLoad() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_cart;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // "pay_success" reloads and keeps the current selection through the copy in
        // getCartListSuccess. "confirm_order_pay_success" clears cob first, so the reloaded list
        // starts with no selection copied over.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent data) {
                String action = data.getAction();
                switch (action) {
                    case "pay_success"://支付成功
                        if (data != null) {
                            recyclerPresenter.getCartList(UserServiceUtil.getStoreId());
                        }
                        break;
                    case "confirm_order_pay_success"://支付成功
                        if (data != null) {
                            // 丢弃旧数据，不保留之前的选中状态
                            cob = null;
                            recyclerPresenter.getCartList(UserServiceUtil.getStoreId());
                        }
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // An anonymous IntentFilter subclass whose instance initializer registers both actions the
        // receiver handles.
        return new IntentFilter() {
            {
                addAction("pay_success");
                addAction("confirm_order_pay_success");
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_base_title_left:
                getActivity().finish();
                break;
            case R.id.fl_base_title_right:
                // The title's right button toggles between the two modes. Each mode also sets the
                // button label and the settlement label.
                if (isEdit()) {//完成
                    setEditCompleteStatus();
                } else {//编辑
                    setEditStatus();
                }
                break;
            case R.id.spc_cb_all:
                // This local shadows the isAllSelect field. The checkbox state, already toggled by
                // the click, is copied onto each valid group and its items.
                boolean isAllSelect = spc_cb_all.isChecked();
                for (int i = 0; i < cob.getValid_listPojo().size(); i++) {
                    if (cob.getValid_listPojo().get(i).isValid) {
                        cob.getValid_listPojo().get(i).isSelectShop = isAllSelect;
                        for (int j = 0; j < cob.getValid_listPojo().get(i).getProduct_list().size(); j++) {
                            cob.getValid_listPojo().get(i).getProduct_list().get(j).isSelectGood = isAllSelect;
                        }
                    } else {
                        // Invalid items sit only in the last group, so the loop stops at the first
                        // invalid group and never selects them.
                        break;
                    }
                }
                // The rows are redrawn before the total is recomputed from the same updated flags.
                mCartAdapter.notifyDataSetChanged();
                caculateTotal();
                break;
            case R.id.tv_car_settlement://结算
                // In edit mode the same button deletes the selected items instead of ordering
                // them.
                if (isEdit()) {
                    deleteMultCartItem();
                } else {
                    GoodsBuyModel gbm = new GoodsBuyModel();
                    List<GoodsBuyModel.ProductInfoModel> productInfoList = new ArrayList<>();
                    // Walks every group and adds one ProductInfoModel per selected item, holding
                    // its quantity, product id and specification, then starts order confirmation
                    // with the shopping-cart source type.
                    for (int i = 0; i < cob.getValid_listPojo().size(); i++) {
                        for (int j = 0; j < cob.getValid_listPojo().get(i).getProduct_list().size(); j++) {
                            if (cob.getValid_listPojo().get(i).getProduct_list().get(j).isSelectGood) {
                                GoodsBuyModel.ProductInfoModel pm = new GoodsBuyModel.ProductInfoModel();
                                pm.setBuy_number(cob.getValid_listPojo().get(i).getProduct_list().get(j).getCar_number());
                                pm.setProduct_id(cob.getValid_listPojo().get(i).getProduct_list().get(j).getProduct_id());
                                pm.setSpecifications(cob.getValid_listPojo().get(i).getProduct_list().get(j).getSpecifications());
                                productInfoList.add(pm);
                            }

                        }
                    }
                    gbm.setProduct_info(productInfoList);
                    ConfirmOrderActivity.start(getActivity(), ConfirmOrderActivity.SHOPPING_CAR_TYPE, gbm);
                }
                break;
            case R.id.tv_shopping_car_null_go:// 去购物
                // Sent only through LocalBroadcastManager, so only receivers in this app process
                // that registered for "goto_main_page1" react.
                Intent intent = new Intent("goto_main_page1");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                break;
        }
    }

    // 失效商品总是放在最后一组
    private void deleteAllguoqi() {
        // Collects the cart ids of the invalid items in the last group and joins them with "-".
        // For example, ids 12 and 15 give "12-15" once the trailing dash is trimmed.
        List<String> list = new ArrayList<>();
        for (GoodsModel guoqiGoodsModel : cob.getValid_listPojo().get(cob.getValid_listPojo().size() - 1).getProduct_list()) {
            if (!guoqiGoodsModel.isValid) {
                list.add(guoqiGoodsModel.getShop_car_id());
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i));
            stringBuilder.append("-");
        }
        // With no ids the builder is empty and trimming one character would throw, so the method
        // returns before sending anything.
        if (stringBuilder.toString().equals("")) return;
        String shopCarIds = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
        recyclerPresenter.deleteCart(UserServiceUtil.getStoreId(), shopCarIds);
        // The invalid group is removed from the local list right after the request is sent,
        // without waiting for the response.
        cob.getValid_listPojo().remove(cob.getValid_listPojo().size() - 1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores the title each time the fragment becomes visible again.
        if (!hidden) {
            setTitleText("购物车");
        }
    }

    //选中全部店
    @Override
    public void onSelectAllStore() {
        // The all-select box is checked only when every valid group in the list has isSelectShop
        // true. An empty list leaves it checked.
        List<Boolean> list = new ArrayList<>();
        for (int i = 0; i < cob.getValid_listPojo().size(); i++) {
            if (cob.getValid_listPojo().get(i).isValid) {
                list.add(cob.getValid_listPojo().get(i).isSelectShop);
            }
        }
        if (list.contains(false)) {
            spc_cb_all.setChecked(false);
        } else {
            spc_cb_all.setChecked(true);
        }
        caculateTotal();
    }

    /**
     * Sums the selected items of the valid groups, stopping at the first invalid group. Each item
     * costs car_number times activity_price when activity_type is non-null, non-empty and not
     * "买赠"; otherwise it costs car_number times original_price. Example: 2 items at an activity
     * price of 10.5 plus 1 item at an original price of 3 gives 21.0 + 3.0 = 24. The sum is
     * carried as a string through Arith.add.
     */
    void caculateTotal() {
        String totalPrice = "0";
        for (int i = 0; i < cob.getValid_listPojo().size(); i++) {
            if (cob.getValid_listPojo().get(i).isValid) {
                for (int j = 0; j < cob.getValid_listPojo().get(i).getProduct_list().size(); j++) {
                    if (cob.getValid_listPojo().get(i).getProduct_list().get(j).isSelectGood) {
                        double itemTotal = cob.getValid_listPojo().get(i).getProduct_list().get(j).getActivity_type() != null
                                && !cob.getValid_listPojo().get(i).getProduct_list().get(j).getActivity_type().equals("")
                                && !("买赠").equals(cob.getValid_listPojo().get(i).getProduct_list().get(j).getActivity_type())
                                ? Arith.mul(cob.getValid_listPojo().get(i).getProduct_list().get(j).getCar_number(), cob.getValid_listPojo().get(i).getProduct_list().get(j).getActivity_price()).doubleValue() : Arith.mul(cob.getValid_listPojo().get(i).getProduct_list().get(j).getCar_number(), cob.getValid_listPojo().get(i).getProduct_list().get(j).getOriginal_price()).doubleValue();
                        totalPrice = "" + Arith.add(totalPrice, "" + itemTotal);
                    }
                }
            } else {
                break;
            }
        }
        // When nothing is selected, totalPrice keeps its literal "0". The bar then turns gray and
        // the settlement button stops taking clicks.
        if (totalPrice.equals("0")) {
            nll_car_settlement.setBackgroundColor(mContext.getResources().getColor(R.color.gray_lv2));
            tvCarSettlement.setClickable(false);
        } else {
            nll_car_settlement.setBackgroundColor(mContext.getResources().getColor(R.color.red));
            tvCarSettlement.setClickable(true);
        }
        tvCarTotal.setText("合计 : ￥" + totalPrice);
    }

    @Override
    public void deleteOneItem(int currentGroupPosition, int currentChildPosition) {
        // Only the request is sent here; deleteCartSuccess reloads the list.
        deleteOneCartItem(currentGroupPosition, currentChildPosition);
    }

    @Override
    public void collectOneItem(int currentGroupPosition, int currentChildPosition) {
        // Sends the product id of the item at the given positions; success only shows a toast.
        recyclerPresenter.addGoodsCollection(UserServiceUtil.getStoreId(), cob.getValid_listPojo().get(currentGroupPosition).getProduct_list().get(currentChildPosition).getProduct_id());
    }

    @Override
    public void upDateItem(String oldString, int mCurrentGroupPosition, int mCurrentChildPosition, String car_number) {
        // The old value and the positions go to the presenter with the request, so a failure can
        // write the old quantity back through update_shopping_carFailed. The company id is turned
        // into a string by concatenation.
        recyclerPresenter.update_shopping_car(oldString, mCurrentGroupPosition, mCurrentChildPosition, UserServiceUtil.getStoreId(), cob.getValid_listPojo().get(mCurrentGroupPosition).getCompany_id() + "", cob.getValid_listPojo().get(mCurrentGroupPosition).getProduct_list().get(mCurrentChildPosition).getProduct_id(), cob.getValid_listPojo().get(mCurrentGroupPosition).getProduct_list().get(mCurrentChildPosition).getSpecifications(), car_number, cob.getValid_listPojo().get(mCurrentGroupPosition).getProduct_list().get(mCurrentChildPosition).getShop_car_id());
        // The new quantity is applied locally before the server answers, so the row and the total
        // update at once.
        cob.getValid_listPojo().get(mCurrentGroupPosition).getProduct_list().get(mCurrentChildPosition).setCar_number(car_number);
        mCartAdapter.notifyDataSetChanged();
        caculateTotal();
    }

    private void deleteOneCartItem(int currentGroupPosition, int currentChildPosition) {
        // Reads the item's cart id by group and child position. The positions must still match the
        // current cob.
        String shop_car_id = cob.getValid_listPojo().get(currentGroupPosition).getProduct_list().get(currentChildPosition).getShop_car_id();
        recyclerPresenter.deleteCart(UserServiceUtil.getStoreId(), shop_car_id);
    }

    private void deleteMultCartItem() {
        List<String> shopCarIdList = new ArrayList<>();
        // Walks every group, including the invalid one, collecting the cart id of each selected
        // item.
        for (int i = 0; i < cob.getValid_listPojo().size(); i++) {
            for (int j = 0; j < cob.getValid_listPojo().get(i).getProduct_list().size(); j++) {
                if (cob.getValid_listPojo().get(i).getProduct_list().get(j).isSelectGood) {
                    shopCarIdList.add(cob.getValid_listPojo().get(i).getProduct_list().get(j).getShop_car_id());
                }
            }
        }
        // Joins the ids as in deleteAllguoqi: ids 4, 7 and 9 give "4-7-9". An empty selection
        // returns before the substring call, which would otherwise fail on an empty builder.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < shopCarIdList.size(); i++) {
            stringBuilder.append(shopCarIdList.get(i));
            stringBuilder.append("-");
        }
        if (stringBuilder.toString().equals("")) return;
        String shopCarIds = stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
        recyclerPresenter.deleteCart(UserServiceUtil.getStoreId(), shopCarIds);
    }

    @Override
    public void getCartListSuccess(CartOuterBean cob) {
        // Each load scrolls back to the top, because rows can shift when groups are added or
        // removed.
        rv_base_recycler.scrollToPosition(0);
        // Visibility is decided from the server's valid groups only, before the invalid group is
        // appended. A cart with only invalid items therefore shows the empty view.
        if (cob.getValid_listPojo().size() > 0) {
            mLlShoppingCarNull.setVisibility(View.GONE);
            llCarBottomView.setVisibility(View.VISIBLE);
        } else {
            mLlShoppingCarNull.setVisibility(View.VISIBLE);
            llCarBottomView.setVisibility(View.GONE);
        }
        // Every group from the server is marked valid; only the group built below is marked
        // invalid. This is how the select-all, total and delete-invalid loops tell them apart.
        for (CartOuterBean.Valid_listPojo groupModel : cob.getValid_listPojo()) {
            groupModel.isValid = true;
        }
        if (cob.getNot_valid_listPojo() != null && cob.getNot_valid_listPojo().size() > 0) {
            // The synthetic group carries only the cart id, name and cover image of each invalid
            // item. The cart id is converted to a string to match valid items.
            CartOuterBean.Valid_listPojo groupModel = cob.new Valid_listPojo();
            groupModel.setCompany_name("失效商品");
            groupModel.isValid = false;
            for (CartOuterBean.Not_valid_listPojo not_valid_listPojo : cob.getNot_valid_listPojo()) {
                GoodsModel guoqiGoodsModel = new GoodsModel();
                guoqiGoodsModel.isValid = false;
                guoqiGoodsModel.setShop_car_id(not_valid_listPojo.getShop_car_id() + "");
                guoqiGoodsModel.setProduct_name(not_valid_listPojo.getProduct_name());
                guoqiGoodsModel.setCover_img(not_valid_listPojo.getCover_img());
                groupModel.getProduct_list().add(guoqiGoodsModel);
            }
            cob.getValid_listPojo().add(groupModel);
        }

        // Selection flags are copied from the previous list onto the new one by group and item
        // position, as far as the new list reaches. This runs after the invalid group is appended,
        // so positions are counted over the same layout.
        if (this.cob != null) {
            for (CartOuterBean.Valid_listPojo carGroupModel : this.cob.getValid_listPojo()) {
                // indexOf gives the group's position in the old list; copying stops once that
                // position passes the end of the new list.
                if (this.cob.getValid_listPojo().indexOf(carGroupModel) >= cob.getValid_listPojo().size()) {
                    break;
                }
                cob.getValid_listPojo().get(this.cob.getValid_listPojo().indexOf(carGroupModel)).isSelectShop = carGroupModel.isSelectShop;
                for (GoodsModel goodsModel : carGroupModel.getProduct_list()) {
                    if (carGroupModel.getProduct_list().indexOf(goodsModel) >= cob.getValid_listPojo().get(this.cob.getValid_listPojo().indexOf(carGroupModel)).getProduct_list().size()) {
                        break;
                    }
                    cob.getValid_listPojo().get(this.cob.getValid_listPojo().indexOf(carGroupModel)).getProduct_list().get(carGroupModel.getProduct_list().indexOf(goodsModel)).isSelectGood = goodsModel.isSelectGood;
                }
            }
        }

        // The new data replaces the old one only after the copy, because the copy reads both
        // lists.
        this.cob = cob;
        // Passes the merged list, including the invalid group, to the base recycler for display.
        // The total is then recomputed from the copied flags.
        setRefreshLoadData(this.cob.getValid_listPojo());
        caculateTotal();
    }

    @Override
    public void unLogin() {

    }

    @Override
    public void deleteCartSuccess(String data) {
        // The list is fetched again so the view reflects the server after any delete. The old
        // selection is dropped: its positions no longer match the shorter list.
        recyclerPresenter.getCartList(UserServiceUtil.getStoreId());
        // caculateTotal reads cob, so both calls run before cob is cleared.
        mCartAdapter.notifyDataSetChanged();
        caculateTotal();
        cob = null;
    }

    @Override
    public void update_shopping_carSuccess() {

    }

    @Override
    public void addOrCancelGoodsCollectionSuccess(String status) {
        // The same toast is shown for any returned status.
        ToastUtil.showShort("收藏成功");
    }

    @Override
    public void update_shopping_carFailed(String car_number, int mCurrentGroupPosition, int mCurrentChildPosition) {
        // Writes back the quantity the presenter returned for these positions, undoing the change
        // applied in upDateItem, then redraws and recomputes.
        cob.getValid_listPojo().get(mCurrentGroupPosition).getProduct_list().get(mCurrentChildPosition).setCar_number(car_number);
        mCartAdapter.notifyDataSetChanged();
        caculateTotal();
    }
}
