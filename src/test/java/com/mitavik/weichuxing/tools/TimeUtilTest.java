/*
 * Runs TimeUtil on Robolectric's main looper and moves the looper clock by hand with idleFor, so
 * the ticks and the finish call land at known times. A 3000 ms timer with 1000 ms steps must tick
 * at least twice without finishing by 2500 ms, and must finish by 3500 ms. Its first tick reports
 * between 2000 and 3000 ms left. A timer started with startTark and no listener must run past its
 * end without throwing.
 */
package com.mitavik.weichuxing.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The map refresh and the running-cost poll count down with TimeUtil, in milliseconds. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {

    @Test
    public void countsDownInMillisecondsAndFinishes() {
        final List<Long> ticks = new ArrayList<>();
        // A one-element array lets the anonymous listener set the flag.
        final boolean[] finished = {false};
        TimeUtil timer = new TimeUtil(3000, 1000);
        timer.setTimeListener(new TimeUtil.TimeListener() {
            @Override
            public void timeFinish() {
                finished[0] = true;
            }

            @Override
            public void timeOnTick(long millisUntilFinished) {
                ticks.add(millisUntilFinished);
            }
        });
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(!finished[0] && ticks.size() >= 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(finished[0]);
        assertTrue(ticks.get(0) <= 3000 && ticks.get(0) > 2000);
    }

    @Test
    public void timerWithoutListenerRunsOutQuietly() {
        TimeUtil timer = new TimeUtil(1000, 500);
        timer.startTark();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000));
        assertEquals(null, timer.getTimeListener());
    }
}
