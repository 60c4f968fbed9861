/*
 * Drives whole user journeys through the message, push, notice, red packet, service, feedback and
 * invite screens under Robolectric. Each test logs in, seeds the fake backend (Store, MessageApi)
 * and starts a screen. It then clicks through views, following each next activity or dialog and
 * waiting on asynchronous loads with waitFor. Lists fill asynchronously, so tests fetch their rows
 * through row and item, which wait until the wanted position exists. Store is shared state:
 * records are put in before a screen starts, and Store.lastRequest is read afterwards to check
 * what the app sent. photograph and drawsGreen together stand in for a camera shot and check that
 * its pixels reach the thumbnail and the viewer.
 */
package com.mitavik.weichuxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import backend.MessageApi;
import backend.Store;

import cn.jpush.android.api.JPushInterface;

import com.mitavik.weichuxing.app.MyAppcation;
import com.mitavik.weichuxing.dialog.ActivityTipDialog;
import com.mitavik.weichuxing.dialog.JpushTipDialog;
import com.mitavik.weichuxing.dialog.NoticeTipDialog;
import com.mitavik.weichuxing.dialog.RedWalletDialog;
import com.mitavik.weichuxing.fragment.CarFeedBackFragment;
import com.mitavik.weichuxing.response.bean.ResponseOrderBean;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/** The message, push, notice, feedback and sharing jobs, each from its screen. */
public class MessageJobsTest extends AppTest {

    /** Row pos of a message list (an XListView: its header comes first), once it has arrived. */
    static View row(final View page, final int pos) {
        // The page must hold a list with this id; the cast fails otherwise.
        final ListView lv = (ListView) page.findViewById(R.id.xListView);
        // The adapter count includes the header, so row pos sits at pos + 1. Requiring more than
        // pos + 2 items leaves room for one trailing item after it: for pos 0 the wait lasts until
        // the count is at least 3.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > pos + 2);
        return shownRow(lv, pos + 1);
    }

    static int icon(View v) {
        // Reads, through the Robolectric shadow, the resource id the drawable was built from, so
        // tests can compare it with R.mipmap ids. Throws if v is not an ImageView.
        return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
    }

    /** Item pos of a RecyclerView list, once it has arrived. */
    static View item(Activity a, final int pos) {
        final RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerView);
        // A bound holder alone is not enough: the adapter must also report a view type other than
        // -1 for that position before the row is taken.
        waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null
                && rv.getAdapter().getItemViewType(pos) != -1);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static MainActivity drawer() {
        // Starts the main screen and opens its side drawer, where the feedback and invite rows
        // live.
        return openDrawer(startMain());
    }

    @Test
    public void messageCentreShowsTabsAndClearsBadge() {
        Store.User u = login();
        // This user message is added before the main screen starts, so the first load sees an id
        // the app has not shown yet and the home message icon turns to its red variant.
        Map<String, Object> m = new HashMap<>();
        m.put("user_message_id", "5");
        m.put("user_id", u.id);
        m.put("user_message_title", "押金到账");
        m.put("modified_on", "2024-03-03");
        Store.userMessages.add(m);
        final MainActivity main = startMain();
        waitFor(() -> icon(main.findViewById(R.id.iv_msg)) == R.mipmap.home_icon_news_red);
        click(main.findViewById(R.id.iv_msg));
        MessageActivity centre = next(main, MessageActivity.class);
        // Fragment 1 of the message centre lists system messages and fragment 2 lists the user's
        // own messages. The rows checked in fragment 1 come from the backend's default data rather
        // than from this test.
        View system = centre.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("【郑州】网点调整通知", text(row(system, 0).findViewById(R.id.title)));
        View asset = centre.getSupportFragmentManager().getFragments().get(2).getView();
        assertEquals("押金到账", text(row(asset, 0).findViewById(R.id.title)));
        // Opening the centre resets the home icon to its plain variant, so visiting the messages
        // clears the badge.
        assertEquals(R.mipmap.home_icon_news, icon(main.findViewById(R.id.iv_msg)));
    }

    @Test
    public void systemMessageOpensItsDetail() {
        login();
        MessageActivity centre = launch(MessageActivity.class);
        // Row 1 of the system list is the message the backend serves with id 7, as the request
        // check at the end shows.
        View sys = row(centre.getSupportFragmentManager().getFragments().get(1).getView(), 1);
        click(sys);
        final MessageDetailsActivity detail = next(centre, MessageDetailsActivity.class);
        // The detail fills its fields only after its request returns, and the prompt dialog stays
        // up until then, so its closing marks the data as present.
        waitFor(() -> !detail.promptDialog.isShowing());
        assertEquals("春节服务安排 2024-02-05 09:00", text(detail.findViewById(R.id.message_title)) + " " + text(detail.findViewById(R.id.message_time)));
        assertEquals("7", Store.lastRequest.get("/v16/message/get-system-message-by-id").get("message_id"));
    }

    @Test
    public void launchNoticeShowsAndItsMoreOpensTheMessage() {
        login();
        Map<String, Object> n = new HashMap<>();
        n.put("title", "网点调整");
        n.put("valid_start_time", "2024-03-01");
        n.put("valid_end_time", "2024-03-31");
        n.put("address", "郑州");
        n.put("description", "<p>火车站网点迁至东广场</p>");
        // messageType 1 with messageId 8 makes the notice's More button route to
        // MessageDetailsActivity for message 8.
        n.put("messageType", 1);
        n.put("messageId", 8);
        Store.notices.add(n);
        MainActivity main = startMain();
        waitFor(() -> shownDialog(NoticeTipDialog.class) != null);
        Dialog notice = shownDialog(NoticeTipDialog.class);
        // Title and time are joined with a space here; the time view prints the start and end
        // dates separated by a hyphen.
        assertEquals("网点调整 时间：2024-03-01-2024-03-31", text(notice.findViewById(R.id.tv_title)) + " " + text(notice.findViewById(R.id.tv_time)));
        click(notice.findViewById(R.id.iv_more));
        final MessageDetailsActivity detail = next(main, MessageDetailsActivity.class);
        waitFor(() -> !detail.promptDialog.isShowing());
        assertEquals("网点调整通知", text(detail.findViewById(R.id.message_title)));
        // Opening the message leaves the notice dialog in place; its close view is what dismisses
        // it.
        click(notice.findViewById(R.id.x));
        assertTrue(!notice.isShowing());
    }

    @Test
    public void tappedPushCarriesItsPayloadThroughStartToItsTip() {
        login();
        Helper_SharedPreferences.setBoolSp("yesORnov16/", true);
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        push.addCategory("com.mitavik.weichuxing");
        // The push extra carries data as a JSON string nested inside JSON, so the app parses it
        // twice. The outer layer gives the type and ids, and the inner one gives the tip's title
        // and content.
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"message\",\"messageId\":31,\"messageType\":5,"
                + "\"data\":\"{\\\"msg_push_sort\\\":1,\\\"msg_push_title\\\":\\\"周末用车五折\\\",\\\"msg_push_content\\\":\\\"快来用车\\\"}\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // The broadcast reaches the app's push receiver, which starts an activity. The test waits
        // for that intent and then launches StartActivity with it, so the payload travels the real
        // start path.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StartActivity start = launch(StartActivity.class, started);
        MainActivity main = opened(start, MainActivity.class);
        // The main screen then starts DialogActivity, which hosts the push tip.
        DialogActivity tipHost = next(main, DialogActivity.class);
        Dialog tip = latestDialog();
        assertTrue(tip instanceof JpushTipDialog);
        assertEquals("周末用车五折", text(tip.findViewById(R.id.tv_title)));
        click(tip.findViewById(R.id.iv_go));
        final JpushDetailsActivity detail = next(tipHost, JpushDetailsActivity.class);
        waitFor(() -> !detail.promptDialog.isShowing());
        // The detail text comes from the backend's record for message 31, not from the content
        // inside the push.
        assertEquals("本周末分时租车五折，快来用车吧", text(detail.findViewById(R.id.tv_message_content)));
    }

    @Test
    public void redPacketOnPaidOrderOpensIntoWallet() {
        Store.User u = login();
        // The fake backend holds a packet worth 6.6 for order 501; opening it credits that sum.
        MessageApi.redPackets.put("501", 6.6);
        ResponseOrderBean o = new ResponseOrderBean();
        o.order_id = "501";
        o.order_sn = "S501";
        o.car_number = "豫A12345";
        o.add_network_name = "人民公园网点";
        o.car_on_minute_today_total = "35";
        o.car_off_minute_today_total = "0";
        // A finished, paid order flagged as a red order is what makes the detail screen show the
        // open-pocket icon.
        o.order_status = 3;
        o.order_pay_status = 1;
        o.is_red_order = 1;
        Intent i = intent(ShortTimeOrderDetailsActivity.class);
        ShortTimeOrderDetailsActivity d = launch(ShortTimeOrderDetailsActivity.class, i.putExtra("orderbean", o));
        assertEquals(View.VISIBLE, d.findViewById(R.id.iv_open_pocket).getVisibility());
        click(d.findViewById(R.id.iv_open_pocket));
        final Dialog red = latestDialog();
        assertTrue(red instanceof RedWalletDialog);
        click(red.findViewById(R.id.iv_open));
        // The money tip view exists only after the open request returns, so the test waits for it
        // rather than reading it right after the click.
        waitFor(() -> red.findViewById(R.id.tv_money_tip) != null);
        // The amount 6.6 is shown with two decimals.
        assertEquals("获得6.60元红包，", text(red.findViewById(R.id.tv_money_tip)));
        assertEquals(6.6, u.balance, 0.001);
        // Once the packet is opened, the detail screen hides its pocket icon so it cannot be
        // opened twice.
        assertEquals(View.GONE, d.findViewById(R.id.iv_open_pocket).getVisibility());
    }

    @Test
    public void activityListOpensDetailAndTip() {
        login();
        MessageActivity centre = launch(MessageActivity.class);
        // Fragment 0 of the centre lists activities.
        View page = centre.getSupportFragmentManager().getFragments().get(0).getView();
        // Row 0 opens a detail screen, while row 1 (below) shows a tip dialog instead; the backend
        // data for each row picks the branch.
        click(row(page, 0));
        final ActivityListDetailsActivity detail = next(centre, ActivityListDetailsActivity.class);
        waitFor(() -> !detail.promptDialog.isShowing());
        assertEquals("春季用车节", text(detail.findViewById(R.id.message_title)));
        click(row(page, 1));
        Dialog tip = latestDialog();
        assertTrue(tip instanceof ActivityTipDialog && tip.isShowing());
        click(tip.findViewById(R.id.tv_go));
        assertTrue(!tip.isShowing());
    }

    @Test
    public void serviceSheetCallsAndListsQuestions() {
        login();
        MainActivity main = startMain();
        // The person icon opens a service sheet dialog, whose rows either start a call or open the
        // question list.
        click(main.findViewById(R.id.iv_persion));
        Dialog sheet = latestDialog();
        click(sheet.findViewById(R.id.rl_im_icon_service));
        // The call row starts an ACTION_CALL intent with the hotline as tel: data.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:400-000-0000", call.getAction() + " " + call.getData());
        click(sheet.findViewById(R.id.rl_problem));
        QuestionListActivity faq = next(main, QuestionListActivity.class);
        View q = item(faq, 1);
        assertEquals("押金如何退还？", text(q.findViewById(R.id.title)));
        // Tapping the question's rel view expands its answer. The item is fetched again because
        // rebinding may hand back a different view for position 1.
        click(q.findViewById(R.id.rel));
        assertEquals(View.VISIBLE, item(faq, 1).findViewById(R.id.content).getVisibility());
    }

    /** Photographs the problem for the report, as its photo tile and the camera do (a green JPEG): the photo grid. */
    static GridView photograph(FeedbackActivity fb, CarFeedBackFragment car) throws Exception {
        GridView photos = (GridView) car.getView().findViewById(R.id.mGridView);
        // Tile 0 of the empty grid opens a chooser dialog; its title row starts the camera for a
        // result.
        shadowOf(photos).performItemClick(0);
        click(latestDialog().findViewById(R.id.title));
        Intent camera = shadowOf(fb).getNextStartedActivityForResult().intent;
        // The test writes the picture itself, a 64 by 64 JPEG at quality 90, to the path the
        // fragment gave the camera. Result data is null, so the fragment has to read the photo
        // from its own path.
        Bitmap taken = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // rgb(20, 160, 60) falls inside the thresholds drawsGreen checks, with margin for JPEG
        // shifts.
        taken.eraseColor(Color.rgb(20, 160, 60));
        try (FileOutputStream out = new FileOutputStream(new File(car.getPath()))) {
            taken.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(fb).receiveResult(camera, Activity.RESULT_OK, null);
        return photos;
    }

    /** Whether the image view draws the green photo at its centre (not the icon it shows meanwhile). */
    static boolean drawsGreen(ImageView v) {
        Drawable d = v.getDrawable();
        // A missing drawable, or one with no intrinsic size, returns false so waitFor keeps
        // polling until the photo replaces it.
        if (d == null || d.getIntrinsicWidth() <= 0) {
            return false;
        }
        // Renders the drawable into a bitmap at its own size and samples the centre pixel. The
        // thresholds (red below 50, green above 130, blue below 90) accept the written colour 20,
        // 160, 60 after compression.
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        return Color.red(c) < 50 && Color.green(c) > 130 && Color.blue(c) < 90;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void takenProblemPhotoShowsAsThumbnailAndInTheViewer() throws Exception {
        login();
        FeedbackActivity fb = launch(FeedbackActivity.class);
        CarFeedBackFragment car = (CarFeedBackFragment) fb.getSupportFragmentManager().getFragments().get(0);
        GridView photos = photograph(fb, car);
        // The thumbnail loads asynchronously.
        waitFor(() -> drawsGreen((ImageView) shownRow(photos, 0).findViewById(R.id.item_grid_image)));
        // Once tile 0 holds a photo, tapping it opens the image viewer instead of the chooser.
        shadowOf(photos).performItemClick(0);
        ViewPager viewer = (ViewPager) next(fb, ShowImageActivity.class).findViewById(R.id.viewpager);
        waitFor(() -> drawsGreen((ImageView) viewer.getChildAt(0)));
    }

    @Test
    public void carProblemRefusedWithoutPlateThenSentWithPhoto() throws Exception {
        login();
        MainActivity main = drawer();
        click(main.findViewById(R.id.tv_feedback));
        FeedbackActivity fb = next(main, FeedbackActivity.class);
        CarFeedBackFragment car = (CarFeedBackFragment) fb.getSupportFragmentManager().getFragments().get(0);
        final GridView kinds = (GridView) car.getView().findViewById(R.id.gridView);
        // The car form loads its problem categories from the server; five must be present before
        // any row is tapped.
        waitFor(() -> kinds.getAdapter().getCount() == 5);
        // Submitting with no plate number is refused locally with a toast.
        click(car.getView().findViewById(R.id.tv_submit));
        assertEquals("请输入车牌号", latestToast());
        // The QR domain arrives from the server. The scan result below is built from it, so the
        // test waits until it ends in /qr/.
        waitFor(() -> MyAppcation.getMyAppcation().getQrDomain().endsWith("/qr/"));
        click(car.getView().findViewById(R.id.iv_saomiao));
        Intent scan = shadowOf(fb).getNextStartedActivityForResult().intent;
        // The scan result is the domain plus a query; the app turns its y value 10101 into the
        // plate shown below and locks the field.
        shadowOf(fb).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("result", MyAppcation.getMyAppcation().getQrDomain() + "?t=1&y=10101"));
        EditText plate = (EditText) car.getView().findViewById(R.id.et_number);
        waitFor(() -> "豫A10101".equals(plate.getText().toString()) && !plate.isEnabled());
        // Category row 1 corresponds to category id 12 in the request checked below.
        click(shownRow(kinds, 1));
        photograph(fb, car);
        // The tip counts uploaded photos against a limit of six.
        assertEquals("上传照片（1/6）", text(car.getView().findViewById(R.id.tv_tip)));
        click(car.getView().findViewById(R.id.tv_submit));
        waitFor(fb::isFinishing);
        assertEquals("提交成功，感谢您的反馈", latestToast());
        Map<String, String> sent = Store.lastRequest.get("/v16/user/user-feedback-problem");
        // problem_type 1 marks a car report.
        assertEquals("豫A10101 12 1", sent.get("car_number") + " " + sent.get("user_feedback_problem_category_id") + " " + sent.get("problem_type"));
        // Each photo is sent as text beginning with its suffix and a base64 marker.
        assertTrue(sent.get("img1").startsWith("suffix:jpg;base64;"));
    }

    @Test
    public void suggestionIsSentAndListedWithItsReply() {
        login();
        SettingActivity settings = launch(SettingActivity.class);
        click(settings.findViewById(R.id.cl_jianyi));
        final AppFeedbackActivity a = next(settings, AppFeedbackActivity.class);
        ((EditText) a.findViewById(R.id.et_content)).setText("希望增加更多网点");
        // The tv_pay view submits the suggestion; on success the screen finishes.
        click(a.findViewById(R.id.tv_pay));
        waitFor(a::isFinishing);
        assertEquals("谢谢您反馈的意见,我们将会及时跟进并改进。", latestToast());
        // The title bar's right view of the finishing screen still opens the list of past
        // suggestions.
        click(a.findViewById(R.id.right_title));
        AppFeedbackListActivity list = next(a, AppFeedbackListActivity.class);
        View first = item(list, 0);
        // A suggestion with no answer yet shows a placeholder in its reply view.
        assertEquals("希望增加更多网点 暂无回复", text(first.findViewById(R.id.content)) + " " + text(first.findViewById(R.id.tv_reply)));
    }

    @Test
    public void inviteShowsServerConfigShareFailsQuietlyAndRulesOpen() {
        Store.User u = login();
        MainActivity main = drawer();
        click(main.findViewById(R.id.tv_tuijian));
        final MyShareActivity share = next(main, MyShareActivity.class);
        waitFor(() -> !share.promptDialog.isShowing());
        // The invite config request carries the logged-in user's phone.
        assertEquals(u.phone, Store.lastRequest.get("/v16/user/invite-register-config").get("phone"));
        assertEquals("20元用车优惠券", text(share.findViewById(R.id.tv_money1)));
        click(share.findViewById(R.id.tv_invite));
        Dialog platforms = latestDialog();
        click(platforms.findViewById(R.id.wx));
        // Choosing the wx platform closes the picker and shows no toast, even though no share can
        // complete under the test runtime.
        assertTrue(!platforms.isShowing() && latestToast() == null);
        click(share.findViewById(R.id.iv_rule));
        Intent rule = shadowOf(share).getNextStartedActivity();
        // The rules icon opens a screen given a url extra ending in /invite/rule.
        assertTrue(rule.getStringExtra("url").endsWith("/invite/rule"));
    }
}
