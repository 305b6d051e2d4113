/*
 * Asks the view model for more online users when a downward scroll reaches the adapter's last
 * item. The fragment's loading flag keeps a second request from starting while one is pending.
 */
package com.baijiayun.liveuibase.user

import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager

class OnlineUserAdapterScrollListener(private val adapter: OnlineUserFragment.OnlineUserAdapter,
                                      private val fragment: OnlineUserFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy <= 0) return
        // This cast throws ClassCastException if the list uses any other layout manager.
        val manager: LinearLayoutWrapManager = recyclerView
                .layoutManager as LinearLayoutWrapManager
        adapter.totalItemCount = manager.itemCount
        adapter.lastVisibleItem = manager.findLastVisibleItemPosition()
        // For example, with 20 items, last visible position 19 starts a load.
        if (!fragment.isLoading && adapter.lastVisibleItem == adapter.itemCount - 1) {
            fragment.isLoading = true
            fragment.onlineUserViewModel?.loadMore()
            adapter.notifyDataSetChanged()
        }
    }
}
