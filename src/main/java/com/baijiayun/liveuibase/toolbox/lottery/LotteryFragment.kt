/*
 * Shows a lottery result panel over a live room: a "sorry" page when the current user did not win,
 * or a contact form plus winner list when they did. A single status value decides which content
 * switchStatePage puts into the content container and which label image the submit button shows,
 * and both the close and submit buttons branch on that value. A winner moves between the form
 * (EDIT) and the winner list (LIST); a form that passes validation is sent through toolBoxVM, and
 * once the call succeeds the panel moves to DONE. The winner check reads the model only once, in
 * onViewCreated, so setResultModel has to be called before the view is created.
 */
package com.baijiayun.liveuibase.toolbox.lottery

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.baijiayun.livecore.models.LPLotteryResultModel
import com.baijiayun.livecore.utils.LPRxUtils
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BasePadFragment
import com.baijiayun.liveuibase.utils.DisplayUtils
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.utils.isMobileNumber
import com.baijiayun.liveuibase.widgets.dialog.ThemeMaterialDialogBuilder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class LotteryFragment : BasePadFragment() {
    /**
     * These four constants are the values status can take; status is reassigned only just before a
     * call to switchStatePage, which renders it.
     */
    private var STATE_EMPTY = 0
    private val STATE_EDIT = 1
    private val STATE_LIST = 2
    private val STATE_DONE = 3
    private var status = STATE_EMPTY
    /**
     * Comes in through setResultModel; while null, onViewCreated takes the EMPTY branch and DONE
     * shows the no-result text.
     */
    private var lpLotteryResultModel: LPLotteryResultModel? = null
    /**
     * editLayout and listLayout are built only for a winner and both stay in the content
     * container; EDIT and LIST only toggle their visibility, so typed text survives moving between
     * the two pages.
     */
    private var editLayout: View? = null
    private var listLayout: View? = null
    private var submitDisposable: Disposable? = null
    /**
     * Built once and passed to several addView calls, so it always fills the content container
     * with MATCH_PARENT in both directions.
     */
    private val contentLayoutParams by lazy {
        ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // swallow touches so they don't reach the views underneath
        view.setOnTouchListener { _, _ -> true }


        // EMPTY and DONE close at once; EDIT and LIST ask for confirmation first, because the
        // contact details have not been sent yet.
        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            when (status) {
                STATE_EMPTY, STATE_DONE -> routerViewModel.actionDismissLottery.value = Unit
                STATE_EDIT, STATE_LIST -> {
                    ThemeMaterialDialogBuilder(requireContext())
                            .content(getString(R.string.live_close_not_edit_warn))
                            .positiveText(getString(R.string.live_confirm))
                            .negativeText(getString(R.string.base_cancel))
                            .negativeColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_text_color))
                            .onPositive { dialog, _ ->
                                dialog.dismiss()
                                // The fragment does not remove itself; it asks the router view
                                // model to dismiss it by setting this event value.
                                routerViewModel.actionDismissLottery.value = Unit
                            }
                            .onNegative { dialog, _ ->
                                dialog.dismiss()
                            }
                            .canceledOnTouchOutside(true)
                            .build()
                            .show()
                }
            }


        }

        // The submit button's role follows status: EMPTY shows results, EDIT validates then sends,
        // LIST returns to the form, and DONE closes the panel.
        view.findViewById<FrameLayout>(R.id.btnSubmit).setOnClickListener {
            when (status) {
                STATE_EMPTY -> {
                    // From EMPTY, DONE shows the winner list when hitList has entries (e.g. three
                    // winners, none of them this user) and the no-result text when it is null or
                    // empty.
                    status = STATE_DONE
                    switchStatePage()
                }
                STATE_EDIT -> {
                    // checkEditContent fills in both warnings before anything is sent; submit runs
                    // only when both end up blank.
                    if (checkEditContent()) submit()
                }
                STATE_DONE -> {
                    routerViewModel.actionDismissLottery.value = Unit
                }
                STATE_LIST -> {
                    status = STATE_EDIT
                    switchStatePage()
                }
            }
        }
        // the current user is among the winners: show the contact form and the winner list
        if (lpLotteryResultModel != null && lpLotteryResultModel!!.hitList.any {
                    // Matches the current user's number against each winner's number; any stops at
                    // the first match.
                    routerViewModel.liveRoom.currentUser?.number == it.number
                }) {
            // Inflated with attachToRoot false so the container only supplies layout params, then
            // added with the shared MATCH_PARENT params.
            editLayout = LayoutInflater.from(context).inflate(R.layout.bjy_layout_lottery_content_edit, view.findViewById<ConstraintLayout>(R.id.lotteryContentLayout), false)
            view.findViewById<ConstraintLayout>(R.id.lotteryContentLayout).addView(editLayout, contentLayoutParams)
            editLayout?.apply {
                findViewById<EditText>(R.id.etPhone).addTextChangedListener(phoneWatcher)
                findViewById<EditText>(R.id.etUserName).addTextChangedListener(nameWatcher)
                findViewById<TextView>(R.id.tvWinList).setOnClickListener {
                    status = STATE_LIST
                    switchStatePage()
                }
            }

            // Stacked over the edit layout in the same container; switchStatePage sets one of the
            // two to GONE.
            listLayout = LayoutInflater.from(context).inflate(R.layout.bjy_layout_lottery_content, view.findViewById<ConstraintLayout>(R.id.lotteryContentLayout), false)
            view.findViewById<ConstraintLayout>(R.id.lotteryContentLayout).addView(listLayout, contentLayoutParams)

            // One row per winner, holding the winner's name and the lottery name as the gift;
            // three winners give three rows in llContainer.
            lpLotteryResultModel?.let { model ->
                model.hitList.forEach {
                    val item = View.inflate(context, R.layout.bjy_item_lottery, null)
                    item.findViewById<TextView>(R.id.tvUserName).text = it.name
                    item.findViewById<TextView>(R.id.tvGiftName).text = model.lotteryName
                    listLayout?.let {
                        it.findViewById<LinearLayout>(R.id.llContainer)?.addView(item)
                    }
                }
            }

            listLayout?.let {
                // This tip asks the user to fill in the form; the list built for DONE uses the
                // finish tip instead.
                it.findViewById<TextView>(R.id.tvLotteryTip)?.text = getString(R.string.live_lottery_bless_edit_tip)
            }
            // A winner starts on the form.
            status = STATE_EDIT
            switchStatePage()
        } else {
            status = STATE_EMPTY
            switchStatePage()
        }
    }

    /**
     * EDIT and LIST only swap the two prebuilt layouts. DONE and EMPTY clear the container and
     * build new content, which detaches the form and the list, so neither page can be shown again
     * afterwards. DONE is only left by closing the panel.
     */
    private fun switchStatePage() {
        when (status) {
            STATE_EDIT -> {
                editLayout?.visibility = View.VISIBLE
                // bringToFront moves the view to the end of the container's child order, so it is
                // drawn above the other layout.
                editLayout?.bringToFront()
                listLayout?.visibility = View.GONE
                view!!.findViewById<ImageView>(R.id.ivSubmit).setImageResource(R.drawable.bjy_ic_text_submit)

            }
            STATE_LIST -> {
                listLayout?.visibility = View.VISIBLE
                listLayout?.bringToFront()
                editLayout?.visibility = View.GONE
                view!!.findViewById<ImageView>(R.id.ivSubmit).setImageResource(R.drawable.bjy_ic_text_edit_info)
                view!!.findViewById<ImageView>(R.id.ivLotteryHeader).setImageResource(R.drawable.bjy_ic_lottery_result)
            }
            STATE_DONE -> {
                // Number of winners, or 0 when the model or its list is null.
                val hasWin = lpLotteryResultModel?.hitList?.size ?: 0
                view!!.findViewById<ConstraintLayout>(R.id.lotteryContentLayout).removeAllViews()
                if (hasWin > 0) {
                    val listV = LayoutInflater.from(context).inflate(R.layout.bjy_layout_lottery_content, view!!.findViewById<ConstraintLayout>(R.id.lotteryContentLayout), false)
                    view!!.findViewById<ConstraintLayout>(R.id.lotteryContentLayout).addView(listV, contentLayoutParams)

                    lpLotteryResultModel?.let { model ->
                        model.hitList.forEach {
                            val item = View.inflate(context, R.layout.bjy_item_lottery, null)
                            item.findViewById<TextView>(R.id.tvUserName).text = it.name
                            item.findViewById<TextView>(R.id.tvGiftName).text = model.lotteryName
                            listV.findViewById<LinearLayout>(R.id.llContainer).addView(item)
                        }
                    }

                    listV.findViewById<TextView>(R.id.tvLotteryTip).text = getString(R.string.live_lottery_bless_edit_finish_tip)
                } else {
                    // With no winners, one text view is centred in both axes and a second is
                    // pinned to the top with a 16dp margin, centred horizontally.
                    val tv = TextView(context)
                    tv.textSize = 12f
                    tv.text = getString(R.string.live_lottery_no_result)
                    tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.live_lottery_text_color))
                    val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    view!!.findViewById<ConstraintLayout>(R.id.lotteryContentLayout).addView(tv, lp)

                    val tv2 = TextView(context)
                    tv2.textSize = 12f
                    tv2.text = getString(R.string.live_lottery_bless_edit_finish_tip)
                    tv2.gravity = Gravity.CENTER
                    tv2.setTextColor(ContextCompat.getColor(requireContext(), R.color.live_lottery_text_color))
                    val lp2 = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    lp2.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    lp2.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    lp2.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    lp2.topMargin = DisplayUtils.dip2px(requireContext(), 16f)
                    view!!.findViewById<ConstraintLayout>(R.id.lotteryContentLayout).addView(tv2, lp2)
                }
                view!!.findViewById<ImageView>(R.id.ivSubmit).setImageResource(R.drawable.bjy_ic_text_finish)
                view!!.findViewById<ImageView>(R.id.ivLotteryHeader).setImageResource(R.drawable.bjy_ic_lottery_result)
            }
            STATE_EMPTY -> {
                view!!.findViewById<ImageView>(R.id.ivLotteryHeader).setImageResource(R.drawable.bjy_ic_so_sorry)
                view!!.findViewById<ImageView>(R.id.ivSubmit).setImageResource(R.drawable.bjy_ic_text_result)

                // The card shrinks to 235dp, and the header and close button get bottom margins of
                // that height minus 38dp and minus 16dp. If dip2px maps 1dp to 3px, that gives
                // 705px, 591px and 657px.
                val height = DisplayUtils.dip2px(requireContext(), 235f)
                view!!.findViewById<ConstraintLayout>(R.id.layoutContainer).layoutParams.height = height
                val headerParams = view!!.findViewById<ImageView>(R.id.ivLotteryHeader).layoutParams as ConstraintLayout.LayoutParams
                headerParams.bottomMargin = height - DisplayUtils.dip2px(requireContext(), 38f)
                val closeParams = view!!.findViewById<ImageView>(R.id.ivClose).layoutParams as ConstraintLayout.LayoutParams
                closeParams.bottomMargin = height - DisplayUtils.dip2px(requireContext(), 16f)
                // Inflated before removeAllViews; the container is passed here only to create
                // matching layout params.
                val emptyView = LayoutInflater.from(context).inflate(R.layout.bjy_layout_lottery_empty, view!!.findViewById<ConstraintLayout>(R.id.lotteryContentLayout), false)
                view!!.findViewById<ConstraintLayout>(R.id.lotteryContentLayout).removeAllViews()
                view!!.findViewById<ConstraintLayout>(R.id.lotteryContentLayout).addView(emptyView, contentLayoutParams)
            }
        }
    }

    /**
     * Only stores the model; it has no effect on a view that already exists.
     */
    fun setResultModel(lpLotteryResultModel: LPLotteryResultModel) {
        this.lpLotteryResultModel = lpLotteryResultModel
    }

    private fun submit() {
        // Name and phone are read from the form and sent exactly as typed, without trimming.
        val name = requireView().findViewById<EditText>(R.id.etUserName)
        val phone = requireView().findViewById<EditText>(R.id.etPhone)
        lpLotteryResultModel?.let {
            // The result is keyed by the lottery's beginTime. The page moves to DONE only when the
            // call emits; a failed call leaves the form as it is, to be sent again. It is observed
            // on the main thread because switchStatePage touches views.
            submitDisposable = routerViewModel.liveRoom.toolBoxVM.sendLotteryResult(it.beginTime, name.text.toString(), phone.text.toString())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        status = STATE_DONE
                        switchStatePage()
                    }) { it.printStackTrace() }
        }
    }

    /**
     * Any edit clears this field's warning. checkEditContent treats an empty warning as "valid",
     * so this clearing is what allows a later submit to pass.
     */
    private val nameWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            view!!.findViewById<TextView>(R.id.tvUserNameWarn)?.text = ""
        }

    }

    /**
     * Does the same job as nameWatcher, for the phone field and its warning.
     */
    private val phoneWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            view!!.findViewById<TextView>(R.id.tvPhoneWarn)?.text = ""
        }

    }

    /**
     * The warning TextViews act as the validation result: messages are written only for failing
     * fields, and the method returns true only when both warnings are empty. A warning stays in
     * place until its field is edited. For example, a name of "A" with an empty phone sets the
     * phone tip and returns false.
     */
    private fun checkEditContent(): Boolean {
        val name = requireView().findViewById<EditText>(R.id.etUserName)
        val phone = requireView().findViewById<EditText>(R.id.etPhone)

        val tvUserName = requireView().findViewById<TextView>(R.id.tvUserNameWarn)
        val tvPhone = requireView().findViewById<TextView>(R.id.tvPhoneWarn)

        if (name.text.toString().isEmpty()) {
            tvUserName.text = getString(R.string.live_name_edit_tip)
        }

        when {
            // Emptiness is checked before the mobile-number format, so only one phone message
            // appears at a time.
            phone.text.toString().isEmpty() -> tvPhone.text = getString(R.string.live_phone_edit_tip)
            !isMobileNumber(phone.text.toString()) -> tvPhone.text = getString(R.string.live_edit_error_tip)
        }

        return tvPhone.text.toString().isEmpty() && tvUserName.text.toString().isEmpty()
    }

    /**
     * Layout inflated by the base fragment for this panel.
     */
    override fun getLayoutId() = R.layout.bjy_fragment_lottery

    /**
     * Drops a send still waiting for its answer, so the answer no longer reaches the torn-down
     * views, and detaches the watchers from the fields so these fragment-held listeners stop
     * referring to them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending send from calling switchStatePage after the view is gone.
        LPRxUtils.dispose(submitDisposable)
        view!!.findViewById<EditText>(R.id.etPhone)?.removeTextChangedListener(phoneWatcher)
        view!!.findViewById<EditText>(R.id.etUserName)?.removeTextChangedListener(nameWatcher)
    }

}
