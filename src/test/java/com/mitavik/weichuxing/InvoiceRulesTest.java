/*
 * Robolectric tests of the rules under the invoice, coupon, violation, parking-lock, lease and
 * price screens. They cover running totals and select-all in the invoice picker, and the form
 * checks for personal and company invoices. They also check how coupon and violation rows show
 * each field, choosing and undoing a coupon, a lock refused when no car is in use, and the
 * lease-name and price-band pickers. Backend records come from InvoiceJobsTest's helpers. item
 * finds RecyclerView rows below the refresh header, and drawn tells which drawable resource an
 * image shows.
 */
package com.mitavik.weichuxing;

import static com.mitavik.weichuxing.InvoiceJobsTest.coupon;
import static com.mitavik.weichuxing.InvoiceJobsTest.paid;
import static com.mitavik.weichuxing.InvoiceJobsTest.pickAddress;
import static com.mitavik.weichuxing.InvoiceJobsTest.row;
import static com.mitavik.weichuxing.InvoiceJobsTest.type;
import static com.mitavik.weichuxing.InvoiceJobsTest.violation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import backend.Store;

import com.mitavik.weichuxing.response.bean.ResponsePileDetail;
import com.mitavik.weichuxing.response.bean.ResponseUserAccountRecordInvoiceList;
import com.mitavik.weichuxing.response.bean.ResponseUserCouponsList;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The rules and branches the invoice, coupon, violation and parking-lock jobs rest on. */
public class InvoiceRulesTest extends AppTest {

    /**
     * Row i (from 0) of an XRecyclerView, under its refresh header, once the rows have come: before, the
     * list holds the header, a no-data row (type -1) and the footer.
     */
    static View item(final RecyclerView rv, final int i) {
        // Before the rows arrive, position i + 1 may hold the no-data row, so the view type is
        // checked along with a bound view holder.
        waitFor(() -> rv.getAdapter().getItemCount() > i + 2 && rv.getAdapter().getItemViewType(i + 1) != -1
                && rv.findViewHolderForAdapterPosition(i + 1) != null);
        return rv.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    static int drawn(View image) {
        // Gives the resource id the ImageView's drawable was made from, so icons can be compared
        // with R.mipmap ids.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void invoiceSelectionKeepsCountTotalAndSelectAllInStep() {
        Store.User u = login();
        u.records.add(paid("501", 300));
        u.records.add(paid("502", 250.5));
        SeclectToInvoiceActivity pick = launch(SeclectToInvoiceActivity.class);
        RecyclerView rv = (RecyclerView) pick.findViewById(R.id.recyclerView);
        View first = item(rv, 0);
        click(first);
        // One chosen record out of two shows its amount, and the label still offers 全选.
        assertEquals("￥300.00 全选", text(pick.findViewById(R.id.tv_money)) + " " + text(pick.findViewById(R.id.tv_all)));
        click(item(rv, 1));
        // With both chosen, 300 + 250.5 = 550.50 and the label turns to 取消.
        assertEquals("￥550.50 取消", text(pick.findViewById(R.id.tv_money)) + " " + text(pick.findViewById(R.id.tv_all)));
        click(first);
        // Unchoosing the first record leaves 250.50, and the label goes back to 全选.
        assertEquals("￥250.50 全选", text(pick.findViewById(R.id.tv_money)) + " " + text(pick.findViewById(R.id.tv_all)));
        click(pick.findViewById(R.id.iv_all));
        assertEquals("￥550.50 取消", text(pick.findViewById(R.id.tv_money)) + " " + text(pick.findViewById(R.id.tv_all)));
        click(pick.findViewById(R.id.iv_all));
        // A second tap on select-all clears every choice, leaving 0.00.
        assertEquals("￥0.00 全选", text(pick.findViewById(R.id.tv_money)) + " " + text(pick.findViewById(R.id.tv_all)));
    }

    @Test
    public void applyFormChecksTitleFirstAndAPersonalInvoiceNeedsNoTaxNumber() {
        Store.User u = login();
        u.records.add(paid("503", 499.99));
        final ApplyInvoiceActivity apply = launch(ApplyInvoiceActivity.class,
                intent(ApplyInvoiceActivity.class).putExtra("money", 499.99).putExtra("userAccountRecordIdJson", new int[]{503}));
        waitFor(() -> !apply.promptDialog.isShowing());
        // For 499.99 the franking reads 货到付款.
        assertEquals("499.99元 货到付款", text(apply.findViewById(R.id.tv_money)) + " " + text(apply.findViewById(R.id.tv_franking)));
        click(apply.findViewById(R.id.tv_submit));
        // The title is checked first, before any other field.
        assertEquals("发票抬头不能为空", latestToast());
        click(apply.findViewById(R.id.cb_person));
        // Choosing a personal invoice hides the company block that holds the tax-number field.
        assertEquals(View.GONE, apply.findViewById(R.id.ll_company).getVisibility());
        type(apply, R.id.et_type, "张三");
        type(apply, R.id.et_person_name, "张三");
        pickAddress(apply);
        type(apply, R.id.et_address_area, "滨河路2号");
        click(apply.findViewById(R.id.tv_submit));
        waitFor(apply::isFinishing);
        Map<String, String> sent = Store.lastRequest.get("/v16/user-invoice/invoice");
        // A personal invoice is sent with invoiceWay 0 and no invoiceCode, and the consigneePhone
        // is 13800138000 even though no phone was typed.
        assertEquals("0 null 13800138000 {\"value\":[503]}", sent.get("invoiceWay") + " " + sent.get("invoiceCode") + " "
                + sent.get("consigneePhone") + " " + sent.get("userAccountRecordIdJson"));
    }

    @Test
    public void invoiceDetailShowsTaxNumberOfACompanyAndNoExpressBeforeSending() {
        Store.User u = login();
        Map<String, Object> inv = new HashMap<>();
        inv.put("userAccountRecordInvoiceId", "62");
        inv.put("invoice_money", "600.00");
        // invoice_way 1 with a tax code is the company kind; the empty express number hides the
        // express rows.
        inv.put("invoice_way", 1);
        inv.put("invoice_code", "91410100XXXX");
        inv.put("express_number", "");
        u.invoices.add(inv);
        // The bean carries only the id, and the detail loads everything else by it.
        ResponseUserAccountRecordInvoiceList.ListBean row = new ResponseUserAccountRecordInvoiceList.ListBean();
        row.userAccountRecordInvoiceId = "62";
        final InvoiceAccountRecordActivity detail = launch(InvoiceAccountRecordActivity.class,
                intent(InvoiceAccountRecordActivity.class).putExtra("bean", row));
        waitFor(() -> !detail.promptDialog.isShowing());
        assertEquals("91410100XXXX 包邮", text(detail.findViewById(R.id.tv_invoice_code)) + " " + text(detail.findViewById(R.id.tv_cost)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_invoice_code).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_express_number).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_text_express).getVisibility());
    }

    @Test
    public void couponRowsShowKindConditionPeriodRegionAndTab() {
        Store.User u = login();
        Map<String, Object> cash = coupon("73", 1, 20, 50);
        // With only an end date the period reads 截止使用日期 plus that date; with both dates it reads
        // as a range.
        cash.put("is_restrict_time", 1);
        cash.put("end_date", "2099-12-31");
        cash.put("city_str", "郑州市");
        Map<String, Object> discount = coupon("74", 2, 85, 0);
        discount.put("is_restrict_time", 1);
        discount.put("start_date", "2020-01-01");
        discount.put("end_date", "2020-06-30");
        u.coupons.add(cash);
        u.coupons.add(discount);
        YHQActivity yhq = launch(YHQActivity.class);
        View c = item((RecyclerView) InvoiceJobsTest.page(yhq, R.id.vp, 0).findViewById(R.id.recyclerView), 0);
        assertEquals("￥20 现金券(满50元可用) 截止使用日期2099-12-31 使用区域：郑州市", text(c.findViewById(R.id.tv_money)) + " "
                + text(c.findViewById(R.id.tv_coupons_type)) + " " + text(c.findViewById(R.id.tv_time)) + " " + text(c.findViewById(R.id.tv_city_str)));
        ((ViewPager) yhq.findViewById(R.id.vp)).setCurrentItem(1);
        View d = item((RecyclerView) InvoiceJobsTest.page(yhq, R.id.vp, 1).findViewById(R.id.recyclerView), 0);
        // A discount value of 85 shows as 8.5折, and with no city_str the region reads 不限.
        assertEquals("8.5折 折扣券 2020-01-01至2020-06-30 使用区域：不限", text(d.findViewById(R.id.tv_money)) + " "
                + text(d.findViewById(R.id.tv_coupons_type)) + " " + text(d.findViewById(R.id.tv_time)) + " " + text(d.findViewById(R.id.tv_city_str)));
        // Rows on this tab are drawn at half opacity.
        assertEquals(0.5f, d.getAlpha(), 0);
        click(yhq.findViewById(R.id.right));
        assertEquals("优惠券说明", text(latestDialog().findViewById(R.id.title)));
    }

    @Test
    public void couponPickerNeedsACarAndASecondTapUndoesTheChoice() {
        Store.User u = login();
        u.coupons.add(coupon("71", 1, 10, 0));
        // With no car_id in the intent, tapping a coupon neither marks it nor closes the picker.
        YHQActivity noCar = launch(YHQActivity.class, intent(YHQActivity.class).putExtra("flag", 1).putExtra("money", 60.0));
        View row = item((RecyclerView) InvoiceJobsTest.page(noCar, R.id.vp, 0).findViewById(R.id.recyclerView), 0);
        click(row);
        assertEquals(View.GONE, row.findViewById(R.id.iv_img).getVisibility());
        assertFalse(noCar.isFinishing());
        ResponseUserCouponsList chosen = new ResponseUserCouponsList();
        chosen.user_coupons_id = "71";
        // Coupon 71 is passed in as already chosen, so its row starts with the chosen icon.
        YHQActivity yhq = launch(YHQActivity.class, intent(YHQActivity.class).putExtra("flag", 1)
                .putExtra("bean", chosen).putExtra("money", 60.0).putExtra("car_id", "7"));
        RecyclerView rv = (RecyclerView) InvoiceJobsTest.page(yhq, R.id.vp, 0).findViewById(R.id.recyclerView);
        assertEquals(R.mipmap.coupon_icon_certificate_choose, drawn(item(rv, 0).findViewById(R.id.iv_img)));
        click(item(rv, 0));
        assertEquals(R.mipmap.coupon_img_certificate_unselected, drawn(item(rv, 0).findViewById(R.id.iv_img)));
        // After the second tap undid the choice, confirming returns result code 5 with a null
        // bean.
        click(yhq.findViewById(R.id.right_title));
        assertEquals(5, shadowOf(yhq).getResultCode());
        assertNull(shadowOf(yhq).getResultIntent().getParcelableExtra("bean"));
    }

    @Test
    public void violationRowsFollowTheirStatusAndHandledOnesShowTheirProof() {
        Store.User u = login();
        // Status 1 shows 审核中 with no upload button; status 3 shows 审核失败 with re-upload and the
        // is_overdue mark.
        u.violations.add(violation("91", 1, "0"));
        Map<String, Object> failed = violation("92", 3, "0");
        failed.put("points", "未知");
        failed.put("is_overdue", "0");
        u.violations.add(failed);
        Map<String, Object> done = violation("93", 2, "0");
        // The proof URLs point at the address in the weichuxing.server system property.
        String url = System.getProperty("weichuxing.server") + "/proof/93-";
        // img_url is a JSON array string of two URLs, which the proof viewer shows as two pages
        // with two dots.
        done.put("img_url", "[\"" + url + "1.jpg\",\"" + url + "2.jpg\"]");
        u.violations.add(done);
        u.violations.add(violation("94", 2, "0"));
        CarViolationAvtivity screen = launch(CarViolationAvtivity.class);
        ListView pending = (ListView) InvoiceJobsTest.page(screen, R.id.vp_list, 0).findViewById(R.id.xListView);
        View checking = row(pending, 0);
        assertEquals("审核中", text(checking.findViewById(R.id.tv_show_status)));
        assertEquals(View.GONE, checking.findViewById(R.id.tv_updata).getVisibility());
        View refused = row(pending, 1);
        assertEquals("审核失败 未知", text(refused.findViewById(R.id.tv_show_status)) + " " + text(refused.findViewById(R.id.tv_points)));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.tv_re_updata).getVisibility());
        assertEquals(View.VISIBLE, refused.findViewById(R.id.tv_is_overdue).getVisibility());
        ((ViewPager) screen.findViewById(R.id.vp_list)).setCurrentItem(1);
        ListView handled = (ListView) InvoiceJobsTest.page(screen, R.id.vp_list, 1).findViewById(R.id.xListView);
        // Record 94 has no img_url, so viewing its proof is refused with a toast.
        click(row(handled, 1).findViewById(R.id.tv_updata));
        assertEquals("无法查看凭证", latestToast());
        click(row(handled, 0).findViewById(R.id.tv_updata));
        PanoramaActivity proof = next(screen, PanoramaActivity.class);
        assertEquals("查看凭证", text(proof.findViewById(R.id.title)));
        assertEquals(2, ((LinearLayout) proof.findViewById(R.id.dots_ll)).getChildCount());
        click(screen.findViewById(R.id.right));
        assertEquals("违章说明", text(latestDialog().findViewById(R.id.title)));
    }

    @Test
    public void loweringALockWithoutACarInUseIsRefusedAndTheListStays() {
        login();
        final CarLockListActivity locks = launch(CarLockListActivity.class, intent(CarLockListActivity.class)
                .putExtra("networkId", 12).putExtra("orderId", "88").putExtra("carId", "7"));
        // There is no order in use, so confirming a lock on row 2 is refused by the server and the
        // screen stays open.
        click(row((ListView) locks.findViewById(R.id.x_listView), 2).findViewById(R.id.tv_opeart));
        click(latestDialog().findViewById(R.id.right));
        waitFor(() -> "没有用车中的订单".equals(latestToast()));
        assertFalse(locks.isFinishing());
        waitFor(() -> !locks.promptDialog.isShowing());
    }

    @Test
    public void pickersNameTheLeaseLengthsAndPriceTableFallsBackToItsFirstBand() {
        UseTimeActivity lengths = launch(UseTimeActivity.class);
        ListView list = (ListView) lengths.findViewById(R.id.xListView);
        // List positions 1, 6 and 12 carry the names for 1, 6 and 12 months.
        assertEquals("1个月 半年 1年", name(list, 1) + " " + name(list, 6) + " " + name(list, 12));
        ResponsePileDetail pile = new ResponsePileDetail();
        ResponsePileDetail.Price band = new ResponsePileDetail.Price();
        band.duration_start = "22:00";
        band.duration_end = "06:00";
        band.charge_electric = "0.35";
        pile.price = new ArrayList<>();
        pile.price.add(band);
        // The header shows the list's first band, here the only one, even though it runs past
        // midnight.
        TimePriceActivity prices = launch(TimePriceActivity.class, intent(TimePriceActivity.class).putExtra("bean", pile));
        assertEquals("22:00-06:00 电费：0.35元/度", text(prices.findViewById(R.id.time)) + " " + text(prices.findViewById(R.id.charge_electric)));
    }

    static String name(ListView list, int position) {
        // Builds the row straight from the adapter at the given position, so it works whether or
        // not the row is on screen.
        View row = list.getAdapter().getView(position, null, list);
        return text(row.findViewById(R.id.name).findViewById(R.id.text1));
    }
}
