/*
 * Holds a success flag plus an EntityBean with three lists: community entries, news material with
 * share fields, and praise entries that each carry one Live_infoBean. Everything goes through
 * plain accessors with no copying, checks or derived values, so lists stay null until set and ints
 * stay 0. Live_infoBean is declared at the top level of HomePageList, not inside EntityBean, yet
 * PraiseBean reaches it by its simple name.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class HomePageList implements Serializable {

    private EntityBean entity;
    private boolean success;

    /**
     * There is no empty default, so callers should check for null before reading the lists.
     */
    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Field-less and separate from EntityBean.CadetCommunityListBean, so its instances are not the
     * element type of cadet_community_list.
     */
    public static class CadetCommunityListBean implements Serializable {
    }

    public static class EntityBean implements Serializable {

        /**
         * These three simple names resolve to the classes declared inside EntityBean, because its
         * own member types shadow the field-less top-level ones in HomePageList.
         */
        private List<CadetCommunityListBean> cadet_community_list;
        private List<NewsMaterialBean> news_material;
        private List<PraiseBean> praise;

        public List<CadetCommunityListBean> getCadet_community_list() {
            return cadet_community_list;
        }

        public void setCadet_community_list(List<CadetCommunityListBean> cadet_community_list) {
            this.cadet_community_list = cadet_community_list;
        }

        public List<NewsMaterialBean> getNews_material() {
            return news_material;
        }

        public void setNews_material(List<NewsMaterialBean> news_material) {
            this.news_material = news_material;
        }

        public List<PraiseBean> getPraise() {
            return praise;
        }

        /**
         * Stores the list passed in without copying, so the caller and this object share it.
         */
        public void setPraise(List<PraiseBean> praise) {
            this.praise = praise;
        }

        public static class CadetCommunityListBean implements Serializable {

            private String id;
            private String photo;
            /**
             * read_num is text, and so is PraiseBean's like_num. Compared as Strings, "10" sorts
             * before "9", so parse them before sorting.
             */
            private String read_num;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getRead_num() {
                return read_num;
            }

            public void setRead_num(String read_num) {
                this.read_num = read_num;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class NewsMaterialBean implements Serializable {

            private String file_name;
            private String file_path;
            private String id;
            private String img_path;
            /**
             * The only int in this row. When unset it reads 0, the same as an explicit 0.
             */
            private int is_shared;
            private String people_number;
            private String preview_img_path;
            private String share_page_image;
            private String share_page_url;
            private String title;

            public String getFile_name() {
                return file_name;
            }

            public void setFile_name(String file_name) {
                this.file_name = file_name;
            }

            public String getFile_path() {
                return file_path;
            }

            public void setFile_path(String file_path) {
                this.file_path = file_path;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImg_path() {
                return img_path;
            }

            public void setImg_path(String img_path) {
                this.img_path = img_path;
            }

            public int getIs_shared() {
                return is_shared;
            }

            public void setIs_shared(int is_shared) {
                this.is_shared = is_shared;
            }

            public String getPeople_number() {
                return people_number;
            }

            public void setPeople_number(String people_number) {
                this.people_number = people_number;
            }

            public String getPreview_img_path() {
                return preview_img_path;
            }

            public void setPreview_img_path(String preview_img_path) {
                this.preview_img_path = preview_img_path;
            }

            public String getShare_page_image() {
                return share_page_image;
            }

            public void setShare_page_image(String share_page_image) {
                this.share_page_image = share_page_image;
            }

            public String getShare_page_url() {
                return share_page_url;
            }

            public void setShare_page_url(String share_page_url) {
                this.share_page_url = share_page_url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class PraiseBean implements Serializable {

            private String avatar_img;
            private String content;
            private String like_num;
            /**
             * Live_infoBean is not declared inside EntityBean, so this name resolves outward to
             * HomePageList.Live_infoBean, the top-level class with flash_state, id, image and
             * name. Moving or renaming that class changes this field's type.
             */
            private Live_infoBean live_info;
            private String mobile;

            public String getAvatar_img() {
                return avatar_img;
            }

            public void setAvatar_img(String avatar_img) {
                this.avatar_img = avatar_img;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getLike_num() {
                return like_num;
            }

            public void setLike_num(String like_num) {
                this.like_num = like_num;
            }

            /**
             * Null until setLive_info runs, even when the other praise fields are filled, so check
             * it before reading its fields.
             */
            public Live_infoBean getLive_info() {
                return live_info;
            }

            public void setLive_info(Live_infoBean live_info) {
                this.live_info = live_info;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }

    /**
     * Its flash_state is a String, as in GroupFlashBean's flash rows, while HighListE stores
     * flash_state as an int.
     */
    public static class Live_infoBean implements Serializable {

        private String flash_state;
        private String id;
        private String image;
        private String name;

        public String getFlash_state() {
            return flash_state;
        }

        public void setFlash_state(String flash_state) {
            this.flash_state = flash_state;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Field-less and distinct from EntityBean.NewsMaterialBean, which is the element type of
     * news_material.
     */
    public static class NewsMaterialBean implements Serializable {
    }

    /**
     * Likewise distinct from EntityBean.PraiseBean, the class that holds the content, like count
     * and live_info.
     */
    public static class PraiseBean implements Serializable {
    }
}
