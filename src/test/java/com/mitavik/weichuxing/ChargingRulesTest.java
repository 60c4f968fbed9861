/*
 * Drives the charging screens under Robolectric against the in-process backend and checks the
 * rules they keep: which piles may be charged, how typed pile numbers are checked, how
 * charge-state polling behaves, how wallet and Alipay payment are chosen, and which order rows
 * open which screen. Each test logs in, seeds backend state through ChargingApi, Store and
 * BackendServer, then clicks through the activities. It waits for requests to be answered before
 * asserting on views, toasts and recorded requests (Store.calls, Store.lastRequest). Navigation
 * comes from the ChargingJobsTest helpers and AppTest. Timing cases move the main looper's clock
 * with idleFor so that the app's timers fire.
 */
package com.mitavik.weichuxing;

import static com.mitavik.weichuxing.ChargingJobsTest.orders;
import static com.mitavik.weichuxing.ChargingJobsTest.pileMode;
import static com.mitavik.weichuxing.ChargingJobsTest.pinDialog;
import static com.mitavik.weichuxing.ChargingJobsTest.row;
import static com.mitavik.weichuxing.ChargingJobsTest.tapNetwork;
import static com.mitavik.weichuxing.ChargingJobsTest.typePin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import backend.BackendServer;
import backend.ChargingApi;
import backend.Store;

import com.mitavik.weichuxing.fragment.PileFeedBackFragment;
import com.mitavik.weichuxing.fragment.PileInfoFragment;
import com.mitavik.weichuxing.fragment.PileOrderFragment;
import com.mitavik.weichuxing.fragment.PileUseFragment;
import com.mitavik.weichuxing.fragment.ShortTimeCarInfoFragment;
import com.mitavik.weichuxing.gridpasswordview.GridPasswordView;
import com.mitavik.weichuxing.response.bean.ResponseUserMoney;
import com.mitavik.weichuxing.tools.Des4;

import org.junit.Test;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/** The rules and branches the charging jobs and the order lists rest on. */
public class ChargingRulesTest extends AppTest {

    /**
     * Request path of the charge-state poll, counted by stateCalls.
     */
    static final String STATE = "/v16/charging-pile/charing-stating";

    @Test
    public void onlyFreePilesOfferACharge() throws Exception {
        // Stores the user's pin encoded with Des4, the form the backend compares with what the app
        // sends.
        login().pin = Des4.encode("123456");
        PileSelectActivity select = launch(PileSelectActivity.class, intent(PileSelectActivity.class).putExtra("id", 201));
        ListView list = (ListView) select.findViewById(R.id.xListView);
        // Waiting for all eight rows of network 201 means the list has loaded. Rows 0, 4 and 5
        // then carry the free, occupied and under-maintenance statuses.
        waitFor(() -> list.getAdapter().getCount() == 8);
        assertEquals("空闲，可以充电", text(row(list, 0).findViewById(R.id.status)));
        assertEquals("已被占用了，请选择其它桩。", text(row(list, 4).findViewById(R.id.status)));
        assertEquals("暂不可用，维护中。", text(row(list, 5).findViewById(R.id.status)));
        // The image is clicked before the row, and the row click opens the details screen of the
        // occupied pile.
        click(row(list, 4).findViewById(R.id.img));
        click(row(list, 4));
        PileDetailsActivity taken = next(select, PileDetailsActivity.class);
        click(taken.findViewById(R.id.tv_start_to_charge));
        // Starting a charge on an occupied pile opens no pin dialog.
        assertNull(pinDialog());
        // Every pile of network 203 gets status 0 and the others keep theirs. The station tapped
        // next should then offer no free pile.
        for (Map<String, Object> pile : ChargingApi.piles().values()) {
            pile.put("status", 203 == (Integer) pile.get("network") ? 0 : pile.get("status"));
        }
        MainActivity main = pileMode();
        tapNetwork(main, "体育馆充电站");
        View info = ChargingJobsTest.shown(main, PileInfoFragment.class);
        // With no free pile the info page says none are available and hides the reserve button.
        assertEquals("暂无可用充电桩", text(info.findViewById(R.id.tv_status)));
        assertEquals(View.GONE, info.findViewById(R.id.rel_subscribe).getVisibility());
    }

    @Test
    public void typedPileNumberMustBeGivenAndKnown() {
        login().pin = Des4.encode("123456");
        MainActivity main = pileMode();
        click(main.findViewById(R.id.iv_scan));
        Intent started = shadowOf(main).peekNextStartedActivityForResult().intent;
        MipcaActivityCapture scan = next(main, MipcaActivityCapture.class);
        click(scan.findViewById(R.id.bianhao));
        click(scan.findViewById(R.id.startCharge));
        // An empty number is rejected at once, before any pin is asked for.
        assertEquals("请输入编号", latestToast());
        EditText number = (EditText) scan.findViewById(R.id.number);
        // 20999 is not a known pile. The backend rejects it only after the pin is typed, and the
        // pin field is cleared so the user can try again.
        number.setText("20999");
        click(scan.findViewById(R.id.startCharge));
        typePin("123456");
        waitFor(() -> "充电桩编号不存在".equals(latestToast()));
        assertEquals("", ((GridPasswordView) pinDialog().findViewById(R.id.pswView)).getPassWord());
        // Closes the pin dialog before the known number 20201 is tried.
        click(pinDialog().findViewById(R.id.left));
        number.setText("20201");
        click(scan.findViewById(R.id.startCharge));
        typePin("123456");
        waitFor(scan::isFinishing);
        // Robolectric does not return results by itself, so the scanner's result code and intent
        // are fed to the main screen's result handler here.
        shadowOf(main).receiveResult(started, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        View use = ChargingJobsTest.shown(main, PileUseFragment.class);
        waitFor(() -> "20201".equals(text(use.findViewById(R.id.tv_charging_number))));
    }

    /** How often the state was asked for; the list is read under its lock, as the server adds to it meanwhile. */
    private static int stateCalls() {
        synchronized (Store.calls) {
            // Counts every occurrence of STATE, not just whether one exists.
            return Collections.frequency(Store.calls, STATE);
        }
    }

    @Test
    public void aStateThatComesAfterTheChargePageIsReplacedIsDropped() throws Exception {
        Store.User u = login();
        // An unfinished charge on pile 20102. The last argument false is what keeps a charge
        // running, as in the order-detail test.
        ChargingApi.charge(u, "20102", 1, false);
        MainActivity main = pileMode();
        View use = ChargingJobsTest.shown(main, PileUseFragment.class);
        waitFor(() -> "20102".equals(text(use.findViewById(R.id.tv_charging_number))) && answered());
        // The next state is slow to come; meanwhile the user opens a short-rent network's cars.
        Store.delays.put(STATE, 3000L);
        int asked = stateCalls();
        // Ten seconds of main-looper time let the polling timer fire. Its state request then waits
        // three seconds at the backend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ((TabLayout) main.findViewById(R.id.tl_tab)).getTabAt(0).select();
        MainScreenJobsTest.tapNetwork(main, "人民公园网点");
        // Waits until the delayed state has arrived, which is after the page was replaced.
        waitFor(() -> stateCalls() > asked && answered());
        shown(main, ShortTimeCarInfoFragment.class);
        // The late state must not surface as the generic error toast.
        assertNotEquals("其他错误", latestToast());
    }

    @Test
    public void chargeEndsByItselfOrByAFaultOfThePile() {
        Store.User u = login();
        ChargingApi.charge(u, "20101", 35, false);
        MainActivity main = pileMode();
        // The pile-mode screen opens the order detail of this charge by itself, with 40.00 due and
        // the pay bar shown.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        PileOrderDetailActivity full = next(main, PileOrderDetailActivity.class);
        waitFor(() -> "40.00元".equals(value(full, R.id.cl_order_money)));
        assertEquals(View.VISIBLE, full.findViewById(R.id.ll_pay).getVisibility());
        ChargingApi.charge(u, "20102", 1, false);
        // Status 0 on the pile of a running charge acts as a pile fault. Switching to tab 0 and
        // back to tab 2 reloads the charging page, which then reports the fault.
        ChargingApi.piles().get("20102").put("status", 0);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tl_tab);
        tabs.getTabAt(0).select();
        tabs.getTabAt(2).select();
        waitFor(() -> "充电桩故障，充电已停止".equals(latestToast()) && answered());
        int asked = stateCalls();
        // Once the charge has stopped, polling must stop too. Thirty seconds of looper time add no
        // state request and open no screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(asked, stateCalls());
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void walletPaysOnlyWhatTheBalanceCoversElseAlipayIsAsked() {
        Store.User u = login();
        // The backend balance of 3 is below the order's 5.00.
        u.balance = 3;
        Map<String, Object> o = ChargingApi.charge(u, "20101", 5, true);
        ResponseUserMoney seen = new ResponseUserMoney();
        // The bean handed to the screen claims 5, so the screen first selects the wallet (img0).
        seen.user_money = 5;
        Intent i = intent(PileOrderPayActivity.class).putExtra("payMoney", "5.00").putExtra("orderId", (String) o.get("id"))
                .putExtra("type", 1).putExtra("mUserMoneyBean", seen);
        PileOrderPayActivity pay = launch(PileOrderPayActivity.class, i);
        assertEquals(R.mipmap.coupon_icon_certificate_choose, icon(pay.getWindow().getDecorView(), R.id.img0));
        // The backend refuses the wallet payment. The screen then moves the selection to the other
        // method (img1) and keeps it there even when rel0 is clicked.
        click(pay.findViewById(R.id.pay));
        waitFor(() -> "钱包余额不足，请选择其他支付方式".equals(latestToast()));
        assertEquals(R.mipmap.coupon_icon_certificate_choose, icon(pay.getWindow().getDecorView(), R.id.img1));
        click(pay.findViewById(R.id.rel0));
        assertEquals(R.mipmap.coupon_icon_certificate_choose, icon(pay.getWindow().getDecorView(), R.id.img1));
        click(pay.findViewById(R.id.pay));
        waitFor(() -> "订单支付失败".equals(latestToast()));
        Map<String, String> sent = Store.lastRequest.get("/v16/pay/add-pay-order");
        // Type, payType, price and order id are joined into one string, so any mismatch shows all
        // four fields.
        assertEquals("14 2 5.00 " + o.get("id"), sent.get("type") + " " + sent.get("payType") + " " + sent.get("price") + " " + sent.get("order_id"));
        // After the failed payment the screen stays open and the balance is untouched.
        assertFalse(pay.isFinishing());
        assertEquals(3, u.balance, 0);
    }

    @Test
    public void orderDetailPaysOnlyAFinishedChargeAndShowsOthersReadOnly() {
        Store.User u = login();
        Map<String, Object> ended = ChargingApi.charge(u, "20101", 5, true);
        PileOrderDetailActivity read = launch(PileOrderDetailActivity.class,
                intent(PileOrderDetailActivity.class).putExtra("orderId", (String) ended.get("orderNo")));
        waitFor(() -> "5.00元".equals(value(read, R.id.cl_order_money)));
        assertEquals(View.GONE, read.findViewById(R.id.ll_pay).getVisibility());
        assertEquals(View.VISIBLE, read.findViewById(R.id.ll_status_layout).getVisibility());
        Map<String, Object> running = ChargingApi.charge(u, "20102", 1, false);
        PileOrderDetailActivity pay = launch(PileOrderDetailActivity.class,
                intent(PileOrderDetailActivity.class).putExtra("orderId", (String) running.get("orderNo")).putExtra("status", true));
        waitFor(() -> "充电尚未结束，暂不能结算".equals(text(pay.findViewById(R.id.tv_error_info))) && answered());
        click(pay.findViewById(R.id.tv_go_pay));
        assertNull(shadowOf(pay).peekNextStartedActivity());
    }

    @Test
    public void pileReportNeedsADescriptionForOtherAndAPhoto() {
        login();
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        ((ViewPager) feedback.findViewById(R.id.vp)).setCurrentItem(1);
        View page = null;
        // Keeps the view of the last PileFeedBackFragment found, or null if there is none.
        for (Fragment f : feedback.getSupportFragmentManager().getFragments()) {
            page = f instanceof PileFeedBackFragment ? f.getView() : page;
        }
        GridView problems = (GridView) page.findViewById(R.id.gridView);
        waitFor(() -> problems.getAdapter().getCount() == 4);
        ((EditText) page.findViewById(R.id.etNumber)).setText("20102");
        // Row 3 is the last of the four problem kinds, the one that needs a description.
        click(shownRow(problems, 3));
        ((EditText) page.findViewById(R.id.et_problem_des)).setText("  ");
        click(page.findViewById(R.id.tv_submit));
        assertEquals("请输入您的问题描述或建议", latestToast());
        ((EditText) page.findViewById(R.id.et_problem_des)).setText("桩屏黑屏");
        click(page.findViewById(R.id.tv_submit));
        assertEquals("请至少上传一张照片", latestToast());
        // Neither refused attempt reached the feedback endpoint.
        assertFalse(Store.calls.contains("/v16/user/user-feedback-problem"));
    }

    @Test
    public void aLoadMoreLostToTheNetworkAsksForTheSamePageAgain() throws Exception {
        Store.User u = login();
        // Twelve finished charges, so the first page of ten leaves two for load-more.
        for (int i = 0; i < 12; i++) {
            ChargingApi.charge(u, "20101", 5, true);
        }
        MyOrderActivity a = launch(MyOrderActivity.class);
        ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(2);
        ListView list = orders(a, PileOrderFragment.class, 10);
        // With the server stopped, the load-more request fails.
        BackendServer.stop();
        click(moreFooter(list));
        waitFor(AppTest::answered);
        // Restarts on a free port (0) and points the app at it through the system property.
        System.setProperty("weichuxing.server", "http://127.0.0.1:" + BackendServer.start(0));
        click(moreFooter(list));
        waitFor(AppTest::answered);
        // The retried load brings in the two remaining orders. A page counter that had moved on
        // after the failure would leave the count short.
        assertEquals(14, list.getAdapter().getCount());
    }

    @Test
    public void pileOrderRowsShowTheirStateAndOpenTheirScreen() {
        Store.User u = login();
        // The first order is marked paid (paid=4), the second is finished but unpaid, and the
        // third is still running. The rows come newest first.
        ChargingApi.charge(u, "20101", 5, true).put("paid", 4);
        ChargingApi.charge(u, "20102", 5, true);
        ChargingApi.charge(u, "20103", 5, false);
        MyOrderActivity a = launch(MyOrderActivity.class);
        ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(2);
        ListView list = orders(a, PileOrderFragment.class, 3);
        assertEquals("充电中", text(row(list, 0).findViewById(R.id.status)));
        assertEquals("去支付", text(row(list, 1).findViewById(R.id.status)));
        assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.status).getVisibility());
        Class<?>[] opens = {PileUsingOrderDetailActivity.class, PileOrderDetailActivity.class, PileOrderDetailActivity.class};
        boolean[] payMode = {false, true, false};
        for (int i = 0; i < 3; i++) {
            click(row(list, i));
            // getNextStartedActivity consumes the intent, so each pass of the loop reads only its
            // own click.
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(opens[i].getName(), started.getComponent().getClassName());
            assertEquals(payMode[i], started.getBooleanExtra("status", false));
        }
        click(moreFooter(list));
        // Load-more with no further orders hides the footer content, and the count goes from 3 to
        // 5.
        waitFor(() -> list.findViewById(R.id.ll_xlistview_footer_content).getVisibility() == View.GONE);
        assertEquals(5, list.getAdapter().getCount());
    }
}
