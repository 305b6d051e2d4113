/*
 * Holds an int code beside one EntityBean, and every class here only stores and returns values: no
 * method computes, checks, converts or copies anything. Data moves one way, from setters into
 * private fields and back out through getters, so callers read each record flag, single record and
 * tag list on their own, in any order. Each tag group's examList holds per-test items of its own
 * nested type, and these item types differ in the Java types of the same-named fields. The item
 * type decides how ids must be compared or converted.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only code and entity to what BaseEntity provides, and the two are independent: neither
 * setter looks at the other, so any code value can sit beside a null entity.
 */
public class NewAssessBean extends BaseEntity {

    /**
     * Stays 0 until setCode runs, so an unset code cannot be told apart from an explicit 0.
     */
    private int code;
    /**
     * Null until setEntity runs; callers that chain getEntity().get... must check for null first.
     */
    private EntityBean entity;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the held EntityBean reference itself, so changes made through its setters are
     * visible through this holder.
     */
    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Groups three record kinds (evaluation, month exam, week) each as a flag, a single record and
     * a list of tag groups. This class and all its nested record and tag types implement
     * Serializable.
     */
    public static class EntityBean implements Serializable {

        /**
         * A String flag, while the week flag below is an int, so the two kinds must be tested
         * differently (string comparison here, numeric comparison for weekIsRecord).
         */
        private String monthExamIsRecord;
        /**
         * Null until set; nothing ties it to monthExamIsRecord, so a flag can be set while the
         * record stays null, or the reverse.
         */
        private MonthExamRecordBean monthExamRecord;
        private EvaluationRecordBean evaluationRecord;

        /**
         * Returns the stored reference or null; no default object is created on read.
         */
        public EvaluationRecordBean getEvaluationRecord() {
            return evaluationRecord;
        }

        /**
         * Returns the list object itself, not a copy, so adding or removing elements through the
         * result changes this bean; null if never set.
         */
        public List<WeekExamTagListBean> getWeekExamTagList() {
            return weekExamTagList;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list show up here.
         * For Java serialization the stored List implementation must itself be serializable, as
         * ArrayList is.
         */
        public void setWeekExamTagList(List<WeekExamTagListBean> weekExamTagList) {
            this.weekExamTagList = weekExamTagList;
        }

        public WeekRecordBean getWeekRecord() {
            return weekRecord;
        }

        public void setWeekRecord(WeekRecordBean weekRecord) {
            this.weekRecord = weekRecord;
        }

        /**
         * Returns 0 when never set, the same value as an explicit 0.
         */
        public int getWeekIsRecord() {
            return weekIsRecord;
        }

        public void setWeekIsRecord(int weekIsRecord) {
            this.weekIsRecord = weekIsRecord;
        }

        /**
         * Each of the three lists below has its own element class with its own nested item type,
         * so elements cannot be moved from one list to another without copying fields.
         */
        private List<EvaluationTagListBean> evaluationTagList;
        private List<MonthExamTagListBean>  monthExamTagList;
        /**
         * Its elements carry WeekExamTagListBean.ExamListBean items, not the evaluation
         * ExamListBean of the same simple name.
         */
        private List<WeekExamTagListBean>  weekExamTagList;
        private WeekRecordBean weekRecord;
        /**
         * The only int record flag. The other two flags are Strings and are null when unset, while
         * this one is 0.
         */
        private int weekIsRecord;

        public void setEvaluationRecord(EvaluationRecordBean evaluationRecord) {
            this.evaluationRecord = evaluationRecord;
        }

        public MonthExamRecordBean getMonthExamRecord() {
            return monthExamRecord;
        }

        public void setMonthExamRecord(MonthExamRecordBean monthExamRecord) {
            this.monthExamRecord = monthExamRecord;
        }

        public List<EvaluationTagListBean> getEvaluationTagList() {
            return evaluationTagList;
        }

        public void setEvaluationTagList(List<EvaluationTagListBean> evaluationTagList) {
            this.evaluationTagList = evaluationTagList;
        }

        public List<MonthExamTagListBean> getMonthExamTagList() {
            return monthExamTagList;
        }

        public void setMonthExamTagList(List<MonthExamTagListBean> monthExamTagList) {
            this.monthExamTagList = monthExamTagList;
        }

        /**
         * Declared after the methods that use neighbouring fields; Java allows fields anywhere in
         * the class body, so declaration order has no effect on the getters.
         */
        private String evaluationIsRecord;

        public String getEvaluationIsRecord() {
            return evaluationIsRecord;
        }

        public void setEvaluationIsRecord(String evaluationIsRecord) {
            this.evaluationIsRecord = evaluationIsRecord;
        }

        /**
         * Null until set, because String fields start as null.
         */
        public String getMonthExamIsRecord() {
            return monthExamIsRecord;
        }

        public void setMonthExamIsRecord(String monthExamIsRecord) {
            this.monthExamIsRecord = monthExamIsRecord;
        }

        /**
         * All four fields are Strings, including practice_record_id. It has the same shape as
         * MonthExamRecordBean and WeekRecordBean, but the three are distinct types and cannot be
         * assigned to one another. No serialVersionUID is declared, so the JVM derives one from
         * the class shape, and adding, removing or retyping a field makes earlier serialized
         * instances fail to deserialize.
         */
        public static class EvaluationRecordBean implements Serializable{

            /**
             * A String here, but an int in ExamListBeanX and in the week ExamListBean. Matching a
             * record to a list item needs a conversion, for example "42" compared with 42 via
             * Integer.parseInt.
             */
            private String practice_record_id;
            private String tag_id;
            private String test_id;
            private String test_name;

            public String getPractice_record_id() {
                return practice_record_id;
            }

            public void setPractice_record_id(String practice_record_id) {
                this.practice_record_id = practice_record_id;
            }

            public String getTag_id() {
                return tag_id;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public String getTest_id() {
                return test_id;
            }

            public void setTest_id(String test_id) {
                this.test_id = test_id;
            }

            public String getTest_name() {
                return test_name;
            }

            public void setTest_name(String test_name) {
                this.test_name = test_name;
            }
        }

        /**
         * Same four String fields as EvaluationRecordBean, declared in another order; field order
         * changes nothing for the getters, but retyping one still changes the derived
         * serialization identity.
         */
        public static class MonthExamRecordBean implements Serializable{

            private String tag_id;
            private String test_id;
            /**
             * A String, as in the other record types, so no numeric parsing happens when it is
             * set.
             */
            private String practice_record_id;
            private String test_name;

            public String getPractice_record_id() {
                return practice_record_id;
            }

            public void setPractice_record_id(String practice_record_id) {
                this.practice_record_id = practice_record_id;
            }

            public String getTag_id() {
                return tag_id;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public String getTest_id() {
                return test_id;
            }

            public void setTest_id(String test_id) {
                this.test_id = test_id;
            }

            public String getTest_name() {
                return test_name;
            }

            public void setTest_name(String test_name) {
                this.test_name = test_name;
            }
        }

        /**
         * The evaluation tag group. Its examList holds EvaluationTagListBean.ExamListBean items,
         * whose two id fields are Strings.
         */
        public static class EvaluationTagListBean implements Serializable{

            /**
             * Stored independently of number; nothing here keeps completeNum within number or ties
             * either one to the size of examList.
             */
            private int completeNum;
            private int number;
            /**
             * A String, so sorting by it compares text unless it is parsed first: "10" comes
             * before "9" in string order.
             */
            private String sort;
            private String tag_id;
            /**
             * A String flag with null as its unset value; no method reads it.
             */
            private String is_checked;
            /**
             * The short name resolves to the ExamListBean nested in this class, whose
             * practice_record_id and profession_id are Strings.
             */
            private List<ExamListBean> examList;

            /**
             * Reads a field declared further down; methods may use fields declared later in the
             * class body.
             */
            public String getTag_first_name() {
                return tag_first_name;
            }

            public void setTag_first_name(String tag_first_name) {
                this.tag_first_name = tag_first_name;
            }

            public String getTag_first_start_time() {
                return tag_first_start_time;
            }

            public void setTag_first_start_time(String tag_first_start_time) {
                this.tag_first_start_time = tag_first_start_time;
            }

            public String getTag_first_end_time() {
                return tag_first_end_time;
            }

            public void setTag_first_end_time(String tag_first_end_time) {
                this.tag_first_end_time = tag_first_end_time;
            }

            /**
             * Declared here but read and written by the methods above; all three are null until
             * set.
             */
            private String tag_first_name;
            private String tag_first_start_time;
            private String tag_first_end_time;

            public String getTag_id() {
                return tag_id;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public int getCompleteNum() {
                return completeNum;
            }

            public void setCompleteNum(int completeNum) {
                this.completeNum = completeNum;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getIs_checked() {
                return is_checked;
            }

            public void setIs_checked(String is_checked) {
                this.is_checked = is_checked;
            }

            public List<ExamListBean> getExamList() {
                return examList;
            }

            public void setExamList(List<ExamListBean> examList) {
                this.examList = examList;
            }

            /**
             * Shares its simple name with WeekExamTagListBean.ExamListBean, but it is a separate
             * class. Here practice_record_id and profession_id are Strings, while the week and
             * month item types use ints.
             */
            public static class ExamListBean implements Serializable {

                private String sort;
                private String test_id;
                private String test_name;
                /**
                 * Dates and times in this class are stored as raw Strings; no parsing or format
                 * check happens, so any ordering or date arithmetic is left to the caller.
                 */
                private String examdate;
                private String enddate;
                /**
                 * record_type and status are ints that default to 0 when never set, so an unset
                 * value reads the same as an explicit 0.
                 */
                private int record_type;
                private int status;
                private String practice_record_id;
                /**
                 * An int with no range enforced; any int, negative or above 100, is stored
                 * unchanged.
                 */
                private int correct_rate;
                /**
                 * A String here, while ExamListBeanX and the week item store profession_id as an
                 * int.
                 */
                private String profession_id;
                private String tag_name;
                private String tag_id;
                private String tag_start_time;
                private String tag_end_time;
                /**
                 * Kept apart from examdate and enddate; none of the three is derived from the
                 * others.
                 */
                private String examTime;


                public String getTag_id() {
                    return tag_id;
                }

                public void setTag_id(String tag_id) {
                    this.tag_id = tag_id;
                }

                public String getTag_name() {
                    return tag_name;
                }

                public void setTag_name(String tag_name) {
                    this.tag_name = tag_name;
                }

                public String getTag_start_time() {
                    return tag_start_time;
                }

                public void setTag_start_time(String tag_start_time) {
                    this.tag_start_time = tag_start_time;
                }

                public String getTag_end_time() {
                    return tag_end_time;
                }

                public void setTag_end_time(String tag_end_time) {
                    this.tag_end_time = tag_end_time;
                }

                public String getSort() {
                    return sort;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public String getTest_id() {
                    return test_id;
                }

                public void setTest_id(String test_id) {
                    this.test_id = test_id;
                }

                public String getTest_name() {
                    return test_name;
                }

                public void setTest_name(String test_name) {
                    this.test_name = test_name;
                }

                public String getExamdate() {
                    return examdate;
                }

                public void setExamdate(String examdate) {
                    this.examdate = examdate;
                }

                public String getEnddate() {
                    return enddate;
                }

                public void setEnddate(String enddate) {
                    this.enddate = enddate;
                }

                public int getRecord_type() {
                    return record_type;
                }

                public void setRecord_type(int record_type) {
                    this.record_type = record_type;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                /**
                 * Returns the String id, or null when it was never set.
                 */
                public String getPractice_record_id() {
                    return practice_record_id;
                }

                public void setPractice_record_id(String practice_record_id) {
                    this.practice_record_id = practice_record_id;
                }

                /**
                 * Returns whatever int was stored, or 0 when it was never set.
                 */
                public int getCorrect_rate() {
                    return correct_rate;
                }

                public void setCorrect_rate(int correct_rate) {
                    this.correct_rate = correct_rate;
                }

                public String getProfession_id() {
                    return profession_id;
                }

                public void setProfession_id(String profession_id) {
                    this.profession_id = profession_id;
                }

                public String getExamTime() {
                    return examTime;
                }

                public void setExamTime(String examTime) {
                    this.examTime = examTime;
                }
            }
        }

        /**
         * Has the same fields as EvaluationTagListBean, but its examList holds ExamListBeanX,
         * whose ids are ints.
         */
        public static class MonthExamTagListBean implements Serializable {

            private int completeNum;
            private int number;
            private String sort;
            private String tag_id;
            private String is_checked;
            /**
             * Null until set; the getter hands back this same list object.
             */
            private List<ExamListBeanX> examList;

            public String getTag_first_name() {
                return tag_first_name;
            }

            public void setTag_first_name(String tag_first_name) {
                this.tag_first_name = tag_first_name;
            }

            public String getTag_first_start_time() {
                return tag_first_start_time;
            }

            public void setTag_first_start_time(String tag_first_start_time) {
                this.tag_first_start_time = tag_first_start_time;
            }

            public String getTag_first_end_time() {
                return tag_first_end_time;
            }

            public void setTag_first_end_time(String tag_first_end_time) {
                this.tag_first_end_time = tag_first_end_time;
            }

            private String tag_first_name;
            private String tag_first_start_time;
            private String tag_first_end_time;


            public String getTag_id() {
                return tag_id;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public int getCompleteNum() {
                return completeNum;
            }

            public void setCompleteNum(int completeNum) {
                this.completeNum = completeNum;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getIs_checked() {
                return is_checked;
            }

            public void setIs_checked(String is_checked) {
                this.is_checked = is_checked;
            }

            public List<ExamListBeanX> getExamList() {
                return examList;
            }

            public void setExamList(List<ExamListBeanX> examList) {
                this.examList = examList;
            }

            /**
             * Same fields as the evaluation ExamListBean except that practice_record_id and
             * profession_id are ints. It mirrors the week ExamListBean field for field.
             */
            public static class ExamListBeanX implements Serializable {

                private int correct_rate;
                private String enddate;
                private String examTime;
                private String examdate;
                /**
                 * An int, while the record types hold practice_record_id as a String. Turning "7"
                 * into 7 needs Integer.parseInt, which throws NumberFormatException on null or
                 * non-numeric text.
                 */
                private int practice_record_id;
                /**
                 * An int here but a String in the evaluation item type, so the same id cannot be
                 * compared across the two without conversion.
                 */
                private int profession_id;
                private int record_type;
                private String sort;
                private int status;
                private String tag_end_time;
                private String tag_id;
                private String tag_name;
                private String tag_start_time;
                private String test_id;
                private String test_name;

                public String getTag_id() {
                    return tag_id;
                }

                public void setTag_id(String tag_id) {
                    this.tag_id = tag_id;
                }

                public String getTag_name() {
                    return tag_name;
                }

                public void setTag_name(String tag_name) {
                    this.tag_name = tag_name;
                }

                public String getTag_start_time() {
                    return tag_start_time;
                }

                public void setTag_start_time(String tag_start_time) {
                    this.tag_start_time = tag_start_time;
                }

                public String getTag_end_time() {
                    return tag_end_time;
                }

                public void setTag_end_time(String tag_end_time) {
                    this.tag_end_time = tag_end_time;
                }

                public String getSort() {
                    return sort;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public String getTest_id() {
                    return test_id;
                }

                public void setTest_id(String test_id) {
                    this.test_id = test_id;
                }

                public String getTest_name() {
                    return test_name;
                }

                public void setTest_name(String test_name) {
                    this.test_name = test_name;
                }

                public String getExamdate() {
                    return examdate;
                }

                public void setExamdate(String examdate) {
                    this.examdate = examdate;
                }

                public String getEnddate() {
                    return enddate;
                }

                public void setEnddate(String enddate) {
                    this.enddate = enddate;
                }

                public int getRecord_type() {
                    return record_type;
                }

                public void setRecord_type(int record_type) {
                    this.record_type = record_type;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                /**
                 * Returns 0 for an item whose id was never set, which matches a real id of 0.
                 */
                public int getPractice_record_id() {
                    return practice_record_id;
                }

                public void setPractice_record_id(int practice_record_id) {
                    this.practice_record_id = practice_record_id;
                }

                public int getCorrect_rate() {
                    return correct_rate;
                }

                public void setCorrect_rate(int correct_rate) {
                    this.correct_rate = correct_rate;
                }

                /**
                 * Returns 0 when never set, for the same reason as getPractice_record_id.
                 */
                public int getProfession_id() {
                    return profession_id;
                }

                public void setProfession_id(int profession_id) {
                    this.profession_id = profession_id;
                }

                public String getExamTime() {
                    return examTime;
                }

                public void setExamTime(String examTime) {
                    this.examTime = examTime;
                }
            }

        }

        /**
         * Serializable like the evaluation and month exam tag types; unlike them it has no sort
         * field.
         */
        public static class WeekExamTagListBean implements Serializable {

            /**
             * Like the other tag groups, completeNum and number are plain ints that nothing
             * relates to each other or to examList.
             */
            private int completeNum;
            private int number;
            private String tag_id;
            private String is_checked;
            /**
             * Resolves to the ExamListBean nested just below; EvaluationTagListBean.ExamListBean
             * is not in scope here, and code outside must qualify the name to pick either one.
             */
            private List<ExamListBean> examList;
            private String tag_first_end_time;
            private String tag_first_name;
            private String tag_first_start_time;

            public List<ExamListBean> getExamList() {
                return examList;
            }

            public void setExamList(List<ExamListBean> examList) {
                this.examList = examList;
            }

            public String getTag_id() {
                return tag_id;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public String getIs_checked() {
                return is_checked;
            }

            public void setIs_checked(String is_checked) {
                this.is_checked = is_checked;
            }

            public int getCompleteNum() {
                return completeNum;
            }

            public void setCompleteNum(int completeNum) {
                this.completeNum = completeNum;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getTag_first_name() {
                return tag_first_name;
            }

            public void setTag_first_name(String tag_first_name) {
                this.tag_first_name = tag_first_name;
            }

            public String getTag_first_start_time() {
                return tag_first_start_time;
            }

            public void setTag_first_start_time(String tag_first_start_time) {
                this.tag_first_start_time = tag_first_start_time;
            }

            public String getTag_first_end_time() {
                return tag_first_end_time;
            }

            public void setTag_first_end_time(String tag_first_end_time) {
                this.tag_first_end_time = tag_first_end_time;
            }

            /**
             * Matches ExamListBeanX field for field, with int ids, but differs from the evaluation
             * ExamListBean of the same simple name, whose ids are Strings.
             */
            public static class ExamListBean implements Serializable {

                private String sort;
                private String test_id;
                private String test_name;
                private String examdate;
                private String enddate;
                private int record_type;
                private int status;
                /**
                 * An int that defaults to 0; WeekRecordBean keeps the same-named id as a String.
                 */
                private int practice_record_id;
                private int correct_rate;
                private int profession_id;
                private String tag_name;
                private String tag_id;

                /**
                 * examTime, tag_end_time and tag_start_time are raw Strings, stored without any
                 * parsing.
                 */
                private String examTime;
                private String tag_end_time;
                private String tag_start_time;

                public String getExamTime() {
                    return examTime;
                }

                public void setExamTime(String examTime) {
                    this.examTime = examTime;
                }


                public String getTag_id() {
                    return tag_id;
                }

                public void setTag_id(String tag_id) {
                    this.tag_id = tag_id;
                }

                public String getTag_name() {
                    return tag_name;
                }

                public void setTag_name(String tag_name) {
                    this.tag_name = tag_name;
                }

                public String getTag_end_time() {
                    return tag_end_time;
                }

                public void setTag_end_time(String tag_end_time) {
                    this.tag_end_time = tag_end_time;
                }

                public String getTag_start_time() {
                    return tag_start_time;
                }

                public void setTag_start_time(String tag_start_time) {
                    this.tag_start_time = tag_start_time;
                }

                public String getSort() {
                    return sort;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public String getTest_id() {
                    return test_id;
                }

                public void setTest_id(String test_id) {
                    this.test_id = test_id;
                }

                public String getTest_name() {
                    return test_name;
                }

                public void setTest_name(String test_name) {
                    this.test_name = test_name;
                }

                public String getExamdate() {
                    return examdate;
                }

                public void setExamdate(String examdate) {
                    this.examdate = examdate;
                }

                public String getEnddate() {
                    return enddate;
                }

                public void setEnddate(String enddate) {
                    this.enddate = enddate;
                }

                public int getRecord_type() {
                    return record_type;
                }

                public void setRecord_type(int record_type) {
                    this.record_type = record_type;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                /**
                 * Returns 0 when never set, so a caller cannot tell "missing" apart from an id of
                 * 0.
                 */
                public int getPractice_record_id() {
                    return practice_record_id;
                }

                public void setPractice_record_id(int practice_record_id) {
                    this.practice_record_id = practice_record_id;
                }

                public int getCorrect_rate() {
                    return correct_rate;
                }

                public void setCorrect_rate(int correct_rate) {
                    this.correct_rate = correct_rate;
                }

                /**
                 * Returns the int stored by setProfession_id, or 0.
                 */
                public int getProfession_id() {
                    return profession_id;
                }

                public void setProfession_id(int profession_id) {
                    this.profession_id = profession_id;
                }
            }
        }
        /**
         * Same fields as the evaluation and month exam record types, and Serializable like them.
         */
        public static class WeekRecordBean implements Serializable {

            private String tag_id;
            private String test_id;
            /**
             * A String, while items in weekExamTagList hold practice_record_id as an int. For
             * example, linking the record "15" to an item needs Integer.parseInt("15") == 15.
             */
            private String practice_record_id;
            private String test_name;

            public String getPractice_record_id() {
                return practice_record_id;
            }

            public void setPractice_record_id(String practice_record_id) {
                this.practice_record_id = practice_record_id;
            }

            public String getTag_id() {
                return tag_id;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public String getTest_id() {
                return test_id;
            }

            public void setTest_id(String test_id) {
                this.test_id = test_id;
            }

            /**
             * Returns null when the name was never set; no default text is supplied.
             */
            public String getTest_name() {
                return test_name;
            }

            public void setTest_name(String test_name) {
                this.test_name = test_name;
            }
        }
    }
}
