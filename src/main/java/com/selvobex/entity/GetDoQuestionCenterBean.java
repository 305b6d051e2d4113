/*
 * Holds a response whose entity has two parts, collect_data and error_data, each a total_number
 * plus a list of GetList groups, and each group a list of Child entries with section fields. The
 * two parts are separate classes with the same shape, so a Collect_data.GetList cannot be used
 * where an Error_data.GetList is expected, and code handling both must treat them as different
 * types. All nested classes are inner, not static, so each instance belongs to an enclosing one.
 * Fields are public, and the getters and setters only read and write them.
 */
package com.selvobex.entity;

import java.util.List;

public class GetDoQuestionCenterBean extends BaseEntity {


    /**
     * Public as well as wrapped by accessors; writing it directly has the same effect as
     * setEntity, since the setter does nothing more.
     */
    public EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * An inner class, so Java code must create it as outer.new EntityBean() from a
     * GetDoQuestionCenterBean instance; the same holds one level down for every nested class here.
     */
    public class EntityBean {
        /**
         * Either part is null when the response omits it, so check collect_data and error_data
         * separately before reading their lists.
         */
        public Collect_data collect_data;

        public Error_data getError_data() {
            return error_data;
        }

        public void setError_data(Error_data error_data) {
            this.error_data = error_data;
        }

        /**
         * Declared below the accessors that use it; Java resolves instance fields by name
         * regardless of their position in the class.
         */
        public Error_data error_data;

        public Collect_data getCollect_data() {
            return collect_data;
        }

        public void setCollect_data(Collect_data collect_data) {
            this.collect_data = collect_data;
        }


        public class Collect_data {

            /**
             * total_number is a String, and nothing here keeps it equal to the list size or to the
             * sum of group counts; parse it before doing arithmetic.
             */
            public String total_number;
            public List<GetList> list;

            /**
             * Returns the stored list itself, not a copy; null until set.
             */
            public List<GetList> getList() {
                return list;
            }

            public void setList(List<GetList> list) {
                this.list = list;
            }

            public String getTotal_number() {
                return total_number;
            }

            public void setTotal_number(String total_number) {
                this.total_number = total_number;
            }


            /**
             * A group within collect_data; id, name, number and questions_number are all text.
             */
            public class GetList {
                public String id;
                public String name;
                public String number;
                public String questions_number;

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

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public String getQuestions_number() {
                    return questions_number;
                }

                public void setQuestions_number(String questions_number) {
                    this.questions_number = questions_number;
                }

                public List<Child> getChild() {
                    return child;
                }

                public void setChild(List<Child> child) {
                    this.child = child;
                }

                /**
                 * Each group's children; null until set or when the response has no child key.
                 */
                public List<Child> child;


                /**
                 * Child declares its own questions_number and number, which shadow the same-named
                 * fields of the enclosing GetList; inside Child these names refer to Child's own
                 * fields, and the outer ones are reachable only as GetList.this.number and
                 * GetList.this.questions_number.
                 */
                public class Child {
                    public String section_id;

                    public String getSection_id() {
                        return section_id;
                    }

                    public void setSection_id(String section_id) {
                        this.section_id = section_id;
                    }

                    public String getQuestions_number() {
                        return questions_number;
                    }

                    public void setQuestions_number(String questions_number) {
                        this.questions_number = questions_number;
                    }

                    public String getSection_name() {
                        return section_name;
                    }

                    public void setSection_name(String section_name) {
                        this.section_name = section_name;
                    }

                    public String getSection_prent_id() {
                        return section_prent_id;
                    }

                    public void setSection_prent_id(String section_prent_id) {
                        this.section_prent_id = section_prent_id;
                    }

                    public String getQuestion_source() {
                        return question_source;
                    }

                    public void setQuestion_source(String question_source) {
                        this.question_source = question_source;
                    }

                    public String getNumber() {
                        return number;
                    }

                    public void setNumber(String number) {
                        this.number = number;
                    }

                    public String questions_number;
                    public String section_name;
                    /**
                     * section_prent_id is kept as given; this class does not look it up or link it
                     * to any other entry.
                     */
                    public String section_prent_id;
                    public String question_source;
                    public String number;


                }


            }

        }

        /**
         * Same shape as Collect_data but a distinct class, so its GetList and Child types differ
         * from those under collect_data; a change to one set of fields must be made in both to
         * keep the parts alike.
         */
        public class Error_data {
            /**
             * As in Collect_data, total_number is text that nothing here ties to the list
             * contents.
             */
            public String total_number;
            public List<GetList> list;

            public List<GetList> getList() {
                return list;
            }

            public void setList(List<GetList> list) {
                this.list = list;
            }

            public String getTotal_number() {
                return total_number;
            }

            public void setTotal_number(String total_number) {
                this.total_number = total_number;
            }


            public class GetList {
                public String id;
                public String name;
                public String number;
                public String questions_number;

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

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public String getQuestions_number() {
                    return questions_number;
                }

                public void setQuestions_number(String questions_number) {
                    this.questions_number = questions_number;
                }

                /**
                 * Returns the stored child list, not a copy; null until set.
                 */
                public List<Child> getChild() {
                    return child;
                }

                public void setChild(List<Child> child) {
                    this.child = child;
                }

                public List<Child> child;


                /**
                 * Shadowing works as in Collect_data: Child's questions_number and number hide the
                 * enclosing GetList's fields of the same names.
                 */
                public class Child {

                    public String section_id;

                    public String getSection_id() {
                        return section_id;
                    }

                    public void setSection_id(String section_id) {
                        this.section_id = section_id;
                    }

                    public String getQuestions_number() {
                        return questions_number;
                    }

                    public void setQuestions_number(String questions_number) {
                        this.questions_number = questions_number;
                    }

                    public String getSection_name() {
                        return section_name;
                    }

                    public void setSection_name(String section_name) {
                        this.section_name = section_name;
                    }

                    public String getSection_prent_id() {
                        return section_prent_id;
                    }

                    public void setSection_prent_id(String section_prent_id) {
                        this.section_prent_id = section_prent_id;
                    }

                    public String getQuestion_source() {
                        return question_source;
                    }

                    public void setQuestion_source(String question_source) {
                        this.question_source = question_source;
                    }

                    public String getNumber() {
                        return number;
                    }

                    public void setNumber(String number) {
                        this.number = number;
                    }

                    public String questions_number;
                    public String section_name;
                    public String section_prent_id;
                    public String question_source;
                    public String number;


                }


            }
        }
    }


}
