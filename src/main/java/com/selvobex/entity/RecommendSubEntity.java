/*
 * Holds one recommendation payload as plain mutable state: three status strings, four image
 * strings and six lists, each list typed to one of the inner row classes LiveInfo, AtoolBean or
 * CommendInfo. No method computes anything; each getter returns the field as stored and each
 * setter replaces it, so data enters only through the setters and leaves only through the getters.
 * Every field starts as null, or 0 for the int fields, until set. The inner row classes are
 * non-static, so each instance is tied to an enclosing RecommendSubEntity, and SectionInfo is in
 * turn tied to an enclosing AtoolBean.
 */
package com.selvobex.entity;

import java.util.List;

/**
 * Lists are held by reference: each setter keeps the caller's list and each getter hands that same
 * list back, so adding to a returned list changes this entity and no copy is ever taken.
 */
public class RecommendSubEntity {

    /**
     * Rows of CommendInfo; null until setCommendInfos is called, so callers must check before
     * iterating.
     */
    private List<CommendInfo>commendInfos;
    /**
     * Typed as AtoolBean rows, not the LiveInfo class; LiveInfo rows are held by textBook,
     * jinyingLiveInfo and bookInfo instead.
     */
    private List<AtoolBean>liveInfo;

    /**
     * Status values are plain strings with no parsing or checks here; any meaning they carry is
     * left to the code that reads them.
     */
    private String netWorkStatic;
    private String liveStatic;
    private String bookStatic;


    /**
     * Each image string is independent of the lists; nothing here checks that a matching list has
     * been set alongside it.
     */
    private String liveInfoImage;
    private String textBookImage;
    private String jinyingLiveInfoImage;
    private String bookInfoImage;

    public List<CommendInfo> getCommendInfos() {
        return commendInfos;
    }

    public void setCommendInfos(List<CommendInfo> commendInfos) {
        this.commendInfos = commendInfos;
    }

    public List<AtoolBean> getLiveInfo() {
        return liveInfo;
    }

    public void setLiveInfo(List<AtoolBean> liveInfo) {
        this.liveInfo = liveInfo;
    }

    public String getNetWorkStatic() {
        return netWorkStatic;
    }

    public void setNetWorkStatic(String netWorkStatic) {
        this.netWorkStatic = netWorkStatic;
    }

    public String getLiveStatic() {
        return liveStatic;
    }

    public void setLiveStatic(String liveStatic) {
        this.liveStatic = liveStatic;
    }

    public String getBookStatic() {
        return bookStatic;
    }

    public void setBookStatic(String bookStatic) {
        this.bookStatic = bookStatic;
    }

    public String getLiveInfoImage() {
        return liveInfoImage;
    }

    public void setLiveInfoImage(String liveInfoImage) {
        this.liveInfoImage = liveInfoImage;
    }

    public String getTextBookImage() {
        return textBookImage;
    }

    public void setTextBookImage(String textBookImage) {
        this.textBookImage = textBookImage;
    }

    public String getJinyingLiveInfoImage() {
        return jinyingLiveInfoImage;
    }

    public void setJinyingLiveInfoImage(String jinyingLiveInfoImage) {
        this.jinyingLiveInfoImage = jinyingLiveInfoImage;
    }

    public String getBookInfoImage() {
        return bookInfoImage;
    }

    public void setBookInfoImage(String bookInfoImage) {
        this.bookInfoImage = bookInfoImage;
    }

    /**
     * Returns the textBook field declared further down; Java lets methods use fields declared
     * later in the class body, so this order is harmless.
     */
    public List<LiveInfo> getTextBook() {
        return textBook;
    }

    public void setTextBook(List<LiveInfo> textBook) {
        this.textBook = textBook;
    }

    public List<LiveInfo> getJinyingLiveInfo() {
        return jinyingLiveInfo;
    }

    public void setJinyingLiveInfo(List<LiveInfo> jinyingLiveInfo) {
        this.jinyingLiveInfo = jinyingLiveInfo;
    }

    public List<LiveInfo> getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(List<LiveInfo> bookInfo) {
        this.bookInfo = bookInfo;
    }

    /**
     * These three lists share the LiveInfo row type, so the same fields (price, discount, title
     * and so on) describe rows in all of them.
     */
    private List<LiveInfo>textBook;
    private List<LiveInfo>jinyingLiveInfo;
    private List<LiveInfo>bookInfo;


    /**
     * Non-static inner class: outside RecommendSubEntity a row must be built as entity.new
     * LiveInfo(), and each row keeps a hidden reference to that entity.
     */
    public class LiveInfo{
        private String metter;
        private String discount;
        private String toastmaster_name;
        /**
         * Flag and money values are Strings, not booleans or numbers; compare or parse them at the
         * point of use, and expect null when unset.
         */
        private String is_discount;
        private String price;
        private String type;
        private String title;
        private String discountPrice;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getIs_discount() {
            return is_discount;
        }

        public void setIs_discount(String is_discount) {
            this.is_discount = is_discount;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getToastmaster_name() {
            return toastmaster_name;
        }

        public void setToastmaster_name(String toastmaster_name) {
            this.toastmaster_name = toastmaster_name;
        }

        public String getMetter() {
            return metter;
        }

        public void setMetter(String metter) {
            this.metter = metter;
        }

        public String getTitle() {
            return title;
        }

        /**
         * original_price is declared after its accessors; a field may sit anywhere in the class
         * body and is still visible here.
         */
        public String getOriginal_price() {
            return original_price;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setOriginal_price(String original_price) {
            this.original_price = original_price;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        private String original_price;
        /**
         * id is an int and defaults to 0 when never set, unlike the String fields here, which
         * default to null, so an id of 0 cannot be told apart from a missing one.
         */
        private int id;
        private String name;
        private String image;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }



    /**
     * Also a non-static inner class, built as entity.new AtoolBean(); its id is a String, unlike
     * the int id in LiveInfo.
     */
    public class AtoolBean {

        private String id;
        private String name;
        private String index_image;
        /**
         * A single nested SectionInfo, not a list; null until setSectionInfo is called, so callers
         * should check it before reading its fields.
         */
        private SectionInfo sectionInfo;
        private  String state;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setIndex_image(String index_image) {
            this.index_image = index_image;
        }

        public String getIndex_image() {
            return index_image;
        }

        public void setSectionInfo(SectionInfo sectionInfo) {
            this.sectionInfo = sectionInfo;
        }

        public SectionInfo getSectionInfo() {
            return sectionInfo;
        }

        /**
         * Inner to AtoolBean, so a SectionInfo needs an AtoolBean instance, as in bean.new
         * SectionInfo(); creating it does not attach it to that bean, so setSectionInfo must still
         * be called.
         */
        public class SectionInfo {

            private String id;
            private String category_id;
            private String subjiet_id;
            private String live_id;
            private String name;
            /**
             * Start and end times are kept as raw strings; nothing here parses them or checks that
             * start_time comes before end_time.
             */
            private String end_time;
            private String order_teacher;
            private String teacher_id;
            private String start_time;
            private String teacherName;
            /**
             * appointmentNum is an int defaulting to 0, while CommendInfo keeps its appointment
             * count as the String app_appointment_num; converting between the two is left to
             * callers.
             */
            private int appointmentNum;

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCategory_id() {
                return category_id;
            }

            public void setSubjiet_id(String subjiet_id) {
                this.subjiet_id = subjiet_id;
            }

            public String getSubjiet_id() {
                return subjiet_id;
            }

            public void setLive_id(String live_id) {
                this.live_id = live_id;
            }

            public String getLive_id() {
                return live_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setOrder_teacher(String order_teacher) {
                this.order_teacher = order_teacher;
            }

            public String getOrder_teacher() {
                return order_teacher;
            }

            public void setTeacher_id(String teacher_id) {
                this.teacher_id = teacher_id;
            }

            public String getTeacher_id() {
                return teacher_id;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setAppointmentNum(int appointmentNum) {
                this.appointmentNum = appointmentNum;
            }

            public int getAppointmentNum() {
                return appointmentNum;
            }
        }
    }

    /**
     * Non-static inner class like the others, built as entity.new CommendInfo().
     */
    public class CommendInfo{

        private String app_recommend_info_image;
        private String app_recommend_product_image;
        /**
         * is_free, price and status are Strings stored without validation; null means unset.
         */
        private String is_free;
        private String price;
        private String section_id;
        private String section_name;
        private String status;
        private String teacher_id;
        private String order_teacher;
        private String teacher_name;
        private String id;
        private String type;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Declared between accessors but otherwise an ordinary String field; it starts as null.
         */
        private String app_appointment_num;

        public String getApp_appointment_num() {
            return app_appointment_num;
        }

        public void setApp_appointment_num(String app_appointment_num) {
            this.app_appointment_num = app_appointment_num;
        }

        public String getApp_recommend_product_image() {
            return app_recommend_product_image;
        }

        public void setApp_recommend_product_image(String app_recommend_product_image) {
            this.app_recommend_product_image = app_recommend_product_image;
        }

        public String getApp_recommend_info_image() {
            return app_recommend_info_image;
        }

        public void setApp_recommend_info_image(String app_recommend_info_image) {
            this.app_recommend_info_image = app_recommend_info_image;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSection_id() {
            return section_id;
        }

        public void setSection_id(String section_id) {
            this.section_id = section_id;
        }

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        public String getOrder_teacher() {
            return order_teacher;
        }

        public void setOrder_teacher(String order_teacher) {
            this.order_teacher = order_teacher;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }
    }
}
