/*
 * Robolectric test helpers. They start the app through its launcher intent, drain the main looper
 * by simulated time, and tap or read views on an activity. Launching and tapping end with an idle,
 * so the next assertion sees the state the UI reached.
 */
package com.qz.lyd

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

import java.time.Duration

/** Starts the activity that the manifest names as MAIN/LAUNCHER, as a launcher would. */
fun launch() = launchController().get()

fun launchController(): ActivityController<FragmentActivity> {
    // Robolectric moves the clock on by a frame's delay after each redraw; the count's ticks would drift.
    ShadowChoreographer.setFrameDelay(Duration.ZERO)
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    @Suppress("UNCHECKED_CAST")
    val launcher = Class.forName(intent.component!!.className) as Class<FragmentActivity>
    // setup takes the activity through create, start, resume and visible. The idle then runs
    // posted work such as fragment commits.
    return Robolectric.buildActivity(launcher, intent).setup().also { idle() }
}

/**
 * Runs every main-looper task that falls due within the given seconds of simulated time. The
 * default of 0 runs only tasks that are already due.
 */
fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

fun Activity.tap(id: Int) {
    // The click listener runs at once. The idle after it lets posted work, such as fragment
    // transactions or dialogs, take effect.
    findViewById<View>(id).performClick()
    idle()
}

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun Activity.visibility(id: Int) = findViewById<View>(id).visibility
