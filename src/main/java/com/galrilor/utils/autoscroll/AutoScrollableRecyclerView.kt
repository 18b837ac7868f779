/*
 * A RecyclerView that smooth-scrolls one item forward every three seconds on the main thread, once
 * resumeAutoScroll is called. The repeating runnable is posted only while the view is attached.
 * Detaching removes it, and reattaching restarts it if auto scroll was turned on.
 */
package com.galrilor.utils.autoscroll

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AutoScrollableRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private val autoScrollHandler = Handler(Looper.getMainLooper())
    private var autoScrolling = false

    private val advance = object : Runnable {
        override fun run() {
            val manager = layoutManager as? LinearLayoutManager
            val count = adapter?.itemCount ?: 0
            if (manager != null && count > 0) {
                var current = manager.findFirstCompletelyVisibleItemPosition()
                // If no item is fully visible, for example while items are wider than the view,
                // the first partly visible item is used instead.
                if (current == RecyclerView.NO_POSITION) current = manager.findFirstVisibleItemPosition()
                // Scrolling stops at the last item. With 5 items and item 4 first visible, 4 + 1
                // is not below 5, so nothing moves, but the runnable keeps rescheduling itself.
                if (current != RecyclerView.NO_POSITION && current + 1 < count) {
                    smoothScrollToPosition(current + 1)
                }
            }
            autoScrollHandler.postDelayed(this, INTERVAL_MS)
        }
    }

    fun resumeAutoScroll() {
        autoScrolling = true
        autoScrollHandler.removeCallbacks(advance)
        // Removing the runnable first prevents a second copy of the loop when resume is called
        // twice. Before attachment, only the flag is set, and onAttachedToWindow starts the loop.
        if (isAttachedToWindow) autoScrollHandler.postDelayed(advance, INTERVAL_MS)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoScrolling) resumeAutoScroll()
    }

    override fun onDetachedFromWindow() {
        autoScrollHandler.removeCallbacks(advance)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val INTERVAL_MS = 3000L
    }
}
