// Stand-in for the live core's graphic-live post: its id, time ("yyyy-MM-dd HH:mm:ss"), HTML text and pictures.
package com.baijiayun.livecore.models.graphiclive;

import java.util.List;

public class LPGraphicLiveContentModel {
    public String graphicId;
    public String createTime;
    public String content;
    public List<String> imageUrls;
}
