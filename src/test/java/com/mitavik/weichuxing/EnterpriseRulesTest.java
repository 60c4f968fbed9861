/*
 * Robolectric tests of the branches under the enterprise screens, run against backend state in
 * Store, EnterpriseApi and LongRentApi. The branches covered are the company-name check, the
 * company screen for a member and for a refused invite, the identity and distance checks before
 * reserving or using a car, a car taken between listing and booking, a reservation countdown, and
 * door commands that are throttled and ask for Bluetooth. Each test sets up that backend state
 * before it launches or starts a screen, because the screens read it while loading. The helpers
 * carPage, dialogText, enterprise and member come from EnterpriseJobsTest.
 */
package com.mitavik.weichuxing;

import static com.mitavik.weichuxing.EnterpriseJobsTest.carPage;
import static com.mitavik.weichuxing.EnterpriseJobsTest.dialogText;
import static com.mitavik.weichuxing.EnterpriseJobsTest.enterprise;
import static com.mitavik.weichuxing.EnterpriseJobsTest.member;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import backend.EnterpriseApi;
import backend.LongRentApi;
import backend.Store;

import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.fragment.BigCustomerRentcarFragment;
import com.mitavik.weichuxing.fragment.BigCustomerSubscribeFragment;
import com.mitavik.weichuxing.gridpasswordview.GridPasswordView;
import com.mitavik.weichuxing.response.bean.ResponseBigCustomerInviteInfo;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;
import com.mitavik.weichuxing.tools.Des4;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The rules and branches the enterprise jobs rest on. */
public class EnterpriseRulesTest extends AppTest {

    @Test
    public void companyNameMayHoldOnlyLettersDigitsAndChinese() {
        login();
        CompanyUserActivity apply = launch(CompanyUserActivity.class);
        EditText name = (EditText) apply.findViewById(R.id.text);
        // Each name holds one character that is not a letter, digit or Chinese character (a space,
        // a hyphen or an exclamation mark), and each must get the same refusal toast.
        for (String bad : new String[]{"智行 科技", "智行-科技", "智行科技!"}) {
            name.setText(bad);
            click(apply.findViewById(R.id.shenqing));
            assertEquals("不能输入非法字符！", latestToast());
        }
        // Refused names must be caught on the device: the apply endpoint must not appear among the
        // recorded calls.
        assertTrue(!Store.calls.contains("/v16/big-customer/apply-big-customer"));
        // Latin letters, Chinese characters and digits mixed together pass the check, and the name
        // reaches EnterpriseApi.applications.
        name.setText("Zhixing智行2024");
        click(apply.findViewById(R.id.shenqing));
        waitFor(() -> EnterpriseApi.applications.contains("Zhixing智行2024"));
    }

    @Test
    public void companyScreenShowsTheMembersCompanyAndARefusedInviteJoinsNothing() {
        login();
        EnterpriseApi.join();
        // The bean marks the user as joined (1) to company 8, and the screen later sends that id
        // when it asks for the order list.
        ResponseBigCustomerInviteInfo bean = new ResponseBigCustomerInviteInfo();
        bean.join_big_customer = 1;
        bean.big_customer_id = 8;
        Intent i = intent(BigCustomerActivity.class).putExtra("bean", bean);
        BigCustomerActivity company = launch(BigCustomerActivity.class, i);
        waitFor(() -> "企业地址：郑州市金水区花园路88号".equals(text(company, R.id.tv_company_address)));
        assertEquals("退出企业", text(company, R.id.tv_button));
        waitFor(() -> Store.lastRequest.containsKey("/v16/big-customer/get-order-list"));
        // The id goes out as the string "8" in the request parameters.
        assertEquals("8", Store.lastRequest.get("/v16/big-customer/get-order-list").get("big_customer_id"));
        // Once out of the company, its new invite refused: the screen closes and nothing is joined.
        EnterpriseApi.memberOf = 0;
        EnterpriseApi.invite();
        // With join_big_customer set to -1, the screen opens an invite dialog that has a refuse
        // button.
        bean.join_big_customer = -1;
        BigCustomerActivity invited = launch(BigCustomerActivity.class, i.putExtra("bean", bean));
        click(latestDialog().findViewById(R.id.refuse));
        assertTrue(invited.isFinishing());
        // Refusing sends no confirm-join request and leaves EnterpriseApi.invitedBy at 8.
        assertTrue(!Store.calls.contains("/v16/big-customer/confirm-join"));
        assertEquals(8, EnterpriseApi.invitedBy);
    }

    @Test
    public void reservingChecksIdentityFirstAndWarnsOfAFarCar() {
        Store.User u = member();
        // informationStatus 2 with check_data_status 0 sends the first reserve tap to
        // AuthorizeVerifyActivity instead of to a dialog.
        u.informationStatus = 2;
        ResponseUserBean bean = MyAppcation.getMyAppcation().getUserBean();
        bean.check_data_status = 0;
        MyAppcation.getMyAppcation().saveUserBean(bean);
        // Moving the first car 0.03 degrees of latitude from the centre puts it about 3.3 km away
        // (0.03 × about 111 km), which the dialogs show as 3.xx km.
        EnterpriseApi.cars().get(0).put("car_latitude", Store.centerLat + 0.03);
        MainActivity main = startMain();
        View car = enterprise(main);
        click(car.findViewById(R.id.rel_subscribe));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        next(main, AuthorizeVerifyActivity.class);
        // Once identity has passed, the same tap gives the distance warning instead.
        u.informationStatus = 1;
        click(car.findViewById(R.id.rel_subscribe));
        waitFor(() -> latestDialog().isShowing() && dialogText(R.id.content).endsWith("是否立即预约?"));
        assertTrue(dialogText(R.id.content).matches("距您3\\.\\d\\d公里，是否立即预约\\?"));
        // The left button closes the warning without reserving.
        click(latestDialog().findViewById(R.id.left));
        click(car.findViewById(R.id.rel_usecar));
        assertTrue(dialogText(R.id.content).matches("距您3\\.\\d\\d公里，是否立即用车\\?"));
        // Confirming the use-car warning asks for the PIN, and no subscribe request has been sent
        // before it is typed.
        click(latestDialog().findViewById(R.id.right));
        assertTrue(latestDialog().findViewById(R.id.pswView).isShown());
        assertTrue(!Store.calls.contains("/v16/big-customer/subscribe"));
    }

    @Test
    public void carTakenMeanwhileIsRefusedAndTheCarsReload() {
        member().pin = Des4.encode("123456");
        MainActivity main = startMain();
        View first = enterprise(main);
        // The car is marked taken after the page was drawn, so the screen still offers it and only
        // the request finds out.
        EnterpriseApi.cars().get(0).put("is_rent", 0);
        EnterpriseApi.cars().get(0).put("disabled_reason", "已被预约");
        click(first.findViewById(R.id.rel_subscribe));
        click(latestDialog().findViewById(R.id.right));
        // After the refusal the cars reload, and the taken car's status shows its disabled_reason.
        waitFor(() -> "已被预约".equals(text(carPage(main, 1), R.id.tv_status)));
        assertEquals("车辆已被预约，请选择其他车辆", latestToast());
        // The same for starting a car with the PIN: the other car is taken too.
        EnterpriseApi.cars().get(1).put("is_rent", 0);
        EnterpriseApi.cars().get(1).put("disabled_reason", "使用中");
        click(carPage(main, 0).findViewById(R.id.rel_usecar));
        ((GridPasswordView) latestDialog().findViewById(R.id.pswView)).setPassword("123456");
        waitFor(() -> "车辆使用中，请选择其他车辆".equals(latestToast()));
        waitFor(() -> "使用中".equals(text(carPage(main, 1), R.id.tv_status)));
        // inUse stays null, so no car was started.
        assertEquals(null, EnterpriseApi.inUse);
    }

    @Test
    public void reservationHeldWhenEnteringCountsDownAndStartsFromTheMainButton() {
        member().pin = Des4.encode("123456");
        // Car 1 is reserved with 125 seconds left, which shows as 02:05 (2 × 60 + 5).
        EnterpriseApi.reserve(EnterpriseApi.cars().get(1), 125);
        MainActivity main = startMain();
        openDrawer(main);
        click(main.findViewById(R.id.tv_qiehuan));
        View booked = shown(main, BigCustomerSubscribeFragment.class);
        waitFor(() -> "豫A·Q0802".equals(text(booked, R.id.tv_name)));
        assertEquals("02:05", text(booked, R.id.tttv_time));
        // One second of main-looper time moves the countdown down by one tick, to 02:04.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("02:04", text(booked, R.id.tttv_time));
        click(main.findViewById(R.id.button));
        ((GridPasswordView) latestDialog().findViewById(R.id.pswView)).setPassword("123456");
        View using = shown(main, BigCustomerRentcarFragment.class);
        waitFor(() -> "豫A·Q0802".equals(text(using, R.id.tv_car_number)));
        assertEquals("802", EnterpriseApi.inUse.get("car_id"));
        // Starting the reserved car puts car 802 in use and clears the reservation.
        assertEquals(null, EnterpriseApi.reservation);
    }

    @Test
    public void doorCommandsWaitFiveSecondsAndBluetoothOffIsAskedOn() {
        member();
        EnterpriseApi.drive(EnterpriseApi.cars().get(0));
        MainActivity main = startMain();
        openDrawer(main);
        click(main.findViewById(R.id.tv_qiehuan));
        View using = shown(main, BigCustomerRentcarFragment.class);
        click(using.findViewById(R.id.rl_open_car));
        waitFor(() -> "开门成功".equals(latestToast()));
        // A second door command right after the first is refused; the next step idles the five
        // seconds the throttle needs.
        click(using.findViewById(R.id.rl_close_car));
        assertEquals("操作频繁，稍后重试", latestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // With the box offline and the adapter disabled, the close command makes the screen ask to
        // enable Bluetooth.
        LongRentApi.boxOffline = true;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        click(using.findViewById(R.id.rl_close_car));
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Delivering RESULT_OK after Bluetooth is enabled lets the command finish; the last check
        // makes sure Bluetooth was reported on and no scan failure was shown.
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, null);
        waitFor(() -> "操作成功".equals(latestToast()));
        assertTrue(ShadowToast.showedToast("蓝牙开启成功...") && !ShadowToast.showedToast("扫码失败!"));
    }
}
