/*
 * Checks the Chinese relative-time label that RelativeDateFormat gives for a date that many
 * milliseconds before now, with one case per range.
 */
package com.jalledor.jalledor.utils;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RelativeDateFormatTest {

    private static String ago(long millis) {
        return RelativeDateFormat.format(new Date(System.currentTimeMillis() - millis));
    }

    @Test
    public void formatsEachRange() {
        // Unit lengths in milliseconds. The long minute makes hour and day long too, so 400 * day
        // does not overflow int.
        long minute = 60 * 1000L, hour = 60 * minute, day = 24 * hour;
        assertEquals("5分钟前", ago(5 * minute + 1000));
        assertEquals("3小时前", ago(3 * hour + 1000));
        assertEquals("昨天", ago(30 * hour));
        assertEquals("3天前", ago(3 * day + hour));
        assertEquals("2月前", ago(61 * day));
        assertEquals("1年前", ago(400 * day));
    }
}
