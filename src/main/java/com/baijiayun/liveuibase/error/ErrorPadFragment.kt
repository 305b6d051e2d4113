package com.baijiayun.liveuibase.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.baijiayun.liveuibase.base.LiveRoomActivity
import com.baijiayun.liveuibase.databinding.FragmentPadErrorBinding

/**
 * The room's error page (fragment_pad_error, bound by FragmentPadErrorBinding): the error's
 * title and text, a back button that leaves the room and a button that tries again, or only
 * closes when the error is final.
 */
class ErrorPadFragment : Fragment() {

    private var errorModel: ErrorFragmentModel? = null
    private var binding: FragmentPadErrorBinding? = null

    /**
     * The model may come before or after the view. It is stored either way, and onCreateView binds
     * the stored one.
     */
    fun setErrorModel(model: ErrorFragmentModel) {
        errorModel = model
        binding?.errorModel = model
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPadErrorBinding.inflate(inflater, container, false)
        // Uses the view's lifecycle, not the fragment's, so LiveData in the layout stops updating
        // once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.checkUnique = true
        binding.errorModel = errorModel
        binding.errorFragment = this
        this.binding = binding
        // the page covers the room: touches don't reach the views underneath
        binding.root.setOnTouchListener { _, _ -> true }
        return binding.root
    }

    override fun onDestroyView() {
        // Dropped so that a later setErrorModel doesn't write into a destroyed view's binding.
        binding = null
        super.onDestroyView()
    }

    fun retry() {
        // A final error only closes. Otherwise only a LiveRoomActivity host re-enters, and any
        // other host does nothing.
        if (errorModel?.showFinish() == true) {
            activity?.finish()
        } else {
            (activity as? LiveRoomActivity)?.reEnterRoom()
        }
    }

    fun onBack() {
        activity?.finish()
    }
}
