/*
 * Tests of the cart tab inside `MainActivity`, opened directly at tab 2. `openCart` must come
 * first: it signs in, finds the `CartFragment`'s view into `cart`, and waits until the expected
 * number of groups is shown. Groups are merchants, plus one group of invalid goods. `row` reaches
 * a goods row by scrolling the outer list to its group and then the inner `rv_cart_inside` list to
 * the row. Checks compare the tab's totals and labels with the server's cart rows, as rendered by
 * `cart("1")`.
 */
package com.example.yao12345.cart;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.yao12345.R;
import com.example.yao12345.mvp.data.bean.goods.GoodsBuyModel;
import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.order.ConfirmOrderActivity;
import com.example.yao12345.mvp.ui.fragment.CartFragment;
import com.example.yao12345.standin.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends CartAreaTest {

    /**
     * Both fields are set by `openCart` and read by `groups`, `row` and `total`. Calling those
     * before `openCart` finds them null.
     */
    private MainActivity main;
    private View cart;

    /** The cart tab of the main window, once the store's cart has arrived. */
    private View openCart(int groups) throws Exception {
        loginAs("13800000001");
        // The intent's `tab` extra 2 opens the cart tab, and the window is given focus as a shown
        // window has.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", 2)).setup().windowFocusChanged(true).get();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CartFragment) {
                cart = fragment.getView();
            }
        }
        // Waiting for the bottom bar or the empty view as well as the group count ensures the
        // fragment has shown the loaded cart, not just received data.
        waitFor(() -> groups().getData().size() == groups && (cart.findViewById(R.id.ll_car_bottom_view).isShown()
                || cart.findViewById(R.id.ll_shopping_car_null).isShown()));
        return cart;
    }

    /**
     * A raw `BaseQuickAdapter`. Tests only use `getData`, comparing its size or the identity of
     * the list object.
     */
    private BaseQuickAdapter groups() {
        return (BaseQuickAdapter) ((RecyclerView) cart.findViewById(R.id.rv_base_recycler)).getAdapter();
    }

    /** A goods row: group, then row in the group. */
    private View row(int group, int position) throws Exception {
        return item(item(cart.findViewById(R.id.rv_base_recycler), group).findViewById(R.id.rv_cart_inside), position);
    }

    private String total() {
        return text(cart, R.id.tv_car_total);
    }

    @Test
    public void groupsByMerchantWithTheInvalidApartAndTotalsTheSelection() throws Exception {
        // Three groups: 康源医药, 仁和药业, and the invalid goods.
        openCart(3);
        View list = cart.findViewById(R.id.rv_base_recycler);
        assertEquals("康源医药", text(item(list, 0), R.id.tv_shop_name));
        assertEquals("仁和药业", text(item(list, 1), R.id.tv_shop_name));
        assertEquals("失效商品", text(item(list, 2), R.id.tv_shop_name));
        assertEquals(View.VISIBLE, item(list, 2).findViewById(R.id.ll_delete_all).getVisibility());
        assertEquals("维生素C片", text(row(2, 0), R.id.tv_car_goods_name));
        assertEquals("10g*20袋", text(row(0, 1), R.id.tv_car_goods_spec));

        // Worked totals. Ticking the first goods gives 19.8. Ticking 仁和药业's shop box adds 198.0,
        // giving 217.8. Select-all adds the remaining 60.0, giving 277.8. A second select-all
        // unticks everything, giving 0.
        tap(row(0, 0).findViewById(R.id.cb_goods));
        assertEquals("合计 : ￥19.8", total());
        tap(item(list, 1).findViewById(R.id.cb_shop));
        assertEquals("合计 : ￥217.8", total());
        tap(cart.findViewById(R.id.spc_cb_all));
        assertEquals("合计 : ￥277.8", total());
        tap(cart.findViewById(R.id.spc_cb_all));
        assertEquals("合计 : ￥0", total());
    }

    @Test
    public void quantitiesAreSentAndARefusedOneIsPutBack() throws Exception {
        openCart(3);
        // One add on 101 and one reduce on 102. The server's rows must then read 101 at 3 and 102
        // at 2.
        tap(row(0, 0).findViewById(R.id.tv_car_goods_count_add));
        tap(row(0, 1).findViewById(R.id.tv_car_goods_count_reduce));
        waitFor(() -> cart("1").equals("101:10g*9袋×3 102:10g*20袋×2 201:250g×1 105:100片×1"));
        // A typed quantity is sent only when the keyboard action fires, which is what `typeCount`
        // does.
        typeCount(row(0, 0), "2");
        waitFor(() -> cart("1").equals("101:10g*9袋×2 102:10g*20袋×2 201:250g×1 105:100片×1"));
        // The server refuses 5 of 201 for stock. The field must fall back to 1, and the server row
        // must stay at 1.
        typeCount(row(1, 0), "5");
        waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> ((EditText) row(1, 0).findViewById(R.id.tv_car_goods_count)).getText().toString().equals("1"));
        assertTrue(cart("1").contains("201:250g×1"));
    }

    /** Types a quantity into a row and presses the keyboard's action key, as a keyboard reports it. */
    private static void typeCount(View row, String count) {
        EditText field = row.findViewById(R.id.tv_car_goods_count);
        field.requestFocus();
        field.setText(count);
        EditorInfo info = new EditorInfo();
        // The action code is taken from the field's `imeOptions`, masked to its action bits, so
        // the field's own editor-action handling runs as for a real key. The idle call then runs
        // the work it posts.
        field.onCreateInputConnection(info).performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theGoodsThatMovedUpAfterADeleteDeleteToo() throws Exception {
        openCart(3);
        // Waiting for a new data list, and not only for the server change, ensures `row(0, 0)`
        // below is the row that moved up into first place.
        List<?> first = groups().getData();
        tap(row(0, 0).findViewById(R.id.tv_delete));
        waitFor(() -> cart("1").startsWith("102:") && groups().getData() != first);
        tap(row(0, 0).findViewById(R.id.tv_delete));
        // Both deletes remove the rows that were first at the moment of each tap: 101, then 102.
        waitFor(() -> cart("1").equals("201:250g×1 105:100片×1"));
    }

    @Test
    public void theCartTabFetchesTheCartAgainWhenShownAgain() throws Exception {
        openCart(3);
        // Before the server changes, product 101 shows a limit tag.
        assertEquals("限购5件", text(row(0, 0), R.id.tv_tag2));
        StandInServer.filter("cart", "shop_id", "1", "product_id", "101").get(0).getAsJsonObject().addProperty("car_number", "5");
        StandInServer.find("goods", "product_id", "101").addProperty("activity_type", "一口价");
        // meanwhile the 仁和药业 goods have left the cart: a shorter cart
        StandInServer.array("cart").asList().removeIf(row -> row.getAsJsonObject().get("product_id").getAsString().equals("201"));
        // Leaving for tab 0 and coming back to tab 2 makes the cart tab fetch again. The group
        // count drops to 2 because 201 has gone.
        ViewGroup tabs = main.findViewById(R.id.ll_main_tabs);
        tap(tabs.getChildAt(0));
        tap(tabs.getChildAt(2));
        waitFor(() -> groups().getData().size() == 2);
        // The refetched row shows the server's new quantity. Under 一口价, tag 1 names the activity
        // and the limit tag is empty.
        assertEquals("5", ((EditText) row(0, 0).findViewById(R.id.tv_car_goods_count)).getText().toString());
        assertEquals("一口价", text(row(0, 0), R.id.tv_tag1));
        assertEquals("", text(row(0, 0), R.id.tv_tag2));
    }

    @Test
    public void deletesOneAndTheInvalidAndMovesOneToFavourites() throws Exception {
        openCart(3);
        // each delete reloads the cart: a new list in the adapter
        List<?> first = groups().getData();
        tap(row(0, 1).findViewById(R.id.tv_delete));
        waitFor(() -> cart("1").equals("101:10g*9袋×2 201:250g×1 105:100片×1") && groups().getData() != first);
        List<?> second = groups().getData();
        // The invalid group's delete-all button removes 105, which leaves two groups.
        tap(item(cart.findViewById(R.id.rv_base_recycler), 2).findViewById(R.id.ll_delete_all));
        waitFor(() -> cart("1").equals("101:10g*9袋×2 201:250g×1") && groups().getData() != second);
        assertEquals(2, groups().getData().size());
        // Collecting 201 from 仁和药业's row adds exactly one favourites row for shop 1.
        tap(row(1, 0).findViewById(R.id.tv_collect));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, StandInServer.filter("favourites", "shop_id", "1", "product_id", "201").size());
    }

    @Test
    public void settlingOpensCheckoutWithTheSelectedGoods() throws Exception {
        openCart(3);
        // Ticking the first merchant's shop box selects its two goods, 101 and 102. So the model
        // sent on has two products, and checkout prices them at 82.80.
        tap(item(cart.findViewById(R.id.rv_base_recycler), 0).findViewById(R.id.cb_shop));
        tap(cart.findViewById(R.id.tv_car_settlement));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.SHOPPING_CAR_TYPE, next.getIntExtra("from_cart", -1));
        assertEquals(2, ((GoodsBuyModel) next.getSerializableExtra("model")).getProduct_info().size());
        ConfirmOrderActivity order = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
        waitFor(() -> text(order.getWindow().getDecorView(), R.id.tv_car_total).equals("实付 : ¥ 82.80"));
    }

    @Test
    public void editSwitchesTheBottomButtonAndStaysOnTheCart() throws Exception {
        openCart(3);
        // The title button toggles edit mode, which switches the bottom button between 删除 and 去结算.
        // The main window must stay on tab 2 throughout.
        tap(cart.findViewById(R.id.fl_base_title_right));
        assertEquals("完成", text(cart, R.id.tv_base_title_right));
        assertEquals("删除", text(cart, R.id.tv_car_settlement));
        tap(cart.findViewById(R.id.fl_base_title_right));
        assertEquals("编辑", text(cart, R.id.tv_base_title_right));
        assertEquals("去结算", text(cart, R.id.tv_car_settlement));
        assertTrue(((ViewGroup) main.findViewById(R.id.ll_main_tabs)).getChildAt(2).isSelected());
    }

    @Test
    public void editModeDeletesTheSelectedGoods() throws Exception {
        openCart(3);
        tap(item(cart.findViewById(R.id.rv_base_recycler), 0).findViewById(R.id.cb_shop));
        tap(cart.findViewById(R.id.fl_base_title_right));
        // In edit mode, the bottom button deletes the selected goods instead of settling. 仁和药业
        // then becomes the first group.
        tap(cart.findViewById(R.id.tv_car_settlement));
        waitFor(() -> cart("1").equals("201:250g×1 105:100片×1") && groups().getData().size() == 2);
        assertEquals("仁和药业", text(item(cart.findViewById(R.id.rv_base_recycler), 0), R.id.tv_shop_name));
    }

    @Test
    public void anEmptyCartGoesShoppingInTheCategoryTab() throws Exception {
        // The server's cart is emptied before opening, so zero groups and the empty view are
        // expected. Its button must switch the main window to tab 1.
        StandInServer.array("cart").asList().clear();
        openCart(0);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_shopping_car_null).getVisibility());
        tap(cart.findViewById(R.id.tv_shopping_car_null_go));
        assertTrue(((ViewGroup) main.findViewById(R.id.ll_main_tabs)).getChildAt(1).isSelected());
    }
}
