/*
 * Base class for the app's pages. It gives each page a Router bound to itself, and a hook that
 * runs once per instance on the first resume.
 */
package com.zm.common

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
    /**
     * The flag lives in the instance, so a recreated fragment runs the hook again.
     */
    private var firstVisible = true

    val router: Router
        get() = Router(this)

    override fun onResume() {
        super.onResume()
        if (firstVisible) {
            firstVisible = false
            onFragmentFirstVisible()
        }
    }

    /**
     * Called once, the first time the fragment is resumed.
     */
    open fun onFragmentFirstVisible() {
    }
}
