/*
 * Shows an error screen over the hosting activity and turns its buttons into room actions. On view
 * creation it gets an activity-scoped ErrorViewModel, binds that model and the fragment into the
 * layout, blocks touches, and applies the themed background. onPositive picks re-entry, finishing
 * or dismissal from the model's handlerWay and reaches the activity through AsCameraListener, so
 * the host must implement that interface.
 */
package com.baijiayun.liveuibase.ascamera.error

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.ascamera.AsCameraListener
import com.baijiayun.liveuibase.ascamera.error.ErrorFragment.ErrorType.*
import com.baijiayun.liveuibase.base.BaseViewModelFactory
import com.baijiayun.liveuibase.databinding.UibaseFragmentErrorBinding
import com.baijiayun.liveuibase.utils.ThemeDataUtil

class ErrorFragment : Fragment() {

    private lateinit var errorModel: ErrorViewModel
    /**
     * The cast runs on first use, so a host without AsCameraListener fails with ClassCastException
     * only when onPositive reaches the listener.
     */
    private val listener: AsCameraListener by lazy {
        activity as AsCameraListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.uibase_fragment_error, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            val errorModelCreator: (() -> ErrorViewModel)? = { ErrorViewModel() }
            // Scoped to the activity, not the fragment, so other code in that activity gets this
            // same ErrorViewModel instance.
            errorModel = errorModelCreator?.run {
                ViewModelProvider(it, BaseViewModelFactory(this))[ErrorViewModel::class.java]
            } ?: ViewModelProvider(it)[ErrorViewModel::class.java]
            DataBindingUtil.bind<UibaseFragmentErrorBinding>(view)?.also {
                it.lifecycleOwner = this
                it.errorModel = errorModel
                it.errorFragment = this
            }
            // consume all touches so they don't reach the views underneath
            view.setOnTouchListener { _, _ -> true }

            this.view!!.findViewById<ConstraintLayout>(R.id.base_error_main_container).background =
                    ThemeDataUtil.getCommonWindowBg(context)
        }
    }

    fun onNegative() {
        activity?.finish()
    }

    fun onPositive() {
        when (errorModel.handlerWay) {
            ERROR_HANDLE_CONFILICT,
            ERROR_HANDLE_REENTER,
            ERROR_HANDLE_RECONNECT -> listener.reEnterRoom(needJumpToSignIn = false, userInteraction = !listener.isReconnect)
            ERROR_HANDLE_FINISH -> {
                activity?.finish()
            }
            else -> {
                listener.dismissErrorDlg()
            }
        }
    }

    /**
     * An empty string gives GONE and "x" gives VISIBLE, so empty text takes no space.
     */
    fun checkVisibility(content: String): Int {
        return if (TextUtils.isEmpty(content)) View.GONE else View.VISIBLE
    }

    enum class ErrorType {
        ERROR_HANDLE_RECONNECT,
        ERROR_HANDLE_REENTER,
        ERROR_HANDLE_NOTHING,
        ERROR_HANDLE_CONFILICT,
        ERROR_HANDLE_FINISH
    }
}
