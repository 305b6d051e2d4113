// Stand-in for the player SDK's three-screen playback data: the slides and when each one shows.
package com.baijiayun.videoplayer.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TripartiteScreen implements Serializable {
    public Txt txt = new Txt();
    public Ppt ppt = new Ppt();

    public static class Txt implements Serializable {
        public List<Content> content = new ArrayList<>();
    }

    public static class Content implements Serializable {
        /** Second of the video at which the page shows. */
        public int time;
        public int page;
    }

    public static class Ppt implements Serializable {
        public Url url = new Url();
        public String fid;
        public String sn;
    }

    public static class Url implements Serializable {
        public String baseUrl;
    }
}
