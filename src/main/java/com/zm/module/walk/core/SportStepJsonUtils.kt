/*
 * Formats seconds as zero-padded minutes and seconds. Minutes are never wrapped, so 3600 gives
 * "60:00".
 */
package com.zm.module.walk.core

object SportStepJsonUtils {
    /**
     * Writes a number of seconds as minutes and seconds, e.g. 1799 as "29:59".
     */
    fun getTimeByMinStep(seconds: Long): String {
        return String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}
