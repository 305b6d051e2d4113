// Stand-in for the live core's page of graphic-live posts: the page number and its posts.
package com.baijiayun.livecore.models.graphiclive;

import java.util.List;

public class LPGraphicLiveDataModel {
    public int page;
    public List<LPGraphicLiveContentModel> list;
}
