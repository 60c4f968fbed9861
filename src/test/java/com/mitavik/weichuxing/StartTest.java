package com.mitavik.weichuxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.Store;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.mitavik.weichuxing.dialog.UpDataDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        final MainActivity main = launch(MainActivity.class, next);
        final AMap map = ((MapView) main.findViewById(R.id.map)).getMap();
        waitFor(() -> !map.getMarkers().isEmpty());
        assertTrue(map.getMarkers().size() > 0);
    }

    @Test
    public void versionReplyAskingForUpdateShowsUpdateDialog() {
        Store.updatePending = true;
        final StartActivity start = launch(StartActivity.class, launcherIntent());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpDataDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(start).peekNextStartedActivity());
    }
}
