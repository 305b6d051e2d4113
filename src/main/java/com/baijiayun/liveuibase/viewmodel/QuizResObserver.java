/*
 * Decides whether a quiz-response message still needs an answer from this user and, if so,
 * publishes it as a RES quiz status with its payload. It reads quiz_id, solution and end_flag from
 * the payload's data object, which must already be non-null when onNext runs. It keeps no state
 * between messages.
 */
package com.baijiayun.liveuibase.viewmodel;

import android.text.TextUtils;

import com.baijiayun.livecore.models.LPJsonModel;
import com.baijiayun.liveuibase.base.BaseViewModel;
import com.baijiayun.liveuibase.utils.JsonObjectUtil;

import kotlin.Pair;

public final class QuizResObserver extends BaseViewModel.DisposingObserver<LPJsonModel> {
    private final RouterViewModel routerViewModel;

    QuizResObserver(LiveRoomViewModel liveRoomViewModel, RouterViewModel routerViewModel) {
        super();
        this.routerViewModel = routerViewModel;
    }

    @Override
    public void onNext(LPJsonModel lpJsonModel) {
        // A null or empty id, as TextUtils.isEmpty sees it, blocks the publish below even when the
        // other checks pass.
        String id = JsonObjectUtil.getAsString(lpJsonModel.data, "quiz_id");
        // A missing, JSON null or empty solution object all count as no solution.
        boolean nullSolution = !lpJsonModel.data.has("solution")
                || lpJsonModel.data.get("solution").isJsonNull();
        if (!nullSolution) {
            // Reached only for a present, non-null solution. Example: a solution of {} has no
            // entries, so it still counts as no solution. A solution that is not a JSON object
            // makes this cast throw.
            nullSolution = lpJsonModel.data.getAsJsonObject("solution").entrySet().isEmpty();
        }
        // Throws if end_flag is absent, since get returns null; end_flag 1 means the quiz has
        // ended.
        boolean end = lpJsonModel.data.get("end_flag").getAsInt() == 1;
        // 只有未结束且没有答案的测验才需要作答
        if (!TextUtils.isEmpty(id) && nullSolution && !end) {
            routerViewModel.getQuizStatus().setValue(new Pair<>(RouterViewModel.QuizStatus.RES, lpJsonModel));
        }
    }
}
