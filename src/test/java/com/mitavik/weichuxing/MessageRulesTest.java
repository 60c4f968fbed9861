/*
 * Checks the branches the message, push, notice, red packet and feedback journeys rest on, one
 * rule or refusal per test. push sends a JPush broadcast and idles the main looper so the receiver
 * runs at once. It then returns the activity intent that run produced, or null, and screen reduces
 * that intent to its class and id for comparison. Notices are routed by URL or by type, badges by
 * comparing server and local max ids, and message paging by the last shown id. Refusals are
 * checked for a packet already opened, incomplete problem forms and an empty suggestion. notice,
 * ids and msg build the backend records, and row is shared with MessageJobsTest.
 */
package com.mitavik.weichuxing;

import static com.mitavik.weichuxing.MessageJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ImageView;

import backend.MessageApi;
import backend.Store;

import cn.jpush.android.api.JPushInterface;

import com.mitavik.weichuxing.dialog.NoticeTipDialog;
import com.mitavik.weichuxing.dialog.RedWalletDialog;
import com.mitavik.weichuxing.dialog.VarviolationTipDialog;
import com.mitavik.weichuxing.fragment.CarFeedBackFragment;
import com.mitavik.weichuxing.fragment.MainBottomFragment;
import com.mitavik.weichuxing.fragment.PileFeedBackFragment;
import com.mitavik.weichuxing.response.bean.ResponseAllMessageId;
import com.mitavik.weichuxing.response.bean.ResponseOrderBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The rules and branches the message, push, notice and feedback jobs rest on. */
public class MessageRulesTest extends AppTest {

    /** Sends a JPush broadcast as the push service does; returns the screen it started, if any. */
    static Intent push(String action, String extra) {
        Intent i = new Intent(action);
        i.addCategory("com.mitavik.weichuxing");
        // A null extra sends the broadcast without a payload, which is the empty-push case.
        if (extra != null) {
            i.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        // Idling the main looper runs the receiver before the started activities are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Reading the next started intent also removes it, so each call sees only what this
        // broadcast started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String screen(Intent i) {
        // Returns the short class name plus the id extra, for example ".MessageDetailsActivity 8".
        // A null intent gives null, but an intent without extras throws.
        return i == null ? null : i.getComponent().getShortClassName() + " " + i.getExtras().get("id");
    }

    @Test
    public void pushOpensTheScreenOfItsMessageTypeOrShowsItsTip() {
        // Before login, an opened push of messageType 1 goes to MessageDetailsActivity and
        // messageType 2 to ActivityListDetailsActivity, each with the push's messageId as its id
        // extra.
        assertEquals(".MessageDetailsActivity 8", screen(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"message\",\"messageId\":8,\"messageType\":1}")));
        assertEquals(".ActivityListDetailsActivity 12", screen(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"message\",\"messageId\":12,\"messageType\":2}")));
        // An opened push with no payload only shows a toast.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null);
        assertEquals("推送消息为空", latestToast());
        login();
        // From here on, received pushes arrive while a screen is in front, which the tip and
        // violation branches use.
        MessageActivity open = launch(MessageActivity.class);
        // A received push with messageId 0 starts nothing.
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"messageId\":0,\"messageType\":5}"));
        // With a real id and a data field, the received push starts DialogActivity to show its
        // tip.
        Intent tip = push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"messageId\":31,\"messageType\":5,\"data\":\"{}\"}");
        assertEquals(".DialogActivity", tip.getComponent().getShortClassName());
        // Type 2006 does not start a screen; it shows a violation dialog over the current one, and
        // its onclick view then opens the violations screen from that screen.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"2006\",\"content\":\"您有一条新的违章记录\"}");
        Dialog violation = latestDialog();
        assertTrue(violation instanceof VarviolationTipDialog);
        assertEquals("您有一条新的违章记录", text(violation.findViewById(R.id.content)));
        click(violation.findViewById(R.id.onclick));
        assertEquals(CarViolationAvtivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noticeMoreGoesToItsUrlOrToTheScreenOfItsType() {
        login();
        // The three notices cover the three routes: a details_url opens ShowURLGetActivity, type 2
        // opens ActivityListDetailsActivity with its id, and type 3 opens MyAssetDetailsActivity.
        Store.notices.add(notice("停车场维修", 0, 0, System.getProperty("weichuxing.server") + "/web/red-car"));
        Store.notices.add(notice("春季用车节", 2, 12, null));
        Store.notices.add(notice("押金返还", 3, 0, null));
        MainActivity main = startMain();
        waitFor(() -> shownDialog(NoticeTipDialog.class) != null);
        ViewPager pager = (ViewPager) shownDialog(NoticeTipDialog.class).findViewById(R.id.guide_dialog_viewpager);
        String[] titles = {"停车场维修", "春季用车节", "押金返还"};
        String[] opened = new String[3];
        for (int i = 0; i < 3; i++) {
            // The pager keeps neighbouring pages as children too, so the page is found by its
            // title rather than by child index.
            pager.setCurrentItem(i, false);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (int c = 0; c < pager.getChildCount(); c++) {
                if (titles[i].equals(text(pager.getChildAt(c).findViewById(R.id.tv_title)))) {
                    click(pager.getChildAt(c).findViewById(R.id.iv_more));
                }
            }
            Intent started = shadowOf(main).getNextStartedActivity();
            // The URL notice is checked by its url extra and the typed ones by their id extra.
            opened[i] = started.getComponent().getShortClassName() + " " + started.getStringExtra(i == 0 ? "url" : "id");
        }
        assertEquals(".ShowURLGetActivity " + System.getProperty("weichuxing.server") + "/web/red-car", opened[0]);
        assertEquals(".ActivityListDetailsActivity 12", opened[1]);
        assertTrue(opened[2].startsWith(".MyAssetDetailsActivity"));
    }

    static Map<String, Object> notice(String title, int type, int id, String url) {
        // Description repeats the title, and details_url may be null, which selects routing by
        // type.
        Map<String, Object> n = new HashMap<>();
        n.put("title", title);
        n.put("description", title);
        n.put("messageType", type);
        n.put("messageId", id);
        n.put("details_url", url);
        return n;
    }

    @Test
    public void badgeIsRedOnlyWhileTheServerHasNewerIds() {
        login();
        MainActivity main = startMain();
        MainBottomFragment bottom = (MainBottomFragment) main.getSupportFragmentManager().findFragmentById(R.id.bottom_drawer);
        ImageView msg = (ImageView) main.findViewById(R.id.iv_msg);
        // setMessage takes the server's max ids and the locally stored ones. The badge is red when
        // nothing is stored or a stored id is lower: system 7 against the server's 8 stays red,
        // and equal ids turn it plain.
        ResponseAllMessageId server = ids(12, 8, 0);
        bottom.setMessage(server, null);
        assertEquals(R.mipmap.home_icon_news_red, shadowOf(msg.getDrawable()).getCreatedFromResId());
        bottom.setMessage(server, ids(12, 7, 0));
        assertEquals(R.mipmap.home_icon_news_red, shadowOf(msg.getDrawable()).getCreatedFromResId());
        bottom.setMessage(server, ids(12, 8, 0));
        assertEquals(R.mipmap.home_icon_news, shadowOf(msg.getDrawable()).getCreatedFromResId());
    }

    static ResponseAllMessageId ids(int activity, int system, int user) {
        ResponseAllMessageId ids = new ResponseAllMessageId();
        ids.activity_max_id = activity;
        ids.system_message_max_id = system;
        ids.user_message_max_id = user;
        return ids;
    }

    @Test
    public void messageListLoadsOlderPagesFromItsLastId() {
        login();
        // Each id is inserted at the front, so the list starts 18, 17, down to 9, ahead of the
        // backend's default messages.
        for (int id = 9; id <= 18; id++) {
            MessageApi.systemMessages.add(0, msg(id));
        }
        MessageActivity centre = launch(MessageActivity.class);
        final View page = centre.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals("消息18", text(row(page, 0).findViewById(R.id.title)));
        // The first page held the ten seeded rows, so tapping the footer asks for older messages
        // from id 9, type 0. The first default message then lands at row 10.
        click(moreFooter((ListView) page.findViewById(R.id.xListView)));
        assertEquals("【郑州】网点调整通知", text(row(page, 10).findViewById(R.id.title)));
        assertEquals("0 9", Store.lastRequest.get("/v16/message/get-system-message-list").get("type")
                + " " + Store.lastRequest.get("/v16/message/get-system-message-list").get("system_message_id"));
    }

    static Map<String, Object> msg(int id) {
        Map<String, Object> m = new HashMap<>();
        m.put("system_message_id", String.valueOf(id));
        m.put("system_message_title", "消息" + id);
        return m;
    }

    @Test
    public void redPacketAlreadyOpenedIsRefusedAndStaysClosed() {
        Store.User u = login();
        // No packet is registered for order 502, so the server refuses the open.
        ResponseOrderBean o = new ResponseOrderBean();
        o.order_id = "502";
        o.car_on_minute_today_total = "10";
        o.car_off_minute_today_total = "0";
        o.order_status = 3;
        o.order_pay_status = 1;
        o.is_red_order = 1;
        Intent i = intent(ShortTimeOrderDetailsActivity.class);
        ShortTimeOrderDetailsActivity d = launch(ShortTimeOrderDetailsActivity.class, i.putExtra("orderbean", o));
        click(d.findViewById(R.id.iv_open_pocket));
        Dialog red = latestDialog();
        assertTrue(red instanceof RedWalletDialog);
        click(red.findViewById(R.id.iv_open));
        // The refusal leaves the dialog up with its open button still there, and the balance
        // untouched.
        waitFor(() -> "红包已领取或不存在".equals(latestToast()));
        assertNotNull(red.findViewById(R.id.iv_open));
        assertTrue(red.isShowing());
        assertEquals(0, u.balance, 0);
    }

    @Test
    public void problemFormsNeedTheirIdADescriptionForOtherAndAPhoto() {
        login();
        FeedbackActivity fb = launch(FeedbackActivity.class);
        CarFeedBackFragment car = (CarFeedBackFragment) fb.getSupportFragmentManager().getFragments().get(0);
        final GridView kinds = (GridView) car.getView().findViewById(R.id.gridView);
        waitFor(() -> kinds.getAdapter().getCount() == 5);
        ((EditText) car.getView().findViewById(R.id.et_number)).setText("豫A12345");
        // Category row 4 requires a written description before submitting.
        click(shownRow(kinds, 4));
        click(car.getView().findViewById(R.id.tv_submit));
        assertEquals("请输入您的问题描述或建议", latestToast());
        ((EditText) car.getView().findViewById(R.id.et_problem_des)).setText("座椅脏了");
        click(car.getView().findViewById(R.id.tv_submit));
        // After the description, at least one photo is still required.
        assertEquals("请至少上传一张照片", latestToast());
        // Fragment 1 is the charging-pile form; it refuses an empty gun number.
        PileFeedBackFragment pile = (PileFeedBackFragment) fb.getSupportFragmentManager().getFragments().get(1);
        click(pile.getView().findViewById(R.id.tv_submit));
        assertEquals("充电枪编号不能为空", latestToast());
        // The last category request came from the pile form with problem_type 2, and no report was
        // ever sent.
        assertEquals("2", Store.lastRequest.get("/v16/user/user-feedback-problem-category").get("problem_type"));
        assertFalse(Store.calls.contains("/v16/user/user-feedback-problem"));
    }

    @Test
    public void emptySuggestionIsRefusedByTheServerAndTheFormStays() {
        login();
        FeedbackActivity fb = launch(FeedbackActivity.class);
        View tab = fb.getSupportFragmentManager().getFragments().get(2).getView();
        // The suggestion tab sends even empty text. The server's refusal comes back as a toast and
        // the screen stays open.
        click(tab.findViewById(R.id.tv_pay));
        waitFor(() -> "请输入反馈内容".equals(latestToast()));
        assertFalse(fb.isFinishing());
        // The request carries app_type 1 and empty content, hence the trailing space.
        assertEquals("1 ", Store.lastRequest.get("/v16/user/feedback").get("app_type") + " " + Store.lastRequest.get("/v16/user/feedback").get("content"));
    }
}
