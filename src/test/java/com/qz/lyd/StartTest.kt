/*
 * Launch and binding tests. One checks the run screen's first state after a cold start, and the
 * other checks several generated layout bindings through reflection.
 */
package com.qz.lyd

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.zm.sport_zy.fragment.ZyRunFragment

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherShowsTheRunScreen() {
        val activity = launch()
        // single requires the run screen to be the only fragment after launch.
        val run = activity.supportFragmentManager.fragments.single()
        assertTrue(run is ZyRunFragment && run.isResumed)
        assertEquals(Color.WHITE, activity.findViewById<TextView>(R.id.tv_label_one).currentTextColor)
        assertEquals(activity.getString(R.string.zy_home_label_one), activity.text(R.id.tv_content))
        // The starting length is 30 minutes, shown in the minutes:seconds format.
        assertEquals("30:00", activity.text(R.id.tv_min))
        assertEquals("点击数字切换为60min", activity.text(R.id.tv_time_desc))
        assertEquals(View.VISIBLE, activity.visibility(R.id.iv_start))
        assertEquals(View.GONE, activity.visibility(R.id.iv_pause))
        // The first count never exceeds the second. ZyRunFragmentTest shows the pickers keeping
        // this rule.
        assertTrue(activity.text(R.id.tv_count_time_one).toInt() <= activity.text(R.id.tv_count_time_two).toInt())
    }

    @Test
    fun eachBindingInflatesAttachesAndBinds() {
        val context = RuntimeEnvironment.getApplication()
        val inflater = LayoutInflater.from(context)
        val names = listOf("Aivsrl11", "Bduorib34", "Chwlnn13", "Cjagjqb42", "Djftuub46", "Fhjyts18",
            "Fzkwhkb36", "Gohhuxb49", "Gwhvwe4", "Hhvdvy24", "Hmtfzi8")
        for (name in names) {
            // Bindings are loaded by class name, so a renamed layout fails here with
            // ClassNotFoundException.
            val binding = Class.forName("com.ys.peaswalk.databinding.ComQzLydUiAdrhjd3Activity${name}Binding")
            val inflated = binding.getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, inflater) as ViewBinding
            assertTrue(inflated.root is LinearLayout)
            // The textView field must be the very view with id tv_text inside the root.
            assertSame(inflated.root.findViewById(R.id.tv_text), binding.getField("textView").get(inflated))

            val parent = FrameLayout(context)
            // With attach set to true, the three-argument inflate must add the root to the given
            // parent.
            val attached = binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java,
                Boolean::class.javaPrimitiveType).invoke(null, inflater, parent, true) as ViewBinding
            assertSame(parent, attached.root.parent)

            // Binding a view that lacks tv_text must fail. Reflection wraps the failure in
            // InvocationTargetException, so the test checks its cause.
            val error = assertThrows(InvocationTargetException::class.java) {
                binding.getMethod("bind", View::class.java).invoke(null, LinearLayout(context))
            }.cause
            assertTrue(error is NullPointerException)
            // The message names the missing view by its full resource name in the app's package.
            assertEquals("Missing required view with ID: com.qz.lyd:id/tv_text", error!!.message)
        }
    }
}
