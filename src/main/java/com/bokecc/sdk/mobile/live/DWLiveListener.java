package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;

/**
 * The live room's listener, as the socket handlers report room events to it (here the
 * questionnaires: one published, stopped, its statistics, an external one's title and address).
 */
public interface DWLiveListener {
    void onQuestionnairePublish(QuestionnaireInfo info);

    void onQuestionnaireStop(String questionnaireId);

    void onQuestionnaireStatis(QuestionnaireStatisInfo info);

    void onExeternalQuestionnairePublish(String title, String externalUrl);
}
