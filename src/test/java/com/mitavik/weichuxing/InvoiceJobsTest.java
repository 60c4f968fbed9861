/*
 * Robolectric tests that walk each user job from the screen it starts on: invoices, coupons,
 * violations, parking locks, charging piles and long rents. Backend state is put into Store before
 * each launch. The static helpers build backend records (paid, coupon, violation) as maps from
 * field names to values, and reach into views (type, page, row, pickAddress). InvoiceRulesTest
 * reuses these helpers and supplies item for RecyclerView rows in return. List rows sit under a
 * header row, so the row helpers add 1 to the caller's index.
 */
package com.mitavik.weichuxing;

import static com.mitavik.weichuxing.InvoiceRulesTest.item;
import static com.mitavik.weichuxing.WalletJobsTest.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import backend.Store;

import cn.jpush.android.api.JPushInterface;

import com.mitavik.weichuxing.adapter.MyPagerAdapters;
import com.mitavik.weichuxing.customview.wheelview.WheelView;
import com.mitavik.weichuxing.dialog.ShareDialog;
import com.mitavik.weichuxing.dialog.VarviolationTipDialog;
import com.mitavik.weichuxing.dialog.ViolationDialog;
import com.mitavik.weichuxing.myreceiver.JpushReceiver;
import com.mitavik.weichuxing.response.bean.ResponseChargingPileList;
import com.mitavik.weichuxing.response.bean.ResponseUserCouponsList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The jobs of invoices, coupons, violations and parking locks, each from the screen its user starts it on. */
public class InvoiceJobsTest extends AppTest {

    /**
     * Puts text straight into the EditText with the given id, without simulated typing.
     */
    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** A paid account record (money in by Alipay). */
    static Map<String, Object> paid(String id, double amount) {
        Map<String, Object> r = new HashMap<>();
        r.put("account_record_id", id);
        r.put("type", 2);
        // The amount is stored as a double, so sums such as 300 + 250.5 show as ￥550.50.
        r.put("amount", amount);
        r.put("is_success", 1);
        r.put("payment_type", 2);
        // add_time is a fixed epoch-second value, so every record reads the same time.
        r.put("add_time", 1700000000L);
        return r;
    }

    /** Takes the province, city and area the address popup opens on. */
    static void pickAddress(ApplyInvoiceActivity apply) {
        click(apply.findViewById(R.id.tv_address));
        // The popup is found as the application's latest popup window, so this must run right
        // after the tap that opens it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView areas = (WheelView) popup.getContentView().findViewById(R.id.wv_area);
        // The wheel's adapter is filled only after the popup opens; confirming earlier would pick
        // nothing.
        waitFor(() -> areas.getAdapter() != null);
        // The right button takes the wheels as they open; in the first test that gives 广东省 深圳市
        // 福田区.
        click(popup.getContentView().findViewById(R.id.right));
    }

    @Test
    public void invoiceForPaidRecordsNeedsATaxNumberThenIsAsked() {
        Store.User u = login();
        u.records.add(paid("501", 300));
        u.records.add(paid("502", 250));
        MyWalletActivity w = wallet();
        click(w.findViewById(R.id.cl_invoice));
        final SeclectToInvoiceActivity pick = next(w, SeclectToInvoiceActivity.class);
        final RecyclerView rv = (RecyclerView) pick.findViewById(R.id.recyclerView);
        // Waiting for row 1 makes sure both records have loaded before next is tapped with nothing
        // chosen.
        item(rv, 1);
        click(pick.findViewById(R.id.tv_next));
        assertEquals("至少选择一条开发票的资金记录", latestToast());
        // Select-all picks both records, 300 + 250 = 550, shown with two decimals.
        click(pick.findViewById(R.id.iv_all));
        assertEquals("￥550.00", text(pick.findViewById(R.id.tv_money)));
        click(pick.findViewById(R.id.tv_next));
        final ApplyInvoiceActivity apply = next(pick, ApplyInvoiceActivity.class);
        waitFor(() -> "租车服务费".equals(text(apply.findViewById(R.id.tv_cost))));
        // For 550.00 the franking reads 包邮; for 499.99 in InvoiceRulesTest it reads 货到付款 instead.
        assertEquals("550.00元 包邮", text(apply.findViewById(R.id.tv_money)) + " " + text(apply.findViewById(R.id.tv_franking)));
        type(apply, R.id.et_type, "某某科技有限公司");
        type(apply, R.id.et_person_name, "张三");
        pickAddress(apply);
        type(apply, R.id.et_address_area, "深南大道1号");
        click(apply.findViewById(R.id.tv_submit));
        // A company invoice is refused without a taxpayer number, even when all other fields are
        // filled.
        assertEquals("纳税人识别号不能空!", latestToast());
        type(apply, R.id.et_company, "91440300MA5DXXXX1X");
        click(apply.findViewById(R.id.tv_submit));
        waitFor(apply::isFinishing);
        assertEquals("提交成功", latestToast());
        Map<String, Object> asked = u.invoices.get(0);
        // The stored request joins the amount, the address (province, city and area from the
        // wheels plus the typed street) and the tax number.
        assertEquals("550.00 广东省 深圳市 福田区 深南大道1号 91440300MA5DXXXX1X",
                asked.get("invoice_money") + " " + asked.get("consignee_address") + " " + asked.get("invoice_code"));
        // The picker's bottom bar becomes GONE once the form has finished.
        waitFor(() -> pick.findViewById(R.id.ll_bottom).getVisibility() == View.GONE);
    }

    @Test
    public void invoiceHistoryOpensAMailedInvoicesDetail() {
        Store.User u = login();
        Map<String, Object> inv = new HashMap<>();
        inv.put("userAccountRecordInvoiceId", "61");
        inv.put("invoice_money", "120.00");
        inv.put("submit_time", "2024-03-01 10:00");
        inv.put("status", "1");
        // invoice_way 0 with express fields set gives a detail page that hides the tax-number row
        // and shows the express number.
        inv.put("invoice_way", 0);
        inv.put("invoice_title", "张三");
        inv.put("invoice_content", "租车服务费");
        inv.put("express_way", "顺丰速运");
        inv.put("express_number", "SF1234567890");
        u.invoices.add(inv);
        MyWalletActivity w = wallet();
        click(w.findViewById(R.id.cl_invoice));
        SeclectToInvoiceActivity pick = next(w, SeclectToInvoiceActivity.class);
        click(pick.findViewById(R.id.right_title));
        final InvoiceListAccountRecordActivity history = next(pick, InvoiceListAccountRecordActivity.class);
        final ListView list = (ListView) history.findViewById(R.id.x_listView);
        // More than 2 items means the header, the invoice row and one more item have arrived.
        waitFor(() -> list.getAdapter().getCount() > 2);
        View row = shownRow(list, 1);
        // tv_money holds a label and four spaces before the amount; status "1" shows as 完成.
        assertEquals("发票面额    120.00元 完成", text(row.findViewById(R.id.tv_money)) + " " + text(row.findViewById(R.id.tv_status)));
        click(row);
        final InvoiceAccountRecordActivity detail = next(history, InvoiceAccountRecordActivity.class);
        waitFor(() -> !detail.promptDialog.isShowing());
        assertEquals("张三 120.00元 货到付款 SF1234567890", text(detail.findViewById(R.id.tv_invoice_title)) + " "
                + text(detail.findViewById(R.id.tv_invoice_money)) + " " + text(detail.findViewById(R.id.tv_cost)) + " "
                + text(detail.findViewById(R.id.tv_express_number)));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_invoice_code).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_express_number).getVisibility());
    }

    /** A coupon of the user: coupons_type 1 cash (value in yuan) or 2 discount (value in tenths). */
    static Map<String, Object> coupon(String id, int type, double value, double condition) {
        Map<String, Object> c = new HashMap<>();
        c.put("user_coupons_id", id);
        c.put("coupons_type", type);
        // The value is stored under coupons_money for type 1 and under coupons_discount for any
        // other type.
        c.put(type == 1 ? "coupons_money" : "coupons_discount", value);
        c.put("coupons_use_money_condition", condition);
        // is_restrict_time 0 leaves the coupon without a period; tests that need dates set it to 1
        // and add start_date and end_date.
        c.put("is_restrict_time", 0);
        return c;
    }

    /** The view of the pager's page i (a tab's fragment). */
    static View page(Activity a, int pager, int i) {
        // Goes through the adapter's fragment list rather than the pager's child views, so pages
        // not yet shown can be reached; getView is null until the fragment has built its view.
        return ((MyPagerAdapters) ((ViewPager) a.findViewById(pager)).getAdapter()).fragmentsList.get(i).getView();
    }

    /** Row i (from 0) of a list with a header row: the one on screen, or as the list would make it. */
    static View row(final ListView list, final int i) {
        // Waits for more than i + 2 items (the header, rows 0 to i, and one more) and then takes
        // position i + 1; for i = 0 that means at least 3 items, returning position 1.
        waitFor(() -> list.getAdapter().getCount() > i + 2);
        return shownRow(list, i + 1);
    }

    @Test
    public void couponCodeRefusedWhenEmptyOrWrongThenRedeemedAndShared() {
        login();
        // WX2024 maps to a mutable list holding one cash coupon of 20 with no spending condition.
        Store.couponCodes.put("WX2024", new ArrayList<>(Collections.singletonList(coupon(null, 1, 20, 0))));
        MyWalletActivity w = wallet();
        click(w.findViewById(R.id.cl_coupons_list));
        YHQActivity yhq = next(w, YHQActivity.class);
        View usable = page(yhq, R.id.vp, 0);
        // The usable tab starts empty, so its first load ends with the no-more-data toast.
        waitFor(() -> "没有更多数据".equals(latestToast()));
        click(usable.findViewById(R.id.tv_duihuan));
        // An empty code is refused before any request is made.
        assertEquals("请输入电子兑换码", latestToast());
        ((EditText) usable.findViewById(R.id.et_input)).setText("WX2023");
        click(usable.findViewById(R.id.tv_duihuan));
        // WX2023 is not in Store.couponCodes, so the server refuses it.
        waitFor(() -> "兑换码无效或已使用".equals(latestToast()));
        ((EditText) usable.findViewById(R.id.et_input)).setText("WX2024");
        click(usable.findViewById(R.id.tv_duihuan));
        final ShowDHQActivity shown = opened(yhq, ShowDHQActivity.class);
        // Position 1 is the first coupon under the list's header.
        View got = ((RecyclerView) shown.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("￥20 来源：兑换码WX2024", text(got.findViewById(R.id.tv_money)) + " " + text(got.findViewById(R.id.tv_source_remark)));
        final RecyclerView mine = (RecyclerView) usable.findViewById(R.id.recyclerView);
        // The redeemed coupon also shows up in the wallet's usable list.
        item(mine, 0);
        click(shown.findViewById(R.id.right));
        waitFor(() -> latestDialog() instanceof ShareDialog && latestDialog().isShowing());
        // The wx button closes the share dialog, and no success toast follows.
        click(latestDialog().findViewById(R.id.wx));
        assertFalse(latestDialog().isShowing());
        assertNotEquals("分享成功", latestToast());
    }

    @Test
    public void shortOrderSettlementPicksAUsableCoupon() {
        Store.User u = login();
        u.coupons.add(coupon("71", 1, 10, 0));
        u.coupons.add(coupon("72", 2, 85, 100));
        // flag 1 opens the picker for an order of 60.0 on car 7, with no coupon chosen yet.
        Intent open = intent(YHQActivity.class)
                .putExtra("flag", 1).putExtra("bean", (Parcelable) null).putExtra("money", 60.0).putExtra("car_id", "7");
        final YHQActivity yhq = launch(YHQActivity.class, open);
        final RecyclerView usable = (RecyclerView) page(yhq, R.id.vp, 0).findViewById(R.id.recyclerView);
        item(usable, 0);
        Map<String, String> asked = Store.lastRequest.get("/v16/coupons/get-user-coupons-list");
        // The list request carries the order's type, amount and car id as strings.
        assertEquals("1 60.0 7", asked.get("type") + " " + asked.get("money") + " " + asked.get("car_id"));
        assertEquals(3, usable.getAdapter().getItemCount());
        // Tapping the first coupon row (position 1, under the header) returns that coupon with
        // result code 5 and finishes the picker.
        click(usable.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(yhq.isFinishing());
        assertEquals(5, shadowOf(yhq).getResultCode());
        ResponseUserCouponsList chosen = shadowOf(yhq).getResultIntent().getParcelableExtra("bean");
        assertEquals("71", chosen.user_coupons_id);
    }

    /** A violation record of a car the user rented. */
    static Map<String, Object> violation(String id, int status, String reserve) {
        // Callers set status and is_reserve here and change other fields, such as points or
        // is_overdue, on the returned map.
        Map<String, Object> v = new HashMap<>();
        v.put("car_violation_record_id", id);
        v.put("car_number", "豫A12345");
        v.put("breakdate", "2024-02-03 09:30");
        v.put("address", "金水路与经三路交叉口");
        v.put("illegalact", "违反禁止标线指示");
        v.put("points", "3");
        v.put("violation_money", 200);
        v.put("status", status);
        v.put("is_reserve", reserve);
        v.put("is_overdue", "1");
        return v;
    }

    @Test
    public void violationIsBookedThenItsProofNeedsAPhotoAndIsUploaded() throws Exception {
        Store.User u = login();
        // Status 4 with is_reserve "1" shows a reserve button on the row.
        u.violations.add(violation("81", 4, "1"));
        MainActivity main = startMain();
        openDrawer(main);
        click(main.findViewById(R.id.tv_invoice));
        CarViolationAvtivity screen = next(main, CarViolationAvtivity.class);
        final ListView list = (ListView) page(screen, R.id.vp_list, 0).findViewById(R.id.xListView);
        View v = row(list, 0);
        assertEquals("豫A12345 3分 200元", text(v.findViewById(R.id.tv_car_number)) + " " + text(v.findViewById(R.id.tv_points))
                + " " + text(v.findViewById(R.id.tv_violation_money)));
        click(v.findViewById(R.id.tv_subscribe));
        click(latestDialog().findViewById(R.id.right));
        waitFor(() -> latestDialog() instanceof ViolationDialog);
        assertEquals("预约成功", text(latestDialog().findViewById(R.id.title)));
        // Booking changes is_reserve in the backend record from "1" to "2".
        assertEquals("2", u.violations.get(0).get("is_reserve"));
        // The row is fetched again because the list reloads after booking.
        click(row(list, 0).findViewById(R.id.tv_updata));
        UploadProofActivity upload = next(screen, UploadProofActivity.class);
        click(upload.findViewById(R.id.tv_submit));
        assertEquals("请至少上传一张照片", latestToast());
        GridView grid = (GridView) upload.findViewById(R.id.mGridView);
        // Tapping grid cell 0 opens a choice dialog, and tapping that dialog's title starts the
        // camera intent.
        grid.performItemClick(null, 0, 0);
        click(latestDialog().findViewById(R.id.title));
        Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The activity reads the photo from upload.getPath(), so a real 64 × 48 JPEG is written
        // there before the camera result is delivered.
        try (FileOutputStream out = new FileOutputStream(upload.getPath())) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, null);
        // One photo of the three allowed is counted.
        assertEquals("上传照片（1/3）", text(upload.findViewById(R.id.tv_tip)));
        click(upload.findViewById(R.id.tv_submit));
        waitFor(upload::isFinishing);
        assertEquals("提交成功", latestToast());
        // After the upload the pending row shows 审核中.
        waitFor(() -> "审核中".equals(text(row(list, 0).findViewById(R.id.tv_show_status))));
    }

    @Test
    public void violationPushTipOpensTheViolations() {
        Store.User u = login();
        u.violations.add(violation("82", 4, "0"));
        MyWalletActivity w = wallet();
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        // The JSON extra has type 2006 and a content line, which the receiver shows in a
        // VarviolationTipDialog.
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"2006\",\"content\":\"您的用车订单产生了一条违章记录\"}");
        // The receiver is called directly with the application context, as the system would on a
        // push.
        new JpushReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        assertTrue(latestDialog() instanceof VarviolationTipDialog);
        assertEquals("您的用车订单产生了一条违章记录", text(latestDialog().findViewById(R.id.content)));
        click(latestDialog().findViewById(R.id.onclick));
        CarViolationAvtivity screen = next(w, CarViolationAvtivity.class);
        View v = row((ListView) page(screen, R.id.vp_list, 0).findViewById(R.id.xListView), 0);
        // With is_reserve "0" the row offers proof upload.
        assertEquals("上传凭证", text(v.findViewById(R.id.tv_updata)));
    }

    @Test
    public void returnAtALockedSpaceLowersTheChosenLock() {
        Store.User u = login();
        // orderType 2 and an order on car 7 give the user a car in use, which lowering a lock
        // requires (see the refused case in InvoiceRulesTest).
        u.orderType = 2;
        u.order = new HashMap<>();
        u.order.put("order_id", "88");
        u.order.put("car_id", "7");
        Intent open = intent(CarLockListActivity.class)
                .putExtra("networkId", 12).putExtra("orderId", "88").putExtra("carId", "7");
        CarLockListActivity locks = launch(CarLockListActivity.class, open);
        ListView list = (ListView) locks.findViewById(R.id.x_listView);
        View taken = row(list, 1);
        // Row 1 is space 12-2, which is occupied.
        assertEquals("12-2号 占用", text(taken.findViewById(R.id.tv_space_num)) + " " + text(taken.findViewById(R.id.tv_opeart)));
        assertEquals("开锁后请于3分钟内停入车位", text(locks.findViewById(R.id.textView5)));
        click(taken.findViewById(R.id.tv_opeart));
        // Tapping an occupied space opens no dialog.
        assertFalse(latestDialog() != null && latestDialog().isShowing());
        click(row(list, 0).findViewById(R.id.tv_opeart));
        // The confirmation names the chosen space 12-1 and the three-minute limit.
        assertEquals("您选择了12-1号车位，请于3分钟内停入，否则将会自动上锁。", text(latestDialog().findViewById(R.id.content)));
        click(latestDialog().findViewById(R.id.right));
        waitFor(locks::isFinishing);
        assertEquals("开锁成功！", latestToast());
        // The lower request sends lock id 1201 and order id 88.
        assertEquals("1201 88", Store.lastRequest.get("/v16/car-lock/down-car-lock").get("id") + " "
                + Store.lastRequest.get("/v16/car-lock/down-car-lock").get("order_id"));
    }

    @Test
    public void pileDetailsOpensItsPriceTable() {
        ResponseChargingPileList.E pile = new ResponseChargingPileList.E();
        pile.charging_equipment_interface_id = "P3301";
        pile.status = 1;
        pile.desc = "空闲";
        final PileDetailsActivity details = launch(PileDetailsActivity.class,
                intent(PileDetailsActivity.class).putExtra("bean", pile));
        waitFor(() -> !details.promptDialog.isShowing());
        click(details.findViewById(R.id.cl_time_price));
        TimePriceActivity prices = next(details, TimePriceActivity.class);
        // The header line shows the first price band.
        assertEquals("00:00-08:00 电费：0.40元/度", text(prices.findViewById(R.id.time)) + " " + text(prices.findViewById(R.id.charge_electric)));
        // List row 2 holds the evening band with its service fee.
        View evening = row((ListView) prices.findViewById(R.id.xListView), 2);
        assertEquals("18:00-24:00 服务费：0.60元/度", text(evening.findViewById(R.id.time)) + " " + text(evening.findViewById(R.id.charge_service)));
    }

    @Test
    public void longRentBookingPicksTheLeaseLength() {
        // The genre JSON keys deposit and rent by lease length in months: 1 month rents for 2800
        // and 6 months for 2500.
        String genres = "{\"carGenreList\":[{\"car_genre_id\":\"3\",\"car_genre_name\":\"轩逸\",\"car_longrent_subscribe_days\":7,"
                + "\"longrent_subscribe_deposit\":\"500\",\"deposit_money_array\":{\"1\":\"3000\",\"6\":\"3000\"},"
                + "\"rentcar_money_array\":{\"1\":\"2800\",\"6\":\"2500\"}}]}";
        Intent open = intent(LongRentOrderYuyueActivity.class)
                .putExtra("network_id", "5").putExtra("network_name", "高铁东站").putExtra("bean", genres);
        LongRentOrderYuyueActivity booking = launch(LongRentOrderYuyueActivity.class, open);
        // The booking starts on a 1-month lease.
        assertEquals("1个月 2800元", text(booking.findViewById(R.id.userTime)) + " " + text(booking.findViewById(R.id.userMoney)));
        click(booking.findViewById(R.id.userTimeRel));
        UseTimeActivity lengths = next(booking, UseTimeActivity.class);
        ListView list = (ListView) lengths.findViewById(R.id.xListView);
        // List position 6 is the half-year lease.
        list.performItemClick(null, 6, 6);
        assertTrue(lengths.isFinishing());
        // Robolectric does not pass results between activities on its own, so the picker's result
        // code and intent are handed back to the booking here.
        shadowOf(booking).receiveResult(shadowOf(booking).getNextStartedActivityForResult().intent,
                shadowOf(lengths).getResultCode(), shadowOf(lengths).getResultIntent());
        assertEquals("半年 2500元", text(booking.findViewById(R.id.userTime)) + " " + text(booking.findViewById(R.id.userMoney)));
    }
}
