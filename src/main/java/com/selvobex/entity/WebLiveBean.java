/*
 * Maps a nested result in which EntityBean.list is a WebLiveBean.ListBean holding five groups:
 * book, jinyinglive, learnpackage, ms and studypackage. Each group is a top-level bean in
 * WebLiveBean whose list holds item classes declared deep inside EntityBean.ListBeanX, and every
 * item carries only a name. The containers in ListBeanX hold no fields and only give those items a
 * place, while several top-level types share names with nested ones. Because simple names resolve
 * to the innermost enclosing member, the code spells item types with full names to reach the
 * classes that carry data.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class WebLiveBean implements Serializable {

    private EntityBean entity;
    /**
     * Primitive flag, false until set.
     */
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

    public static class BookBean implements Serializable {

        /**
         * Qualified because the simple name BookList inside this class would resolve to the
         * field-less WebLiveBean.BookList, not the nested BookList that holds a name.
         */
        private List<WebLiveBean.EntityBean.ListBeanX.BookBean.BookList> list;

        public List<WebLiveBean.EntityBean.ListBeanX.BookBean.BookList> getList() {
            return list;
        }

        public void setList(List<WebLiveBean.EntityBean.ListBeanX.BookBean.BookList> list) {
            this.list = list;
        }
    }

    /**
     * Declares no fields; item data sits in EntityBean.ListBeanX.BookBean.BookList.
     */
    public static class BookList implements Serializable {
    }

    public static class EntityBean implements Serializable {

        /**
         * ListBean here resolves to WebLiveBean.ListBean, the one with the five group fields,
         * because EntityBean declares no member of that name and the classes inside ListBeanX are
         * not in scope.
         */
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public void setList(ListBean list) {
            this.list = list;
        }

        /**
         * Holds no fields and only encloses the item classes that the top-level group beans
         * reference by full name.
         */
        public static class ListBeanX implements Serializable {

            public static class BookBean implements Serializable {

                public static class BookList implements Serializable {

                    private String name;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }

            public static class JinyingliveBean implements Serializable {

                /**
                 * Item type for the jinyinglive group; it shares its simple name with
                 * WebLiveBean.ListBean but is a different class.
                 */
                public static class ListBean implements Serializable {

                    private String name;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }

            public static class LearnpackageBean implements Serializable {

                public static class LearnPackListBean implements Serializable {

                    private String name;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }

            public static class MsBean implements Serializable {

                public static class MSListBean implements Serializable {

                    private String name;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }

            public static class StudypackageBean implements Serializable {

                public static class StudyListBean implements Serializable {

                    private String name;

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

    public static class JinyingliveBean implements Serializable {

        /**
         * The full name is needed because ListBean alone here would mean WebLiveBean.ListBean, the
         * group holder, not this item type.
         */
        private List<com.selvobex.entity.WebLiveBean.EntityBean.ListBeanX.JinyingliveBean.ListBean> list;

        public List<com.selvobex.entity.WebLiveBean.EntityBean.ListBeanX.JinyingliveBean.ListBean> getList() {
            return list;
        }

        public void setList(List<com.selvobex.entity.WebLiveBean.EntityBean.ListBeanX.JinyingliveBean.ListBean> list) {
            this.list = list;
        }
    }

    public static class LearnPackListBean implements Serializable {
    }

    public static class LearnpackageBean implements Serializable {

        /**
         * Qualified so the elements are the nested LearnPackListBean with a name, not the empty
         * WebLiveBean.LearnPackListBean.
         */
        private List<com.selvobex.entity.WebLiveBean.EntityBean.ListBeanX.LearnpackageBean.LearnPackListBean> list;

        public List<com.selvobex.entity.WebLiveBean.EntityBean.ListBeanX.LearnpackageBean.LearnPackListBean> getList() {
            return list;
        }

        public void setList(List<com.selvobex.entity.WebLiveBean.EntityBean.ListBeanX.LearnpackageBean.LearnPackListBean> list) {
            this.list = list;
        }
    }

    public static class ListBean implements Serializable {

        /**
         * book, jinyinglive, learnpackage, ms and studypackage resolve to the top-level group
         * beans of WebLiveBean, not the empty namesakes in ListBeanX. Each stays null until its
         * setter runs, so readers must check it before calling getList.
         */
        private BookBean book;
        private JinyingliveBean jinyinglive;
        private LearnpackageBean learnpackage;
        private MsBean ms;
        private StudypackageBean studypackage;

        public BookBean getBook() {
            return book;
        }

        public void setBook(BookBean book) {
            this.book = book;
        }

        public JinyingliveBean getJinyinglive() {
            return jinyinglive;
        }

        public void setJinyinglive(JinyingliveBean jinyinglive) {
            this.jinyinglive = jinyinglive;
        }

        public LearnpackageBean getLearnpackage() {
            return learnpackage;
        }

        public void setLearnpackage(LearnpackageBean learnpackage) {
            this.learnpackage = learnpackage;
        }

        public MsBean getMs() {
            return ms;
        }

        public void setMs(MsBean ms) {
            this.ms = ms;
        }

        public StudypackageBean getStudypackage() {
            return studypackage;
        }

        public void setStudypackage(StudypackageBean studypackage) {
            this.studypackage = studypackage;
        }
    }

    public static class MSListBean implements Serializable {
    }

    public static class MsBean implements Serializable {

        /**
         * Qualified so the elements are the nested MSListBean with a name rather than the empty
         * WebLiveBean.MSListBean.
         */
        private List<com.selvobex.entity.WebLiveBean.EntityBean.ListBeanX.MsBean.MSListBean> list;

        /**
         * Returns the stored list itself, which is null until set.
         */
        public List<com.selvobex.entity.WebLiveBean.EntityBean.ListBeanX.MsBean.MSListBean> getList() {
            return list;
        }

        public void setList(List<com.selvobex.entity.WebLiveBean.EntityBean.ListBeanX.MsBean.MSListBean> list) {
            this.list = list;
        }
    }

    public static class StudyListBean implements Serializable {
    }

    public static class StudypackageBean implements Serializable {

        /**
         * Same reasoning: the simple name would pick the field-less WebLiveBean.StudyListBean.
         */
        private List<com.selvobex.entity.WebLiveBean.EntityBean.ListBeanX.StudypackageBean.StudyListBean> list;

        public List<com.selvobex.entity.WebLiveBean.EntityBean.ListBeanX.StudypackageBean.StudyListBean> getList() {
            return list;
        }

        public void setList(List<com.selvobex.entity.WebLiveBean.EntityBean.ListBeanX.StudypackageBean.StudyListBean> list) {
            this.list = list;
        }
    }
}
