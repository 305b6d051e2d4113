/*
 * Shows the room's online users in a list. init wires the list to an adapter and a scroll
 * listener, then subscribes a view model whose every emission replaces the adapter's users, clears
 * isLoading and redraws. onDestroyView drops the subscription.
 */
package com.baijiayun.liveuibase.user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livecore.models.imodels.IUserModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.utils.LinearLayoutWrapManager

/**
 * The room's online users; scrolling to the end of the list loads the next page.
 */
class OnlineUserFragment : BasePadFragment() {
    /** Set while a page is asked for, so that scrolling asks once. */
    var isLoading = false
    var onlineUserViewModel: OnlineUserViewModel? = null
    val adapter = OnlineUserAdapter()

    override fun getLayoutId(): Int = R.layout.bjy_base_fragment_online_user

    override fun init(view: View) {
        val list = view.findViewById<RecyclerView>(R.id.online_user_recycler)
        list.layoutManager = LinearLayoutWrapManager(requireContext())
        list.adapter = adapter
        list.addOnScrollListener(OnlineUserAdapterScrollListener(adapter, this))
        // A new view model is made on each init; its subscribe disposes any earlier subscription
        // first.
        onlineUserViewModel = OnlineUserViewModel(routerViewModel.liveRoom).apply {
            subscribe { users ->
                adapter.users = users
                isLoading = false
                // The whole list is replaced, so every row is redrawn.
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onDestroyView() {
        // Stops deliveries once the view is gone; the adapter itself outlives the view.
        onlineUserViewModel?.unSubscribe()
        super.onDestroyView()
    }

    inner class OnlineUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var users: List<IUserModel> = emptyList()
        var totalItemCount = 0
        var lastVisibleItem = 0

        override fun getItemCount(): Int = users.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            return object : RecyclerView.ViewHolder(view) {}
        }

        /**
         * The cast holds because simple_list_item_1's root is a TextView.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = users[position].name
        }
    }
}
