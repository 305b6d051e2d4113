/*
 * Holds a parsed response that lists questions: a numeric code plus an entity whose question_list
 * carries one QuestionListBean per question. Each question keeps its text, answer, media and
 * section fields. It also holds one SelectListBean per answer choice and a
 * QuestionStatisticsInfoBean with its counts. Values enter only through the setters and leave
 * through the getters; no method computes, checks or links any value. Every nested type is static,
 * so each can be built on its own without an enclosing instance.
 */
package com.selvobex.entity;

import java.util.List;

public class ErrorTiBean extends BaseEntity {


    /**
     * code : 0
     * entity : {"question_list":[{"collect_status":0,"id":"6427","proportion":"","question":"（　　）is an English singer.","question_answer":"B","question_describe":"","type_name":"单选题","question_select":"","question_video":"","question_video_path":"","question_images":"","question_images_width":"","question_images_height":"","question_source":"AC-动词","question_images_coordinate":[],"select_list":[{"option":"A","option_content":"Tony"},{"option":"B","option_content":"Joan"},{"option":"C","option_content":"Jerry"},{"option":"D","option_content":"Tom"}],"question_type":"1","section_name":"语法","real_section_name":"语法","user_option":"","question_statistics_info":{"doQuestionNum":272,"errorOption":"","accuracy":87},"is_error_question":1}]}
     */

    private int code;
    /**
     * Null when the response has no entity, so a chain like getEntity().getQuestion_list() needs a
     * null check at each step.
     */
    private EntityBean entity;


    /**
     * Because code is a primitive int, a response without this key and one with code 0 both read
     * back as 0.
     */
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
     * Static nested, so a mapper or caller can create it without an ErrorTiBean; it wraps only the
     * question list.
     */
    public static class EntityBean {
        private List<QuestionListBean> question_list;


        /**
         * Returns the stored list itself, not a copy, so edits made through it change this bean;
         * it is null until set, which callers must tell apart from an empty list.
         */
        public List<QuestionListBean> getQuestion_list() {
            return question_list;
        }

        public void setQuestion_list(List<QuestionListBean> question_list) {
            this.question_list = question_list;
        }

        /**
         * One question from question_list; field names are spelled exactly as the keys in the
         * sample JSON above, and renaming one breaks that match.
         */
        public static class QuestionListBean {
            /**
             * collect_status : 0  int 收藏状态：0表示未收藏，1表示已收藏
             * id : 6427   string 题目id
             * proportion :    string 题目占比
             * question : （　　）is an English singer.   string 题目
             * question_answer : B    string 答案
             * question_describe :    string 题目解析
             * type_name : 单选题   string 题目分类名称
             * question_select :     string 题目选项
             * question_video :     string 题目视频
             * question_video_path :     string 题目视频路径地址
             * question_images :     string 题目图片
             * question_images_width :    string 题目图片的宽度
             * question_images_height :    string 题目图片的高度
             * question_source : AC-动词   string 此题考点
             * section_name : 语法   string 所属章节
             * real_section_name : 语法   string 正真章节
             * user_option :    string 用户答案
             * question_statistics_info : {"doQuestionNum":272,"errorOption":"","accuracy":87}   QuestionStatisticsInfoBean 此题目的统计信息
             * is_error_question : 1   int 是否为错题 0 不是错题（做对了），1 是错题（做错了）
             * select_list : [{"option":"A","option_content":"Tony"},{"option":"B","option_content":"Joan"},{"option":"C","option_content":"Jerry"},{"option":"D","option_content":"Tom"}]  List<SelectListBean>    选项列表
             * question_images_coordinate : []    List<?>  图片坐标数据
             */

            private String id;
            /**
             * Stored as given, including the full-width brackets and spaces that the sample
             * question text shows.
             */
            private String question;
            /**
             * Holds the letter of the correct choice; in the sample, "B" matches the
             * SelectListBean whose option is "B" (content "Joan"), but nothing here checks that
             * such an entry exists.
             */
            private String question_answer;
            private String question_describe;
            private String type_name;


            /**
             * question_select is kept as one string alongside the structured select_list; the two
             * are set independently and nothing here keeps them in agreement.
             */
            private String question_select;
            private String question_video;
            private String question_video_path;
            private String question_images;
            /**
             * Width and height arrive as strings, not numbers; a caller that sizes an image must
             * convert them itself.
             */
            private String question_images_width;
            private String question_images_height;
            private String proportion;
            /**
             * An int, so a missing key and an explicit 0 cannot be told apart.
             */
            private int collect_status;
            /**
             * question_type is a code string ("1" in the sample), kept separate from type_name;
             * nothing here derives one from the other, so both must be set.
             */
            private String question_type;
            private String section_name;
            /**
             * Both section fields carry the same text in the sample, but they are set
             * independently and may differ.
             */
            private String real_section_name;
            private String question_source;
            /**
             * Null if the response has no statistics object; check before reading doQuestionNum or
             * accuracy.
             */
            private QuestionStatisticsInfoBean question_statistics_info;
            /**
             * user_option and question_answer are both Strings, so a caller comparing them must
             * use equals, not ==.
             */
            private String user_option;
            /**
             * An int flag rather than a boolean, so values outside the two listed in the key
             * comment are stored as given.
             */
            private int is_error_question;
            private List<SelectListBean> select_list;
            /**
             * Declared with a wildcard, so elements come back only as Object; the sample sends an
             * empty array, and callers must check each element's type before use.
             */
            private List<?> question_images_coordinate;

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
             * Returns the stored list itself, not a copy, so changes made through it are visible
             * to every holder of this bean.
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
             * One answer choice: option holds the letter and option_content the text paired with
             * it, as A with Tony in the sample.
             */
            public static class SelectListBean {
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
             * Per-question statistics: doQuestionNum and accuracy are ints (272 and 87 in the
             * sample) and errorOption is text; no method here relates the two numbers.
             */
            public static class QuestionStatisticsInfoBean {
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
