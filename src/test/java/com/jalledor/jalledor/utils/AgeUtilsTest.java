/*
 * Checks that AgeUtils turns a birth year into an age label and a month and day into a Chinese
 * star-sign name.
 */
package com.jalledor.jalledor.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgeUtilsTest {

    @Test
    public void ageFromBirthYear() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The birth year comes from the current calendar year, so the expected 20 holds whenever
        // the test runs.
        assertEquals("20岁", AgeUtils.getAge(year - 20));
    }

    @Test
    public void constellationChangesOnItsFirstDay() {
        // January 19 and 20 lie on either side of a sign boundary, and December 22 wraps back to
        // Capricorn.
        assertEquals("摩羯座", AgeUtils.getConstellation(1, 19));
        assertEquals("水瓶座", AgeUtils.getConstellation(1, 20));
        assertEquals("狮子座", AgeUtils.getConstellation(8, 1));
        assertEquals("摩羯座", AgeUtils.getConstellation(12, 22));
    }
}
