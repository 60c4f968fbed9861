/*
 * Robolectric tests of the identity and driving-licence verification rules: the ID-number check,
 * which page each review status opens, the fast and normal submission paths, resubmitting after a
 * partial rejection, a rejected licence, and the photo picker's limit. Each test sets fields on
 * Store.lastUser or on a login() user before opening a screen. It then drives the views with
 * helpers from AuthJobsTest and AppTest, and checks the text shown, the toasts and the requests
 * that Store recorded. The toast count is taken before an action, so that waits and nextToast see
 * only the toasts that this action caused.
 */
package com.mitavik.weichuxing;

import static com.mitavik.weichuxing.AuthJobsTest.nextToast;
import static com.mitavik.weichuxing.AuthJobsTest.openStatus;
import static com.mitavik.weichuxing.AuthJobsTest.picture;
import static com.mitavik.weichuxing.AuthJobsTest.sheet;
import static com.mitavik.weichuxing.AuthJobsTest.shoot;
import static com.mitavik.weichuxing.AuthJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import backend.Store;

import com.mitavik.weichuxing.app.CodeConstant;
import com.mitavik.weichuxing.dialog.TipDialog;
import com.mitavik.weichuxing.fragment.AuthorizeHMTFragment;
import com.mitavik.weichuxing.response.bean.CustomImageItem;
import com.mitavik.weichuxing.response.bean.UserInformationStatusBean;
import com.mitavik.weichuxing.tools.StringTools;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AuthRulesTest extends AppTest {

    @Test
    public void idNumberMustHave15Or18CharactersTheLastMayBeX() {
        // A 15-character number is accepted, as are 18 characters with a lowercase x as the last
        // one.
        assertTrue(StringTools.isIdCard("410102900101123"));
        assertTrue(StringTools.isIdCard("410102199001011234"));
        assertTrue(StringTools.isIdCard("41010219900101123x"));
        // Seventeen characters are rejected, and so is an X in any place but the last. Null gives
        // false rather than throwing.
        assertFalse(StringTools.isIdCard("41010219900101123"));
        assertFalse(StringTools.isIdCard("4101021990010112X4"));
        assertFalse(StringTools.isIdCard(null));
    }

    @Test
    public void approvedUserSeesCompletePageAndPendingUserTheReviewPage() {
        // Status 1 opens the complete page, and the main screen's status label changes with it;
        // status 2, set below, opens the verify page instead.
        AuthorizeCompleteActivity complete = openStatus(1, AuthorizeCompleteActivity.class);
        assertEquals("已认证", text(AuthJobsTest.main, R.id.tv_status));
        assertTrue(complete.findViewById(R.id.tv_upload).isShown());
        Store.lastUser.informationStatus = 2;
        AuthorizeVerifyActivity verify = AuthJobsTest.status(AuthorizeVerifyActivity.class);
        assertEquals("待审核", text(AuthJobsTest.main, R.id.tv_status));
        ArrayList<View> found = new ArrayList<>();
        // Exactly one view on the verify page carries the in-review text, so the page shows that
        // state once.
        verify.getWindow().getDecorView().findViewsWithText(found, "审核中", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void fastReviewShowsALicenceErrorInlineAndAFailureLeavesOnlyNormalReview() {
        AuthorizeStartActivity start = openStatus(-1, AuthorizeStartActivity.class);
        Store.User u = Store.lastUser;
        u.identityNumber = "410102199001011234";
        u.archiveNo = "410100123456";
        // Expiry is in seconds: the current time divided by 1000, minus 86400, puts the licence
        // one day in the past.
        u.licenseExpire = System.currentTimeMillis() / 1000 - 86400;
        click(start.findViewById(R.id.iv_fast_authorize));
        AuthorizeActivity act = next(start, AuthorizeActivity.class);
        // The count is taken before the four shots, and the wait below adds three to it, because
        // the people-with-card shot is taken with false.
        int toasts = ShadowToast.shownToastCount();
        shoot(act, R.id.iv_identity_front_img, true);
        shoot(act, R.id.iv_people_and_identity_img, false);
        shoot(act, R.id.iv_driving_licence_front_img, true);
        shoot(act, R.id.iv_driving_licence_counterpart_img, true);
        // the three readings answer in any order: the two cards' "识别成功。", the counterpart's "识别成功"
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 3);
        assertTrue(ShadowToast.showedToast("识别成功"));
        click(act.findViewById(R.id.sumbit));
        waitFor(() -> act.findViewById(R.id.tv_tip_error).isShown());
        assertTrue(text(act, R.id.tv_tip_error).startsWith("驾驶证已过期"));
        // The expiry is moved about three years ahead (3 × 365 × 86400 s). The licence front must
        // then be shot again, so that its reading picks up the new date before the second submit.
        u.licenseExpire = System.currentTimeMillis() / 1000 + 3 * 365 * 86400L;
        shoot(act, R.id.iv_driving_licence_front_img, true);
        assertEquals("识别成功。", nextToast(ShadowToast.shownToastCount()));
        click(act.findViewById(R.id.sumbit));
        waitFor(act::isFinishing);
        // A passing submit finishes both this page and the start page and opens the fast-fail
        // page, so the fast path is not offered when the status is read again.
        next(act, AuthorizeFastFailActivity.class);
        assertTrue(start.isFinishing());
        AuthorizeStartActivity again = AuthJobsTest.status(AuthorizeStartActivity.class);
        assertFalse(again.findViewById(R.id.iv_fast_authorize).isShown());
        assertEquals("极速审核未通过，请使用普通审核", text(again, R.id.tv_fast_track_nopass_reason));
    }

    @Test
    public void passTabSendsItsTypeWithoutReadingTheCard() {
        AuthorizeStartActivity start = openStatus(-1, AuthorizeStartActivity.class);
        Store.lastUser.identityNumber = "410102199001011234";
        Store.lastUser.archiveNo = "410100123456";
        click(start.findViewById(R.id.iv_comment_authorize));
        AuthorizeActivity act = next(start, AuthorizeActivity.class);
        View page = null;
        // The fragments are scanned for the AuthorizeHMTFragment, and the last match is kept. The
        // slots and the submit button are looked up in its view, not in the activity.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            page = f instanceof AuthorizeHMTFragment ? f.getView() : page;
        }
        shoot(act, page.findViewById(R.id.iv_identity_front_img), false);
        shoot(act, page.findViewById(R.id.iv_people_and_identity_img), false);
        for (int slot : new int[]{R.id.iv_driving_licence_front_img, R.id.iv_driving_licence_counterpart_img}) {
            click(page.findViewById(slot));
            int toasts = ShadowToast.shownToastCount();
            // Each licence slot takes the sheet's title option and answers with no data, so the
            // picture is expected at CodeConstant.PhotoPath, which is the path passed to picture.
            sheet(R.id.title);
            picture(CodeConstant.PhotoPath);
            shadowOf(act).receiveResult(started(act).intent, Activity.RESULT_OK, null);
            nextToast(toasts);
        }
        click(page.findViewById(R.id.sumbit));
        waitFor(act::isFinishing);
        // This tab sends checkType "2" with the upload. Neither the card-reading call nor the
        // identity-check call appears in Store.calls.
        assertEquals("2", Store.lastRequest.get("/v16/user/upload-user-audit-img").get("checkType"));
        assertFalse(Store.calls.contains("/cardpp/v1/ocridcard") || Store.calls.contains("/v16/user/check-identity"));
    }

    @Test
    public void resubmissionKeepsApprovedPhotosAndTakesTheRejectedOneFromTheGallery() {
        Store.User u = login();
        u.informationStatus = 0;
        u.identityNumber = "410102199001011234";
        u.archiveNo = "410100123456";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With no file left at the camera path, the photo that is read can come only from the
        // gallery pick below.
        new File(CodeConstant.PhotoPath).delete();
        UserInformationStatusBean bean = new UserInformationStatusBean();
        bean.user_information_status = 0;
        bean.identity_type = 1;
        bean.user_checked_img_info = new UserInformationStatusBean.UserCheckedImgInfo();
        // Each photo with a URL counts as approved. Only the counterpart has a false reason and no
        // URL, so only its slot should accept a new photo.
        bean.user_checked_img_info.identity_front_url = System.getProperty("weichuxing.server") + "/img/1.jpg";
        bean.user_checked_img_info.people_and_identity_img_url = System.getProperty("weichuxing.server") + "/img/2.jpg";
        bean.user_checked_img_info.driving_licence_front_img_url = System.getProperty("weichuxing.server") + "/img/3.jpg";
        bean.user_checked_img_info.driving_licence_counterpart_img_false_reason = "副页模糊";
        AuthorizeActivity act = launch(AuthorizeActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AuthorizeActivity.class).putExtra("bean", bean).putExtra("isFast", false));
        assertEquals("重新提交", text(act, R.id.sumbit));
        assertEquals("副页模糊", text(act, R.id.tv_driving_licence_counterpart_img));
        // An approved slot gets no click listener, so it cannot be retaken.
        assertFalse(act.findViewById(R.id.iv_identity_front_img).hasOnClickListeners());
        click(act.findViewById(R.id.iv_driving_licence_counterpart_img));
        // The phone option of the sheet starts a pick intent, and the test answers it with a file
        // URI in the result data.
        sheet(R.id.phone);
        Intent pick = started(act).intent;
        String file = picture(RuntimeEnvironment.getApplication().getCacheDir() + "/back.jpg");
        int toasts = ShadowToast.shownToastCount();
        shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(file))));
        assertEquals("识别成功", nextToast(toasts));
        click(act.findViewById(R.id.sumbit));
        waitFor(act::isFinishing);
        Map<String, String> sent = Store.lastRequest.get("/v16/user/upload-user-audit-img");
        // The new photo goes up as a string with the "suffix:jpg;base64;" prefix. The approved
        // front is not sent again.
        assertTrue(sent.get("driving_licence_counterpart_img").startsWith("suffix:jpg;base64;"));
        assertNull(sent.get("identity_front_img"));
    }

    @Test
    public void rejectedLicenceShowsItsRemarkAndAnUnreadFrontIsRetaken() {
        Store.User u = login();
        // Expiry is 20 days ahead in seconds. The review map, with status 3 and a remark, marks
        // the licence as rejected.
        u.licenseExpire = System.currentTimeMillis() / 1000 + 20 * 86400L;
        u.licenseReview = new HashMap<>();
        u.licenseReview.put("status", 3);
        u.licenseReview.put("remark", "驾驶证照片模糊");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = startMain();
        // The main screen shows a TipDialog about the rejection by itself; its right button leads
        // to the driver page.
        waitFor(() -> latestDialog() instanceof TipDialog);
        assertTrue(text(latestDialog(), R.id.content).contains("未通过审核"));
        click(latestDialog().findViewById(R.id.right));
        AuthorizeDriverActivity act = next(main, AuthorizeDriverActivity.class);
        assertEquals("驾驶证照片模糊", text(act, R.id.tv_no_pass_message));
        // With false the front stays unread, which brings up the retake dialog. Its right button
        // starts the camera capture intent.
        shoot(act, R.id.iv_driving_license_fort, false);
        waitFor(() -> latestDialog() instanceof TipDialog && latestDialog().isShowing());
        assertEquals("驾照识别失败，去重拍？", text(latestDialog(), R.id.content));
        click(latestDialog().findViewById(R.id.right));
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started(act).intent.getAction());
    }

    @Test
    public void pickerKeepsToTheNumberOfPhotosStillAllowed() {
        // Three pictures are offered while only two may still be added, so the third tap is
        // refused with a toast.
        ArrayList<CustomImageItem> images = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            CustomImageItem item = new CustomImageItem();
            item.sourcePath = picture(RuntimeEnvironment.getApplication().getCacheDir() + "/p" + i + ".jpg");
            images.add(item);
        }
        ImageChooseActivity act = launch(ImageChooseActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ImageChooseActivity.class).putParcelableArrayListExtra("image_list", images).putExtra("flag", 3)
                .putExtra("can_add_image_size", 2));
        AdapterView<?> grid = (AdapterView<?>) act.findViewById(R.id.gridview);
        for (int i = 0; i < 3; i++) {
            grid.performItemClick(null, i, i);
        }
        assertEquals("最多选择2张图片", latestToast());
        assertEquals("完成(2/2)", text(act, R.id.finish_btn));
        // Tapping a chosen picture again takes it out of the choice, so the count drops from 2/2
        // to 1/2.
        grid.performItemClick(null, 0, 0);
        assertEquals("完成(1/2)", text(act, R.id.finish_btn));
    }
}
