/*
 * Formats a second count as zero-padded minutes and seconds; minutes never wrap into hours, so
 * 3725 gives 62:05.
 */
package com.bj58.common.utils;

public class TimeFormatter {

    /**
     * 秒数格式化为 mm:ss
     */
    public static String formatSeconds(int seconds) {
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
