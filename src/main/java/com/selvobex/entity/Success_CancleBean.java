/*
 * Models a response holding a boolean success flag and one EntityBean. That EntityBean groups
 * contract flags, a cancel type name, a list of privilege entries, a QR code block and lists of
 * recommended book, live and TikuBean items. Several simple names are declared twice, once at top
 * level with no fields and once nested with fields. Java picks the innermost declaration in scope,
 * so a maintainer adding a field must check which class a simple name resolves to at that spot.
 * All types are plain accessor holders with no checks or copying.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class Success_CancleBean implements Serializable {

    private EntityBean entity;
    /**
     * A primitive boolean, so it is false both when set false and when never set.
     */
    private boolean success;

    /**
     * Returns null until setEntity is called. Nothing here ties the entity to the success flag, so
     * either can be present without the other.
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
     * Declares no fields. Only the top-level Recommend_productBean lists refer to it, because
     * EntityBean.RecommendProductBean declares its own BookBean.
     */
    public static class BookBean implements Serializable {
    }

    /**
     * Three flags kept as Strings. Nothing here parses them, so callers compare the text values
     * themselves.
     */
    public static class Contract_infoBean implements Serializable {

        private String is_show_contract;
        private String is_show_preview;
        private String is_sign_contract;

        public String getIs_show_contract() {
            return is_show_contract;
        }

        public void setIs_show_contract(String is_show_contract) {
            this.is_show_contract = is_show_contract;
        }

        public String getIs_show_preview() {
            return is_show_preview;
        }

        public void setIs_show_preview(String is_show_preview) {
            this.is_show_preview = is_show_preview;
        }

        public String getIs_sign_contract() {
            return is_sign_contract;
        }

        public void setIs_sign_contract(String is_sign_contract) {
            this.is_sign_contract = is_sign_contract;
        }
    }

    public static class EntityBean implements Serializable {

        /**
         * Resolves to the top-level Contract_infoBean, since EntityBean declares no class of that
         * name.
         */
        private Contract_infoBean contract_info;
        private String order_cancel_type_name;
        /**
         * Inside EntityBean, PrivilegeBean means the five-field class nested below, not the
         * field-less top-level Success_CancleBean.PrivilegeBean. For example, a List of the
         * top-level type would not compile against this setter.
         */
        private List<PrivilegeBean> privilege;
        /**
         * No Qr_codeBean is nested in EntityBean, so this is the eight-field top-level
         * Success_CancleBean.Qr_codeBean.
         */
        private Qr_codeBean qr_code;
        /**
         * Resolves to the nested RecommendProductBean below. It is not the field-less top-level
         * class of that name, nor the similarly named top-level Recommend_productBean, whose lists
         * hold field-less element types.
         */
        private RecommendProductBean recommend_product;

        public Contract_infoBean getContract_info() {
            return contract_info;
        }

        public void setContract_info(Contract_infoBean contract_info) {
            this.contract_info = contract_info;
        }

        public String getOrder_cancel_type_name() {
            return order_cancel_type_name;
        }

        public void setOrder_cancel_type_name(String order_cancel_type_name) {
            this.order_cancel_type_name = order_cancel_type_name;
        }

        public List<PrivilegeBean> getPrivilege() {
            return privilege;
        }

        public void setPrivilege(List<PrivilegeBean> privilege) {
            this.privilege = privilege;
        }

        public Qr_codeBean getQr_code() {
            return qr_code;
        }

        public void setQr_code(Qr_codeBean qr_code) {
            this.qr_code = qr_code;
        }

        public RecommendProductBean getRecommend_product() {
            return recommend_product;
        }

        public void setRecommend_product(RecommendProductBean recommend_product) {
            this.recommend_product = recommend_product;
        }

        /**
         * Every field is a String, including date, money_condition and money_info, so any ordering
         * or arithmetic on them needs parsing by the caller first.
         */
        public static class PrivilegeBean implements Serializable {

            private String date;
            private String money_condition;
            private String money_info;
            private String privilege_id;
            private String title;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getMoney_condition() {
                return money_condition;
            }

            public void setMoney_condition(String money_condition) {
                this.money_condition = money_condition;
            }

            public String getMoney_info() {
                return money_info;
            }

            public void setMoney_info(String money_info) {
                this.money_info = money_info;
            }

            public String getPrivilege_id() {
                return privilege_id;
            }

            public void setPrivilege_id(String privilege_id) {
                this.privilege_id = privilege_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Groups three lists. Within this class BookBean, LiveBean and TikuBean all mean the
         * classes nested inside it, which carry the fields, rather than the empty top-level
         * classes of the same names.
         */
        public static class RecommendProductBean implements Serializable {

            /**
             * Each list stays null until set. Getters return the list itself, so a caller that
             * adds to it changes this object.
             */
            private List<BookBean> book;
            private List<LiveBean> live;
            private List<TikuBean> tiku;

            public List<BookBean> getBook() {
                return book;
            }

            public void setBook(List<BookBean> book) {
                this.book = book;
            }

            public List<LiveBean> getLive() {
                return live;
            }

            public void setLive(List<LiveBean> live) {
                this.live = live;
            }

            public List<TikuBean> getTiku() {
                return tiku;
            }

            public void setTiku(List<TikuBean> tiku) {
                this.tiku = tiku;
            }

            /**
             * Mixes int and String fields: flash_percentage, flash_state, is_group and
             * privilege_status are ints that read 0 when absent, while the price fields and
             * booking_num are text.
             */
            public static class BookBean implements Serializable {

                private String booking_num;
                private String current_price;
                private int flash_percentage;
                /**
                 * An int here but a String in LiveBean and TikuBean, so code handling all three
                 * kinds cannot share one comparison for this field.
                 */
                private int flash_state;
                private String id;
                private String image;
                private int is_group;
                private String original_price;
                /**
                 * Unlike flash_state, privilege_status is an int in all three item classes, so it
                 * is the one status field they share by type.
                 */
                private int privilege_status;
                private String title;

                public String getBooking_num() {
                    return booking_num;
                }

                public void setBooking_num(String booking_num) {
                    this.booking_num = booking_num;
                }

                public String getCurrent_price() {
                    return current_price;
                }

                public void setCurrent_price(String current_price) {
                    this.current_price = current_price;
                }

                public int getFlash_percentage() {
                    return flash_percentage;
                }

                public void setFlash_percentage(int flash_percentage) {
                    this.flash_percentage = flash_percentage;
                }

                public int getFlash_state() {
                    return flash_state;
                }

                public void setFlash_state(int flash_state) {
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

                public int getIs_group() {
                    return is_group;
                }

                public void setIs_group(int is_group) {
                    this.is_group = is_group;
                }

                public String getOriginal_price() {
                    return original_price;
                }

                public void setOriginal_price(String original_price) {
                    this.original_price = original_price;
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
             * Has the same nine fields as TikuBean below, but the two are distinct types, so a
             * LiveBean cannot be stored in the tiku list or the reverse.
             */
            public static class LiveBean implements Serializable {

                private String current_price;
                private String date;
                private String flash_state;
                private String id;
                private String image;
                private String play_count;
                /**
                 * The only int in this class, so it reads 0 when never set.
                 */
                private int privilege_status;
                private String teacher_app_person_img;
                private String title;

                public String getCurrent_price() {
                    return current_price;
                }

                public void setCurrent_price(String current_price) {
                    this.current_price = current_price;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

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

                public String getPlay_count() {
                    return play_count;
                }

                public void setPlay_count(String play_count) {
                    this.play_count = play_count;
                }

                public int getPrivilege_status() {
                    return privilege_status;
                }

                public void setPrivilege_status(int privilege_status) {
                    this.privilege_status = privilege_status;
                }

                public String getTeacher_app_person_img() {
                    return teacher_app_person_img;
                }

                public void setTeacher_app_person_img(String teacher_app_person_img) {
                    this.teacher_app_person_img = teacher_app_person_img;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            /**
             * Structurally identical to LiveBean, but a change to one does not carry over to the
             * other.
             */
            public static class TikuBean implements Serializable {

                private String current_price;
                private String date;
                private String flash_state;
                private String id;
                private String image;
                private String play_count;
                private int privilege_status;
                private String teacher_app_person_img;
                private String title;

                public String getCurrent_price() {
                    return current_price;
                }

                public void setCurrent_price(String current_price) {
                    this.current_price = current_price;
                }

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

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

                public String getPlay_count() {
                    return play_count;
                }

                public void setPlay_count(String play_count) {
                    this.play_count = play_count;
                }

                public int getPrivilege_status() {
                    return privilege_status;
                }

                public void setPrivilege_status(int privilege_status) {
                    this.privilege_status = privilege_status;
                }

                public String getTeacher_app_person_img() {
                    return teacher_app_person_img;
                }

                public void setTeacher_app_person_img(String teacher_app_person_img) {
                    this.teacher_app_person_img = teacher_app_person_img;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }

    /**
     * Field-less. It is the element type of Recommend_productBean.live, whereas
     * EntityBean.RecommendProductBean.live uses its own nested LiveBean.
     */
    public static class LiveBean implements Serializable {
    }

    /**
     * Shadowed inside Qr_codeBean by Qr_codeBean.Live_infoBean, so the live_info field never
     * refers to this field-less class.
     */
    public static class Live_infoBean implements Serializable {
    }

    /**
     * Field-less and shadowed inside EntityBean, so EntityBean.privilege does not use it.
     */
    public static class PrivilegeBean implements Serializable {
    }

    /**
     * Top-level, so EntityBean reaches it without qualification. It refers both to its own nested
     * Live_infoBean and to itself.
     */
    public static class Qr_codeBean implements Serializable {

        private String app_id;
        private String chart_img;
        private String live_id;
        /**
         * Resolves to Qr_codeBean.Live_infoBean with its three String fields, because the nested
         * declaration hides the top-level class of the same name.
         */
        private Live_infoBean live_info;
        /**
         * Holds another instance of this same class, so the block can nest to any depth, and code
         * that walks it must stop at a null qr_code. Java serialization writes an already written
         * object as a back reference, so a chain that loops back does not recurse forever while
         * being serialized.
         */
        private Qr_codeBean qr_code;
        private String qr_code_url;
        private String remark;
        /**
         * An int, so an absent value and an explicit 0 look the same.
         */
        private int type;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getChart_img() {
            return chart_img;
        }

        public void setChart_img(String chart_img) {
            this.chart_img = chart_img;
        }

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public Live_infoBean getLive_info() {
            return live_info;
        }

        public void setLive_info(Live_infoBean live_info) {
            this.live_info = live_info;
        }

        public Qr_codeBean getQr_code() {
            return qr_code;
        }

        public void setQr_code(Qr_codeBean qr_code) {
            this.qr_code = qr_code;
        }

        public String getQr_code_url() {
            return qr_code_url;
        }

        public void setQr_code_url(String qr_code_url) {
            this.qr_code_url = qr_code_url;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Gives live_info its three fields; the top-level Live_infoBean of the same name has none.
         */
        public static class Live_infoBean implements Serializable {

            private String flash_state;
            private String live_image;
            private String live_name;

            public String getFlash_state() {
                return flash_state;
            }

            public void setFlash_state(String flash_state) {
                this.flash_state = flash_state;
            }

            public String getLive_image() {
                return live_image;
            }

            public void setLive_image(String live_image) {
                this.live_image = live_image;
            }

            public String getLive_name() {
                return live_name;
            }

            public void setLive_name(String live_name) {
                this.live_name = live_name;
            }
        }
    }

    /**
     * Shadowed inside EntityBean by the nested RecommendProductBean, so recommend_product never
     * holds this field-less class.
     */
    public static class RecommendProductBean implements Serializable {
    }

    /**
     * Not to be confused with RecommendProductBean. Here the simple names BookBean, LiveBean and
     * TikuBean resolve to the field-less top-level classes, so elements read from these lists
     * carry no fields.
     */
    public static class Recommend_productBean implements Serializable {

        private List<BookBean> book;
        private List<LiveBean> live;
        private List<TikuBean> tiku;

        public List<BookBean> getBook() {
            return book;
        }

        public void setBook(List<BookBean> book) {
            this.book = book;
        }

        public List<LiveBean> getLive() {
            return live;
        }

        public void setLive(List<LiveBean> live) {
            this.live = live;
        }

        public List<TikuBean> getTiku() {
            return tiku;
        }

        public void setTiku(List<TikuBean> tiku) {
            this.tiku = tiku;
        }
    }

    /**
     * Field-less element type of Recommend_productBean.tiku.
     */
    public static class TikuBean implements Serializable {
    }
}
