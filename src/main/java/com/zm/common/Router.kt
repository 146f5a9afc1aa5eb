/*
 * Navigation by path between fragments. Pages are registered in one table shared across the
 * process, and push looks up a path, builds a new page and stacks it over the caller.
 */
package com.zm.common

import androidx.fragment.app.Fragment

/**
 * Opens the page registered for a path over the current fragment. The current fragment is hidden,
 * not destroyed, so back returns to it with its views and state as they were.
 */
class Router(private val current: Fragment) {
    /**
     * The path doubles as the fragment tag and the back-stack name. A path that was never
     * registered makes getValue throw NoSuchElementException.
     */
    fun push(path: String) {
        current.parentFragmentManager.beginTransaction()
            .hide(current)
            .add(android.R.id.content, pages.getValue(path)(), path)
            .addToBackStack(path)
            .commit()
    }

    companion object {
        private val pages = HashMap<String, () -> Fragment>()

        /**
         * Registering a path again replaces its earlier builder.
         */
        fun register(path: String, page: () -> Fragment) {
            pages[path] = page
        }
    }
}
