/*
 * Tests the wallet for a logged-in user: it waits for the balance, opens the fund records from the
 * wallet and checks the first record's title and amount.
 */
package com.example.yao12345.search;

import com.example.yao12345.R;
import com.example.yao12345.mvp.ui.activity.my.FundDetailsActivity;
import com.example.yao12345.mvp.ui.activity.my.MyWalletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class WalletTest extends SearchAreaTest {

    @Test
    public void walletShowsTheBalanceAndOpensTheFundRecords() throws Exception {
        loginAs("13800000001");
        MyWalletActivity wallet = Robolectric.setupActivity(MyWalletActivity.class);
        waitFor(() -> text(wallet.getWindow().getDecorView(), R.id.tv_balance).equals("¥500.00"));
        tap(wallet.findViewById(R.id.tv_fund_records));
        FundDetailsActivity records = Robolectric.buildActivity(FundDetailsActivity.class, started(wallet, FundDetailsActivity.class)).setup().get();
        // Asserted without waiting, so the records must already be in the list when setup returns.
        assertEquals(2, count(records, R.id.rv_base_recycler));
        assertEquals("支付订单 -100.00", text(item(records.findViewById(R.id.rv_base_recycler), 0), R.id.tv_title)
                + " " + text(item(records.findViewById(R.id.rv_base_recycler), 0), R.id.tv_amount));
    }
}
