/*
 * Shows a live feed of text-and-image posts from the live room, either as a list or as a
 * three-column image grid, sorted by creation time newest first or oldest first. Data comes in two
 * ways. requestData fetches pages from the room's liveEEVM, and observeActions subscribes to
 * config changes, new posts and deletions. Both paths lead into updateDataModel, which turns HTML
 * content into text and redraws through updateReverseOrderView or updateOrderView. Those methods
 * sort the list and either build a new adapter for the current layout or refill the existing one.
 * The isReverseOrder and isLinear flags hold the current view mode, and onDestroyView resets them
 * together with the subscriptions and binding.
 */
package com.baijiayun.liveuibase.graphiclive

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baijiayun.glide.Glide
import com.baijiayun.glide.request.RequestOptions
import com.baijiayun.glide.request.target.SimpleTarget
import com.baijiayun.glide.request.transition.Transition
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveContentModel
import com.baijiayun.livecore.models.graphiclive.LPGraphicLiveDataModel
import com.baijiayun.livecore.utils.LPRxUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.databinding.BjyBaseFragmentGraphicLiveBinding
import com.baijiayun.liveuibase.databinding.BjyBaseItemGridGraphicContentBinding
import com.baijiayun.liveuibase.databinding.BjyBaseItemLinearGraphicContentBinding
import com.baijiayun.liveuibase.widgets.PictureWatcherFragment
import com.google.android.flexbox.FlexboxLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Locale

class GraphicLiveFragment : BasePadFragment() {
    /**
     * Set in init and nulled in onDestroyView; every view update goes through binding?.let, so
     * updates that arrive after the view is destroyed change nothing.
     */
    var binding: BjyBaseFragmentGraphicLiveBinding? = null
    /**
     * Holds the page request in flight; requestData disposes it before starting another, so only
     * the latest response is applied.
     */
    private var disposeOfRequestContentList: Disposable? = null
    /**
     * Accumulated feed: a page-0 response replaces it, later pages are appended, new posts are
     * inserted at index 0 and deletions are removed. Its page field drives which page load-more
     * asks for next.
     */
    private var lpDataModel: LPGraphicLiveDataModel? = null
    private var maxPage = 0
    /**
     * True means newest first (sorted descending by createTime); the sequence button redraws in
     * the other order and then flips it.
     */
    private var isReverseOrder = true
    /**
     * True shows the list layout, false the image grid; the place button flips it after switching
     * the layout.
     */
    private var isLinear = true
    /**
     * Identity set of models whose content was already converted from HTML. updateDataModel runs
     * over the same list many times, and converting a second time would treat plain text as
     * markup. Identity is used so that two distinct items with equal fields are each converted.
     */
    private val convertedContents = Collections.newSetFromMap(IdentityHashMap<LPGraphicLiveContentModel, Boolean>())
    /**
     * Parses createTime for every sort; a createTime that does not match this pattern makes parse
     * throw.
     */
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Avatar drawn on each list row; starts as the bundled default avatar and is replaced by the
     * host avatar bitmap once Glide delivers it.
     */
    lateinit var defaultDrawable: Drawable

    /*----------------observer-------------------*/
    var disposableOfConfigChange: Disposable? = null
    /**
     * These and disposableOfConfigChange are created in observeActions and disposed in
     * onDestroyView.
     */
    var disposableOfNewMessage: Disposable? = null
    var disposableOfDeleteMessage: Disposable? = null
    override fun getLayoutId(): Int {
        return R.layout.bjy_base_fragment_graphic_live
    }

    /**
     * Binds views, starts the avatar load, wires the two toggle buttons and load-more, and draws
     * whatever lpDataModel already holds. It then posts the first page request to the recycler's
     * queue so that the request runs after init returns.
     */
    override fun init(view: View) {
        binding = BjyBaseFragmentGraphicLiveBinding.bind(view)
        // The !! makes init fail if the drawable resource cannot be loaded.
        defaultDrawable = ContextCompat.getDrawable(contextReference, R.drawable.bjy_base_ic_live_default_avatar)!!
        updateAvatarDrawable()
        binding?.let {
            // Redraws in the order opposite to the flag, then flips it; e.g. while newest first
            // (true), a tap draws oldest first through updateOrderView and sets the flag to false.
            it.sequenceIv.setOnClickListener {
                val isReverseOrder = isReverseOrder
                val lpDataModel = lpDataModel
                if (isReverseOrder) {
                    updateOrderView(lpDataModel?.list)
                } else {
                    updateReverseOrderView(lpDataModel?.list)
                }
                this.isReverseOrder = !this.isReverseOrder
            }
            // Sorts here because updateGridImageView and updateLinearGraphicView do not sort; then
            // switches to the other layout and flips isLinear.
            it.placeIv.setOnClickListener {
                val isReverseOrder = isReverseOrder
                val lpDataModel = lpDataModel
                val list = if (isReverseOrder) {
                    lpDataModel?.list?.sortedByDescending { simpleDateFormat.parse(it.createTime).time }
                } else {
                    lpDataModel?.list?.sortedBy { simpleDateFormat.parse(it.createTime).time }
                }
                if (isLinear) {
                    updateGridImageView(list)
                } else {
                    updateLinearGraphicView(list)
                }
                isLinear = !isLinear
            }
            // Draws cached data in the current order; with a null model this shows the empty
            // placeholder.
            if (isReverseOrder) {
                val lpDataModel = lpDataModel
                updateReverseOrderView(lpDataModel?.list)
            } else {
                val lpDataModel = lpDataModel
                updateOrderView(lpDataModel?.list)
            }
            it.graphicContentRecycler.post {
                requestData()
            }
            it.smartRefreshLayout.setEnableRefresh(false)
            // Page 1 means there is no lower page to fetch, so load-more reports failure;
            // otherwise it asks for page - 1. Load-more is disabled in both cases. The error path
            // of requestData turns it back on, and so does a successful redraw with items, through
            // the order views.
            it.smartRefreshLayout.setOnLoadMoreListener {
                lpDataModel?.let {
                    if (it.page == 1) {
                        showToastMessage("无法加载更多")
                        binding?.smartRefreshLayout?.finishLoadMore(false)
                    } else {
                        requestData(it.page - 1)
                    }
                    binding?.smartRefreshLayout?.setEnableLoadMore(false)
                }
            }
        }
    }

    /**
     * Stores the model, converts any newly seen items in place, then redraws in the current order
     * and layout.
     */
    private fun updateDataModel(dataModel: LPGraphicLiveDataModel) {
        lpDataModel = dataModel
        dataModel.list?.forEach {
            // Each item's content is turned from HTML into plain text in place. Items that were
            // already converted are skipped.
            if (convertedContents.add(it)) {
                it.content = Html.fromHtml(it.content).toString()
            }
        }
        if (isReverseOrder) {
            val lpDataModel = lpDataModel
            updateReverseOrderView(lpDataModel?.list)
        } else {
            val lpDataModel = lpDataModel
            updateOrderView(lpDataModel?.list)
        }
    }

    /**
     * Loads the host avatar URL from the graphic config as a bitmap. On success it becomes
     * defaultDrawable and the data is refreshed so list rows show it; a failure with a null error
     * drawable also refreshes.
     */
    private fun updateAvatarDrawable() {
        Glide.with(contextReference)
                .asBitmap()
                .load(routerViewModel.liveRoom.liveEEVM.graphicConfig.hostAvatarUrl)
                .into(object : SimpleTarget<Bitmap>() {

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        defaultDrawable = BitmapDrawable(contextReference.resources, resource)
                        updateDataWhetherLoadSuccessful()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        if (errorDrawable == null) {
                            updateDataWhetherLoadSuccessful()
                        }
                    }

                    // Acts only when the config status equals 1 and a model exists: a null or
                    // empty list triggers a fresh page-0 request, otherwise the existing list is
                    // redrawn.
                    fun updateDataWhetherLoadSuccessful() {
                        if (routerViewModel.liveRoom.liveEEVM.graphicConfig.status == 1) {
                            val model = lpDataModel
                            if (model != null) {
                                if (model.list == null || model.list.isEmpty()) {
                                    requestData()
                                } else {
                                    updateDataModel(model)
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Page 0 is the initial request and replaces lpDataModel; any other page is appended to the
     * existing list.
     */
    private fun requestData(page: Int = 0) {
        disposeOfRequestContentList?.dispose()
        disposeOfRequestContentList = routerViewModel.liveRoom.liveEEVM
                .requestGraphicLiveData(page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    binding?.smartRefreshLayout?.finishLoadMore(true)
                    // Worked example: a first response with page 5 is stored, so load-more asks
                    // for 4; that response stores page 4, the next asks for 3, and so on until
                    // page 1 stops further requests.
                    if (page == 0) {
                        maxPage = it.page
                        updateDataModel(it)
                    } else {
                        // If no model exists yet, a non-zero page result is dropped.
                        lpDataModel?.let {model ->
                            model.page = it.page
                            if (model.list == null) {
                                model.list = ArrayList()
                            }
                            model.list.addAll(it.list)
                            updateDataModel(model)
                        }
                    }
                }, {
                    // Reports failure to the loader; for page requests load-more is turned back
                    // on, since the load-more listener disabled it before requesting.
                    it.printStackTrace()
                    showToastMessage("加载失败")
                    binding?.smartRefreshLayout?.finishLoadMore(false)
                    if (page != 0) {
                        binding?.smartRefreshLayout?.setEnableLoadMore(true)
                    }
                })
    }

    /**
     * Sets the order button to its newest-first state, then shows the empty placeholder or sorts
     * newest first and hands the list to the current layout. A new adapter is built when the
     * recycler holds none or the other layout's adapter; otherwise the existing adapter is
     * refilled, so repeated data updates reuse it.
     */
    private fun updateReverseOrderView(list: List<LPGraphicLiveContentModel>?) {
        binding?.let {
            it.sequenceIv.setImageDrawable(ContextCompat.getDrawable(contextReference, R.drawable.bjy_base_ic_reverse_order))
            it.sequenceTv.text = getString(R.string.bjy_base_graphic_live_reverse_order)
            val isEmpty = list == null || list.isEmpty()
            binding?.let { binding ->
                if (isEmpty) {
                    binding.graphicContentRecycler.visibility = View.GONE
                    binding.graphicNoContentIv.visibility = View.VISIBLE
                    binding.graphicNoContentTv.visibility = View.VISIBLE
                    binding.smartRefreshLayout.setEnableLoadMore(false)
                } else {
                    binding.graphicContentRecycler.visibility = View.VISIBLE
                    binding.graphicNoContentIv.visibility = View.GONE
                    binding.graphicNoContentTv.visibility = View.GONE
                    val sortedList = list!!.sortedByDescending {
                        simpleDateFormat.parse(it.createTime).time
                    }
                    if (isLinear) {
                        if (binding.graphicContentRecycler.adapter == null ||
                                binding.graphicContentRecycler.adapter is GraphicLiveGridAdapter) { //需要创建
                            updateLinearGraphicView(sortedList)
                        } else { //设置值
                            (binding.graphicContentRecycler.adapter as GraphicLiveLinearAdapter).setContentModels(sortedList,
                                    publisherName(), defaultDrawable)
                        }
                    } else {
                        // The grid receives only image URLs, flattened across all items in sorted
                        // order.
                        if (binding.graphicContentRecycler.adapter == null || binding.graphicContentRecycler.adapter is GraphicLiveLinearAdapter) { //需要创建
                            updateGridImageView(sortedList)
                        } else { //设置值
                            (binding.graphicContentRecycler.adapter as GraphicLiveGridAdapter).setUrls(getImageUrls(sortedList))
                        }
                    }
                    binding.smartRefreshLayout.setEnableLoadMore(true)
                }
            }
        }
    }

    /**
     * Same steps as updateReverseOrderView, but sorted ascending by createTime (oldest first) and
     * with the order icon and label.
     */
    private fun updateOrderView(list: List<LPGraphicLiveContentModel>?) {
        binding?.let {
            it.sequenceIv.setImageDrawable(ContextCompat.getDrawable(contextReference, R.drawable.bjy_base_ic_order))
            it.sequenceTv.text = getString(R.string.bjy_base_graphic_live_order)
            val isEmpty = list == null || list.isEmpty()
            binding?.let { binding ->
                if (isEmpty) {
                    binding.graphicContentRecycler.visibility = View.GONE
                    binding.graphicNoContentIv.visibility = View.VISIBLE
                    binding.graphicNoContentTv.visibility = View.VISIBLE
                    binding.smartRefreshLayout.setEnableLoadMore(false)
                } else {
                    binding.graphicContentRecycler.visibility = View.VISIBLE
                    binding.graphicNoContentIv.visibility = View.GONE
                    binding.graphicNoContentTv.visibility = View.GONE
                    val sortedList = list!!.sortedBy { simpleDateFormat.parse(it.createTime).time }
                    if (isLinear) {
                        if (binding.graphicContentRecycler.adapter == null ||
                                binding.graphicContentRecycler.adapter is GraphicLiveGridAdapter) { //需要创建
                            updateLinearGraphicView(sortedList)
                        } else { //设置值
                            (binding.graphicContentRecycler.adapter as GraphicLiveLinearAdapter).setContentModels(sortedList,
                                    publisherName(), defaultDrawable)
                        }
                    } else {
                        if (binding.graphicContentRecycler.adapter == null || binding.graphicContentRecycler.adapter is GraphicLiveLinearAdapter) { //需要创建
                            updateGridImageView(sortedList)
                        } else { //设置值
                            (binding.graphicContentRecycler.adapter as GraphicLiveGridAdapter).setUrls(getImageUrls(sortedList))
                        }
                    }
                    binding.smartRefreshLayout.setEnableLoadMore(true)
                }
            }
        }
    }

    /**
     * Always builds a new list adapter and LinearLayoutManager; no sorting happens here, so
     * callers pass an already sorted list.
     */
    private fun updateLinearGraphicView(sortedList: List<LPGraphicLiveContentModel>?) {
        binding?.let {
            it.placeIv.setImageDrawable(ContextCompat.getDrawable(contextReference, R.drawable.bjy_base_ic_linear_layout))
            it.placeTv.text = getString(R.string.bjy_base_graphic_live_linear_layout)
            val isEmpty = sortedList == null || sortedList.isEmpty()
            binding?.let { binding ->
                if (isEmpty) {
                    binding.graphicContentRecycler.visibility = View.GONE
                    binding.graphicNoContentIv.visibility = View.VISIBLE
                    binding.graphicNoContentTv.visibility = View.VISIBLE
                    binding.smartRefreshLayout.setEnableLoadMore(false)
                } else {
                    binding.graphicContentRecycler.visibility = View.VISIBLE
                    binding.graphicNoContentIv.visibility = View.GONE
                    binding.graphicNoContentTv.visibility = View.GONE
                    // When the config has no host nickname, the default publisher string is used.
                    // Reusing an adapter through setContentModels applies the same rule.
                    binding.graphicContentRecycler.adapter =
                            GraphicLiveLinearAdapter(contextReference, if (TextUtils.isEmpty(routerViewModel.liveRoom.liveEEVM.graphicConfig.hostNickname))
                                getString(R.string.bjy_base_graphic_live_item_publisher)
                            else
                                routerViewModel.liveRoom.liveEEVM.graphicConfig.hostNickname, defaultDrawable, sortedList!!)
                    binding.graphicContentRecycler.layoutManager = LinearLayoutManager(contextReference)
                    binding.smartRefreshLayout.setEnableLoadMore(true)
                }
            }
        }
    }

    /**
     * Always builds a new grid adapter over every image URL of the list, laid out three cells per
     * row.
     */
    private fun updateGridImageView(sortedList: List<LPGraphicLiveContentModel>?) {
        binding?.let {
            it.placeIv.setImageDrawable(ContextCompat.getDrawable(contextReference, R.drawable.bjy_base_ic_nine_grid))
            it.placeTv.text = getString(R.string.bjy_base_graphic_live_grid_layout)
            val isEmpty = sortedList == null || sortedList.isEmpty()
            binding?.let { binding ->
                if (isEmpty) {
                    binding.graphicContentRecycler.visibility = View.GONE
                    binding.graphicNoContentIv.visibility = View.VISIBLE
                    binding.graphicNoContentTv.visibility = View.VISIBLE
                    binding.smartRefreshLayout.setEnableLoadMore(false)
                } else {
                    binding.graphicContentRecycler.visibility = View.VISIBLE
                    binding.graphicNoContentIv.visibility = View.GONE
                    binding.graphicNoContentTv.visibility = View.GONE
                    binding.graphicContentRecycler.adapter =
                            GraphicLiveGridAdapter(contextReference, getImageUrls(sortedList!!))
                    binding.graphicContentRecycler.layoutManager = GridLayoutManager(contextReference, 3)
                    binding.smartRefreshLayout.setEnableLoadMore(true)
                }
            }
        }
    }

    /**
     * Items with null imageUrls add nothing. Example: items with 2, none and 3 images give 5 URLs,
     * the first item's two coming first.
     */
    private fun getImageUrls(sortedList: List<LPGraphicLiveContentModel>): List<String> {
        val urls = ArrayList<String>()
        sortedList.forEach {
            it.imageUrls?.let { imageUrls -> urls.addAll(imageUrls) }
        }
        return urls
    }

    /**
     * Falls back to the default publisher string when the config nickname is null or empty.
     */
    private fun publisherName(): String {
        val nickname = routerViewModel.liveRoom.liveEEVM.graphicConfig.hostNickname
        return if (TextUtils.isEmpty(nickname)) getString(R.string.bjy_base_graphic_live_item_publisher) else nickname
    }

    /**
     * Empty shows the placeholder and disables load-more; otherwise the recycler is shown,
     * funWhenNotEmpty runs, and then load-more is enabled.
     */
    private fun updateViewHasDataOrNot(isEmpty: Boolean, funWhenNotEmpty: () -> Unit = {}) {

        binding?.let { binding ->
            if (isEmpty) {
                binding.graphicContentRecycler.visibility = View.GONE
                binding.graphicNoContentIv.visibility = View.VISIBLE
                binding.graphicNoContentTv.visibility = View.VISIBLE
                binding.smartRefreshLayout.setEnableLoadMore(false)
            } else {
                binding.graphicContentRecycler.visibility = View.VISIBLE
                binding.graphicNoContentIv.visibility = View.GONE
                binding.graphicNoContentTv.visibility = View.GONE
                funWhenNotEmpty.invoke()
                binding.smartRefreshLayout.setEnableLoadMore(true)
            }
        }
    }

    /**
     * All three streams deliver on the main thread, so they touch lpDataModel and the views on the
     * same thread as the click handlers.
     */
    override fun observeActions() {
        super.observeActions()
        disposableOfConfigChange = routerViewModel.liveRoom.liveEEVM.observableOfGraphicLiveConfigChange
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Stores the new config on roomInfo, then reloads the avatar; that reload in
                    // turn refreshes the data.
                    routerViewModel.liveRoom.roomInfo.graphicLiveConfig = it
                    updateAvatarDrawable()
                }) { it.printStackTrace() }
        disposableOfNewMessage = routerViewModel.liveRoom.liveEEVM.observableOfGraphicLiveNewMessage
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A new post can arrive before any page; the fresh model gets page 1, so
                    // load-more then reports there is nothing more to fetch.
                    if (lpDataModel == null) {
                        lpDataModel = LPGraphicLiveDataModel()
                        lpDataModel!!.page = 1
                    }
                    if (lpDataModel!!.list == null) {
                        lpDataModel!!.list = ArrayList()
                    }
                    // Insertion position does not decide display order, because both order views
                    // re-sort by createTime.
                    lpDataModel!!.list.add(0, it)
                    updateDataModel(lpDataModel!!)
                }) { it.printStackTrace() }
        disposableOfDeleteMessage = routerViewModel.liveRoom.liveEEVM.observableOfGraphicLiveDeleteMessage
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ deleteModel ->
                    lpDataModel?.let {
                        it.list?.let { list ->
                            if (list.isEmpty()) {
                                // An empty list returns from the handler without a redraw.
                                return@subscribe
                            }
                            // Removes only the first item with a matching graphicId; when nothing
                            // matches the list is unchanged but is still redrawn.
                            list.find { content -> content.graphicId == deleteModel.graphicId }?.let {
                                list.remove(it)
                            }
                        }
                        updateDataModel(it)
                    }
                }) { it.printStackTrace() }
    }

    /**
     * Resets the flags and maxPage so a recreated view starts as a newest-first list; lpDataModel
     * and convertedContents are kept, so init redraws the cached feed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LPRxUtils.dispose(disposeOfRequestContentList)
        LPRxUtils.dispose(disposableOfConfigChange)
        LPRxUtils.dispose(disposableOfNewMessage)
        LPRxUtils.dispose(disposableOfDeleteMessage)
        isLinear = true
        isReverseOrder = true
        maxPage = 0
        binding = null
    }

    /**
     * Each cell shows one URL; tapping opens PictureWatcherFragment over the whole URL list,
     * starting at that cell's position.
     */
    inner class GraphicLiveGridAdapter(private val context: Context, private var list: List<String>)
        : RecyclerView.Adapter<GraphicLiveGridAdapter.GridViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
            val binding = BjyBaseItemGridGraphicContentBinding.bind(LayoutInflater.from(context)
                    .inflate(R.layout.bjy_base_item_grid_graphic_content, parent, false))
            return GridViewHolder(binding)
        }

        override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
            //点击
            holder.itemView.setOnClickListener {
                showDialogFragment(PictureWatcherFragment(list, position, false))
            }
            Glide.with(context)
                    .load(list[position])
                    .into(holder.binding.itemGraphicIv)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Replaces the whole URL list and reports a full data change.
         */
        fun setUrls(urls: List<String>) {
            this.list = urls
            notifyDataSetChanged()
        }

        inner class GridViewHolder(val binding: BjyBaseItemGridGraphicContentBinding) : RecyclerView.ViewHolder(binding.root)

    }

    /**
     * One row per post, showing the shared host name and avatar, the raw createTime string, the
     * converted text and a flexbox of thumbnails.
     */
    inner class GraphicLiveLinearAdapter(private val context: Context, private var hostNickname: String,
                                         private var hostAvatar: Drawable, private var list: List<LPGraphicLiveContentModel>)
        : RecyclerView.Adapter<GraphicLiveLinearAdapter.GraphicViewHolder>() {

        /**
         * Shown while each thumbnail loads and kept if the load fails.
         */
        private val placeHolderDrawable = ContextCompat.getDrawable(context, R.drawable.common_crop_image_placeholder)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GraphicViewHolder {
            val binding = BjyBaseItemLinearGraphicContentBinding.bind(LayoutInflater.from(context)
                    .inflate(R.layout.bjy_base_item_linear_graphic_content, parent, false))
            return GraphicViewHolder(binding)
        }

        /**
         * Rows are recycled, so old thumbnails are removed before this item's images are added;
         * each image gets a freshly inflated view.
         */
        override fun onBindViewHolder(holder: GraphicViewHolder, position: Int) {
            val model = list[position]
            holder.binding.itemPublisherAvatar.setImageDrawable(hostAvatar)
            holder.binding.itemPublisherName.text = hostNickname
            holder.binding.itemPublishTime.text = model.createTime
            holder.binding.itemPublishContent.text = model.content
            holder.binding.flexboxLayout.removeAllViews()
            if (model.imageUrls != null && model.imageUrls.isNotEmpty()) { //有图片视图
                for (i in 0 until model.imageUrls.size) {
                    // The grid item layout's root must be an ImageFilterView, or this cast throws.
                    val imageView = LayoutInflater.from(context).inflate(R.layout.bjy_base_item_grid_graphic_content, null) as ImageFilterView
                    val options = RequestOptions()
                            .placeholder(placeHolderDrawable)
                            .error(placeHolderDrawable)
                    com.baijiayun.glide.Glide.with(context)
                            .load(model.imageUrls[i])
                            .apply(options)
                            .into(imageView)
                    //点击大图
                    imageView.setOnClickListener {
                        // Opens the viewer over this post's images only, starting at image i.
                        showDialogFragment(PictureWatcherFragment(model.imageUrls, i, false))
                    }
                    // Thumbnails are square, with both sides taken from the dimension resource.
                    val side = context.resources.getDimension(R.dimen.bjy_base_graphic_pic_side).toInt()
                    val layoutParams = FlexboxLayout.LayoutParams(side, side)
                    // Groups images in threes: indices 0–2 get order 1 and 3–5 get order 2; e.g. i
                    // = 4 gives 4 / 3 + 1 = 2.
                    layoutParams.order = i / 3 + 1
                    holder.binding.flexboxLayout.addView(imageView, layoutParams)
                }
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Swaps the list, name and avatar together and reports a full data change, so every row is
         * rebound with the current host info.
         */
        fun setContentModels(models: List<LPGraphicLiveContentModel>, name: String, avatar: Drawable) {
            this.list = models
            this.hostNickname = name
            this.hostAvatar = avatar
            notifyDataSetChanged()
        }

        inner class GraphicViewHolder(val binding: BjyBaseItemLinearGraphicContentBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
