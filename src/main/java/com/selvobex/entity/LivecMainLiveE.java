/*
 * Holds a tree of mutable beans: EntityBean carries a single NowVideoBean and a list of
 * VideoLsitBean entries, each a flat set of mostly String fields reached only through getters and
 * setters. No method checks or converts values. Strings stay null and the two int fields stay 0
 * until set, and the list is stored and handed back by reference rather than copied.
 */
package com.selvobex.entity;

import java.util.List;

public class LivecMainLiveE extends BaseEntity{

    /**
     * Null until setEntity runs, since the class declares no constructor, so callers must
     * null-check before reading now_video or video_lsit.
     */
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Static nested with no declared constructor, so it can be created on its own through the
     * implicit no-argument constructor.
     */
    public static class EntityBean {
        /**
         * Set independently of video_lsit, so the current item can be null while the list is
         * filled, or the reverse.
         */
        private NowVideoBean now_video;
        private List<VideoLsitBean> video_lsit;

        public NowVideoBean getNow_video() {
            return now_video;
        }

        public void setNow_video(NowVideoBean now_video) {
            this.now_video = now_video;
        }

        /**
         * Returns the live list, so changes made through it alter this bean directly.
         */
        public List<VideoLsitBean> getVideo_lsit() {
            return video_lsit;
        }

        /**
         * Stores the caller's list object rather than a copy.
         */
        public void setVideo_lsit(List<VideoLsitBean> video_lsit) {
            this.video_lsit = video_lsit;
        }

        /**
         * All fifteen fields are Strings, so ids like live_id, video_id and section_id compare
         * with equals and default to null.
         */
        public static class NowVideoBean {

            private String teacher_id;
            private String a_name;
            private String b_name;
            private String c_name;
            private String type;
            private String teacher_name;
            private String last_id;
            private String section_id;
            private String cc_user;
            private String cc_video_id;
            private String bigimage;
            private String live_id;
            private String video_id;
            private String showtype;
            /**
             * A String despite its is prefix. Its accessors are getIsShowButton and
             * setIsShowButton, so the bean property is named isShowButton, unlike a boolean isX
             * field whose property drops the prefix.
             */
            private String isShowButton;

            public String getIsShowButton() {
                return isShowButton;
            }

            public void setIsShowButton(String isShowButton) {
                this.isShowButton = isShowButton;
            }

            public String getShowtype() {
                return showtype;
            }

            public void setShowtype(String showtype) {
                this.showtype = showtype;
            }

            public String getCc_user() {
                return cc_user;
            }

            public void setCc_user(String cc_user) {
                this.cc_user = cc_user;
            }

            public String getCc_video_id() {
                return cc_video_id;
            }

            public void setCc_video_id(String cc_video_id) {
                this.cc_video_id = cc_video_id;
            }

            public String getSection_id() {
                return section_id;
            }

            public void setSection_id(String section_id) {
                this.section_id = section_id;
            }

            public String getBigimage() {
                return bigimage;
            }

            public void setBigimage(String bigimage) {
                this.bigimage = bigimage;
            }

            public String getLive_id() {
                return live_id;
            }

            public void setLive_id(String live_id) {
                this.live_id = live_id;
            }

            public String getVideo_id() {
                return video_id;
            }

            public void setVideo_id(String video_id) {
                this.video_id = video_id;
            }


            public String getA_name() {
                return a_name;
            }

            public void setA_name(String a_name) {
                this.a_name = a_name;
            }

            public String getB_name() {
                return b_name;
            }

            public void setB_name(String b_name) {
                this.b_name = b_name;
            }

            public String getC_name() {
                return c_name;
            }

            public void setC_name(String c_name) {
                this.c_name = c_name;
            }

            public String getTeacher_id() {
                return teacher_id;
            }

            public void setTeacher_id(String teacher_id) {
                this.teacher_id = teacher_id;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public String getLast_id() {
                return last_id;
            }

            public void setLast_id(String last_id) {
                this.last_id = last_id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Shares several field names with NowVideoBean, such as teacher_id, bigimage, section_id,
         * last_id and type, but the two classes have no common supertype. Copying between them
         * means setting each field by hand.
         */
        public static class VideoLsitBean {

            private String teacher_id;
            private String click;
            /**
             * bigimage and image are separate fields, and setting one never fills the other.
             */
            private String bigimage;
            private String fid;
            private String xiaojie;
            private String id;
            private String teacher_name;
            private String image;
            private String videoname;
            private String name;
            private String last_id;
            /**
             * start_date and end_date are Strings, while start_date_s and end_date_s below are
             * ints. The bean never ties a String to its int partner, so setting one leaves the
             * other as it was.
             */
            private String start_date;
            private String end_date;
            private String status;
            private String type;
            private String category_id;
            /**
             * An int, so it reads 0 when never set, and values beyond Integer.MAX_VALUE cannot be
             * held.
             */
            private int end_date_s;
            private String category_name;
            private int start_date_s;
            /**
             * Starts with a capital letter, unlike the other fields. The accessors getViewingtype
             * and setViewingtype give a bean property named viewingtype, while anything reading
             * fields directly sees Viewingtype.
             */
            private String Viewingtype;
            private String section_id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTeacher_id() {
                return teacher_id;
            }

            public void setTeacher_id(String teacher_id) {
                this.teacher_id = teacher_id;
            }

            public String getClick() {
                return click;
            }

            public void setClick(String click) {
                this.click = click;
            }

            public String getBigimage() {
                return bigimage;
            }

            public void setBigimage(String bigimage) {
                this.bigimage = bigimage;
            }

            public String getXiaojie() {
                return xiaojie;
            }

            public void setXiaojie(String xiaojie) {
                this.xiaojie = xiaojie;
            }


            public String getFid() {
                return fid;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }


            public String getVideoname() {
                return videoname;
            }

            public void setVideoname(String videoname) {
                this.videoname = videoname;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLast_id() {
                return last_id;
            }

            public void setLast_id(String last_id) {
                this.last_id = last_id;
            }

            public String getSection_id() {
                return section_id;
            }

            public void setSection_id(String section_id) {
                this.section_id = section_id;
            }

            public String getStart_date() {
                return start_date;
            }

            public void setStart_date(String start_date) {
                this.start_date = start_date;
            }

            public String getEnd_date() {
                return end_date;
            }

            public void setEnd_date(String end_date) {
                this.end_date = end_date;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getStart_date_s() {
                return start_date_s;
            }

            public void setStart_date_s(int start_date_s) {
                this.start_date_s = start_date_s;
            }

            public int getEnd_date_s() {
                return end_date_s;
            }

            public void setEnd_date_s(int end_date_s) {
                this.end_date_s = end_date_s;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }

            public String getViewingtype() {
                return Viewingtype;
            }

            /**
             * The parameter name s differs from the field, so the this. prefix is not needed here,
             * but it still writes the field Viewingtype.
             */
            public void setViewingtype(String s) {
                this.Viewingtype = s;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
