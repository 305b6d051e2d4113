/*
 * Wraps a page of results: an EntityBean holding a bookList of BookInfoEntity.BookItemEntity, a
 * liveList of BookInfoEntity.LiveListBean and a totalPage count, next to a message and a success
 * flag.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class BookListEntity implements Serializable {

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

    public static class EntityBean implements Serializable {

        private List<BookInfoEntity.BookItemEntity> bookList;
        private List<BookInfoEntity.LiveListBean> liveList;
        /**
         * Primitive int, so it reads 0 when never set, which cannot be told apart from an explicit
         * 0.
         */
        private int totalPage;

        public List<BookInfoEntity.BookItemEntity> getBookList() {
            return bookList;
        }

        public void setBookList(List<BookInfoEntity.BookItemEntity> bookList) {
            this.bookList = bookList;
        }

        public List<BookInfoEntity.LiveListBean> getLiveList() {
            return liveList;
        }

        public void setLiveList(List<BookInfoEntity.LiveListBean> liveList) {
            this.liveList = liveList;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }

    /**
     * Empty, and not the type of liveList, which names BookInfoEntity.LiveListBean explicitly;
     * only that qualified class holds data.
     */
    public static class LiveListBean implements Serializable {
    }
}
