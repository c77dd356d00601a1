/*
 * Adds equal left and right spacing to every RecyclerView item.
 */
package speechtotext.transcriber.forwhatsapp.voice.messages.to.text.utils

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item the dimension's size, in pixels, as both its left and right margin.
 */
class HorizontalMarginItemDecoration(context: Context, @DimenRes horizontalMargin: Int) :
    RecyclerView.ItemDecoration() {

    /**
     * getDimension gives pixels as a float and toInt truncates, so 12.75 becomes 12.
     */
    private val horizontalMarginPx: Int =
        context.resources.getDimension(horizontalMargin).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Neighbouring items each add their own margin, so a 12-pixel margin leaves 24 pixels
        // between them.
        outRect.right = horizontalMarginPx
        outRect.left = horizontalMarginPx
    }
}
