/*
 * Holds a reply with an int code and an entity whose section_info list carries the questions of a
 * section. Each SectionInfoBean bundles a question's text, type, answer, options, images and video
 * with the user's choice and status flags. It also holds four nested beans for checkpoint
 * progress, a live course, a knack checkpoint and answer statistics. Nested beans and lists stay
 * null until set, so deeper fields need null checks first. Values that look numeric, such as image
 * sizes and checkpoint counts, are strings and must be parsed.
 */
package com.selvobex.entity;

import java.util.List;

public class ChapterExercisesBean extends BaseEntity {

    /**
     * The reply's int code, which reads 0 when not set.
     */
    private int code;
    private EntityBean entity;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Wraps the section_info list. It is null when not set, and that is distinct from an empty
     * list, so code that loops over it must check for null first.
     */
    public static class EntityBean {
        private List<SectionInfoBean> section_info;

        public List<SectionInfoBean> getSection_info() {
            return section_info;
        }

        public void setSection_info(List<SectionInfoBean> section_info) {
            this.section_info = section_info;
        }

        /**
         * One question in the section. Status values are ints and boo is a boolean, so an unset
         * one reads 0 or false and looks the same as an explicit 0 or false. Every other plain
         * value is a string, and each object or list field is null until set.
         */
        public static class SectionInfoBean {

            /**
             * answer_status, collect_status and is_answer are independent ints; this class does
             * not keep them consistent with one another or with user_option.
             */
            private int answer_status;
            /**
             * A boolean with its own setter and no tie to any other field in this class, so its
             * meaning is whatever the code that writes it assigns.
             */
            private boolean boo;
            private int collect_status;
            /**
             * The question id is a string, so two ids are compared with equals, not ==, and a
             * numeric order needs parsing first.
             */
            private String id;
            private int is_answer;
            /**
             * Kept as a string; parse it before any arithmetic and handle null or non-numeric
             * text.
             */
            private String proportion;
            private String question;
            /**
             * question_answer and user_option are both plain strings, and this class never
             * compares them, so any check that a choice is right is made by the caller.
             */
            private String question_answer;
            private String question_describe;
            /**
             * The image string and its height and width are separate strings. A height of "300"
             * must be parsed to 300 before being used as a number, and each of the three can be
             * null on its own.
             */
            private String question_images;
            private String question_images_height;
            private String question_images_width;
            /**
             * question_select is a single string while select_list holds the options as pairs of
             * option and option_content; this class does not keep the two in step.
             */
            private String question_select;
            private String question_source;
            private String question_type;
            /**
             * question_video and question_video_path are separate strings, and either can be null
             * independently of the other.
             */
            private String question_video;
            private String question_video_path;
            /**
             * The three nested info beans below are each null when not set, so a question without
             * checkpoint, live course or knack data returns null from its getter.
             */
            private RealQuestionCheckpointInfoBean real_question_checkpoint_info;
            private String real_section_name;
            private SectionLiveCourseInfoBean section_live_course_info;
            private String section_name;
            private TestPointKnackInfoBean test_point_knack_info;
            private String type_name;
            private String user_option;
            /**
             * Answer statistics for this question; null unless set.
             */
            private QuestionStatisticsInfoBean question_statistics_info;
            private List<SelectListBean> select_list;
            /**
             * The element type is not fixed, so callers must check each element's type before use,
             * and the list itself may be null.
             */
            private List<?> question_images_coordinate;

            public RealQuestionCheckpointInfoBean getReal_question_checkpoint_info() {
                return real_question_checkpoint_info;
            }

            public void setReal_question_checkpoint_info(RealQuestionCheckpointInfoBean real_question_checkpoint_info) {
                this.real_question_checkpoint_info = real_question_checkpoint_info;
            }

            public SectionLiveCourseInfoBean getSection_live_course_info() {
                return section_live_course_info;
            }

            public void setSection_live_course_info(SectionLiveCourseInfoBean section_live_course_info) {
                this.section_live_course_info = section_live_course_info;
            }

            public TestPointKnackInfoBean getTest_point_knack_info() {
                return test_point_knack_info;
            }

            public void setTest_point_knack_info(TestPointKnackInfoBean test_point_knack_info) {
                this.test_point_knack_info = test_point_knack_info;
            }

            public int getAnswer_status() {
                return answer_status;
            }

            public void setAnswer_status(int answer_status) {
                this.answer_status = answer_status;
            }

            public boolean isBoo() {
                return boo;
            }

            public void setBoo(boolean boo) {
                this.boo = boo;
            }

            public int getCollect_status() {
                return collect_status;
            }

            public void setCollect_status(int collect_status) {
                this.collect_status = collect_status;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIs_answer() {
                return is_answer;
            }

            public void setIs_answer(int is_answer) {
                this.is_answer = is_answer;
            }

            public String getProportion() {
                return proportion;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public String getQuestion_answer() {
                return question_answer;
            }

            public void setQuestion_answer(String question_answer) {
                this.question_answer = question_answer;
            }

            public String getQuestion_describe() {
                return question_describe;
            }

            public void setQuestion_describe(String question_describe) {
                this.question_describe = question_describe;
            }

            public String getQuestion_images() {
                return question_images;
            }

            public void setQuestion_images(String question_images) {
                this.question_images = question_images;
            }

            public String getQuestion_images_height() {
                return question_images_height;
            }

            public void setQuestion_images_height(String question_images_height) {
                this.question_images_height = question_images_height;
            }

            public String getQuestion_images_width() {
                return question_images_width;
            }

            public void setQuestion_images_width(String question_images_width) {
                this.question_images_width = question_images_width;
            }

            public String getQuestion_select() {
                return question_select;
            }

            public void setQuestion_select(String question_select) {
                this.question_select = question_select;
            }

            public String getQuestion_source() {
                return question_source;
            }

            public void setQuestion_source(String question_source) {
                this.question_source = question_source;
            }

            public String getQuestion_type() {
                return question_type;
            }

            public void setQuestion_type(String question_type) {
                this.question_type = question_type;
            }

            public String getQuestion_video() {
                return question_video;
            }

            public void setQuestion_video(String question_video) {
                this.question_video = question_video;
            }

            public String getQuestion_video_path() {
                return question_video_path;
            }

            public void setQuestion_video_path(String question_video_path) {
                this.question_video_path = question_video_path;
            }

            public String getReal_section_name() {
                return real_section_name;
            }

            public void setReal_section_name(String real_section_name) {
                this.real_section_name = real_section_name;
            }

            public String getSection_name() {
                return section_name;
            }

            public void setSection_name(String section_name) {
                this.section_name = section_name;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getUser_option() {
                return user_option;
            }

            public void setUser_option(String user_option) {
                this.user_option = user_option;
            }

            public List<SelectListBean> getSelect_list() {
                return select_list;
            }

            public void setSelect_list(List<SelectListBean> select_list) {
                this.select_list = select_list;
            }

            public List<?> getQuestion_images_coordinate() {
                return question_images_coordinate;
            }

            public void setQuestion_images_coordinate(List<?> question_images_coordinate) {
                this.question_images_coordinate = question_images_coordinate;
            }

            public QuestionStatisticsInfoBean getQuestion_statistics_info() {
                return question_statistics_info;
            }

            public void setQuestion_statistics_info(QuestionStatisticsInfoBean question_statistics_info) {
                this.question_statistics_info = question_statistics_info;
            }

            /**
             * doQuestionNum and accuracy are ints that read 0 when unset, so a question with no
             * statistics looks the same as one answered zero times; errorOption is a string or
             * null.
             */
            public static class QuestionStatisticsInfoBean {

                private int doQuestionNum;
                /**
                 * No range is checked here, so any int that is set is stored as it is.
                 */
                private int accuracy;
                private String errorOption;

                public int getDoQuestionNum() {
                    return doQuestionNum;
                }

                public void setDoQuestionNum(int doQuestionNum) {
                    this.doQuestionNum = doQuestionNum;
                }

                public int getAccuracy() {
                    return accuracy;
                }

                public void setAccuracy(int accuracy) {
                    this.accuracy = accuracy;
                }

                public String getErrorOption() {
                    return errorOption;
                }

                public void setErrorOption(String errorOption) {
                    this.errorOption = errorOption;
                }
            }

            /**
             * Five strings with no numeric checks. Counts such as already_checkpoint_number
             * against checkpoint_number must be parsed before comparing, since text order puts
             * "10" before "9".
             */
            public static class RealQuestionCheckpointInfoBean {

                private String already_checkpoint_number;
                private String already_level_number;
                private String checkpoint_number;
                private String id;
                private String level_number;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCheckpoint_number() {
                    return checkpoint_number;
                }

                public void setCheckpoint_number(String checkpoint_number) {
                    this.checkpoint_number = checkpoint_number;
                }

                public String getAlready_checkpoint_number() {
                    return already_checkpoint_number;
                }

                public void setAlready_checkpoint_number(String already_checkpoint_number) {
                    this.already_checkpoint_number = already_checkpoint_number;
                }

                public String getLevel_number() {
                    return level_number;
                }

                public void setLevel_number(String level_number) {
                    this.level_number = level_number;
                }

                public String getAlready_level_number() {
                    return already_level_number;
                }

                public void setAlready_level_number(String already_level_number) {
                    this.already_level_number = already_level_number;
                }
            }

            /**
             * Holds id, name and duration, all as strings. duration is neither parsed nor checked
             * here, so its unit and format depend on whoever fills it.
             */
            public static class SectionLiveCourseInfoBean {

                private String duration;
                private String id;
                private String name;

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

                public String getDuration() {
                    return duration;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }

            }

            /**
             * Holds id, checkpoint_number and already_checkpoint_number as strings, the same names
             * RealQuestionCheckpointInfoBean uses but without its two level fields. The two
             * classes are separate types, so one cannot be passed where the other is expected.
             */
            public static class TestPointKnackInfoBean {

                private String already_checkpoint_number;
                private String checkpoint_number;
                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCheckpoint_number() {
                    return checkpoint_number;
                }

                public void setCheckpoint_number(String checkpoint_number) {
                    this.checkpoint_number = checkpoint_number;
                }

                public String getAlready_checkpoint_number() {
                    return already_checkpoint_number;
                }

                public void setAlready_checkpoint_number(String already_checkpoint_number) {
                    this.already_checkpoint_number = already_checkpoint_number;
                }


            }

            /**
             * One entry of select_list: option and option_content, both strings and null when not
             * set.
             */
            public static class SelectListBean {
                private String option;
                private String option_content;

                public String getOption() {
                    return option;
                }

                public void setOption(String option) {
                    this.option = option;
                }

                public String getOption_content() {
                    return option_content;
                }

                public void setOption_content(String option_content) {
                    this.option_content = option_content;
                }
            }
        }
    }
}
