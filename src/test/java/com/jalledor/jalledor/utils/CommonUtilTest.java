/*
 * Checks that CommonUtil.readFileBytes copes with an empty file and a file read in several chunks,
 * and that daysBetween counts whole days between two timestamps.
 */
package com.jalledor.jalledor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    /**
     * The timeout turns a read that never ends into a test failure instead of a hang.
     */
    @Test(timeout = 20000)
    public void readFileBytesReadsAnEmptyFileAndOneInSeveralChunks() throws Exception {
        CommonUtil.readFileBytes(File.createTempFile("empty", ".txt").getPath());
        // available() 为 0，内容超过一块
        String status = new String(CommonUtil.readFileBytes("/proc/self/status"), StandardCharsets.UTF_8);
        // On Linux, /proc/self/status begins with its Name: line and ends in a newline, so these
        // checks show that both the first and last chunks arrived.
        assertTrue(status.startsWith("Name:"));
        assertTrue(status.endsWith("\n"));
    }

    @Test
    public void daysBetweenTwoTimestamps() {
        long now = System.currentTimeMillis();
        // Three days of milliseconds ahead of now, with the later time first, is expected to give
        // 3.
        assertEquals(3, CommonUtil.daysBetween(now + 3 * 24 * 3600 * 1000L, now));
    }
}
