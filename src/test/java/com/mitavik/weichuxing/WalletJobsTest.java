/*
 * Drives the wallet screens under Robolectric, starting from the wallet and following each job
 * through its screens. The jobs are balance and deposits, top-up, prepaid card, the short and long
 * deposits with their refunds, the refund form, cancelling a refund and a pushed asset message.
 * Tests put amounts on the Store user and then compare the formatted text on screen. Payment tests
 * read the last add-pay-order parameters, type, payType and price, after the payment answers as
 * failed. wallet, clickWay, refundRecord and records are the shared steps for reaching the wallet,
 * choosing a pay way, building a refund record and waiting for the record list.
 */
package com.mitavik.weichuxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;

import cn.jpush.android.api.JPushInterface;

import com.mitavik.weichuxing.dialog.SumbitBankMoneyDialog;
import com.mitavik.weichuxing.myreceiver.JpushReceiver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The wallet jobs, each from the screen its user starts it on. */
public class WalletJobsTest extends AppTest {

    /**
     * Type values seen in these tests: 1 for the top-up, 2 for the short-time deposit, 13 for the
     * long-rent deposit.
     */
    static final String ADD_PAY_ORDER = "/v16/pay/add-pay-order";

    /** The wallet of the logged-in user, once its money info has arrived. */
    static MyWalletActivity wallet() {
        final MyWalletActivity w = launch(MyWalletActivity.class);
        // Waiting for promptDialog to close, rather than for a fixed time, is what marks the money
        // info as loaded.
        waitFor(() -> !w.promptDialog.isShowing());
        return w;
    }

    /** Clicks the pay-way row (rel1/rel2) whose label the user reads. */
    static void clickWay(Activity a, String label) {
        // Only direct TextView children of rel1 and rel2 are matched, and the first match wins; a
        // label nested deeper fails the test through fail.
        for (int id : new int[]{R.id.rel1, R.id.rel2}) {
            ViewGroup row = (ViewGroup) a.findViewById(id);
            for (int i = 0; i < row.getChildCount(); i++) {
                if (row.getChildAt(i) instanceof TextView && label.equals(text(row.getChildAt(i)))) {
                    click(row);
                    return;
                }
            }
        }
        fail("no row " + label);
    }

    /** A refund record (ResponseAccountRecord) of the short-time deposit, part of it by Alipay. */
    static Map<String, Object> refundRecord(String id, double amount, double alipay, int success) {
        // amount is stored negative, so a 200 refund becomes -200. handle_time is set only when
        // success is 1, otherwise 0. A record with success 0 is listed as 处理中, as
        // recordDetailCancelsRefundInProgress checks.
        Map<String, Object> r = new HashMap<>();
        r.put("account_record_id", id);
        r.put("order_sn", "R" + id);
        r.put("type", 3);
        r.put("process_type", 2);
        r.put("money_user_way_text", "分时押金退款");
        r.put("amount", -amount);
        r.put("alipay", alipay);
        r.put("cash_type", 2);
        r.put("is_success", success);
        r.put("handle_time", success == 1 ? 1500000000L : 0L);
        r.put("add_time", 1500000000L);
        return r;
    }

    /** The record list, once its first row has come (not the no-data row, type -1). */
    static RecyclerView records(final Activity list) {
        final RecyclerView rv = (RecyclerView) list.findViewById(R.id.recyclerView);
        // Position 1 is waited for rather than 0, and a view type of -1 is rejected, so this
        // returns only once a real record is bound there.
        waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null && rv.getAdapter().getItemViewType(1) != -1);
        return rv;
    }

    @Test
    public void walletFromDrawerShowsBalanceAndDeposits() {
        Store.User u = login();
        u.balance = 12.5;
        u.deposit = 200;
        u.carDeposit = 1000;
        MainActivity main = startMain();
        openDrawer(main);
        click(main.findViewById(R.id.tv_mywallet));
        final MyWalletActivity w = next(main, MyWalletActivity.class);
        waitFor(() -> !w.promptDialog.isShowing());
        // 12.5 is shown with two decimals and 元, as 12.50元; the deposits follow the same format.
        assertEquals("12.50元", text(w.findViewById(R.id.tv_money)));
        assertEquals("分时押金", text(w.findViewById(R.id.cl_short_time_money).findViewById(R.id.text1)));
        assertEquals("200.00元", value(w, R.id.cl_short_time_money));
        assertEquals("1000.00元", value(w, R.id.cl_long_time_money));
    }

    @Test
    public void topUpWithoutAmountRefusedThenAlipayAnswersUnpaid() {
        login();
        MyWalletActivity w = wallet();
        click(w.findViewById(R.id.tv_chongzhi));
        BuyBigRedFlowerActivity buy = next(w, BuyBigRedFlowerActivity.class);
        final GridView grid = (GridView) buy.findViewById(R.id.gridView);
        // The grid is used only once all four amount cells exist; the last one, index 3, opens the
        // input dialog for a custom amount.
        waitFor(() -> grid.getChildCount() == 4);
        click(grid.getChildAt(3));
        // Cancelling the input with the left button leaves no amount, so the pay tap is refused
        // with 请输入充值金额!.
        click(latestDialog().findViewById(R.id.left));
        click(buy.findViewById(R.id.tv_pay));
        assertEquals("请输入充值金额!", latestToast());
        click(grid.getChildAt(3));
        ((EditText) latestDialog().findViewById(R.id.et_input)).setText("66");
        click(latestDialog().findViewById(R.id.right));
        clickWay(buy, "支付宝支付");
        click(buy.findViewById(R.id.tv_pay));
        waitFor(() -> "订单支付失败".equals(latestToast()));
        Map<String, String> sent = Store.lastRequest.get(ADD_PAY_ORDER);
        // The typed "66" arrives as price "66.0", with type 1 and the payType of the Alipay row.
        assertEquals("1 2 66.0", sent.get("type") + " " + sent.get("payType") + " " + sent.get("price"));
        assertFalse(buy.isFinishing());
    }

    @Test
    public void prepaidCardRefusedWithWrongPasswordThenTopsUp() {
        Store.User u = login();
        // Each card number maps to {password, amount}. A password of 654321 is refused and the
        // balance stays 0; 123456 adds the card's 50.
        Store.prepaidCards.put("880012345", new String[]{"123456", "50"});
        MyWalletActivity w = wallet();
        click(w.findViewById(R.id.cl_recharge));
        final CZKCZActivity card = next(w, CZKCZActivity.class);
        ((EditText) card.findViewById(R.id.et_card_number)).setText("880012345");
        ((EditText) card.findViewById(R.id.et_card_password)).setText("654321");
        click(card.findViewById(R.id.tv_submit));
        waitFor(() -> "储值卡卡号或密码错误".equals(latestToast()));
        assertEquals(0, u.balance, 0);
        ((EditText) card.findViewById(R.id.et_card_password)).setText("123456");
        click(card.findViewById(R.id.tv_submit));
        waitFor(card::isFinishing);
        assertEquals("充值成功", latestToast());
        // wallet() launches a fresh wallet, so the balance is read again after the top-up.
        assertEquals("50.00元", text(wallet().findViewById(R.id.tv_money)));
    }

    @Test
    public void shortDepositShortfallAnswersUnpaidAndRefundIsAsked() {
        Store.User u = login();
        u.deposit = 200;
        MyWalletActivity w = wallet();
        click(w.findViewById(R.id.cl_short_time_money));
        final ShortTimeCarFrozenMoneyActivity s = next(w, ShortTimeCarFrozenMoneyActivity.class);
        waitFor(() -> !s.promptDialog.isShowing());
        // 500.00 is due and 200.00 already paid, so the pay screen asks for the 300.00 difference,
        // sent as type 2 and price 300.0.
        assertEquals("500.00元 200.00元", text(s.findViewById(R.id.tv_need_money)) + " " + text(s.findViewById(R.id.tv_haved_pay_money)));
        click(s.findViewById(R.id.tv_button));
        WZYJActivity pay = next(s, WZYJActivity.class);
        assertEquals("300.00元", text(pay.findViewById(R.id.money)));
        click(pay.findViewById(R.id.pay));
        waitFor(() -> "订单支付失败".equals(latestToast()));
        assertEquals("2 300.0", Store.lastRequest.get(ADD_PAY_ORDER).get("type") + " " + Store.lastRequest.get(ADD_PAY_ORDER).get("price"));
        assertFalse(pay.isFinishing());
        click(s.findViewById(R.id.tv_return_money));
        // The refund screen states the deposit held, 200.00, not the shortfall.
        SumbitBankInfoActivity refund = opened(s, SumbitBankInfoActivity.class);
        assertEquals("您的分时押金为200.00元", text(refund.findViewById(R.id.tv_info)));
    }

    @Test
    public void longRentDepositTopUpAnswersUnpaidAndRefundIsAsked() {
        Store.User u = login();
        u.carDeposit = 1000;
        MyWalletActivity w = wallet();
        click(w.findViewById(R.id.cl_long_time_money));
        final LongRentCarFrozenMoneyActivity s = next(w, LongRentCarFrozenMoneyActivity.class);
        waitFor(() -> !s.promptDialog.isShowing());
        assertEquals("1000.00元", text(s.findViewById(R.id.tv_long_money)));
        click(s.findViewById(R.id.tv_button));
        BuyBigRedFlowerActivity buy = next(s, BuyBigRedFlowerActivity.class);
        click(buy.findViewById(R.id.tv_pay));
        waitFor(() -> "订单支付失败".equals(latestToast()));
        // The whole long-rent deposit of 1000 is sent as type 13, with no amount entered on the
        // top-up screen.
        assertEquals("13 1000.0", Store.lastRequest.get(ADD_PAY_ORDER).get("type") + " " + Store.lastRequest.get(ADD_PAY_ORDER).get("price"));
        click(s.findViewById(R.id.tv_return_real_money));
        SumbitBankInfoActivity refund = opened(s, SumbitBankInfoActivity.class);
        assertEquals("您的长租押金为1000.00元", text(refund.findViewById(R.id.tv_info)));
    }

    @Test
    public void refundFormTakesBankAndHolderThenSubmits() {
        Store.User u = login();
        u.deposit = 500;
        // Of the 500 deposit, 200 was paid by Alipay, so the form splits the refund into 200.00
        // back to Alipay and 300.00 (500 − 200) to the bank card.
        u.depositAlipay = 200;
        MyWalletActivity w = wallet();
        click(w.findViewById(R.id.cl_short_time_money));
        ShortTimeCarFrozenMoneyActivity s = next(w, ShortTimeCarFrozenMoneyActivity.class);
        click(s.findViewById(R.id.tv_return_money));
        final SumbitBankInfoActivity form = opened(s, SumbitBankInfoActivity.class);
        waitFor(() -> !form.promptDialog.isShowing());
        assertEquals("200.00元 300.00元", text(form.findViewById(R.id.tv_ali_pay)) + " " + text(form.findViewById(R.id.tv_bk_pay)));
        click(form.findViewById(R.id.ll_ali_pay));
        waitFor(() -> latestDialog() instanceof SumbitBankMoneyDialog);
        ListView rows = (ListView) latestDialog().findViewById(R.id.lv_bank_money);
        assertEquals("200.00元", text(rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_money)));
        click(latestDialog().findViewById(R.id.right));
        click(form.findViewById(R.id.bankName));
        BankSelectActivity banks = next(form, BankSelectActivity.class);
        shadowOf((ListView) banks.findViewById(R.id.xListView)).performItemClick(2);
        Intent asked = shadowOf(form).getNextStartedActivityForResult().intent;
        // Robolectric does not pass a finished activity's result back by itself, so the bank
        // list's result code and intent are handed to the form by hand.
        shadowOf(form).receiveResult(asked, shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
        assertEquals("中国建设银行", text(form.findViewById(R.id.bankName)));
        ((EditText) form.findViewById(R.id.bank)).setText("6222");
        click(form.findViewById(R.id.submit));
        // With the name empty, its check comes before the card number check, though "6222" is
        // already entered.
        assertEquals("持卡人姓名不能为空", latestToast());
        ((EditText) form.findViewById(R.id.name)).setText("张四");
        click(form.findViewById(R.id.submit));
        // Once a name is filled, a 4-digit number is refused; the 19-digit number below is
        // accepted.
        assertEquals("请填写正确的银行卡号", latestToast());
        ((EditText) form.findViewById(R.id.name)).setText("张三");
        ((EditText) form.findViewById(R.id.bank)).setText("6222021234567890123");
        click(form.findViewById(R.id.submit));
        click(latestDialog().findViewById(R.id.accept));
        waitFor(form::isFinishing);
        assertEquals("申请成功，分时押金将于5天内退回到您的账户", latestToast());
        Map<String, String> sent = Store.lastRequest.get("/v16/user-money/apply-refund-money");
        // bank_id "2" is what picking row 2 sent; the whole deposit is then taken off the user,
        // leaving 0.
        assertEquals("2 6222021234567890123 张三", sent.get("bank_id") + " " + sent.get("bank_card_number") + " " + sent.get("bank_card_user_name"));
        assertEquals(0, u.deposit, 0);
    }

    @Test
    public void recordDetailCancelsRefundInProgress() {
        Store.User u = login();
        // The record is a 200 refund still in progress, with no Alipay part.
        u.records.add(refundRecord("77", 200, 0, 0));
        MyWalletActivity w = wallet();
        click(w.findViewById(R.id.right_title));
        AccountRecordListActivity list = next(w, AccountRecordListActivity.class);
        final RecyclerView rv = records(list);
        assertEquals("处理中", text(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text3)));
        click(rv.findViewHolderForAdapterPosition(1).itemView);
        AccountRecordDetailActivity detail = next(list, AccountRecordDetailActivity.class);
        assertEquals("处理中", value(detail, R.id.cl_mstatus));
        click(detail.findViewById(R.id.tv_submit));
        waitFor(detail::isFinishing);
        // Cancelling puts the 200 back on the deposit before the list is checked.
        assertEquals(200, u.deposit, 0);
        // The list row is expected to change to 失败 once it refreshes after the detail closes.
        waitFor(() -> rv.findViewHolderForAdapterPosition(1) != null
                && "失败".equals(text(rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text3))));
    }

    @Test
    public void assetMessageFromPushShowsItsDetail() {
        Store.User u = login();
        Map<String, Object> m = new HashMap<>();
        m.put("user_message_id", "9");
        m.put("user_id", u.id);
        m.put("user_message_title", "押金退款成功");
        m.put("user_message_content", "<p>您的押金已退回</p>");
        m.put("modified_on", "2024-01-02");
        Store.userMessages.add(m);
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // messageId 9 matches the user_message_id stored above, so the detail screen loads that
        // message's title and time.
        opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"messageId\":9,\"type\":\"message\",\"messageType\":3}");
        new JpushReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);
        // The receiver starts the detail screen from the application, so that started intent is
        // launched here by hand.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final MyAssetDetailsActivity detail = launch(MyAssetDetailsActivity.class, started);
        waitFor(() -> !detail.promptDialog.isShowing());
        assertEquals("押金退款成功 2024-01-02", text(detail.findViewById(R.id.message_title)) + " " + text(detail.findViewById(R.id.message_time)));
    }
}
