// Stand-in for the player SDK's in-video quiz dialog: keeps the quizzes by show time and asks each once.
package com.baijiayun.videoplayer.ui.widget;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.baijiayun.videoplayer.bean.VideoQuizAnswerModel;
import com.baijiayun.videoplayer.bean.VideoQuizModel;
import com.baijiayun.videoplayer.ui.playback.BaseDialogFragment;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class VideoQuizDialogFragment extends BaseDialogFragment {
    public interface SubmitClickListener {
        void skip(VideoQuizAnswerModel videoQuizAnswerModel);

        void commit(VideoQuizAnswerModel videoQuizAnswerModel);

        void finish(int backoffTimeIfWrong);
    }

    private final SubmitClickListener listener;
    private final Map<Integer, VideoQuizModel> quizMap = new TreeMap<>();
    private final Set<Integer> shown = new HashSet<>();
    private VideoQuizModel current;

    public VideoQuizDialogFragment(SubmitClickListener listener) {
        this.listener = listener;
    }

    public void initQuizMap(List<VideoQuizModel> list) {
        quizMap.clear();
        for (VideoQuizModel quiz : list) quizMap.put(quiz.showTime, quiz);
    }

    /** The show time of a quiz due at this second that has not been asked yet, else -1. */
    public int isShowTime(int time) {
        VideoQuizModel quiz = quizMap.get(time);
        if (quiz == null || shown.contains(time)) return -1;
        shown.add(time);
        current = quiz;
        return quiz.showTime;
    }

    public void updateViewBeforeShow() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final VideoQuizModel quiz = current;
        return new AlertDialog.Builder(requireContext())
                .setMessage(quiz == null ? "" : quiz.content)
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.skip(answer(quiz)))
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    listener.commit(answer(quiz));
                    listener.finish(quiz == null ? -1 : quiz.backoffTime);
                })
                .create();
    }

    private static VideoQuizAnswerModel answer(VideoQuizModel quiz) {
        VideoQuizAnswerModel model = new VideoQuizAnswerModel();
        if (quiz != null) model.questionId = quiz.questionId;
        return model;
    }
}
