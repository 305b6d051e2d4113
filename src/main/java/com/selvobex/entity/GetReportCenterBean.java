/*
 * Holds a learning report as a tree of plain value objects. The outer class carries one
 * EntityBean. That bean groups a learn-day count, totals for questions done, watch-history
 * statistics, answer details, and two lists of per-type and per-section results. Every class here
 * is only fields with getters and setters, with no checks and no derived values, so a getter
 * returns exactly what was stored. Unset int fields read 0 and unset object, String and list
 * fields read null. Readers must therefore null-check each level before going down, such as
 * entity, then watch_history_statistics_data, then its watch_history_statistics list.
 */
package com.selvobex.entity;

/**
 * Adds only the entity field to what BaseEntity provides, and nothing in this class fills it, so
 * it stays null until setEntity is called.
 */
public class GetReportCenterBean extends BaseEntity{

    /**
     * The root of the report tree; every nested value is reached through this one reference.
     */
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Static nested class, so instances can be created without an outer GetReportCenterBean, and
     * the outer object holds it only through the entity field.
     */
    public static class EntityBean {

        /**
         * A plain int, so an absent value and a real zero both read as 0.
         */
        private int learn_days;
        private DoTotalInfoBean do_total_info;
        private WatchHistoryStatisticsDataBean watch_history_statistics_data;
        private AnswerDetailsBean answer_details;
        /**
         * Both lists are stored and returned by reference, with no copy made in these accessors,
         * so a change through a returned list is seen by every later getter call; either list may
         * be null or empty.
         */
        private java.util.List<QuestionTypeCorrectRateBean> question_type_correct_rate;
        private java.util.List<SectionAnswerInfoBean> section_answer_info;

        public int getLearn_days() {
            return learn_days;
        }

        public void setLearn_days(int learn_days) {
            this.learn_days = learn_days;
        }

        public DoTotalInfoBean getDo_total_info() {
            return do_total_info;
        }

        public void setDo_total_info(DoTotalInfoBean do_total_info) {
            this.do_total_info = do_total_info;
        }

        public WatchHistoryStatisticsDataBean getWatch_history_statistics_data() {
            return watch_history_statistics_data;
        }

        public void setWatch_history_statistics_data(WatchHistoryStatisticsDataBean watch_history_statistics_data) {
            this.watch_history_statistics_data = watch_history_statistics_data;
        }

        public AnswerDetailsBean getAnswer_details() {
            return answer_details;
        }

        public void setAnswer_details(AnswerDetailsBean answer_details) {
            this.answer_details = answer_details;
        }

        public java.util.List<QuestionTypeCorrectRateBean> getQuestion_type_correct_rate() {
            return question_type_correct_rate;
        }

        public void setQuestion_type_correct_rate(java.util.List<QuestionTypeCorrectRateBean> question_type_correct_rate) {
            this.question_type_correct_rate = question_type_correct_rate;
        }

        public java.util.List<SectionAnswerInfoBean> getSection_answer_info() {
            return section_answer_info;
        }

        public void setSection_answer_info(java.util.List<SectionAnswerInfoBean> section_answer_info) {
            this.section_answer_info = section_answer_info;
        }

        /**
         * Mixes types: the total count is a String while correct_rate is an int. Summing or
         * comparing counts therefore needs parsing first, and Integer.parseInt on a non-numeric
         * String throws NumberFormatException.
         */
        public static class DoTotalInfoBean {

            private String do_total_number;
            private int correct_rate;

            public String getDo_total_number() {
                return do_total_number;
            }

            public void setDo_total_number(String do_total_number) {
                this.do_total_number = do_total_number;
            }

            public int getCorrect_rate() {
                return correct_rate;
            }

            public void setCorrect_rate(int correct_rate) {
                this.correct_rate = correct_rate;
            }
        }

        /**
         * Keeps three summary ints beside a list of per-date entries, all set independently.
         */
        public static class WatchHistoryStatisticsDataBean {

            /**
             * Nothing here ties total_duration to the sum of the per-date durations or to
             * today_duration, so each value must be read as given rather than recomputed.
             */
            private int total_duration;
            private int total_watch_number;
            private int today_duration;
            /**
             * May be null when unset; an empty list and a null one are different states that
             * callers must both handle.
             */
            private java.util.List<WatchHistoryStatisticsBean> watch_history_statistics;

            public int getToday_duration() {
                return today_duration;
            }

            public void setToday_duration(int today_duration) {
                this.today_duration = today_duration;
            }

            public int getTotal_duration() {
                return total_duration;
            }

            public void setTotal_duration(int total_duration) {
                this.total_duration = total_duration;
            }

            public int getTotal_watch_number() {
                return total_watch_number;
            }

            public void setTotal_watch_number(int total_watch_number) {
                this.total_watch_number = total_watch_number;
            }

            public java.util.List<WatchHistoryStatisticsBean> getWatch_history_statistics() {
                return watch_history_statistics;
            }

            public void setWatch_history_statistics(java.util.List<WatchHistoryStatisticsBean> watch_history_statistics) {
                this.watch_history_statistics = watch_history_statistics;
            }

            /**
             * One entry per date, with the date kept as text and never parsed, so any ordering or
             * matching by date is left to the caller.
             */
            public static class WatchHistoryStatisticsBean {

                private String date;
                private int duration;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public int getDuration() {
                    return duration;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }
            }
        }

        /**
         * Three counts are ints but checkpoint_pass_number is a String, so it cannot be added to
         * the others without conversion, and it reads null rather than 0 when unset.
         */
        public static class AnswerDetailsBean {

            private int section_answer_number;
            private int simulate_avg_score;
            private int brush_question_plan_number;
            private String checkpoint_pass_number;

            public int getBrush_question_plan_number() {
                return brush_question_plan_number;
            }

            public void setBrush_question_plan_number(int brush_question_plan_number) {
                this.brush_question_plan_number = brush_question_plan_number;
            }

            public int getSection_answer_number() {
                return section_answer_number;
            }

            public void setSection_answer_number(int section_answer_number) {
                this.section_answer_number = section_answer_number;
            }

            public String getCheckpoint_pass_number() {
                return checkpoint_pass_number;
            }

            public void setCheckpoint_pass_number(String checkpoint_pass_number) {
                this.checkpoint_pass_number = checkpoint_pass_number;
            }

            public int getSimulate_avg_score() {
                return simulate_avg_score;
            }

            public void setSimulate_avg_score(int simulate_avg_score) {
                this.simulate_avg_score = simulate_avg_score;
            }
        }

        /**
         * Pairs a type label with its own correct_rate; this int is separate from the correct_rate
         * in DoTotalInfoBean and ChildBean, and nothing here links them.
         */
        public static class QuestionTypeCorrectRateBean {

            /**
             * Declared as Object, so the stored value can be of any type. Callers must test it
             * with instanceof before casting, or a wrong cast throws ClassCastException.
             */
            private Object type_name;
            private int correct_rate;

            public Object getType_name() {
                return type_name;
            }

            public void setType_name(Object type_name) {
                this.type_name = type_name;
            }

            public int getCorrect_rate() {
                return correct_rate;
            }

            public void setCorrect_rate(int correct_rate) {
                this.correct_rate = correct_rate;
            }
        }

        /**
         * Groups results under a named section. The section itself stores no totals, so any
         * per-section figure has to be built by walking child.
         */
        public static class SectionAnswerInfoBean {

            private String name;
            /**
             * Returned by reference and possibly null, like the other lists in this tree.
             */
            private java.util.List<ChildBean> child;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public java.util.List<ChildBean> getChild() {
                return child;
            }

            public void setChild(java.util.List<ChildBean> child) {
                this.child = child;
            }

            /**
             * The leaf of the section tree: a name, two counts and a rate, with no link back to
             * the parent section.
             */
            public static class ChildBean {

                /**
                 * correct_number and error_number are Strings while correct_rate is an int. For
                 * example, entries "8" and "2" must be parsed to 8 and 2 before a total of 10 can
                 * be formed. Nothing here checks correct_rate against those counts.
                 */
                private String correct_number;
                private int correct_rate;
                private String error_number;
                private String name;

                public String getCorrect_number() {
                    return correct_number;
                }

                public void setCorrect_number(String correct_number) {
                    this.correct_number = correct_number;
                }

                public String getError_number() {
                    return error_number;
                }

                public void setError_number(String error_number) {
                    this.error_number = error_number;
                }

                public int getCorrect_rate() {
                    return correct_rate;
                }

                public void setCorrect_rate(int correct_rate) {
                    this.correct_rate = correct_rate;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
