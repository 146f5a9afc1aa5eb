/*
 * Looks up layout and view ids by name at run time through Resources.getIdentifier, in the app's
 * own package.
 */
package utils

import android.content.Context

/**
 * Resolves resources of the app's package by name. Each lookup gives 0 where there is none.
 */
object ResUtils {
    fun getLayoutRes(context: Context?, name: String): Int = getRes(context, name, "layout")

    fun getIdRes(context: Context?, name: String): Int = getRes(context, name, "id")

    private fun getRes(context: Context?, name: String, type: String): Int {
        // A null context also gives 0, the same as an unknown name, so callers must check for 0
        // before using the id.
        return context?.resources?.getIdentifier(name, type, context.packageName) ?: 0
    }
}
