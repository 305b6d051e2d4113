// Stand-in for the quiz list of a video (VideoQuizBean.data).
package com.baijiayun.videoplayer.bean;

import java.util.ArrayList;
import java.util.List;

public class VideoQuizListModel {
    public List<VideoQuizModel> list = new ArrayList<>();
}
