// Stand-in for the live core's room announcement: its text and its link.
package com.baijiayun.livecore.models.imodels;

public interface IAnnouncementModel {
    String getContent();

    String getLink();
}
