/*
 * Binds answer-ranking rows into a RecyclerView and tracks which listed users have been picked for
 * praise. setRankList loads the rows and works out who can still be praised. Row clicks and
 * selectAll change the pending selection, and each row click reports a 0, 1 or 2 status through
 * SelectedListener. praisedUser moves a user from pending to praised and reports -1 once nobody is
 * left to praise. Group, answer-detail and award data come in through the update methods, and
 * reset clears both the pending and the praised sets.
 */
package com.baijiayun.liveuibase.toolbox.answerer.ranking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.baijiayun.livecore.models.LPAnswerRankModel
import com.baijiayun.livecore.models.LPGroupItem
import com.baijiayun.livecore.models.LPInteractionAwardModel
import com.baijiayun.livecore.models.LPUserAnswerDetail
import com.baijiayun.livecore.models.roomresponse.LPResRoomGroupInfoModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.databinding.BjyBaseAnswerWindowRankingItemBinding

class RankingAdapter(
    private val context: Context,
    private var lpGroupItems: List<LPGroupItem>,
    private var currentGroup: LPResRoomGroupInfoModel.GroupItem,
    private var awardValue: LPInteractionAwardModel.AwardValue? = null,
    private val selectedListener: SelectedListener
) : RecyclerView.Adapter<RankingAdapter.RankingViewHolder>() {

    /**
     * Rows in display order; setRankList replaces them all at once.
     */
    private var rankContentList = ArrayList<LPAnswerRankModel.AnswerRankContent>()
    /**
     * User numbers that are ticked but not yet praised; getWaitPraiseList hands out a copy.
     */
    private val waitPraiseList = ArrayList<String>()
    /**
     * Users already praised; setRankList keeps it and only reset clears it, so a reloaded list
     * keeps those rows locked.
     */
    private val hasPraisedList = ArrayList<String>()
    /**
     * Users in the current list who are not yet praised; a full selection is measured against its
     * size.
     */
    private val curCanPraiseList = ArrayList<String>()
    /**
     * Keyed by user number and used only to pick the correct or incorrect icon.
     */
    private var userNumber2DetailMap: Map<Any, LPUserAnswerDetail>? = null

    class RankingViewHolder(val binding: BjyBaseAnswerWindowRankingItemBinding) : RecyclerView.ViewHolder(binding.root)

    interface SelectedListener {
        // -1: nobody left to praise, 0: none selected, 1: some selected, 2: all selected
        fun selected(selectedStatus: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingViewHolder {
        val binding = BjyBaseAnswerWindowRankingItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.bjy_base_answer_window_ranking_item, parent, false)
        )
        return RankingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RankingViewHolder, index: Int) {
        val binding = holder.binding
        val basePraiseComboInfo = rankContentList[index]

        // Praised rows hide the selector and ignore clicks; other rows show it ticked when the
        // user is pending.
        if (hasPraisedList.contains(basePraiseComboInfo.userNumber)) {
            binding.viewSelect.visibility = View.INVISIBLE
            binding.root.isClickable = false
        } else {
            binding.viewSelect.visibility = View.VISIBLE
            binding.root.isClickable = true
            binding.viewSelect.isSelected = waitPraiseList.contains(basePraiseComboInfo.userNumber)
        }

        binding.root.setOnClickListener {
            // Checked again on click because the user may have been praised after this row was
            // bound.
            if (hasPraisedList.contains(basePraiseComboInfo.userNumber)) return@setOnClickListener
            val selectedBefore = binding.viewSelect.isSelected
            if (selectedBefore) waitPraiseList.remove(basePraiseComboInfo.userNumber)
            else waitPraiseList.add(basePraiseComboInfo.userNumber)
            binding.viewSelect.isSelected = !selectedBefore
            // Example: with 3 praisable users, ticking the third makes the size 3 == 3 and reports
            // 2; unticking one then reports 1.
            if (waitPraiseList.size == 0) callBackSelected(0)
            else if (waitPraiseList.size == curCanPraiseList.size) callBackSelected(2)
            else callBackSelected(1)
        }

        // Clears any medal background left on a recycled view before a new one is chosen.
        binding.tvRankingNumber.setBackgroundResource(0)
        // When the group id is not 0, ranks show as plain numbers; for group id 0 the top three
        // get medal drawables with blank text instead.
        if (currentGroup.id != 0) {
            binding.tvRankingNumber.text = basePraiseComboInfo.rank.toString()
        } else {
            binding.tvRankingNumber.text = " "
            when (basePraiseComboInfo.rank) {
                1 -> binding.tvRankingNumber.setBackgroundResource(R.drawable.base_answer_rank_first_icon)
                2 -> binding.tvRankingNumber.setBackgroundResource(R.drawable.base_answer_rank_second_icon)
                3 -> binding.tvRankingNumber.setBackgroundResource(R.drawable.base_answer_rank_third_icon)
                else -> binding.tvRankingNumber.text = basePraiseComboInfo.rank.toString()
            }
        }
        binding.tvRankingName.text = basePraiseComboInfo.userName
        if (lpGroupItems.isEmpty()) binding.tvGroupName.visibility = View.GONE
        else {
            binding.tvGroupName.visibility = View.VISIBLE
            // A group id not found in lpGroupItems falls back to the placeholder item with id 0
            // that getGroupItemWithId builds.
            binding.tvGroupName.text = (getGroupItemWithId(basePraiseComboInfo.groupId)).groupItemModel.name
        }
        val answerDetail = userNumber2DetailMap?.get(basePraiseComboInfo.userNumber)
        // A user with no detail entry counts as incorrect.
        val trueOrfalseIcon = if (answerDetail != null && answerDetail.isCorrect) R.drawable.base_answer_true_icon else R.drawable.base_answer_false_icon
        binding.ivAnswerTrueOrFalse.setImageResource(trueOrfalseIcon)

        // The score is shown only when hasPraiseValue passes; otherwise it is hidden but still
        // given text with 0.
        val praiseScore = if (hasPraiseValue(basePraiseComboInfo.userNumber)) {
            binding.tvPraiseScore.visibility = View.VISIBLE
            awardValue!!.recordAward[basePraiseComboInfo.userNumber]!!.typeCount[awardValue!!.awardType]
        } else {
            binding.tvPraiseScore.visibility = View.INVISIBLE
            0
        }
        binding.tvPraiseScore.text = context.getString(R.string.base_ranking_score, praiseScore)
    }

    override fun getItemCount(): Int = rankContentList.size

    fun setRankList(list: List<LPAnswerRankModel.AnswerRankContent>) {
        rankContentList.clear()
        rankContentList.addAll(list)
        // Pending choices are dropped on every reload, and the praisable set is rebuilt from the
        // new rows minus the users already praised.
        waitPraiseList.clear()
        curCanPraiseList.clear()
        rankContentList.forEach {
            if (!hasPraisedList.contains(it.userNumber)) curCanPraiseList.add(it.userNumber)
        }
        notifyDataSetChanged()
    }

    private fun hasPraiseValue(userNumber: String): Boolean {
        // Returns false when there is no award data, no record for this user, no count map, or a
        // praise count equal to 0.
        return if (awardValue == null) false else (awardValue!!.recordAward.isNotEmpty() &&
                awardValue!!.recordAward[userNumber] != null &&
                awardValue!!.recordAward[userNumber]!!.typeCount != null &&
                awardValue!!.recordAward[userNumber]!!.typeCount["praise"] != 0)
    }

    private fun getGroupItemWithId(groupId: Int): LPGroupItem {
        // Linear search that builds a fresh fallback item on every miss.
        lpGroupItems.forEach { if (it.id == groupId) return it }
        val lpGroupItem = LPGroupItem(0)
        lpGroupItem.groupItemModel = LPResRoomGroupInfoModel.GroupItem(0)
        lpGroupItem.groupItemModel.name = "全部分组"
        return lpGroupItem
    }

    fun selectAll(status: Int) {
        // Status 2 ticks every listed user who is not praised and not already pending; any other
        // status clears the pending list.
        if (status == 2) {
            rankContentList.forEach {
                if (!hasPraisedList.contains(it.userNumber) && !waitPraiseList.contains(it.userNumber)) waitPraiseList.add(it.userNumber)
            }
        } else waitPraiseList.clear()
        notifyDataSetChanged()
    }

    fun callBackSelected(status: Int) {
        selectedListener.selected(status)
    }

    fun getWaitPraiseList(): List<String> {
        return ArrayList(waitPraiseList)
    }

    fun praisedUser(userNumber: String) {
        // Only a pending user is added to hasPraisedList, but any user is removed from the
        // praisable set. Afterwards the reported status is -1 when nobody is left, otherwise 0.
        if (waitPraiseList.contains(userNumber)) {
            waitPraiseList.remove(userNumber)
            hasPraisedList.add(userNumber)
        }
        curCanPraiseList.remove(userNumber)
        if (isPraisedFull()) selectedListener.selected(-1)
        else selectedListener.selected(0)
    }

    fun isPraisedFull(): Boolean {
        return curCanPraiseList.size == 0
    }

    /**
     * Does not refresh, so bound rows keep their old group labels and rank style until the next
     * notify.
     */
    fun updateGroups(groups: List<LPGroupItem>, selectedGroupItem: LPResRoomGroupInfoModel.GroupItem) {
        lpGroupItems = groups
        currentGroup = selectedGroupItem
    }

    fun updateDetail(detailMap: Map<Any, LPUserAnswerDetail>?) {
        userNumber2DetailMap = detailMap
        notifyDataSetChanged()
    }

    fun updateAward(value: LPInteractionAwardModel.AwardValue?) {
        awardValue = value
        notifyDataSetChanged()
    }

    /**
     * Leaves the rows and curCanPraiseList unchanged and does not refresh; a later setRankList
     * rebuilds the praisable set.
     */
    fun reset() {
        waitPraiseList.clear()
        hasPraisedList.clear()
    }

}
