/*
 * Launcher activity. It first registers the two pages that the run screen can open by path, then
 * places the run screen over the whole content area as the first fragment.
 */
package com.qz.lyd.ui

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.zm.common.Router
import com.zm.sport_zy.fragment.ZyQxSportFragment
import com.zm.sport_zy.fragment.ZyRunFragment
import com.zm.sport_zy.fragment.ZyTargetWeekFragment

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.register("/hw_run/zy_qx_sport") { ZyQxSportFragment() }
        Router.register("/hw_run/zy_target_week") { ZyTargetWeekFragment() }
        // On recreation the fragment manager restores the run screen by itself, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, ZyRunFragment())
                .commit()
        }
    }
}
