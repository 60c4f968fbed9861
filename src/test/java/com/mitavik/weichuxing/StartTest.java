/*
 * Launches StartActivity with a launcher intent and follows where it goes. With the "yesORnov16/"
 * flag set, it opens the main screen after the version check; without it, the guide video plays
 * and its end opens the main screen and sets the flag. Store.updatePending and updateForced, with
 * WebPages.apkMissing, make the version check offer an update. The tests follow that update to the
 * installer intent or, if forced and the download fails, to the app closing.
 */
package com.mitavik.weichuxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import backend.Store;
import backend.WebPages;

import com.mitavik.weichuxing.dialog.UpDataDialog;
import com.mitavik.weichuxing.response.bean.JpushNotifactionResponse;
import com.mitavik.weichuxing.tools.Helper_SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

public class StartTest extends AppTest {

    /**
     * An ACTION_MAIN intent in the LAUNCHER category, addressed straight to StartActivity, so the
     * activity starts as from the home screen.
     */
    private static Intent launcherIntent() {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
        return i;
    }

    @Test
    public void startChecksVersionAndOpensMainWithNetworks() {
        // A true "yesORnov16/" marks the guide as seen; firstStartPlaysGuideVideoThenOpensMain
        // leaves it unset and checks it is true afterwards.
        Helper_SharedPreferences.setBoolSp("yesORnov16/", true);
        final StartActivity start = launch(StartActivity.class, launcherIntent());
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        MainActivity main = next(start, MainActivity.class);
        assertTrue(main != null && startMain() != null);
    }

    @Test
    public void aTapOnTheStartImageOpensMainOnceWithThePushedNotice() {
        Helper_SharedPreferences.setBoolSp("yesORnov16/", true);
        JpushNotifactionResponse notice = new JpushNotifactionResponse();
        final StartActivity start = launch(StartActivity.class, launcherIntent().putExtra("bean", notice));
        click(start.findViewById(R.id.iv_img));
        waitFor(() -> Store.calls.contains("/v16/system/version") && answered());
        // Idling 2 more seconds gives any delayed second start time to happen, so the null check
        // below shows the main screen was started only once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent main = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getParcelableExtra("bean") instanceof JpushNotifactionResponse);
        assertNull(shadowOf(start).peekNextStartedActivity());
    }

    @Test
    public void firstStartPlaysGuideVideoThenOpensMain() {
        final StartActivity start = launch(StartActivity.class, launcherIntent());
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        GuideActivity guide = next(start, GuideActivity.class);
        VideoView video = (VideoView) guide.findViewById(R.id.videoview);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/2131165189"));
        // Calling the completion listener directly ends the video at once.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        waitFor(() -> shadowOf(guide).peekNextStartedActivity() != null);
        next(guide, MainActivity.class);
        assertTrue(guide.isFinishing() && Helper_SharedPreferences.getBoolSp("yesORnov16/", false));
    }

    @Test
    public void updateIsDownloadedFromVersionUrlAndHandedToInstaller() {
        Store.updatePending = true;
        final StartActivity start = launch(StartActivity.class, launcherIntent());
        waitFor(() -> latestDialog() instanceof UpDataDialog);
        // Nothing is started while the update dialog is up; the main screen must wait for the
        // user's choice.
        assertEquals(null, shadowOf(start).peekNextStartedActivity());
        click(latestDialog().findViewById(R.id.right));
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        Intent install = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("yibuyongche_9.9.9.apk", apk.getName());
        // A length of 64 × 1024 = 65536 bytes shows the whole downloaded file was written before
        // the installer intent was sent.
        assertEquals(64 * 1024, apk.length());
        assertTrue(Store.calls.contains("/download/weichuxing.apk"));
    }

    @Test
    public void forcedUpdateThatFailsToDownloadClosesTheApp() {
        Store.updatePending = true;
        Store.updateForced = true;
        WebPages.apkMissing = true;
        final StartActivity start = launch(StartActivity.class, launcherIntent());
        waitFor(() -> latestDialog() instanceof UpDataDialog);
        click(latestDialog().findViewById(R.id.right));
        waitFor(start::isFinishing);
        assertEquals("解析包出错，请联系客服!", latestToast());
        assertEquals(null, shadowOf(start).peekNextStartedActivity());
    }
}
