// Stand-in for one quiz of a video: shown at showTime (seconds); a wrong answer goes back to backoffTime.
package com.baijiayun.videoplayer.bean;

import java.io.Serializable;

public class VideoQuizModel implements Serializable {
    public String questionId;
    public int showTime;
    public int backoffTime = -1;
    public String content;
}
