package com.example.yao12345.home;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.coupon.CouponMainActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsDetailActivity;
import com.example.yao12345.mvp.ui.activity.goods.GoodsPlatformActivityGActivity;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.merchant.AllMerchantActivity;
import com.example.yao12345.mvp.ui.activity.merchant.MerChantGoodsActivity;
import com.example.yao12345.mvp.ui.activity.message.MessageMallHeadLineActivity;
import com.example.yao12345.mvp.ui.activity.my.MyWalletActivity;
import com.example.yao12345.mvp.ui.activity.search.SearchIndexActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTest extends HomeAreaTest {

    @Test
    public void theHomePageShowsItsSectionsAndRoutesTheirTaps() throws Exception {
        MainActivity main = main(0);
        RecyclerView goods = main.findViewById(R.id.rv_base_recycler);
        waitFor(() -> goods.getAdapter().getItemCount() == 5);
        View head = goods.getLayoutManager().findViewByPosition(0);

        RecyclerView icons = head.findViewById(R.id.rv_guide);
        assertEquals("我的钱包", text(item(icons, 2), R.id.tv_name));
        tap(item(icons, 2));
        started(main, MyWalletActivity.class);
        tapBanner(head.findViewById(R.id.banner_top), 0);
        assertEquals("101", product(started(main, GoodsDetailActivity.class)));
        tapBanner(head.findViewById(R.id.banner_push), 0);
        started(main, AllMerchantActivity.class);
        tap(head.findViewById(R.id.iv_bg_recommend));
        assertEquals("1", started(main, MerChantGoodsActivity.class).getStringExtra("id"));

        ViewPager pager = head.findViewById(R.id.vp_recommend);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((android.view.ViewGroup) head.findViewById(R.id.ll_vp_scroll)).getChildCount());
        waitFor(() -> pager.getChildCount() > 0);
        tap(pager.getChildAt(0).findViewById(R.id.iv_3));
        assertEquals("103", product(started(main, GoodsDetailActivity.class)));

        ViewFlipper marquee = head.findViewById(R.id.mv_notices);
        assertEquals("平台公告\n3 月起平台券每周一上新", ((TextView) marquee.getChildAt(0)).getText().toString());
        tap(marquee.getChildAt(0));
        started(main, MessageMallHeadLineActivity.class);

        RecyclerView zones = head.findViewById(R.id.rv_activity);
        assertTrue(text(item(zones, 0), R.id.tv_time).endsWith("后结束"));
        assertTrue(text(item(zones, 1), R.id.tv_time).endsWith("后开始"));
        assertEquals("蒙脱石散、阿胶", text(item(zones, 1), R.id.tv_goods));
        tap(item(zones, 0));
        assertEquals("专区名称：限时特价", started(main, GoodsPlatformActivityGActivity.class).getStringArrayExtra("values")[1]);

        assertEquals("感冒灵颗粒", text(item(goods, 1), R.id.tv_goods_title));
        tap(item(goods, 2));
        assertEquals("102", product(started(main, GoodsDetailActivity.class)));
        tap(main.findViewById(R.id.ll_search));
        started(main, SearchIndexActivity.class);

        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        tap(ad.findViewById(R.id.iv_ad));
        assertEquals(1, started(main, CouponMainActivity.class).getIntExtra("tab", -1));
        tap(ad.findViewById(R.id.iv_cancel));
        assertTrue(!ad.isShowing());
    }
}
