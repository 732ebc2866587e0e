/*
 * After-sale order screen with six tabs, each an AfterSaleOrderFrament built with its tab index,
 * opening on the tab passed in the "page" extra. initView stores that extra and sets the tab
 * colours before calling the base setup, then loads a courier-company list from the asset
 * transjson.json. The list and the names derived from it are kept in static fields so other
 * classes can read them, and onDestroy sets them to null. The presenter callbacks and the
 * broadcast receiver have empty bodies.
 */
package com.example.yao12345.mvp.ui.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welbetix.public_library.mvp.ui.activity.base.pages.BasePagesFragmentActivity;
import com.welbetix.public_library.mvp.utils.AssetsUtils;
import com.example.mvplibrary.utils.debug_util.L;
import com.example.mvplibrary.utils.gson_util.gsonBuilderUtils.TypeToken;
import com.example.mvplibrary.utils.system_utils.FastClick;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.order.AfterSaleDetailInfo;
import com.example.yao12345.mvp.data.bean.order.AfterSaleListInfo;
import com.example.yao12345.mvp.data.bean.order.TransCompanyBean;
import com.example.yao12345.mvp.presenter.contact.AfterSaleContact;
import com.example.yao12345.mvp.presenter.presenter.AfterSalePresenter;
import com.example.yao12345.mvp.ui.fragment.AfterSaleOrderFrament;
import com.example.yao12345.mvp.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleOrderActivity extends BasePagesFragmentActivity<AfterSaleContact.presenter> implements AfterSaleContact.view{
    /**
     * Index of the tab to open first, defaulting to 0; it is not range-checked here.
     */
    private int fistPage=0;
    /**
     * Passes the page index as the "page" extra and launches only when FastClick allows it.
     */
    public static void start(Context context,int page) {
        if (FastClick.isFastClick()) {
            L.i("fistPage="+page);
            Intent intent = new Intent(context, AfterSaleOrderActivity.class);
            intent.putExtra("page",page);
            context.startActivity(intent);
        }
    }

    @Override
    public AfterSaleContact.presenter initPresenter() {
        return new AfterSalePresenter(this);
    }

    /**
     * Filled in initTransJson and set to null in onDestroy; readers must expect null once the
     * activity is destroyed.
     */
    public static List<TransCompanyBean> companys ;
    public static List<String> companysNames = new ArrayList<>();
    /**
     * The same names as an array in list order, rebuilt together with companysNames.
     */
    public static String[]companyStrs = new String[0];
    String json;
    @Override
    protected void initView() {
        // Read before super.initView() so the value is in place when the base setup runs and calls
        // firstCurPage.
        fistPage = getIntent().getIntExtra("page",0);
        setSelectTextColor(R.color.black, R.color.gray_lv2);
        super.initView();
        setShowTypeheight(4);
        initTransJson();
    }
    private void initTransJson() {
        //初始化快递公司
        json = AssetsUtils.getOriginalFundData(mContext,"transjson.json");
        // The anonymous TypeToken subclass keeps the generic type List<TransCompanyBean> so the
        // parser builds typed elements.
        companys= JsonUtil.fromJson(json, new TypeToken<List<TransCompanyBean> >() { }.getType());
        // onDestroy clears the static list, so it is rebuilt on every start
        companysNames = new ArrayList<>();
        for (TransCompanyBean bean : companys){
            companysNames.add(bean.logistics_name);
        }
        // Sized exactly to the list, so toArray fills this array in place instead of allocating a
        // new one.
        companyStrs = new String[companysNames.size()];
        companysNames.toArray(companyStrs);
    }
    @Override
    protected void onDestroy() {
        json = null;
        companys= null;
        companysNames= null;
        companyStrs= null;
        // The fields are nulled first so the requested collection can reclaim the parsed data.
        System.gc();
        super.onDestroy();
    }

    @Override
    protected List<Fragment> initFragments() {
        List<Fragment> list = new ArrayList<>();
        // Fragment i gets index i (0 to 5), matching the title order built in initFragmentsTitle.
        for (int i=0;i<6;i++){
            list.add(AfterSaleOrderFrament.newInstance(i));
        }
        return list;
    }

    @Override
    protected List<String> initFragmentsTitle() {
        List<String> list = new ArrayList<>();
        // Title i pairs with fragment i: 0 under review, 1 returning goods, 2 refunding, 3 done, 4
        // review failed, 5 cancelled.
        for (int i=0;i<6;i++){
            switch (i){
                case 0:
                    list.add("审核中");
                    break;
                case 1:
                    list.add("退货中");
                    break;
                case 2:
                    list.add("退款中");
                    break;
                case 3:
                    list.add("完成");
                    break;
                case 4:
                    list.add("审核失败");
                    break;
                case 5:
                    list.add("已取消");
                    break;
            }
        }
        return list;
    }

    @Override
    protected int firstCurPage() {
        // Returns the index taken from the launch intent, or 0 when none was given.
        return fistPage;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void return_applySuccess() {
        
    }

    @Override
    public void unLogin() {
        
    }

    @Override
    protected String getTitleText() {
        return "售后订单";
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void return_apply_list_success(List<AfterSaleListInfo> lists) {

    }

    @Override
    public void return_apply_info_success(AfterSaleDetailInfo info) {

    }

    @Override
    public void return_submit_logisticsSuccess() {

    }

    @Override
    public void cancel_return_applySuccess() {

    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // The receiver does nothing, and the empty IntentFilter returned below has no actions, so
        // no broadcast matches.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return  new IntentFilter();
    }
    ArrayList<AfterSaleListInfo> mlist;
}
