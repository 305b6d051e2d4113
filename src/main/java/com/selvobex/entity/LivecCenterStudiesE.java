/*
 * Holds a tree of mutable beans rooted at EntityBean, which groups four parts and one string: a
 * body holding a single UserLearnInfoBean, a header with a WordBean and a list of TendencyBean
 * rows, a footer with question counts and lists, a list of ScheduleInfoBean groups that each carry
 * their own SectionInfoBean rows, and a top-level endNum. Data goes in only through the implicit
 * no-argument constructors and the setters, and comes out through the getters. No method computes,
 * checks, converts or copies anything, so every field reads null, 0 or false until its setter
 * runs. Lists are stored and returned by reference, so editing a list a getter returned edits the
 * bean itself.
 */
package com.selvobex.entity;

import java.util.List;

/**
 * 直播成绩单
 * */
public class LivecCenterStudiesE extends BaseEntity {

    /**
     * Null until setEntity is called, because LivecCenterStudiesE declares no constructor of its
     * own. Callers walking the tree must null-check here first.
     */
    private EntityBean entity;

    /**
     * Returns the stored EntityBean itself, so changes made through it show up on this object
     * without any further setter call.
     */
    public EntityBean getEntity() {
        return entity;
    }

    /**
     * Replaces the whole tree in one step and drops any previous EntityBean; nothing is merged
     * field by field.
     */
    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Static nested, so it can be built with new LivecCenterStudiesE.EntityBean() without an outer
     * instance. Like the other nested beans here, it declares no equals or hashCode, so two beans
     * with identical contents are still unequal under equals.
     */
    public static class EntityBean {

        /**
         * Each of the three part fields below is set on its own, so any of them can be null while
         * the others are filled in.
         */
        private BodyInfoBean bodyInfo;
        private HeaderInfoBean headerInfo;
        private FootInfoBean footInfo;
        /**
         * May be null or empty. Entries keep whatever order the list passed to setScheduleInfo
         * had, because nothing here sorts or filters them.
         */
        private List<ScheduleInfoBean> scheduleInfo;
        /**
         * Held as a String, so a caller must parse it before counting or comparing with it, and
         * null means it was never set.
         */
        private String endNum;
        public BodyInfoBean getBodyInfo() {
            return bodyInfo;
        }

        public void setBodyInfo(BodyInfoBean bodyInfo) {
            this.bodyInfo = bodyInfo;
        }

        public HeaderInfoBean getHeaderInfo() {
            return headerInfo;
        }

        public void setHeaderInfo(HeaderInfoBean headerInfo) {
            this.headerInfo = headerInfo;
        }

        public String getEndNum() {
            return endNum;
        }

        public void setEndNum(String endNum) {
            this.endNum = endNum;
        }

        public FootInfoBean getFootInfo() {
            return footInfo;
        }

        public void setFootInfo(FootInfoBean footInfo) {
            this.footInfo = footInfo;
        }

        /**
         * Returns the live list, not a copy. Adding or removing entries through it changes what
         * every later caller of this getter sees.
         */
        public List<ScheduleInfoBean> getScheduleInfo() {
            return scheduleInfo;
        }

        public void setScheduleInfo(List<ScheduleInfoBean> scheduleInfo) {
            // Keeps the caller's list object rather than a copy, so the caller and this bean share
            // that list from then on.
            this.scheduleInfo = scheduleInfo;
        }

        /**
         * Adds no data of its own beyond one UserLearnInfoBean, so a null userLearnInfo leaves the
         * body with nothing to read.
         */
        public static class BodyInfoBean {

            private UserLearnInfoBean userLearnInfo;

            public UserLearnInfoBean getUserLearnInfo() {
                return userLearnInfo;
            }

            public void setUserLearnInfo(UserLearnInfoBean userLearnInfo) {
                this.userLearnInfo = userLearnInfo;
            }

            /**
             * Flat record that mixes String and int fields. The int fields read 0 when never set,
             * so a real zero and an absent value look the same, while the String fields read null.
             * String fields such as sum_time and avg_time are not parsed here, so any arithmetic
             * on them needs the caller to convert first.
             */
            public static class UserLearnInfoBean {

                private String sum_time;
                private String avg_time;
                private String get_class_radio;
                /**
                 * The int counters, from this one down to profession_buy_all_num, are plain Java
                 * ints. Each is set on its own with no bounds check, so negative values are stored
                 * as given.
                 */
                private int late_num;
                private String done_class_radio;
                private String group_avg_learn_time;
                /**
                 * is_end and watch_type are kept as raw Strings. Any test on them is a string
                 * comparison the caller chooses, and the equals method must be used rather than
                 * ==.
                 */
                private String is_end;
                private String watch_type;
                private String profession_all_rank_radio;
                /**
                 * The ids in this record (section_id, live_id, user_id) are all Strings, so
                 * matching them against ids in other beans needs equals, not ==.
                 */
                private String section_id;
                private String user_radio;
                /**
                 * undone_num and done_num are stored independently. Nothing keeps them consistent
                 * with each other or with any total, so setting one leaves the other unchanged.
                 */
                private int undone_num;
                private int group_buy_live_num;
                private String live_id;
                private String user_id;
                /**
                 * Each rank sits beside a count for the same group, here profession_buy_live_rank
                 * with profession_buy_live_num. The bean never relates the two, so a rank of 0 may
                 * simply mean it was never set.
                 */
                private int profession_buy_live_rank;
                private int done_num;
                private int profession_buy_live_num;
                private int user_current_num;
                /**
                 * Unlike the int ranks, this rank is a String, so it starts as null rather than 0
                 * and must be parsed before it is compared with them.
                 */
                private String profession_all_rank;
                private int group_buy_live_rank;
                /**
                 * learn_time is a String, while group_avg_learn_time is a separate String. Neither
                 * is derived from the other here, and both must be parsed before they are
                 * compared.
                 */
                private String learn_time;
                /**
                 * user_every_num and user_current_num are separate ints with no check linking
                 * them. For example, current can be set higher than every without error.
                 */
                private int user_every_num;
                private int get_num;
                private int profession_buy_all_num;
                /**
                 * Kept as a String, so any size arithmetic waits on the caller's parsing, and null
                 * means unset.
                 */
                private String section_size;

                public String getProfession_all_rank_radio() {
                    return profession_all_rank_radio;
                }

                public void setProfession_all_rank_radio(String profession_all_rank_radio) {
                    this.profession_all_rank_radio = profession_all_rank_radio;
                }

                public String getLive_id() {
                    return live_id;
                }

                public void setLive_id(String live_id) {
                    this.live_id = live_id;
                }

                public String getSection_id() {
                    return section_id;
                }

                public void setSection_id(String section_id) {
                    this.section_id = section_id;
                }

                public String getLearn_time() {
                    return learn_time;
                }

                public void setLearn_time(String learn_time) {
                    this.learn_time = learn_time;
                }

                public String getSection_size() {
                    return section_size;
                }

                public void setSection_size(String section_size) {
                    this.section_size = section_size;
                }

                public String getUser_id() {
                    return user_id;
                }

                public void setUser_id(String user_id) {
                    this.user_id = user_id;
                }

                public String getWatch_type() {
                    return watch_type;
                }

                public void setWatch_type(String watch_type) {
                    this.watch_type = watch_type;
                }

                public String getIs_end() {
                    return is_end;
                }

                public void setIs_end(String is_end) {
                    this.is_end = is_end;
                }

                public int getGet_num() {
                    return get_num;
                }

                public void setGet_num(int get_num) {
                    this.get_num = get_num;
                }

                public int getLate_num() {
                    return late_num;
                }

                public void setLate_num(int late_num) {
                    this.late_num = late_num;
                }

                public int getDone_num() {
                    return done_num;
                }

                public void setDone_num(int done_num) {
                    this.done_num = done_num;
                }

                public String getSum_time() {
                    return sum_time;
                }

                public void setSum_time(String sum_time) {
                    this.sum_time = sum_time;
                }

                public String getAvg_time() {
                    return avg_time;
                }

                public void setAvg_time(String avg_time) {
                    this.avg_time = avg_time;
                }

                public String getGet_class_radio() {
                    return get_class_radio;
                }

                public void setGet_class_radio(String get_class_radio) {
                    this.get_class_radio = get_class_radio;
                }

                public int getUndone_num() {
                    return undone_num;
                }

                public void setUndone_num(int undone_num) {
                    this.undone_num = undone_num;
                }

                public String getDone_class_radio() {
                    return done_class_radio;
                }

                public void setDone_class_radio(String done_class_radio) {
                    this.done_class_radio = done_class_radio;
                }

                public int getUser_every_num() {
                    return user_every_num;
                }

                public void setUser_every_num(int user_every_num) {
                    this.user_every_num = user_every_num;
                }

                public int getUser_current_num() {
                    return user_current_num;
                }

                public void setUser_current_num(int user_current_num) {
                    this.user_current_num = user_current_num;
                }

                public String getUser_radio() {
                    return user_radio;
                }

                public void setUser_radio(String user_radio) {
                    this.user_radio = user_radio;
                }

                public int getGroup_buy_live_rank() {
                    return group_buy_live_rank;
                }

                public void setGroup_buy_live_rank(int group_buy_live_rank) {
                    this.group_buy_live_rank = group_buy_live_rank;
                }

                public int getGroup_buy_live_num() {
                    return group_buy_live_num;
                }

                public void setGroup_buy_live_num(int group_buy_live_num) {
                    this.group_buy_live_num = group_buy_live_num;
                }

                public int getProfession_buy_live_rank() {
                    return profession_buy_live_rank;
                }

                public void setProfession_buy_live_rank(int profession_buy_live_rank) {
                    this.profession_buy_live_rank = profession_buy_live_rank;
                }

                public String getGroup_avg_learn_time() {
                    return group_avg_learn_time;
                }

                public void setGroup_avg_learn_time(String group_avg_learn_time) {
                    this.group_avg_learn_time = group_avg_learn_time;
                }

                public int getProfession_buy_live_num() {
                    return profession_buy_live_num;
                }

                public void setProfession_buy_live_num(int profession_buy_live_num) {
                    this.profession_buy_live_num = profession_buy_live_num;
                }

                public String getProfession_all_rank() {
                    return profession_all_rank;
                }

                public void setProfession_all_rank(String profession_all_rank) {
                    this.profession_all_rank = profession_all_rank;
                }

                public int getProfession_buy_all_num() {
                    return profession_buy_all_num;
                }

                public void setProfession_buy_all_num(int profession_buy_all_num) {
                    this.profession_buy_all_num = profession_buy_all_num;
                }
            }
        }

        /**
         * Pairs one WordBean with a list of TendencyBean rows. The two are independent, so either
         * can be null while the other is set.
         */
        public static class HeaderInfoBean {

            private WordBean word;
            /**
             * Like the other lists in this tree, it is stored and returned by reference, and its
             * entries keep the order the setter received.
             */
            private List<TendencyBean> tendencyInfo;

            public WordBean getWord() {
                return word;
            }

            public void setWord(WordBean word) {
                this.word = word;
            }

            /**
             * Returns the stored list directly, so a caller sorting it in place reorders the
             * bean's own data.
             */
            public List<TendencyBean> getTendencyInfo() {
                return tendencyInfo;
            }

            /**
             * Stores the reference as given, and null is accepted without complaint.
             */
            public void setTendencyInfo(List<TendencyBean> tendencyInfo) {
                this.tendencyInfo = tendencyInfo;
            }

            /**
             * score, surpass, month_score and into_class are Strings that default to null, while
             * learn_day, is_up and rank are ints that default to 0.
             */
            public static class WordBean {

                private String into_class;
                private String score;
                private String surpass;
                private String month_score;
                private int learn_day;
                /**
                 * is_up is an int rather than a boolean, so any value is accepted. Callers that
                 * treat it as a flag decide for themselves which values count.
                 */
                private int is_up;
                /**
                 * An int rank, so it reads 0 before setRank is called. That 0 cannot be told apart
                 * from a rank actually set to 0.
                 */
                private int rank;

                public String getInto_class() {
                    return into_class;
                }

                public void setInto_class(String into_class) {
                    this.into_class = into_class;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public int getLearn_day() {
                    return learn_day;
                }

                public void setLearn_day(int learn_day) {
                    this.learn_day = learn_day;
                }

                public String getMonth_score() {
                    return month_score;
                }

                public void setMonth_score(String month_score) {
                    this.month_score = month_score;
                }

                public int getIs_up() {
                    return is_up;
                }

                public void setIs_up(int is_up) {
                    this.is_up = is_up;
                }

                public int getRank() {
                    return rank;
                }

                public void setRank(int rank) {
                    this.rank = rank;
                }

                public String getSurpass() {
                    return surpass;
                }

                public void setSurpass(String surpass) {
                    this.surpass = surpass;
                }
            }

            /**
             * Every field is a String, ids included, so ids compare with equals rather than ==,
             * and score and examdate arrive unparsed.
             */
            public static class TendencyBean {
                private String id;
                private String live_id;
                private String section_id;
                /**
                 * Text, not a number, so sorting rows by score as strings puts "10" before "9".
                 * Parse it first to get a numeric order.
                 */
                private String score;
                private String test_id;
                private String type;
                private String examdate;
                private String uid;
                private String practice_id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getLive_id() {
                    return live_id;
                }

                public void setLive_id(String live_id) {
                    this.live_id = live_id;
                }

                public String getSection_id() {
                    return section_id;
                }

                public void setSection_id(String section_id) {
                    this.section_id = section_id;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getTest_id() {
                    return test_id;
                }

                public void setTest_id(String test_id) {
                    this.test_id = test_id;
                }

                public String getExamdate() {
                    return examdate;
                }

                public void setExamdate(String examdate) {
                    this.examdate = examdate;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getPractice_id() {
                    return practice_id;
                }

                public void setPractice_id(String practice_id) {
                    this.practice_id = practice_id;
                }
            }
        }

        /**
         * Groups two QuestionInfoBean objects, dayQuestionInfo and sectionInfo, with two lists.
         * The single objects share one type but stay separate unless a caller sets the same
         * instance on both.
         */
        public static class FootInfoBean {

            private QuestionInfoBean dayQuestionInfo;
            /**
             * Same type as dayQuestionInfo. If both setters receive one instance, a change made
             * through either getter is seen through the other.
             */
            private QuestionInfoBean sectionInfo;
            private List<MonthQuestionInfoBean> monthQuestionInfo;
            private List<QuestionTypeBean> questionType;

            /**
             * Returns the live list, so edits made through the returned list land in this bean.
             */
            public List<QuestionTypeBean> getQuestionType() {
                return questionType;
            }

            /**
             * Stores the given list itself, not a copy.
             */
            public void setQuestionType(List<QuestionTypeBean> questionType) {
                this.questionType = questionType;
            }

            public QuestionInfoBean getDayQuestionInfo() {
                return dayQuestionInfo;
            }

            public void setDayQuestionInfo(QuestionInfoBean dayQuestionInfo) {
                this.dayQuestionInfo = dayQuestionInfo;
            }

            public QuestionInfoBean getSectionInfo() {
                return sectionInfo;
            }

            public void setSectionInfo(QuestionInfoBean sectionInfo) {
                this.sectionInfo = sectionInfo;
            }

            public List<MonthQuestionInfoBean> getMonthQuestionInfo() {
                return monthQuestionInfo;
            }

            /**
             * Stores the reference as given, so later edits by the caller to that list show
             * through getMonthQuestionInfo.
             */
            public void setMonthQuestionInfo(List<MonthQuestionInfoBean> monthQuestionInfo) {
                this.monthQuestionInfo = monthQuestionInfo;
            }

            /**
             * errorNum and currectNum are Strings, so totalling them needs parsing first. In Java,
             * "3" + "7" yields "37", not 10.
             */
            public static class QuestionTypeBean {
                private String typeName;
                private String errorNum;
                private String currectNum;

                public String getTypeName() {
                    return typeName;
                }

                public void setTypeName(String typeName) {
                    this.typeName = typeName;
                }

                public String getErrorNum() {
                    return errorNum;
                }

                public void setErrorNum(String errorNum) {
                    this.errorNum = errorNum;
                }

                public String getCurrectNum() {
                    return currectNum;
                }

                public void setCurrectNum(String currectNum) {
                    this.currectNum = currectNum;
                }
            }
            /**
             * Mixes types inside each pair: totalNum and doneNum are Strings while undoneNum is an
             * int, and totalDay and doneDay are Strings while undoneDay is an int. So an unset
             * undone value reads 0 but an unset done value reads null.
             */
            public static class QuestionInfoBean {

                private String totalNum;
                private String totalDay;
                private String doneNum;
                /**
                 * Stored independently of totalDay and doneDay. The bean never checks that the day
                 * values add up, so inconsistent combinations are kept as given.
                 */
                private int undoneDay;
                private String doneDay;
                /**
                 * An int, so subtracting it from a parsed totalNum works directly, while doneNum
                 * still has to be parsed. For example, totalNum "20" with undoneNum 5 gives 15
                 * only after Integer.parseInt("20").
                 */
                private int undoneNum;

                public String getTotalNum() {
                    return totalNum;
                }

                public void setTotalNum(String totalNum) {
                    this.totalNum = totalNum;
                }

                public String getTotalDay() {
                    return totalDay;
                }

                public void setTotalDay(String totalDay) {
                    this.totalDay = totalDay;
                }

                public String getDoneNum() {
                    return doneNum;
                }

                public void setDoneNum(String doneNum) {
                    this.doneNum = doneNum;
                }

                public int getUndoneDay() {
                    return undoneDay;
                }

                public void setUndoneDay(int undoneDay) {
                    this.undoneDay = undoneDay;
                }

                public String getDoneDay() {
                    return doneDay;
                }

                public void setDoneDay(String doneDay) {
                    this.doneDay = doneDay;
                }

                public int getUndoneNum() {
                    return undoneNum;
                }

                public void setUndoneNum(int undoneNum) {
                    this.undoneNum = undoneNum;
                }
            }
            /**
             * All eighteen fields are Strings, so min_score, max_score, avg_score and score
             * compare as text unless parsed. For instance, "9".compareTo("10") is positive, which
             * puts 9 after 10.
             */
            public static class MonthQuestionInfoBean {
                private String   avg_score;
                private String do_num;
                private String  min_score;
                private String  max_score;
                private String  id;
                private String  exercise_name;
                /**
                 * A String rather than a boolean, so any test of it is a string comparison chosen
                 * by the caller.
                 */
                private String is_complete;
                private String  type;
                private String  professionid;
                private String  examid;
                private String subjectid;
                private String  uid;
                /**
                 * cost_time and examination_time are both raw Strings with no link between them.
                 * Neither is computed from the other here.
                 */
                private String  cost_time;
                private String   score;
                private String  examination_time;
                private String  examtestid;
                private String  go_section_id;
                private String  examdate;

                public String getAvg_score() {
                    return avg_score;
                }

                public void setAvg_score(String avg_score) {
                    this.avg_score = avg_score;
                }

                public String getDo_num() {
                    return do_num;
                }

                public void setDo_num(String do_num) {
                    this.do_num = do_num;
                }

                public String getMin_score() {
                    return min_score;
                }

                public void setMin_score(String min_score) {
                    this.min_score = min_score;
                }

                public String getMax_score() {
                    return max_score;
                }

                public void setMax_score(String max_score) {
                    this.max_score = max_score;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getExercise_name() {
                    return exercise_name;
                }

                public void setExercise_name(String exercise_name) {
                    this.exercise_name = exercise_name;
                }

                public String getIs_complete() {
                    return is_complete;
                }

                public void setIs_complete(String is_complete) {
                    this.is_complete = is_complete;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getProfessionid() {
                    return professionid;
                }

                public void setProfessionid(String professionid) {
                    this.professionid = professionid;
                }

                public String getExamid() {
                    return examid;
                }

                public void setExamid(String examid) {
                    this.examid = examid;
                }

                public String getSubjectid() {
                    return subjectid;
                }

                public void setSubjectid(String subjectid) {
                    this.subjectid = subjectid;
                }

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getCost_time() {
                    return cost_time;
                }

                public void setCost_time(String cost_time) {
                    this.cost_time = cost_time;
                }

                public String getScore() {
                    return score;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public String getExamination_time() {
                    return examination_time;
                }

                public void setExamination_time(String examination_time) {
                    this.examination_time = examination_time;
                }

                public String getExamtestid() {
                    return examtestid;
                }

                public void setExamtestid(String examtestid) {
                    this.examtestid = examtestid;
                }

                public String getGo_section_id() {
                    return go_section_id;
                }

                public void setGo_section_id(String go_section_id) {
                    this.go_section_id = go_section_id;
                }

                public String getExamdate() {
                    return examdate;
                }

                public void setExamdate(String examdate) {
                    this.examdate = examdate;
                }
            }
        }

        /**
         * One named group of SectionInfoBean rows with an open flag. isOpen starts false, so every
         * group reads as not open until setOpen(true) is called.
         */
        public static class ScheduleInfoBean {

            /**
             * The field is isOpen but the accessors are isOpen() and setOpen(), so under JavaBeans
             * naming the property is called open, while anything reading fields directly sees
             * isOpen.
             */
            private boolean isOpen;
            private String name;
            /**
             * Package-private with no modifier, so classes in com.selvobex.entity can read or
             * replace it directly without going through the setter.
             */
            List<SectionInfoBean> sectionInfo;

            public boolean isOpen() {
                return isOpen;
            }

            /**
             * The parameter open is assigned without this. That works only because its name
             * differs from the field name isOpen.
             */
            public void setOpen(boolean open) {
                isOpen = open;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns the stored list, the same object a same-package class may also reach through
             * the field.
             */
            public List<SectionInfoBean> getSectionInfo() {
                return sectionInfo;
            }

            /**
             * Keeps the given list itself, so the caller and this group share it from then on.
             */
            public void setSectionInfo(List<SectionInfoBean> sectionInfo) {
                this.sectionInfo = sectionInfo;
            }

            /**
             * Every field is a String, including currect_radio and is_do, so those values reach
             * callers as raw text and unset ones read null.
             */
            public static class SectionInfoBean {
                private String currect_radio;
                private String practiceid;
                private String start_time;
                private String exam_id;
                /**
                 * Separate from section_name and from the enclosing ScheduleInfoBean's name. The
                 * bean keeps all three and never fills one from another.
                 */
                private String name;
                private String learn_time;
                private String watch_type;
                private String is_do;
                private String teacher_name;
                /**
                 * A String, like learn_time below it, so sizes or times from here must be parsed
                 * before any arithmetic.
                 */
                private String section_size;
                private String id;
                private String section_name;
                public String getStart_time() {
                    return start_time;
                }

                public void setStart_time(String start_time) {
                    this.start_time = start_time;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getSection_name() {
                    return section_name;
                }

                public void setSection_name(String section_name) {
                    this.section_name = section_name;
                }

                public String getSection_size() {
                    return section_size;
                }

                public void setSection_size(String section_size) {
                    this.section_size = section_size;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getLearn_time() {
                    return learn_time;
                }

                public void setLearn_time(String learn_time) {
                    this.learn_time = learn_time;
                }

                public String getWatch_type() {
                    return watch_type;
                }

                public void setWatch_type(String watch_type) {
                    this.watch_type = watch_type;
                }

                public String getIs_do() {
                    return is_do;
                }

                public void setIs_do(String is_do) {
                    this.is_do = is_do;
                }

                public String getTeacher_name() {
                    return teacher_name;
                }

                public void setTeacher_name(String teacher_name) {
                    this.teacher_name = teacher_name;
                }

                public String getExam_id() {
                    return exam_id;
                }

                public void setExam_id(String exam_id) {
                    this.exam_id = exam_id;
                }

                public String getPracticeid() {
                    return practiceid;
                }

                public void setPracticeid(String practiceid) {
                    this.practiceid = practiceid;
                }

                public String getCurrect_radio() {
                    return currect_radio;
                }

                public void setCurrect_radio(String currect_radio) {
                    this.currect_radio = currect_radio;
                }
            }
        }
    }
}
