/*
 * Drives the driver-verification screens: the drawer's status item, normal and fast review
 * uploads, licence renewal, supplementary photos from camera or gallery, and zhima authorisation.
 * openStatus logs in with a given status and starts the main screen into the static main, which
 * status reuses. Photos come from shoot, sheet and picture: the test writes a JPEG where the app
 * will look, then feeds the screen the result a camera or picker would return. Identity fields are
 * set on the server's user before photos are sent. The recognition answers and the final upload
 * request then carry them.
 */
package com.mitavik.weichuxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import backend.Store;

import com.mitavik.weichuxing.app.CodeConstant;
import com.mitavik.weichuxing.dialog.SelectPhotoDialog;
import com.mitavik.weichuxing.dialog.TipDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public class AuthJobsTest extends AppTest {

    /** The main screen openStatus started. */
    static MainActivity main;

    /** A user in the given verification state taps the drawer's status item: the screen it opens. */
    static <T extends Activity> T openStatus(int status, Class<T> type) {
        // The status is set on the server's user. The app's saved bean is left alone, so the
        // screen opened is the one the server's answer chooses.
        login().informationStatus = status;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // main is reassigned by every openStatus, so status acts on the main screen of the current
        // test.
        main = startMain();
        return status(type);
    }

    /** Taps the drawer's status item again: the screen it opens. */
    static <T extends Activity> T status(Class<T> type) {
        // The drawer is opened first, because the status item lives in it.
        return tapOpens(openDrawer(main), R.id.ll_status, type);
    }

    /** Taps the view, which opens a screen once the server answers: that screen. */
    static <T extends Activity> T tapOpens(Activity from, int view, Class<T> type) {
        // The loop body is empty on purpose: each call takes one queued intent off. It drains
        // screens started earlier, so the peek below sees only what this tap starts.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // screens started before the tap are not its answer
        }
        click(from.findViewById(view));
        // peek leaves the intent queued. next then removes it, checks its class and launches it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** A small JPEG at the path, as a camera or the gallery would leave it. */
    static String picture(String path) {
        try {
            // The parent folders are created first, so the stream can open at a path that does not
            // exist yet.
            new File(path).getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(path);
            Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return path;
        } catch (Exception e) {
            // Any failure to write the file fails the test.
            throw new AssertionError(e);
        }
    }

    /** What the activity (or its fragment) started last for a result. */
    static IntentForResult started(Activity act) {
        // This takes the intent off the queue. A second call returns the next one, or fails if
        // there is none.
        IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
        assertNotNull("nothing started for a result", started);
        return started;
    }

    /**
     * Taps the slot: the masked CameraActivity (or the system camera) takes the photo, which the
     * test makes, and answers.
     */
    static void shoot(Activity act, int slot, boolean masked) {
        shoot(act, act.findViewById(slot), masked);
    }

    static void shoot(Activity act, View slot, boolean masked) {
        click(slot);
        IntentForResult started = started(act);
        int result = Activity.RESULT_OK;
        // On the masked path, the tap must have started CameraActivity, and that activity is run
        // with the same intent.
        if (masked) {
            assertEquals(CameraActivity.class.getName(), started.intent.getComponent().getClassName());
            CameraActivity camera = launch(CameraActivity.class, started.intent);
            // The preview is the first child of the surface_view container.
            SurfaceView preview = (SurfaceView) ((ViewGroup) camera.findViewById(R.id.surface_view)).getChildAt(0);
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
            // The holder's callbacks are invoked directly, so the camera screen goes through its
            // surface-created steps before the shutter tap.
            for (SurfaceHolder.Callback c : holder.getCallbacks()) {
                c.surfaceCreated(holder);
            }
            click(camera.findViewById(R.id.tv_take_photo));
            assertTrue(camera.isFinishing());
            // The camera screen's own result code is passed back, not a fixed RESULT_OK.
            result = shadowOf(camera).getResultCode();
        } else {
            // On the system-camera path no screen runs, and the result stays RESULT_OK.
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        }
        // The photo is written only now, at the path the app reads back. The result carries no
        // data intent.
        picture(CodeConstant.PhotoPath);
        shadowOf(act).receiveResult(started.intent, result, null);
    }

    /** Waits for the next toast and returns it. */
    static String nextToast(int before) {
        // before is a toast count the caller took. Only toasts shown after that count was taken
        // end the wait.
        waitFor(() -> ShadowToast.shownToastCount() > before);
        return latestToast();
    }

    /** Taps a choice of the photo sheet the app shows. */
    static void sheet(int choice) {
        // The sheet must be the latest dialog. In these tests the phone choice starts a pick and
        // the title choice starts the camera.
        assertTrue(latestDialog() instanceof SelectPhotoDialog);
        click(latestDialog().findViewById(choice));
    }

    @Test
    public void statusItemOfANewUserOffersBothWaysToVerify() {
        // A status of -1 makes the item open the start screen, which offers both review kinds.
        AuthorizeStartActivity start = openStatus(-1, AuthorizeStartActivity.class);
        assertTrue(start.findViewById(R.id.iv_fast_authorize).isShown());
        click(start.findViewById(R.id.iv_comment_authorize));
        AuthorizeActivity normal = next(start, AuthorizeActivity.class);
        assertEquals("普通审核", ((TextView) normal.findViewById(R.id.title)).getText().toString());
        click(start.findViewById(R.id.iv_fast_authorize));
        AuthorizeActivity fast = next(start, AuthorizeActivity.class);
        // Both buttons open the same activity, and only the title tells the normal and fast
        // reviews apart.
        assertEquals("极速审核", ((TextView) fast.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void normalReviewSendsIdCardAndLicencePhotos() {
        AuthorizeStartActivity start = openStatus(-1, AuthorizeStartActivity.class);
        Store.User u = Store.lastUser;
        // These server fields feed the recognition answers. The final request sends back the same
        // identity and archive numbers.
        u.identityName = "张三";
        u.identityNumber = "410102199001011234";
        u.archiveNo = "410100123456";
        click(start.findViewById(R.id.iv_comment_authorize));
        AuthorizeActivity act = next(start, AuthorizeActivity.class);
        // Submitting before any photo is refused locally with a toast.
        click(act.findViewById(R.id.sumbit));
        assertEquals("请先添加完照片", latestToast());
        shoot(act, R.id.iv_identity_front_img, false);
        assertEquals("识别成功。", nextToast(ShadowToast.shownToastCount()));
        shoot(act, R.id.iv_people_and_identity_img, false);
        // The licence front comes from the gallery: the result's data is a file Uri of a JPEG in
        // the cache folder.
        click(act.findViewById(R.id.iv_driving_licence_front_img));
        sheet(R.id.phone);
        IntentForResult pick = started(act);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        String file = picture(RuntimeEnvironment.getApplication().getCacheDir() + "/licence.jpg");
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(file))));
        assertEquals("识别成功。", nextToast(ShadowToast.shownToastCount()));
        click(act.findViewById(R.id.iv_driving_licence_counterpart_img));
        // The count is taken before the sheet tap, so a toast shown anywhere after the choice
        // counts.
        int toasts = ShadowToast.shownToastCount();
        sheet(R.id.title);
        picture(CodeConstant.PhotoPath);
        shadowOf(act).receiveResult(started(act).intent, Activity.RESULT_OK, null);
        // This slot's success toast has no final full stop, unlike the others.
        assertEquals("识别成功", nextToast(toasts));
        click(act.findViewById(R.id.sumbit));
        waitFor(act::isFinishing);
        Map<String, String> sent = Store.lastRequest.get("/v16/user/upload-user-audit-img");
        // checkType is "1" for the normal review, and each photo is sent as a string that starts
        // "suffix:jpg;base64;".
        assertEquals("1", sent.get("checkType"));
        assertEquals("410102199001011234", sent.get("identity"));
        assertEquals("410100123456", sent.get("archiveNo"));
        assertTrue(sent.get("driving_licence_counterpart_img").startsWith("suffix:jpg;base64;"));
        // The server moves the user to status 2 after a normal review.
        assertEquals(2, u.informationStatus);
    }

    @Test
    public void fastVerificationRefusesABadIdNumberThenPasses() {
        AuthorizeStartActivity start = openStatus(-1, AuthorizeStartActivity.class);
        Store.User u = Store.lastUser;
        u.identityName = "张三";
        // The id number has seventeen characters.
        u.identityNumber = "41010219900101123";
        u.archiveNo = "410100123456";
        click(start.findViewById(R.id.iv_fast_authorize));
        AuthorizeActivity act = next(start, AuthorizeActivity.class);
        // The fast review uses the masked CameraActivity for its recognised photos.
        shoot(act, R.id.iv_identity_front_img, true);
        waitFor(() -> latestDialog() instanceof TipDialog);
        assertTrue(((TextView) latestDialog().findViewById(R.id.content)).getText().toString().startsWith("身份识别失败"));
        // The eighteen-character number ending in X is accepted when the same slot is shot again.
        u.identityNumber = "41010219900101123X";
        shoot(act, R.id.iv_identity_front_img, true);
        assertEquals("识别成功。", nextToast(ShadowToast.shownToastCount()));
        shoot(act, R.id.iv_people_and_identity_img, false);
        shoot(act, R.id.iv_driving_licence_front_img, true);
        assertEquals("识别成功。", nextToast(ShadowToast.shownToastCount()));
        shoot(act, R.id.iv_driving_licence_counterpart_img, true);
        assertEquals("识别成功", nextToast(ShadowToast.shownToastCount()));
        click(act.findViewById(R.id.sumbit));
        waitFor(act::isFinishing);
        // The fast review sends checkType "0", and the server sets status 1.
        assertEquals("0", Store.lastRequest.get("/v16/user/upload-user-audit-img").get("checkType"));
        assertEquals(1, u.informationStatus);
    }

    @Test
    public void licenceRunningOutIsRenewedFromTheMainScreen() {
        Store.User u = login();
        // The expiry is in seconds, ten days from now, which is inside the 30-day warning.
        u.licenseExpire = System.currentTimeMillis() / 1000 + 10 * 86400L;
        u.identityName = "张三";
        u.identityNumber = "410102199001011234";
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = startMain();
        waitFor(() -> latestDialog() instanceof TipDialog);
        assertTrue(((TextView) latestDialog().findViewById(R.id.content)).getText().toString().contains("不足30天"));
        // The dialog's right button opens the licence upload screen.
        click(latestDialog().findViewById(R.id.right));
        AuthorizeDriverActivity act = next(main, AuthorizeDriverActivity.class);
        click(act.findViewById(R.id.sumbit));
        assertEquals("请先添加完照片", latestToast());
        // The expiry is pushed six years on before the photos are sent, so the recognised date
        // differs from the stored one.
        u.licenseExpire += 6 * 365 * 86400L;
        shoot(act, R.id.iv_driving_license_fort, false);
        assertEquals("识别成功。", nextToast(ShadowToast.shownToastCount()));
        shoot(act, R.id.iv_driving_license_back, false);
        click(act.findViewById(R.id.sumbit));
        waitFor(act::isFinishing);
        Map<String, String> sent = Store.lastRequest.get("/v16/user/upload-driver-license");
        // expire_date is that expiry, times 1000 to make milliseconds, formatted as yyyy-MM-dd in
        // the default time zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(u.licenseExpire * 1000)),
                sent.get("expire_date"));
        // The server records the licence review with status 1.
        assertEquals(1, u.licenseReview.get("status"));
    }

    @Test
    public void supplementaryPhotoIsUploadedAfterApproval() {
        // An approved user (status 1) lands on the complete screen, which offers the supplementary
        // upload.
        AuthorizeCompleteActivity complete = openStatus(1, AuthorizeCompleteActivity.class);
        click(complete.findViewById(R.id.tv_upload));
        AuthorizeUpSupportImgActivity act = next(complete, AuthorizeUpSupportImgActivity.class);
        click(act.findViewById(R.id.sumbit));
        // Submitting with no photo chosen is refused locally.
        assertEquals("至少选择一张照片", latestToast());
        click(act.findViewById(R.id.iv_support_one));
        sheet(R.id.title);
        IntentForResult camera = started(act);
        // This camera writes to the Uri given in EXTRA_OUTPUT, not to CodeConstant.PhotoPath, so
        // the JPEG goes there.
        picture(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        shadowOf(act).receiveResult(camera.intent, Activity.RESULT_OK, null);
        click(act.findViewById(R.id.sumbit));
        waitFor(act::isFinishing);
        assertEquals("上传成功！", latestToast());
        // A successful upload finishes both the upload screen and the complete screen behind it.
        assertTrue(complete.isFinishing());
        assertTrue(Store.lastRequest.get("/v16/user/attachments-upload").get("attachments_img").contains("suffix:jpg;base64;"));
    }

    /** Puts an image (a file the test makes) into the phone's media store, in the folder given. */
    static void galleryImage(String folder, String name) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        // RELATIVE_PATH sets the folder the image is grouped under.
        v.put(MediaStore.Images.Media.RELATIVE_PATH, folder + "/");
        v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting the row gives its Uri. The DATA column read back from it is the file path the
        // JPEG is then written to.
        Cursor c = resolver.query(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        c.moveToFirst();
        picture(c.getString(0));
        c.close();
    }

    @Test
    public void galleryPhotosArePickedByFolderAndUploaded() {
        galleryImage("DCIM", "a.jpg");
        galleryImage("DCIM", "b.jpg");
        galleryImage("Pictures", "c.jpg");
        AuthorizeCompleteActivity complete = openStatus(1, AuthorizeCompleteActivity.class);
        click(complete.findViewById(R.id.tv_upload));
        AuthorizeUpSupportImgActivity act = next(complete, AuthorizeUpSupportImgActivity.class);
        click(act.findViewById(R.id.iv_support_one));
        sheet(R.id.phone);
        IntentForResult pick = started(act);
        ImageBucketChooseActivity buckets = launch(ImageBucketChooseActivity.class, pick.intent);
        AdapterView<?> folders = (AdapterView<?>) buckets.findViewById(R.id.listView);
        // Three images in the DCIM and Pictures folders make two folder rows.
        assertEquals(2, folders.getCount());
        folders.performItemClick(null, 0, 0);
        ImageChooseActivity choose = next(buckets, ImageChooseActivity.class);
        AdapterView<?> grid = (AdapterView<?>) choose.findViewById(R.id.gridview);
        grid.performItemClick(null, 0, 0);
        // Two grid items are picked, and the finish button shows the count out of four.
        grid.performItemClick(null, 1, 1);
        assertEquals("完成(2/4)", ((TextView) choose.findViewById(R.id.finish_btn)).getText().toString());
        click(choose.findViewById(R.id.finish_btn));
        // Finishing the choice also finishes the folder screen. Its result code and intent are
        // then handed back to the upload screen.
        assertTrue(buckets.isFinishing());
        shadowOf(act).receiveResult(pick.intent, shadowOf(buckets).getResultCode(), shadowOf(buckets).getResultIntent());
        click(act.findViewById(R.id.sumbit));
        waitFor(act::isFinishing);
        // attachments_img is JSON whose "value" array holds one entry per picked image, two here.
        assertEquals(2, com.alibaba.fastjson.JSON.parseObject(Store.lastRequest.get("/v16/user/attachments-upload")
                .get("attachments_img")).getJSONArray("value").size());
    }

    @Test
    public void zhimaIsAuthorisedOnItsPageThenItsScoreShows() {
        // With zhima enabled, the wallet shows the zhima row.
        Store.zhimaEnabled = true;
        Store.User u = login();
        MainActivity main = startMain();
        openDrawer(main);
        click(main.findViewById(R.id.tv_mywallet));
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        assertTrue(wallet.findViewById(R.id.cl_zhima).isShown());
        ShowURLGetActivity page = tapOpens(wallet, R.id.cl_zhima, ShowURLGetActivity.class);
        // Without a score, the row opens a web page. Its url includes the authorise path with the
        // user's id.
        assertTrue(page.getIntent().getStringExtra("url").contains("/zhima/authorize?uid=" + u.id));
        u.zhimaScore = "712";
        // Once the server has a score, the same row opens the score screen, which shows 712.
        AuthorizeZhimaIsActivity score = tapOpens(wallet, R.id.cl_zhima, AuthorizeZhimaIsActivity.class);
        assertEquals("712", ((TextView) score.findViewById(R.id.marks)).getText().toString());
    }
}
