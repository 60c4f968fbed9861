package com.mitavik.weichuxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.Store;

import com.mitavik.weichuxing.dialog.UpDataDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {

    private static Intent launcherIntent() {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
        return i;
    }

    @Test
    public void startChecksVersionAndOpensMainWithNetworks() {
        final StartActivity start = launch(StartActivity.class, launcherIntent());
        waitFor(() -> shadowOf(start).peekNextStartedActivity() != null);
        MainActivity main = next(start, MainActivity.class);
        assertTrue(main != null && startMain() != null);
    }

    @Test
    public void versionReplyAskingForUpdateShowsUpdateDialog() {
        Store.updatePending = true;
        final StartActivity start = launch(StartActivity.class, launcherIntent());
        waitFor(() -> latestDialog() instanceof UpDataDialog);
        assertTrue(latestDialog().isShowing());
        assertEquals(null, shadowOf(start).peekNextStartedActivity());
    }
}
