/*
 * Models a calendar-style result: a success flag and an entity with per-date entries (android),
 * grouped day entries (new_arr) that each carry a day_data list, a time_section with start and end
 * strings, and a year_month_num list. Dates are kept as separate year, month and day strings and
 * times as strings, and no accessor parses or checks them. The data forms a tree: outer object,
 * then entity, then new_arr, then day_data, whose items hold file, head_photo and tiku lists of
 * outer-level types. Each stored List must be a serializable implementation for the tree to be
 * written.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the computed one changes with any field edit in this class,
 * and previously serialized instances become unreadable.
 */
public class Calendar_liveE implements Serializable {

    private EntityBean entity;
    private boolean success;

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

    public static class AndroidBean implements Serializable {

        /**
         * Year, month and day are strings, so "03" and "3" compare as different values; matching
         * entries by date needs the caller to normalise them first.
         */
        private String day;
        private String month;
        /**
         * An int that defaults to 0, so an entry whose type was never set cannot be told apart
         * from type 0.
         */
        private int type;
        private String year;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }

    public static class EntityBean implements Serializable {

        /**
         * Resolves to the outer AndroidBean, since EntityBean declares no member type of that
         * name.
         */
        private List<AndroidBean> android;
        /**
         * The simple name NewArrBean resolves here to EntityBean.NewArrBean, which has day and
         * day_data. It does not mean the empty outer Calendar_liveE.NewArrBean, nor the outer
         * New_arrBean that holds only times.
         */
        private List<NewArrBean> new_arr;
        /**
         * A single object rather than a list, typed by the outer Time_sectionBean; it is null
         * until set.
         */
        private Time_sectionBean time_section;
        /**
         * Resolves to the nested EntityBean.YearMonthNumBean, which has no fields, so its elements
         * carry nothing beyond their count in the list.
         */
        private List<YearMonthNumBean> year_month_num;

        public List<AndroidBean> getAndroid() {
            return android;
        }

        public void setAndroid(List<AndroidBean> android) {
            this.android = android;
        }

        public List<NewArrBean> getNew_arr() {
            return new_arr;
        }

        public void setNew_arr(List<NewArrBean> new_arr) {
            this.new_arr = new_arr;
        }

        public Time_sectionBean getTime_section() {
            return time_section;
        }

        public void setTime_section(Time_sectionBean time_section) {
            this.time_section = time_section;
        }

        public List<YearMonthNumBean> getYear_month_num() {
            return year_month_num;
        }

        public void setYear_month_num(List<YearMonthNumBean> year_month_num) {
            this.year_month_num = year_month_num;
        }

        public static class NewArrBean implements Serializable {

            private String day;
            /**
             * Written with the full nested name, which denotes the same type the bare name
             * DayDataBean would resolve to here.
             */
            private List<Calendar_liveE.EntityBean.NewArrBean.DayDataBean> day_data;
            private String month;
            /**
             * times is a string, not a number; any count or arithmetic on it requires the caller
             * to parse it.
             */
            private String times;
            private String year;

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public List<Calendar_liveE.EntityBean.NewArrBean.DayDataBean> getDay_data() {
                return day_data;
            }

            public void setDay_data(List<Calendar_liveE.EntityBean.NewArrBean.DayDataBean> day_data) {
                this.day_data = day_data;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getTimes() {
                return times;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public static class DayDataBean implements Serializable {

                /**
                 * FileBean, Head_photoBean and TikuBean resolve to the outer classes of
                 * Calendar_liveE, because neither DayDataBean nor NewArrBean nor EntityBean
                 * declares types with those names. Each list may be null until set.
                 */
                private List<FileBean> file;
                private List<Head_photoBean> head_photo;
                /**
                 * live_status and time_stage are stored as strings without checks, so their
                 * allowed values depend only on the code that sets and reads them.
                 */
                private String live_status;
                private String new_live_id;
                private List<TikuBean> tiku;
                private String time_stage;
                private String title;

                public List<FileBean> getFile() {
                    return file;
                }

                public void setFile(List<FileBean> file) {
                    this.file = file;
                }

                public List<Head_photoBean> getHead_photo() {
                    return head_photo;
                }

                public void setHead_photo(List<Head_photoBean> head_photo) {
                    this.head_photo = head_photo;
                }

                public String getLive_status() {
                    return live_status;
                }

                public void setLive_status(String live_status) {
                    this.live_status = live_status;
                }

                public String getNew_live_id() {
                    return new_live_id;
                }

                public void setNew_live_id(String new_live_id) {
                    this.new_live_id = new_live_id;
                }

                public List<TikuBean> getTiku() {
                    return tiku;
                }

                public void setTiku(List<TikuBean> tiku) {
                    this.tiku = tiku;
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
            }
        }

        /**
         * Has no fields; it is the element type of year_month_num and a different class from the
         * outer YearMonthNumBean of the same simple name.
         */
        public static class YearMonthNumBean implements Serializable {
        }
    }

    public static class FileBean implements Serializable {

        private String file_actual_name;

        public String getFile_actual_name() {
            return file_actual_name;
        }

        public void setFile_actual_name(String file_actual_name) {
            this.file_actual_name = file_actual_name;
        }
    }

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

    /**
     * Empty, and distinct from EntityBean.NewArrBean; the new_arr field does not refer to it.
     */
    public static class NewArrBean implements Serializable {
    }

    /**
     * Differs from NewArrBean in case and underscore only; it holds just times and is not the
     * element type of new_arr.
     */
    public static class New_arrBean implements Serializable {

        private String times;

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }
    }

    public static class TikuBean implements Serializable {

        /**
         * All three fields, including tinum, are strings kept exactly as given, with no parsing.
         */
        private String status;
        private String test_name;
        private String tinum;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTest_name() {
            return test_name;
        }

        public void setTest_name(String test_name) {
            this.test_name = test_name;
        }

        public String getTinum() {
            return tinum;
        }

        public void setTinum(String tinum) {
            this.tinum = tinum;
        }
    }

    public static class Time_sectionBean implements Serializable {

        /**
         * Start and end are separate strings, and nothing checks that the start precedes the end
         * or that either one is set.
         */
        private String time_end;
        private String time_start;

        public String getTime_end() {
            return time_end;
        }

        public void setTime_end(String time_end) {
            this.time_end = time_end;
        }

        public String getTime_start() {
            return time_start;
        }

        public void setTime_start(String time_start) {
            this.time_start = time_start;
        }
    }

    /**
     * An empty outer class sharing its simple name with EntityBean.YearMonthNumBean, so code
     * outside must qualify which one it means.
     */
    public static class YearMonthNumBean implements Serializable {
    }
}
