/*
 * Holds a response whose entity carries a list of QuestionBean entries under the key question.
 * Each QuestionBean has the same fields as ErrorTiBean's QuestionListBean, covering text, answer,
 * media, section and statistics. It also holds a SelectListBean per choice and a
 * QuestionStatisticsInfoBean. All nested types here are inner rather than static, and this class
 * declares no code field. Values pass in through the setters or the public entity field and come
 * out through the getters unchanged.
 */
package com.selvobex.entity;

import java.util.List;

public class GetDoQuestionCenterQuestionBean extends BaseEntity {


    /**
     * Public and also wrapped by getEntity and setEntity; direct writes and the setter have the
     * same effect.
     */
    public EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * An inner class, so creating it in Java code needs an enclosing instance, as outer.new
     * EntityBean(); QuestionBean and its nested beans follow the same rule one level down.
     */
    public class EntityBean {

        /**
         * The JSON key is question, unlike question_list in ErrorTiBean; the list is null until
         * set, and getQuestion returns it itself, not a copy.
         */
        private List<QuestionBean> question;

        public List<QuestionBean> getQuestion() {
            return question;
        }

        public void setQuestion(List<QuestionBean> question) {
            this.question = question;
        }

        /**
         * Inside QuestionBean, the name question means this class's String field, which shadows
         * EntityBean's list field of the same name; the list is reachable here only as
         * EntityBean.this.question.
         */
        public class QuestionBean {
            /**
             * id is text; compare it with equals and parse it only when a number is needed.
             */
            private String id;
            private String question;
            /**
             * question_answer is kept as text; nothing here checks it against the option values in
             * select_list.
             */
            private String question_answer;
            private String question_describe;
            private String type_name;
            /**
             * question_select and select_list both describe the choices but are set independently;
             * nothing keeps them in agreement.
             */
            private String question_select;
            private String question_video;
            private String question_video_path;
            private String question_images;
            /**
             * Width and height are strings; callers convert them before using them as sizes.
             */
            private String question_images_width;
            private String question_images_height;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }

            public String getQuestion_select() {
                return question_select;
            }

            public void setQuestion_select(String question_select) {
                this.question_select = question_select;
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

            public String getQuestion_images() {
                return question_images;
            }

            public void setQuestion_images(String question_images) {
                this.question_images = question_images;
            }

            public String getQuestion_images_width() {
                return question_images_width;
            }

            public void setQuestion_images_width(String question_images_width) {
                this.question_images_width = question_images_width;
            }

            public String getQuestion_images_height() {
                return question_images_height;
            }

            public void setQuestion_images_height(String question_images_height) {
                this.question_images_height = question_images_height;
            }

            public String getProportion() {
                return proportion;
            }

            public void setProportion(String proportion) {
                this.proportion = proportion;
            }

            public int getCollect_status() {
                return collect_status;
            }

            public void setCollect_status(int collect_status) {
                this.collect_status = collect_status;
            }

            public String getQuestion_type() {
                return question_type;
            }

            public void setQuestion_type(String question_type) {
                this.question_type = question_type;
            }

            public String getSection_name() {
                return section_name;
            }

            public void setSection_name(String section_name) {
                this.section_name = section_name;
            }

            public String getReal_section_name() {
                return real_section_name;
            }

            public void setReal_section_name(String real_section_name) {
                this.real_section_name = real_section_name;
            }

            public String getQuestion_source() {
                return question_source;
            }

            public void setQuestion_source(String question_source) {
                this.question_source = question_source;
            }

            public QuestionStatisticsInfoBean getQuestion_statistics_info() {
                return question_statistics_info;
            }

            public void setQuestion_statistics_info(QuestionStatisticsInfoBean question_statistics_info) {
                this.question_statistics_info = question_statistics_info;
            }

            public String getUser_option() {
                return user_option;
            }

            public void setUser_option(String user_option) {
                this.user_option = user_option;
            }

            public int getIs_error_question() {
                return is_error_question;
            }

            public void setIs_error_question(int is_error_question) {
                this.is_error_question = is_error_question;
            }

            /**
             * Returns the stored choice list, not a copy; null until set.
             */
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

            /**
             * Declared after the accessors that read them, which Java allows for instance fields.
             */
            private String proportion;
            /**
             * An int, so a missing collect_status key and an explicit 0 both read back as 0; the
             * same holds for is_error_question.
             */
            private int collect_status;
            /**
             * question_type and type_name are separate strings; neither is derived from the other
             * here.
             */
            private String question_type;
            private String section_name;
            private String real_section_name;
            private String question_source;
            /**
             * Null when the question carries no statistics; check before reading its ints.
             */
            private QuestionStatisticsInfoBean question_statistics_info;
            private String user_option;
            private int is_error_question;
            private List<SelectListBean> select_list;
            /**
             * A wildcard list, so callers get each element only as Object and must check its type.
             */
            private List<?> question_images_coordinate;


            /**
             * Inner class of QuestionBean, so each SelectListBean needs a QuestionBean instance to
             * be created in Java code; option is the choice letter and option_content its text, as
             * the sample pairing of A with Tony shows.
             */
            public class SelectListBean {
                /**
                 * option : A
                 * option_content : Tony
                 */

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

            /**
             * Statistics for one question as ints and text (272 and 87 in the sample); nothing
             * here relates doQuestionNum to accuracy. Like SelectListBean it is inner, so it needs
             * a QuestionBean instance to be created in Java code.
             */
            public class QuestionStatisticsInfoBean {
                /**
                 * doQuestionNum : 272
                 * errorOption :
                 * accuracy : 87
                 */

                private int doQuestionNum;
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

        }
    }

}
