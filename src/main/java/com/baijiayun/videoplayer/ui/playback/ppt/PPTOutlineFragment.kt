/*
 * Hosts the slide outline list and wires it to the activity-wide VideoPlayTripleViewModel. Screen
 * data observed from the view model fills the adapter, and the observed playing time moves the
 * adapter's selection. A tap on a row seeks the view model to that row's time. The IS_OUTLINE
 * argument chooses between a text-only list and one with page thumbnails.
 */
package com.baijiayun.videoplayer.ui.playback.ppt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.baijiayun.playback.util.DisplayUtils
import com.baijiayun.videoplayer.ui.R
import com.baijiayun.videoplayer.ui.databinding.BjyPbFragmentPptOutlineBinding
import com.baijiayun.videoplayer.ui.playback.viewsupport.LinearLayoutWrapManager
import com.baijiayun.videoplayer.ui.utils.BaseViewModelFactory
import com.baijiayun.videoplayer.ui.viewmodel.VideoPlayTripleViewModel

class PPTOutlineFragment : Fragment() {
    /**
     * Scoped to the activity, so this fragment shares one VideoPlayTripleViewModel with anything
     * else in the same activity that uses it. activity!! throws if the fragment is not attached
     * when this is first read.
     */
    private val viewModel by lazy {
        ViewModelProvider(activity!!, BaseViewModelFactory { VideoPlayTripleViewModel() }).get(VideoPlayTripleViewModel::class.java)
    }

    private var _binding: BjyPbFragmentPptOutlineBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding: BjyPbFragmentPptOutlineBinding
        get() = _binding!!

    private var adapter: PPTOutlineAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.bjy_pb_fragment_ppt_outline, container, false)
        _binding = BjyPbFragmentPptOutlineBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isOutline = arguments?.getBoolean(IS_OUTLINE, false) ?: false
        // Page thumbnails are shown only when the fragment is not in outline mode.
        adapter = PPTOutlineAdapter(!isOutline)
        adapter?.setListener {
            viewModel.seek(it)
        }
        binding.recyclerView.layoutManager = LinearLayoutWrapManager(view.context)
        binding.recyclerView.addItemDecoration(ListSpacingDecoration(DisplayUtils.dip2px(view.context, 12f)))
        binding.recyclerView.adapter = adapter
        viewModel.tripartiteScreenLiveData.observe(this, {
            it?.let {
                adapter?.setData(it)
            }
        })
        // Each playing-time update can move the highlighted row, but it never triggers the seek
        // listener.
        viewModel.playingTimeLiveData.observe(this, {
            it?.let {
                adapter?.setChecked(it)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val IS_OUTLINE = "is_outline"
        fun newInstance(isOutline: Boolean): PPTOutlineFragment {
            val arguments = Bundle()
            arguments.putBoolean(IS_OUTLINE, isOutline)
            return PPTOutlineFragment().apply { this.arguments = arguments }
        }
    }
}
