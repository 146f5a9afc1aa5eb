/*
 * Robolectric tests of the run screen. They cover label choice, the countdown's start, pause,
 * reset and length switch, the two count pickers, and going to the weekly page and back. JUnit
 * builds a new instance for each test, so the field gives every test a freshly launched activity.
 */
package com.qz.lyd

import android.graphics.Color
import android.view.View
import android.widget.TextView


import com.zm.module.walk.core.SportStepJsonUtils
import com.zm.sport_zy.fragment.ZyRunFragment
import com.zm.sport_zy.fragment.ZyTargetWeekFragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ZyRunFragmentTest {
    private val activity = launch()

    /** Taps a count and picks a choice in the end dialog; gives the choices that the dialog showed. */
    private fun pickCount(countId: Int, choice: Int): List<Int> {
        activity.tap(countId)
        val dialog = ShadowDialog.getLatestDialog()
        val ends = listOf(R.id.tv_end1, R.id.tv_end2, R.id.tv_end3, R.id.tv_end4, R.id.tv_end5)
            .map { dialog.findViewById<TextView>(it) }
        // Only visible end choices are collected, so the result is the range that the dialog
        // offered.
        val shown = ends.filter { it.visibility == View.VISIBLE }.map { it.text.toString().toInt() }
        // choice is 1-based, so a choice of 4 clicks tv_end4.
        ends[choice - 1].performClick()
        idle()
        // Each pick must dismiss the dialog.
        assertFalse(dialog.isShowing)
        return shown
    }

    @Test
    fun aTappedLabelIsChosenAndShowsItsText() {
        val labels = listOf(R.id.tv_label_one, R.id.tv_label_two, R.id.tv_label_three, R.id.tv_label_four)
        val texts = listOf(R.string.zy_home_label_one, R.string.zy_home_label_two,
            R.string.zy_home_label_three, R.string.zy_home_label_four)
        // Going from last to first makes every tap a change, because the first label is already
        // chosen at launch.
        for (i in labels.indices.reversed()) {
            activity.tap(labels[i])
            for (label in labels) {
                val colour = activity.findViewById<TextView>(label).currentTextColor
                // The chosen label is white and every other label is #999999.
                assertEquals(if (label == labels[i]) Color.WHITE else Color.parseColor("#999999"), colour)
            }
            assertEquals(activity.getString(texts[i]), activity.text(R.id.tv_content))
        }
    }

    @Test
    fun countdownTicksPausesAndResumes() {
        activity.tap(R.id.iv_start)
        assertEquals(View.VISIBLE, activity.visibility(R.id.iv_pause))
        // With the frame delay at zero, two simulated seconds give exactly two ticks, so 30:00
        // becomes 29:58.
        idle(2)
        assertEquals("29:58", activity.text(R.id.tv_min))
        activity.tap(R.id.iv_pause)
        // Five seconds while paused leave the time as it was.
        idle(5)
        assertEquals("29:58", activity.text(R.id.tv_min))
        assertEquals(View.VISIBLE, activity.visibility(R.id.iv_start))
        activity.tap(R.id.iv_start)
        idle(1)
        // Resuming continues from the paused value rather than refilling.
        assertEquals("29:57", activity.text(R.id.tv_min))
    }

    @Test
    fun countdownRefillsAtZero() {
        activity.tap(R.id.iv_start)
        // After 1800 seconds the count reaches zero. It refills to 30:00 and stops, so the three
        // seconds after that change nothing.
        idle(30 * 60)
        assertEquals("30:00", activity.text(R.id.tv_min))
        assertEquals(View.VISIBLE, activity.visibility(R.id.iv_start))
        assertEquals(View.GONE, activity.visibility(R.id.iv_pause))
        idle(3)
        assertEquals("30:00", activity.text(R.id.tv_min))
    }

    @Test
    fun leavingTheScreenStopsTheCount() {
        val controller = launchController()
        // The view is kept because the activity goes away. Its text must stay at 29:59 through
        // three more seconds after destroy, so no tick runs after the screen is gone.
        val minutes = controller.get().findViewById<TextView>(R.id.tv_min)
        controller.get().tap(R.id.iv_start)
        idle(1)
        controller.pause().stop().destroy()
        idle(3)
        assertEquals("29:59", minutes.text.toString())
    }

    @Test
    fun tappingTheTimeSwitchesBetweenThirtyAndSixty() {
        activity.tap(R.id.tv_min)
        assertEquals("60:00", activity.text(R.id.tv_min))
        assertEquals("点击数字切换为30min", activity.text(R.id.tv_time_desc))
        activity.tap(R.id.tv_min)
        assertEquals("30:00", activity.text(R.id.tv_min))
        assertEquals("点击数字切换为60min", activity.text(R.id.tv_time_desc))
    }

    @Test
    fun switchingWhileRunningRestartsFromTheNewLength() {
        activity.tap(R.id.iv_start)
        idle(3)
        // Switching while running refills to the new length and keeps counting, so one more second
        // gives 59:59.
        activity.tap(R.id.tv_min)
        assertEquals("60:00", activity.text(R.id.tv_min))
        idle(1)
        assertEquals("59:59", activity.text(R.id.tv_min))
    }

    @Test
    fun resetStopsAndRefills() {
        activity.tap(R.id.tv_min)
        activity.tap(R.id.iv_start)
        idle(2)
        // Reset refills to the chosen length, which is 60 here rather than the launch default, and
        // then stops.
        activity.tap(R.id.tv_reset)
        idle(3)
        assertEquals("60:00", activity.text(R.id.tv_min))
        assertEquals(View.VISIBLE, activity.visibility(R.id.iv_start))
        assertEquals(View.GONE, activity.visibility(R.id.iv_pause))
    }

    @Test
    fun firstCountOffersUpToTheSecond() {
        // The first count offers choices only up to the second: 1 to 5 at first, then 1 to 3 once
        // the second is set to 3.
        assertEquals(listOf(1, 2, 3, 4, 5), pickCount(R.id.rl_count_one, 4))
        assertEquals("4", activity.text(R.id.tv_count_time_one))
        pickCount(R.id.rl_count_two, 3)
        assertEquals(listOf(1, 2, 3), pickCount(R.id.rl_count_one, 2))
        assertEquals("2", activity.text(R.id.tv_count_time_one))
    }

    @Test
    fun secondCountLowersAHigherFirst() {
        pickCount(R.id.rl_count_one, 4)
        // The second count offers 1 to 5 even while the first is 4. Picking 2 pulls the first down
        // to 2, and raising the second to 5 later leaves the first at 2.
        assertEquals(listOf(1, 2, 3, 4, 5), pickCount(R.id.rl_count_two, 2))
        assertEquals("2", activity.text(R.id.tv_count_time_two))
        assertEquals("2", activity.text(R.id.tv_count_time_one))
        pickCount(R.id.rl_count_two, 5)
        assertEquals("2", activity.text(R.id.tv_count_time_one))
    }

    @Test
    fun weeklyTargetPageOpensAndBackKeepsTheRunningCount() {
        activity.tap(R.id.iv_start)
        idle(1)
        activity.tap(R.id.ll_week_sport)
        val page = activity.supportFragmentManager.fragments.last()
        // Router.push hides the run screen and adds the page on top, so the page is the last
        // fragment.
        assertTrue(page is ZyTargetWeekFragment && page.isVisible)
        assertEquals(activity.getString(R.string.zy_target_week_title), (page.requireView() as TextView).text)
        idle(1)
        // Back pops the entry that push added, which removes the page and shows the run screen
        // again.
        activity.onBackPressedDispatcher.onBackPressed()
        idle(1)
        val run = activity.supportFragmentManager.fragments.single()
        assertTrue(run is ZyRunFragment && run.isVisible)
        // The count kept ticking while hidden: one second before the page opened, one on it and
        // one after back give 29:57.
        assertEquals("29:57", activity.text(R.id.tv_min))
        // Pause still acts on the same running count after returning.
        activity.tap(R.id.iv_pause)
        assertEquals(View.VISIBLE, activity.visibility(R.id.iv_start))
    }

    @Test
    fun timeIsWrittenAsMinutesAndSeconds() {
        // 1799 seconds is 29 minutes 59 seconds, 3600 seconds is 60 minutes with no wrap, and 9
        // seconds gets padded minutes.
        assertEquals("29:59", SportStepJsonUtils.getTimeByMinStep(1799))
        assertEquals("60:00", SportStepJsonUtils.getTimeByMinStep(3600))
        assertEquals("00:09", SportStepJsonUtils.getTimeByMinStep(9))
    }
}
