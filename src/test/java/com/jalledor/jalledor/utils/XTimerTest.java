/*
 * Tests XTimer's static date helpers and its repeating tick. The ticks are driven by the main
 * Looper and advanced with idleFor on that Looper's shadow.
 */
package com.jalledor.jalledor.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XTimerTest {

    @Test
    public void dateHelpers() {
        assertEquals(29, XTimer.getDaysInMonth(2016, 2));
        assertEquals(28, XTimer.getDaysInMonth(2015, 2));
        assertEquals(30, XTimer.getDaysInMonth(2016, 4));
        assertEquals(31, XTimer.getDaysInMonth(2016, 12));
        // A date parsed without leading zeros is formatted back in zero-padded yyyy-MM-dd form.
        assertEquals("2016-05-03", XTimer.formatDate(XTimer.parseDate("2016-5-3", "yyyy-MM-dd").getTime()));
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), XTimer.currentYear());
        assertEquals(XTimer.formatDate(System.currentTimeMillis() + 24 * 3600 * 1000L), XTimer.formatDayOffset(1));
        // 3723 s is 1 h, 2 min and 3 s, so the split is {1, 2, 3}.
        assertArrayEquals(new long[]{1, 2, 3}, XTimer.splitDuration(3723 * 1000L));
        assertEquals("5分钟前", XTimer.formatRelativeTime(System.currentTimeMillis() - 5 * 60 * 1000L - 1000));
    }

    @Test
    public void ticksEveryPeriodUntilStopped() {
        final int[] ticks = {0};
        XTimer timer = new XTimer(new XTimer.OnTimerListener() {
            @Override
            public void onTick(XTimer t) {
                if (++ticks[0] == 3) t.stop();
            }
        }, 1000, 1000);
        timer.start();
        // With both time arguments at 1000 ms, 2.5 s yields ticks at 1 s and 2 s. The third tick
        // stops the timer, so 5 s more adds only that one tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(2, ticks[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(3, ticks[0]);
    }
}
