package com.mitavik.weichuxing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.VideoView;

import backend.BackendServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app from its launcher intent against the backend stand-in, as a new user (the guide
 * video, then the main screen), and writes a screenshot of each screen it reaches to
 * target/screens/. Run it with: mvn -q test -Dtest=RunApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends AppTest {

    @Test
    public void run() throws Exception {
        System.out.println("backend stand-in on port " + BackendServer.start(0));
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
        Activity screen = launch(StartActivity.class, intent);
        for (int n = 1; screen != null; n++) {
            final Activity current = screen;
            waitFor(() -> true);
            shoot(current, n);
            if (current instanceof GuideActivity) {
                // The guide video plays nothing under Robolectric: end it as the player would.
                shadowOf((VideoView) current.findViewById(R.id.videoview)).getOnCompletionListener().onCompletion(null);
            }
            long end = System.currentTimeMillis() + 5000;
            Intent next = null;
            while (next == null && System.currentTimeMillis() < end) {
                waitFor(() -> true);
                next = shadowOf(current).getNextStartedActivity();
            }
            screen = next == null ? null : launch(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
    }

    private static void shoot(Activity activity, int n) throws Exception {
        // Drawn as the window laid it out on the display (robolectric.properties), not laid out again.
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + file);
    }
}
