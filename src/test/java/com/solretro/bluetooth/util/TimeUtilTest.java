/*
 * Checks the command code TimeUtil builds for a temporary password: the type alone picks the
 * prefix, while a timed password puts its duration code in front of the last argument.
 */
package com.solretro.bluetooth.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The code prefix of a temporary password: its type, and for a timed one its duration. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TimeUtilTest {

    @Test
    public void typeDecidesThePrefix() {
        // Types 0, 1 and 3 each give their own two-digit prefix before the given 01, and type 4
        // gives an empty code.
        assertEquals("9901", TimeUtil.buildCmdCode(0, "0", "0", "01"));
        assertEquals("9801", TimeUtil.buildCmdCode(1, "0", "0", "01"));
        assertEquals("9701", TimeUtil.buildCmdCode(3, "0", "0", "01"));
        assertEquals("", TimeUtil.buildCmdCode(4, "0", "0", "01"));
    }

    @Test
    public void timedPasswordCountsHoursThenDaysUpToAYear() {
        // Seven hours and 59 seconds gives 007, so the spare seconds are dropped.
        assertEquals("00701", TimeUtil.buildCmdCode(2, "0", String.valueOf(7 * 3600 + 59), "01"));
        // 600 hours still counts in hours; 30 days gives 630 and 400 days gives 965, that is 600
        // plus 365.
        assertEquals("600", TimeUtil.computeDurationCode("0", String.valueOf(600 * 3600)));
        assertEquals("630", TimeUtil.computeDurationCode("0", String.valueOf(30 * 86400)));
        assertEquals("965", TimeUtil.computeDurationCode("0", String.valueOf(400 * 86400)));
    }
}
