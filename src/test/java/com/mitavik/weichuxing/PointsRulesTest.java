/*
 * Checks the rules behind the GEN exchange, GEN send, credit score and GEN record detail screens
 * under Robolectric, with their data seeded directly into the backend's Store. Each test seeds a
 * user through PointsJobsTest.user or login, and opens one screen with an intent carrying what its
 * caller would pass. It then acts on views and asserts on toasts, dialogs, started activities and
 * the Store. Screen helpers come from PointsJobsTest, whose leave runs after every test.
 */
package com.mitavik.weichuxing;

import static com.mitavik.weichuxing.PointsJobsTest.enter;
import static com.mitavik.weichuxing.PointsJobsTest.record;
import static com.mitavik.weichuxing.PointsJobsTest.typePin;
import static com.mitavik.weichuxing.PointsJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import backend.Store;

import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.dialog.PasswordDialog;
import com.mitavik.weichuxing.fragment.GenSendFragment;
import com.mitavik.weichuxing.response.bean.GenTradeRecordItemBean;
import com.mitavik.weichuxing.response.bean.ResponseUserBean;

import org.junit.After;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The rules and branches the credit score, carbon point and GEN jobs rest on. */
public class PointsRulesTest extends AppTest {

    /**
     * Runs after every test, even a failed one, so the screens a test opened go to
     * PointsJobsTest.leave instead of lingering into the next test.
     */
    @After
    public void leaveScreens() {
        PointsJobsTest.leave();
    }

    /**
     * The screen takes its balance from the genValue extra, not from the Store user, so callers
     * pass the same figure they gave user (12.5, later read back from tv_gen_value).
     */
    private static GenExchangeActivity exchange(String genValue) {
        return PointsJobsTest.show(GenExchangeActivity.class,
                intent(GenExchangeActivity.class).putExtra("genValue", genValue));
    }

    @Test
    public void genActionsGoOnOnlyOnceTheServerSaysVerified() {
        Store.User u = user("123456", 12.5);
        ResponseUserBean bean = MyAppcation.getMyAppcation().getUserBean();
        // A saved check_data_status of 0 leaves the app asking the server on each convert tap; the
        // last assertion shows that it saves 1 once the server answers verified.
        bean.check_data_status = 0;
        MyAppcation.getMyAppcation().saveUserBean(bean);
        GenExchangeActivity ex = exchange("12.5");

        // Server status 2 leads to the verify screen and -1 to the start screen; neither reaches
        // the PIN dialog.
        u.informationStatus = 2;
        enter(ex.findViewById(R.id.tv_gen_convert), "10");
        // getNextStartedActivity consumes the intent it returns, so the next peek only sees the
        // start caused by the following tap.
        waitFor(() -> shadowOf(ex).peekNextStartedActivity() != null);
        assertEquals(AuthorizeVerifyActivity.class.getName(), shadowOf(ex).getNextStartedActivity().getComponent().getClassName());
        u.informationStatus = -1;
        enter(ex.findViewById(R.id.tv_gen_convert), "10");
        waitFor(() -> shadowOf(ex).peekNextStartedActivity() != null);
        assertEquals(AuthorizeStartActivity.class.getName(), shadowOf(ex).getNextStartedActivity().getComponent().getClassName());
        assertFalse(latestDialog() instanceof PasswordDialog);

        u.informationStatus = 1;
        enter(ex.findViewById(R.id.tv_gen_convert), "10");
        waitFor(() -> latestDialog() instanceof PasswordDialog && latestDialog().isShowing());
        assertEquals(1, MyAppcation.getMyAppcation().getUserBean().check_data_status);
    }

    @Test
    public void exchangeAmountIsCheckedAgainstTheBalanceAndThePinByTheServer() {
        Store.User u = user("123456", 12.5);
        GenExchangeActivity ex = exchange("12.5");
        View convert = ex.findViewById(R.id.tv_gen_convert);
        // Empty, zero and above-balance amounts (13 against 12.5) are each refused with their own
        // toast before any PIN is asked.
        enter(convert, "");
        assertEquals("请输入需要兑换的GEN", latestToast());
        enter(convert, "0");
        assertEquals("请输入正确的GEN数目", latestToast());
        enter(convert, "13");
        assertEquals("剩余可兑换GEN不足", latestToast());
        assertFalse(latestDialog() instanceof PasswordDialog);

        // The whole balance passes the local checks; the server refuses PIN 654321, which differs
        // from the 123456 the user was made with, so neither the Store's gen nor the shown balance
        // moves.
        enter(convert, "12.5");
        typePin("654321");
        waitFor(() -> "安全码错误".equals(latestToast()));
        assertEquals(12.5, u.gen, 0);
        assertEquals("12.5", text(ex, R.id.tv_gen_value));
    }

    @Test
    public void sendFormChecksAmountAndAddress() {
        user("123456", 12.5);
        GenTradeActivity trade = launch(GenTradeActivity.class);
        View send = page(trade, GenSendFragment.class);
        EditText num = (EditText) send.findViewById(R.id.et_send_num);
        click(send.findViewById(R.id.tv_send));
        assertEquals("发送数量不能为空", latestToast());
        // The field's filter drops a lone 0 and turns a lone point into 0.; the appended character
        // is refused, so amounts keep at most four decimals (1.2345).
        num.setText("0");
        assertEquals("", num.getText().toString());
        num.setText(".");
        assertEquals("0.", num.getText().toString());
        num.setText("1.2345");
        num.append("6");
        assertEquals("1.2345", num.getText().toString());
        click(send.findViewById(R.id.tv_send));
        assertEquals("发送地址不能为空", latestToast());

        // A scanned code that is not a GEN address is refused with a toast and never written into
        // the address field, so no PIN dialog follows.
        click(send.findViewById(R.id.iv_scan));
        PointsJobsTest.scan(trade, "https://example.com/car?id=1");
        assertEquals("地址有误", latestToast());
        assertEquals("", text(send, R.id.et_send_address));
        assertFalse(latestDialog() instanceof PasswordDialog);
    }

    @Test
    public void creditScoreShowsThisMonthsChangeAndAnEmptyNegativeList() {
        Store.User u = login();
        // Dates are built from the current month so two records fall in this month whenever the
        // test runs: -5 + 1 gives -4, and the 2001 record is left out.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        u.creditRecords.add(record("score", "-5", "reason", "乱停放", "add_time", month + "-01 08:00:00"));
        u.creditRecords.add(record("score", "+1", "reason", "按时还车", "add_time", month + "-01 09:00:00"));
        u.creditRecords.add(record("score", "+3", "reason", "按时还车", "add_time", "2001-01-01 09:00:00"));
        CreditScoreMainActivity credit = launch(CreditScoreMainActivity.class);
        waitFor(() -> text(credit, R.id.tv_credit_score_status).equals("信用分  -4"));

        // Clearing the records before opening the list with type 2 leaves the negative list empty,
        // so once the loading dialog closes the screen shows its empty tip and hides the list
        // view.
        u.creditRecords.clear();
        ScoreRecordListActivity list = launch(ScoreRecordListActivity.class,
                new Intent(credit, ScoreRecordListActivity.class).putExtra("type", 2));
        waitFor(() -> !latestDialog().isShowing());
        assertEquals("暂无负面记录，请继续保持~", text(list, R.id.tv_nodata_tip));
        assertEquals(View.GONE, list.findViewById(R.id.x_listView).getVisibility());
    }

    @Test
    public void recordDetailLabelsItsTypeAndHidesWhatItLacks() {
        GenTradeRecordItemBean bean = new GenTradeRecordItemBean();
        // Type 4 with only a receiving address: the missing value and time show ---, the send row
        // is hidden and the receive row is shown.
        bean.setType(4);
        bean.setAccept_user_addr("GEN0000000000000000000000000000000001001");
        GenRecordDetailActivity detail = launch(GenRecordDetailActivity.class,
                intent(GenRecordDetailActivity.class).putExtra("transactions_bean", bean));
        assertEquals("碳积分兑换GEN", text(detail, R.id.tv_type));
        assertEquals("---", text(detail, R.id.tv_value));
        assertEquals("---", text(detail, R.id.tv_time));
        assertEquals(View.GONE, detail.findViewById(R.id.rl_send).getVisibility());
        assertTrue(detail.findViewById(R.id.rl_receive).isShown());
    }
}
