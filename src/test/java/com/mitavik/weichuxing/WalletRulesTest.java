/*
 * Drives the wallet screens through AppTest's helpers and checks both what the screens show and
 * what the app sent, read back from Store.lastRequest by request path. The tests cover WeChat
 * top-up, the custom top-up amount checks, the short-term deposit difference, which deposit
 * actions are offered, the refund form's card rule, and which detail screen a record row opens.
 * Each test begins with login(), and several reuse WalletJobsTest's helpers for the wallet screen,
 * the payment-way choice and the record list. Assertions read the latest toast or dialog, so each
 * check has to come before the next action replaces it.
 */
package com.mitavik.weichuxing;

import static com.mitavik.weichuxing.WalletJobsTest.ADD_PAY_ORDER;
import static com.mitavik.weichuxing.WalletJobsTest.clickWay;
import static com.mitavik.weichuxing.WalletJobsTest.records;
import static com.mitavik.weichuxing.WalletJobsTest.refundRecord;
import static com.mitavik.weichuxing.WalletJobsTest.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import backend.Store;

import com.mitavik.weichuxing.response.bean.ResponseApplyRefundCondition;
import com.mitavik.weichuxing.tools.StringTools;
import com.mitavik.weichuxing.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;

import java.util.Map;

/** The rules and branches the wallet jobs rest on, and the payment tooling. */
public class WalletRulesTest extends AppTest {

    /**
     * The fourth cell (index 3) is the custom-amount cell, labelled "其它" until an amount is
     * accepted; callers must first wait for the grid to have its four cells.
     */
    private static void pick(GridView grid, String amount) {
        click(grid.getChildAt(3));
        ((EditText) latestDialog().findViewById(R.id.et_input)).setText(amount);
        click(latestDialog().findViewById(R.id.right));
    }

    @Test
    public void wechatAnswerReachesThePayingScreen() {
        login();
        MyWalletActivity w = wallet();
        click(w.findViewById(R.id.tv_chongzhi));
        BuyBigRedFlowerActivity buy = next(w, BuyBigRedFlowerActivity.class);
        final GridView grid = (GridView) buy.findViewById(R.id.gridView);
        // The amount cells arrive after a load, so clicking before all four exist could miss the
        // grid.
        waitFor(() -> grid.getChildCount() == 4);
        clickWay(buy, "微信支付");
        click(buy.findViewById(R.id.tv_pay));
        // With no WeChat installed the app stops at a toast, but the pay-order request has already
        // gone out, and with the WeChat way chosen it carries payType "6".
        waitFor(() -> "未安装微信".equals(latestToast()));
        assertEquals("6", Store.lastRequest.get(ADD_PAY_ORDER).get("payType"));
        // WeChat's answer is fed by hand to WXPayEntryActivity.onResp: in the WeChat SDK errCode
        // -2 is a user cancel and 0 is success. A cancel leaves the top-up screen open, while
        // success finishes it.
        WXPayEntryActivity wx = launch(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        resp.errCode = -2;
        wx.onResp(resp);
        assertEquals("支付已取消", latestToast());
        assertFalse(buy.isFinishing());
        resp.errCode = 0;
        wx.onResp(resp);
        assertEquals("支付成功", latestToast());
        assertTrue(buy.isFinishing());
    }

    @Test
    public void customAmountKeepsWithinLimits() {
        login();
        BuyBigRedFlowerActivity buy = launch(BuyBigRedFlowerActivity.class);
        final GridView grid = (GridView) buy.findViewById(R.id.gridView);
        waitFor(() -> grid.getChildCount() == 4);
        // Each refusal below leaves the cell labelled "其它": 0.5 is under the 1 yuan minimum,
        // 200000 is too large, and "abc" counts as no amount. Only the accepted "1" relabels the
        // cell to "1元".
        pick(grid, "0.5");
        assertEquals("充值金额最少为1元", latestToast());
        pick(grid, "200000");
        assertEquals("充值金额太大", latestToast());
        pick(grid, "abc");
        assertEquals("请输入充值金额", latestToast());
        assertEquals("其它", text(grid.getChildAt(3).findViewById(R.id.money)));
        pick(grid, "1");
        assertEquals("1元", text(grid.getChildAt(3).findViewById(R.id.money)));
    }

    @Test
    public void depositDifferenceRefundsOrConvertsByRowChosen() {
        Store.User u = login();
        // A deposit of 800 shows a 300.00 difference, so 500 is kept. The last assertions trace
        // the conversion: deposit 800 → 500, and balance 0 → 300.
        u.deposit = 800;
        MyWalletActivity w = wallet();
        click(w.findViewById(R.id.cl_short_time_money));
        final ShortTimeCarFrozenMoneyActivity s = next(w, ShortTimeCarFrozenMoneyActivity.class);
        waitFor(() -> !s.promptDialog.isShowing());
        assertEquals("已交纳押金，立即用车", text(s.findViewById(R.id.tv_button)));
        click(s.findViewById(R.id.tv_return_real_money));
        assertEquals("300.00元", text(latestDialog().findViewById(R.id.tv_top_money)));
        // Picking the ll_money row switches the dialog to a refund, which opens the bank form and
        // sends cash_type "3" with the refund-condition request.
        click(latestDialog().findViewById(R.id.ll_money));
        click(latestDialog().findViewById(R.id.tv_right));
        SumbitBankInfoShortTimeActivity refund = opened(s, SumbitBankInfoShortTimeActivity.class);
        assertEquals("您的押金差额为300.00元", text(refund.findViewById(R.id.tv_info)));
        assertEquals("3", Store.lastRequest.get("/v16/user-money/apply-refund-condition").get("cash_type"));
        // This time no row is picked, and confirming converts the difference to balance and
        // finishes the screen.
        click(s.findViewById(R.id.tv_return_real_money));
        click(latestDialog().findViewById(R.id.tv_right));
        waitFor(s::isFinishing);
        // The delta of 0 demands exact values from the float fields.
        assertEquals(500, u.deposit, 0);
        assertEquals(300, u.balance, 0);
    }

    @Test
    public void depositScreensOfferOnlyWhatCanBeDone() {
        Store.User u = login();
        // At 500 there is no difference, so neither deposit screen offers tv_return_real_money.
        // The short-term screen still offers tv_return_money, and its "use car" button closes both
        // that screen and the wallet.
        u.deposit = 500;
        MyWalletActivity w = wallet();
        click(w.findViewById(R.id.cl_long_time_money));
        final LongRentCarFrozenMoneyActivity rent = next(w, LongRentCarFrozenMoneyActivity.class);
        waitFor(() -> !rent.promptDialog.isShowing());
        assertEquals(View.INVISIBLE, rent.findViewById(R.id.tv_return_real_money).getVisibility());
        click(w.findViewById(R.id.cl_short_time_money));
        final ShortTimeCarFrozenMoneyActivity s = next(w, ShortTimeCarFrozenMoneyActivity.class);
        waitFor(() -> !s.promptDialog.isShowing());
        assertEquals(View.INVISIBLE, s.findViewById(R.id.tv_return_real_money).getVisibility());
        assertEquals(View.VISIBLE, s.findViewById(R.id.tv_return_money).getVisibility());
        click(s.findViewById(R.id.tv_button));
        assertTrue(s.isFinishing() && w.isFinishing());
    }

    @Test
    public void refundFormAsksCardOnlyForBankPart() {
        login();
        // The refund condition is built here and passed as the "bean" extra, so the form needs no
        // request. total.bank 300 means part of the refund goes to a bank card.
        ResponseApplyRefundCondition condition = new ResponseApplyRefundCondition();
        condition.user_name = "张三";
        condition.total = new ResponseApplyRefundCondition.Total();
        condition.total.bank = 300;
        Intent i = intent(SumbitBankInfoActivity.class)
                .putExtra("cash_type", 1).putExtra("cash_amount", "300.00").putExtra("bean", condition);
        SumbitBankInfoActivity form = launch(SumbitBankInfoActivity.class, i);
        assertEquals("张三", text(form.findViewById(R.id.havename)));
        EditText bank = (EditText) form.findViewById(R.id.bank);
        bank.setText("622202123");
        // The card field groups digits by four as they are typed: "622202123" becomes "6222 0212
        // 3". Those 9 digits are then refused on submit.
        assertEquals("6222 0212 3", bank.getText().toString());
        click(form.findViewById(R.id.submit));
        assertEquals("请填写正确的银行卡号", latestToast());
        // A 16-digit number that starts with 0 and a 20-digit number are both refused.
        assertFalse(StringTools.isBankNumber("0222021234567890") || StringTools.isBankNumber("62220212345678901234"));
        // With nothing going to the bank and all 300 going to Alipay, the card section is hidden
        // and submit goes straight to the confirm dialog.
        condition.total.bank = 0;
        condition.total.alipay = 300;
        form = launch(SumbitBankInfoActivity.class, i.putExtra("bean", condition));
        assertEquals(View.GONE, form.findViewById(R.id.ll_bottom).getVisibility());
        click(form.findViewById(R.id.submit));
        assertEquals("确认押金退还?", text(latestDialog().findViewById(R.id.tv_text)));
    }

    @Test
    public void recordRowsOpenTheDetailOfTheirKind() {
        Store.User u = login();
        // The second record starts from the same helper and is turned into a type 2 record with
        // process_type 0. The rows at adapter positions 1 and 2 are taken as the refund record and
        // this one.
        u.records.add(refundRecord("81", 500, 200, 1));
        Map<String, Object> topUp = refundRecord("82", -50, 0, 1);
        topUp.put("type", 2);
        topUp.put("process_type", 0);
        u.records.add(topUp);
        MyWalletActivity w = wallet();
        click(w.findViewById(R.id.right_title));
        AccountRecordListActivity list = next(w, AccountRecordListActivity.class);
        RecyclerView rv = records(list);
        click(rv.findViewHolderForAdapterPosition(1).itemView);
        final AccountRecordDetailRefundActivity refund = next(list, AccountRecordDetailRefundActivity.class);
        final ListView parts = (ListView) refund.findViewById(R.id.lv_list);
        // The refund detail loads its parts after opening. The first part shows the 200 passed to
        // refundRecord as an Alipay refund that succeeded.
        waitFor(() -> parts.getAdapter().getCount() == 2);
        View first = parts.getAdapter().getView(0, null, parts);
        assertEquals("支付宝支付 200.00 退款成功", text(first.findViewById(R.id.cl_pay_type).findViewById(R.id.text2)) + " "
                + text(first.findViewById(R.id.cl_pay_money).findViewById(R.id.text2)) + " " + text(first.findViewById(R.id.tv_status)));
        click(rv.findViewHolderForAdapterPosition(2).itemView);
        AccountRecordDetailActivity detail = next(list, AccountRecordDetailActivity.class);
        // A process_type 0 record reads "成功" and offers no submit button.
        assertEquals("成功", value(detail, R.id.cl_mstatus));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_submit).getVisibility());
    }
}
