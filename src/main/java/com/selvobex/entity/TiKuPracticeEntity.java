/*
 * Carries a message, a success flag and an EntityBean that holds a list of QuestionBean items.
 * Each QuestionBean has string id, is_collect, name and question fields plus a classfiyHtml list
 * whose items each hold a question string and a son list of id/question pairs. Reading goes
 * downward through the getters in that order, and no method transforms or checks a value.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class TiKuPracticeEntity implements Serializable {

    private EntityBean entity;
    private String message;
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class ClassfiyHtmlBean implements Serializable {
    }

    public static class EntityBean implements Serializable {

        /**
         * Null until setQuestion runs; the getter returns this list itself, so callers that change
         * it change the held data.
         */
        private List<TiKuPracticeEntity.EntityBean.QuestionBean> question;

        public List<TiKuPracticeEntity.EntityBean.QuestionBean> getQuestion() {
            return question;
        }

        public void setQuestion(List<TiKuPracticeEntity.EntityBean.QuestionBean> question) {
            this.question = question;
        }

        /**
         * Nested static inside EntityBean, so QuestionBean and the classes inside it can be
         * created without any enclosing instance.
         */
        public static class QuestionBean implements Serializable {

            /**
             * Inside QuestionBean the simple name ClassfiyHtmlBean means the nested
             * QuestionBean.ClassfiyHtmlBean declared below, which hides the empty
             * TiKuPracticeEntity.ClassfiyHtmlBean, so the list items carry question and son.
             */
            private List<ClassfiyHtmlBean> classfiyHtml;
            private String id;
            /**
             * Kept as a String rather than a boolean, so callers compare its text themselves; null
             * when never set.
             */
            private String is_collect;
            private String name;
            private String question;

            public List<ClassfiyHtmlBean> getClassfiyHtml() {
                return classfiyHtml;
            }

            public void setClassfiyHtml(List<ClassfiyHtmlBean> classfiyHtml) {
                this.classfiyHtml = classfiyHtml;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIs_collect() {
                return is_collect;
            }

            public void setIs_collect(String is_collect) {
                this.is_collect = is_collect;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public static class ClassfiyHtmlBean implements Serializable {

                private String question;
                /**
                 * Resolves to the SonBean nested here, with both id and question, not the
                 * top-level TiKuPracticeEntity.SonBean that has only an id.
                 */
                private List<SonBean> son;

                public String getQuestion() {
                    return question;
                }

                public void setQuestion(String question) {
                    this.question = question;
                }

                public List<SonBean> getSon() {
                    return son;
                }

                public void setSon(List<SonBean> son) {
                    this.son = son;
                }

                /**
                 * The innermost level of the tree; both fields are strings stored as given.
                 */
                public static class SonBean implements Serializable {

                    private String id;
                    private String question;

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
                }
            }
        }
    }

    public static class SonBean implements Serializable {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
