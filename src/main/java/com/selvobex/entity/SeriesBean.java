/*
 * Describes a series as nested serializable holders: EntityBean contains only the ListBean type,
 * each ListBean has a name, four int fields, a total string and a list of
 * ListBean.SectionInfoBean, and each of those holds section strings plus lists of FileBean and
 * TikuBean. The outer SeriesBean and EntityBean declare no fields of their own, so the types are
 * linked by nesting rather than by references from an outer instance. Which class a field's
 * element type resolves to depends on Java's scoping, as the comments on those fields note.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no fields or methods of its own, only nested types.
 */
public class SeriesBean implements Serializable {

    /**
     * Also field-less; as a static nested type, ListBean instances exist independently of any
     * EntityBean instance.
     */
    public static class EntityBean implements Serializable {

        public static class ListBean implements Serializable {

            /**
             * is_file, is_tiku, last_learn and learned are ints, so each reads 0 when never set
             * and needs no null check; name and total are strings that may be null.
             */
            private int is_file;
            private int is_tiku;
            private int last_learn;
            private int learned;
            private String name;
            /**
             * Inside ListBean, SectionInfoBean resolves to the nested ListBean.SectionInfoBean
             * with the section fields, not the empty top-level SeriesBean.SectionInfoBean.
             */
            private List<SectionInfoBean> sectionInfo;
            /**
             * total is text while learned is an int; a ratio such as learned 3 of total "12" needs
             * Integer.parseInt(total) first, and a zero or unparsable total must be handled before
             * dividing.
             */
            private String total;

            public int getIs_file() {
                return is_file;
            }

            public void setIs_file(int is_file) {
                this.is_file = is_file;
            }

            public int getIs_tiku() {
                return is_tiku;
            }

            public void setIs_tiku(int is_tiku) {
                this.is_tiku = is_tiku;
            }

            public int getLast_learn() {
                return last_learn;
            }

            public void setLast_learn(int last_learn) {
                this.last_learn = last_learn;
            }

            public int getLearned() {
                return learned;
            }

            public void setLearned(int learned) {
                this.learned = learned;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<SectionInfoBean> getSectionInfo() {
                return sectionInfo;
            }

            public void setSectionInfo(List<SectionInfoBean> sectionInfo) {
                this.sectionInfo = sectionInfo;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public static class SectionInfoBean implements Serializable {

                /**
                 * No FileBean is nested in ListBean, so the name resolves outward to the top-level
                 * SeriesBean.FileBean.
                 */
                private List<FileBean> file;
                private String id;
                /**
                 * Live start and end times are strings, not parsed or checked here.
                 */
                private String live_end_time;
                private String live_id;
                private String live_start_time;
                private String name;
                /**
                 * section_play_status and section_see_status are strings; no values are defined in
                 * this class.
                 */
                private String section_play_status;
                private String section_see_status;
                private String subject_code;
                private String teacher_name;
                /**
                 * TikuBean resolves to the top-level SeriesBean.TikuBean, which declares no
                 * fields.
                 */
                private List<TikuBean> tiku;

                public List<FileBean> getFile() {
                    return file;
                }

                public void setFile(List<FileBean> file) {
                    this.file = file;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getLive_end_time() {
                    return live_end_time;
                }

                public void setLive_end_time(String live_end_time) {
                    this.live_end_time = live_end_time;
                }

                public String getLive_id() {
                    return live_id;
                }

                public void setLive_id(String live_id) {
                    this.live_id = live_id;
                }

                public String getLive_start_time() {
                    return live_start_time;
                }

                public void setLive_start_time(String live_start_time) {
                    this.live_start_time = live_start_time;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSection_play_status() {
                    return section_play_status;
                }

                public void setSection_play_status(String section_play_status) {
                    this.section_play_status = section_play_status;
                }

                public String getSection_see_status() {
                    return section_see_status;
                }

                public void setSection_see_status(String section_see_status) {
                    this.section_see_status = section_see_status;
                }

                public String getSubject_code() {
                    return subject_code;
                }

                public void setSubject_code(String subject_code) {
                    this.subject_code = subject_code;
                }

                public String getTeacher_name() {
                    return teacher_name;
                }

                public void setTeacher_name(String teacher_name) {
                    this.teacher_name = teacher_name;
                }

                public List<TikuBean> getTiku() {
                    return tiku;
                }

                public void setTiku(List<TikuBean> tiku) {
                    this.tiku = tiku;
                }
            }
        }
    }

    /**
     * Top-level file record used as the element type of ListBean.SectionInfoBean.file; it holds
     * file_actual_name, file_name, extension, address, host and token strings, with is_type an int
     * defaulting to 0.
     */
    public static class FileBean implements Serializable {

        private String file_actual_name;
        private String file_address;
        private String file_extension;
        private String file_name;
        private String host;
        private int is_type;
        /**
         * Held as a plain string; this class neither checks nor changes it.
         */
        private String token;

        public String getFile_actual_name() {
            return file_actual_name;
        }

        public void setFile_actual_name(String file_actual_name) {
            this.file_actual_name = file_actual_name;
        }

        public String getFile_address() {
            return file_address;
        }

        public void setFile_address(String file_address) {
            this.file_address = file_address;
        }

        public String getFile_extension() {
            return file_extension;
        }

        public void setFile_extension(String file_extension) {
            this.file_extension = file_extension;
        }

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public int getIs_type() {
            return is_type;
        }

        public void setIs_type(int is_type) {
            this.is_type = is_type;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * Top-level SectionInfoBean declares no fields; the sectionInfo list in ListBean holds the
     * nested ListBean.SectionInfoBean instead.
     */
    public static class SectionInfoBean implements Serializable {
    }

    public static class TikuBean implements Serializable {
    }
}
