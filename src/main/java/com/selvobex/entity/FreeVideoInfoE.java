/*
 * Describes one video item together with related offerings: an EntityBean holds the video's
 * identifiers, name, share link, display type and collect marker, plus lists of related book
 * entries and live entries, each with pricing, flash-sale, privilege and group booking fields.
 * Every class only stores and returns values; nothing validates, copies or derives data. Several
 * simple names are declared twice, once empty at top level and once with fields inside EntityBean
 * or AppLiveBean. Java's scoping picks the innermost declaration, and that decides which type each
 * list field actually holds.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class FreeVideoInfoE implements Serializable {

    /**
     * Null until setEntity runs, so reading nested fields through getEntity needs a null check
     * first.
     */
    private EntityBean entity;
    private String message;
    /**
     * Primitive, so it reads false when never set rather than being absent.
     */
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Empty top-level class; the appBook list in EntityBean does not hold this type but
     * EntityBean.AppBookBean, which shadows it inside EntityBean's body.
     */
    public static class AppBookBean implements Serializable {
    }

    /**
     * Likewise empty; inside EntityBean the name AppLiveBean means the nested class with fields,
     * so this one is not what appLive holds.
     */
    public static class AppLiveBean implements Serializable {
    }

    /**
     * Empty; course_tag in the nested AppLiveBean names its own CourseTagBean by full path, so
     * this class is not that element type.
     */
    public static class CourseTagBean implements Serializable {
    }

    /**
     * EntityBean and its nested classes declare no serialVersionUID, so the JVM computes one from
     * each class's shape; adding or removing fields changes it, and objects serialized before the
     * change then fail to deserialize.
     */
    public static class EntityBean implements Serializable {

        /**
         * The element type is EntityBean.AppBookBean, found through the innermost scope; the list
         * is stored as given and stays null until set.
         */
        private List<AppBookBean> appBook;
        private List<AppLiveBean> appLive;
        /**
         * cc_user and cc_video_id sit apart from videoid; this class does not link them, so
         * callers choose which identifier to use.
         */
        private String cc_user;
        private String cc_video_id;
        private String id;
        /**
         * is_collect and showtype are Strings, so any flag test compares text values chosen by
         * whoever fills them.
         */
        private String is_collect;
        private String name;
        /**
         * Stored verbatim; nothing here checks that it forms a URL.
         */
        private String shareUrl;
        private String showtype;
        private String videoid;

        public List<AppBookBean> getAppBook() {
            return appBook;
        }

        public void setAppBook(List<AppBookBean> appBook) {
            this.appBook = appBook;
        }

        public List<AppLiveBean> getAppLive() {
            return appLive;
        }

        public void setAppLive(List<AppLiveBean> appLive) {
            this.appLive = appLive;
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShowtype() {
            return showtype;
        }

        public void setShowtype(String showtype) {
            this.showtype = showtype;
        }

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }

        /**
         * Nested book entry; inside EntityBean this class, not the empty top-level AppBookBean, is
         * what the simple name refers to, so fields added here become visible through getAppBook.
         */
        public static class AppBookBean implements Serializable {

            /**
             * Prices such as currentPrice, flash_price and original_price are Strings, so
             * comparing or summing them needs parsing by the caller; flash_percentage, flash_state
             * and privilege_status are ints that read 0 until set.
             */
            private String currentPrice;
            private int flash_percentage;
            private String flash_price;
            private int flash_state;
            /**
             * The stored list is the caller's own reference; replacing or mutating it elsewhere
             * changes what the getter returns.
             */
            private List<GroupBean> groupBookingInfo;
            private String id;
            private String image;
            /**
             * is_remm, itemType and person_loot are free-form Strings here; no parsing or range
             * check is applied.
             */
            private String is_remm;
            private String itemType;
            private String original_price;
            private String person_loot;
            private int privilege_status;
            private String title;

            public String getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(String currentPrice) {
                this.currentPrice = currentPrice;
            }

            public int getFlash_percentage() {
                return flash_percentage;
            }

            public void setFlash_percentage(int flash_percentage) {
                this.flash_percentage = flash_percentage;
            }

            public String getFlash_price() {
                return flash_price;
            }

            public void setFlash_price(String flash_price) {
                this.flash_price = flash_price;
            }

            public int getFlash_state() {
                return flash_state;
            }

            public void setFlash_state(int flash_state) {
                this.flash_state = flash_state;
            }

            public List<GroupBean> getGroupBookingInfo() {
                return groupBookingInfo;
            }

            public void setGroupBookingInfo(List<GroupBean> groupBookingInfo) {
                this.groupBookingInfo = groupBookingInfo;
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

            public String getIs_remm() {
                return is_remm;
            }

            public void setIs_remm(String is_remm) {
                this.is_remm = is_remm;
            }

            public String getItemType() {
                return itemType;
            }

            public void setItemType(String itemType) {
                this.itemType = itemType;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public String getPerson_loot() {
                return person_loot;
            }

            public void setPerson_loot(String person_loot) {
                this.person_loot = person_loot;
            }

            public int getPrivilege_status() {
                return privilege_status;
            }

            public void setPrivilege_status(int privilege_status) {
                this.privilege_status = privilege_status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Nested live entry held by EntityBean's appLive list; it repeats the book entry's flash,
         * privilege and group booking fields and adds course tags, head photos, price, time stage
         * and type.
         */
        public static class AppLiveBean implements Serializable {

            /**
             * Written with the full path so the element type is plainly this class's
             * CourseTagBean, not the empty top-level one.
             */
            private List<FreeVideoInfoE.EntityBean.AppLiveBean.CourseTagBean> course_tag;
            private int flash_percentage;
            private String flash_price;
            private int flash_state;
            private List<GroupBean> groupBookingInfo;
            /**
             * Head_photoBean resolves to AppLiveBean.Head_photoBean declared below, which has img
             * and name, instead of the empty top-level FreeVideoInfoE.Head_photoBean.
             */
            private List<Head_photoBean> head_photo;
            private String id;
            private String image;
            private String original_price;
            private String person_loot;
            /**
             * Unlike AppBookBean, which carries currentPrice, this entry keeps its current price
             * in price, so code reading both kinds must use the matching getter.
             */
            private String price;
            private int privilege_status;
            /**
             * time_stage is kept as text, so any ordering by time needs the caller to parse it.
             */
            private String time_stage;
            private String title;
            private String type;

            public List<FreeVideoInfoE.EntityBean.AppLiveBean.CourseTagBean> getCourse_tag() {
                return course_tag;
            }

            public void setCourse_tag(List<FreeVideoInfoE.EntityBean.AppLiveBean.CourseTagBean> course_tag) {
                this.course_tag = course_tag;
            }

            public int getFlash_percentage() {
                return flash_percentage;
            }

            public void setFlash_percentage(int flash_percentage) {
                this.flash_percentage = flash_percentage;
            }

            public String getFlash_price() {
                return flash_price;
            }

            public void setFlash_price(String flash_price) {
                this.flash_price = flash_price;
            }

            public int getFlash_state() {
                return flash_state;
            }

            public void setFlash_state(int flash_state) {
                this.flash_state = flash_state;
            }

            public List<GroupBean> getGroupBookingInfo() {
                return groupBookingInfo;
            }

            public void setGroupBookingInfo(List<GroupBean> groupBookingInfo) {
                this.groupBookingInfo = groupBookingInfo;
            }

            public List<Head_photoBean> getHead_photo() {
                return head_photo;
            }

            public void setHead_photo(List<Head_photoBean> head_photo) {
                this.head_photo = head_photo;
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

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public String getPerson_loot() {
                return person_loot;
            }

            public void setPerson_loot(String person_loot) {
                this.person_loot = person_loot;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getPrivilege_status() {
                return privilege_status;
            }

            public void setPrivilege_status(int privilege_status) {
                this.privilege_status = privilege_status;
            }

            public String getTime_stage() {
                return time_stage;
            }

            public void setTime_stage(String time_stage) {
                this.time_stage = time_stage;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Tag pair of tag_type and tag_info text, the element type of course_tag.
             */
            public static class CourseTagBean implements Serializable {

                private String tag_info;
                private String tag_type;

                public String getTag_info() {
                    return tag_info;
                }

                public void setTag_info(String tag_info) {
                    this.tag_info = tag_info;
                }

                public String getTag_type() {
                    return tag_type;
                }

                public void setTag_type(String tag_type) {
                    this.tag_type = tag_type;
                }
            }

            /**
             * Picture and name pair used by the head_photo list of AppLiveBean; it has the same
             * shape as FreeCourseEntity's class of this name but is a distinct type, so values
             * cannot be assigned across them.
             */
            public static class Head_photoBean implements Serializable {

                private String img;
                private String name;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        /**
         * Book record of image, original price, id and name, all Strings, with the original price
         * kept as text so callers parse it before arithmetic.
         */
        public static class JiaocaiBean implements Serializable {

            private String book_image;
            private String book_original_price;
            private String id;
            private String name;

            public String getBook_image() {
                return book_image;
            }

            public void setBook_image(String book_image) {
                this.book_image = book_image;
            }

            public String getBook_original_price() {
                return book_original_price;
            }

            public void setBook_original_price(String book_original_price) {
                this.book_original_price = book_original_price;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Booking count and booking price pair, both held as Strings, so a count or a total needs
     * parsing before arithmetic.
     */
    public static class GroupBookingInfoBean implements Serializable {

        private String booking_num;
        private String booking_price;

        public String getBooking_num() {
            return booking_num;
        }

        public void setBooking_num(String booking_num) {
            this.booking_num = booking_num;
        }

        public String getBooking_price() {
            return booking_price;
        }

        public void setBooking_price(String booking_price) {
            this.booking_price = booking_price;
        }
    }

    /**
     * Has no fields, so an instance carries no data, and serializing it writes only its class
     * description.
     */
    public static class Head_photoBean implements Serializable {
    }
}
