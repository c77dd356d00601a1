package uads.android.help

import android.content.Context

object SizeUtils {
    /**
     * Rounds down, so 299 px at density 2 gives 149 dp.
     */
    fun pxToDp(context: Context, px: Int): Int =
        (px / context.resources.displayMetrics.density).toInt()
}
