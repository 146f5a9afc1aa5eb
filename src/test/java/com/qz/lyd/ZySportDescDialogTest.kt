/*
 * Tests of the equipment page and its description dialog. They check the four list titles, the
 * title and rows that each exercise type shows, closing the dialog, and showing it after the host
 * saved its state.
 */
package com.qz.lyd

import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.TextView

import com.zm.sport_zy.fragment.ZyQxSportFragment
import com.zm.sport_zy.fragment.ZySportDescDialog

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZySportDescDialogTest {
    /**
     * The titles are in list order, which is also the dialog's type order. The fourth title holds
     * a no-break space.
     */
    private val titles = listOf("练肱二头肌 站姿哑铃交替弯举", "肱三头肌--哑铃划船",
        "练肩三角肌后束--俯身哑铃反向飞鸟", "练背部\u00a0杠铃俯身划船")

    @Test
    fun equipmentPageListsTheFourExercises() {
        val activity = launch()
        activity.tap(R.id.ll_qx_sport)
        val page = activity.supportFragmentManager.fragments.last()
        assertTrue(page is ZyQxSportFragment && page.isVisible)
        val list = page.requireView().findViewById<ListView>(R.id.lv_sport)
        // List items carry a plain space where the dialog title keeps the no-break space, so the
        // expected list replaces it.
        assertEquals(titles.map { it.replace('\u00a0', ' ') }, (0 until list.count).map { list.getItemAtPosition(it) })
    }

    @Test
    fun eachExerciseShowsItsRowsAndCloses() {
        val activity = launch()
        activity.tap(R.id.ll_qx_sport)
        val page = activity.supportFragmentManager.fragments.last()
        val list = page.requireView().findViewById<ListView>(R.id.lv_sport)
        // Rows ll_six, ll_seven, ll_eight, ll_nine that each type shows.
        val rows = listOf(R.id.ll_six, R.id.ll_seven, R.id.ll_eight, R.id.ll_nine)
        val shown = listOf(listOf(false, false, true, true), listOf(true, false, false, false),
            listOf(true, true, false, false), listOf(true, false, true, false))
        for (position in 0..3) {
            // performItemClick runs the item click listener as a tap would, so the position
            // becomes the dialog's type.
            list.performItemClick(list.getChildAt(position), position, position.toLong())
            idle()
            // single requires exactly one dialog in the page's child manager on each pass.
            val dialog = page.childFragmentManager.fragments.single() as ZySportDescDialog
            val view = dialog.requireView()
            assertEquals(titles[position], view.findViewById<TextView>(R.id.tv_title).text)
            assertEquals(shown[position], rows.map { view.findViewById<View>(it).visibility == View.VISIBLE })
            view.findViewById<View>(R.id.ll_close).performClick()
            idle()
            // Closing must remove the dialog fragment, not only hide it, so the next pass again
            // finds exactly one.
            assertTrue(page.childFragmentManager.fragments.isEmpty())
        }
    }

    @Test
    fun showsAfterTheHostSavedItsState() {
        val controller = launchController()
        // Pausing, saving state and stopping leave the manager with its state saved, where a plain
        // commit throws IllegalStateException.
        controller.pause().saveInstanceState(Bundle()).stop()
        val manager = controller.get().supportFragmentManager
        assertTrue(manager.isStateSaved)
        // show must still add the dialog in this state, so the lookup by tag finds it.
        ZySportDescDialog.newInstance().show(manager, "desc")
        idle()
        assertNotNull(manager.findFragmentByTag("desc"))
    }
}
