/*
 * Models a comment-list response: a single EntityBean holding a list of count summaries and a list
 * of individual comments. Every count, rating and timestamp arrives as a String, so callers parse
 * whatever they need. The three image fields on each comment have no keys in the sample, so they
 * stay null unless the response carries them or a caller sets them.
 */
package com.selvobex.entity;

import java.util.List;

public class TikuCommentE extends BaseEntity{

    /**
     * entity : {"startInfo":[{"goods_commnet_num":"666","center_comment_num":"6","bad_comment_num":"4"}],"commentInfo":[{"start":"4","create_time":"2020-06-19 11:12:09","conment":"课程知识点概括的很明确，每一节课程的讲解都很透彻，真的可以学到很多的知识。","loginname":"","simage":"","product_name":"","item_name":""},{"start":"5","create_time":"2020-06-19 11:12:09","conment":"真的是归纳的很好，对于我来说真的是一本好课，有了课程的陪伴看起书来也充实了很多。","loginname":"","simage":"","product_name":"","item_name":""}],"":null}
     */

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        /**
         * A list, although the sample carries one summary object, so reading the counts means
         * checking for null or empty before taking index 0.
         */
        private List<StartInfoBean> startInfo;
        /**
         * Comments keep the order they arrive in; the class neither sorts them by create_time nor
         * removes duplicates.
         */
        private List<CommentInfoBean> commentInfo;

        public List<StartInfoBean> getStartInfo() {
            return startInfo;
        }

        public void setStartInfo(List<StartInfoBean> startInfo) {
            this.startInfo = startInfo;
        }

        public List<CommentInfoBean> getCommentInfo() {
            return commentInfo;
        }

        public void setCommentInfo(List<CommentInfoBean> commentInfo) {
            this.commentInfo = commentInfo;
        }

        /**
         * Three tallies, each a numeric string such as "666". Comparing them as strings misorders
         * values, since "6".compareTo("40") is positive.
         */
        public static class StartInfoBean {
            /**
             * goods_commnet_num : 666
             * center_comment_num : 6
             * bad_comment_num : 4
             */

            private String goods_commnet_num;
            private String center_comment_num;
            private String bad_comment_num;

            public String getGoods_commnet_num() {
                return goods_commnet_num;
            }

            public void setGoods_commnet_num(String goods_commnet_num) {
                this.goods_commnet_num = goods_commnet_num;
            }

            public String getCenter_comment_num() {
                return center_comment_num;
            }

            public void setCenter_comment_num(String center_comment_num) {
                this.center_comment_num = center_comment_num;
            }

            public String getBad_comment_num() {
                return bad_comment_num;
            }

            public void setBad_comment_num(String bad_comment_num) {
                this.bad_comment_num = bad_comment_num;
            }
        }

        /**
         * One comment. start is a numeric string, 4 or 5 in the sample, and the body sits in
         * conment, spelled as the key is.
         */
        public static class CommentInfoBean {
            /**
             * start : 4
             * create_time : 2020-06-19 11:12:09
             * conment : 课程知识点概括的很明确，每一节课程的讲解都很透彻，真的可以学到很多的知识。
             * loginname :
             * simage :
             * product_name :
             * item_name :
             */

            private String start;
            /**
             * Plain text in the format shown in the sample; any date arithmetic needs that pattern
             * parsed first.
             */
            private String create_time;
            private String conment;
            /**
             * The sample sends empty strings for loginname, simage, product_name and item_name, so
             * display code has to treat empty the same as null.
             */
            private String loginname;
            private String simage;
            private String product_name;
            private String item_name;

            private String concat_simage; //头像地址
            private String concat_appimg; //appimg地址
            private String appimg; //appimg

            public String getStart() {
                return start;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getConment() {
                return conment;
            }

            public void setConment(String conment) {
                this.conment = conment;
            }

            public String getLoginname() {
                return loginname;
            }

            public void setLoginname(String loginname) {
                this.loginname = loginname;
            }

            public String getSimage() {
                return simage;
            }

            public void setSimage(String simage) {
                this.simage = simage;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getConcat_simage() {
                return concat_simage;
            }

            public void setConcat_simage(String concat_simage) {
                this.concat_simage = concat_simage;
            }

            public String getConcat_appimg() {
                return concat_appimg;
            }

            public void setConcat_appimg(String concat_appimg) {
                this.concat_appimg = concat_appimg;
            }

            public String getAppimg() {
                return appimg;
            }

            public void setAppimg(String appimg) {
                this.appimg = appimg;
            }
        }
    }
}
