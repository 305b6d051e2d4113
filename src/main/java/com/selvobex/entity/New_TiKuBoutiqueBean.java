/*
 * Describes one entity made of purchase info, a share-discount string and a list of product
 * entries, behind a success flag. BuyInfoBean keeps start and end time strings and an int status.
 * ProductInfoBean entries, nested in EntityBean, keep an exam name, ids and an int trial flag.
 * Reads declares the same three fields with the same types as EntityBean but is a separate class,
 * so neither can stand in for the other.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class New_TiKuBoutiqueBean implements Serializable {

    private EntityBean entity;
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

    public static class BuyInfoBean implements Serializable {

        private String endTime;
        private String startTime;
        /**
         * Primitive int, so a BuyInfoBean created without setStatus reports 0, while its time
         * strings report null.
         */
        private int status;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public static class EntityBean implements Serializable {

        /**
         * Keeps the reference passed to setBuyInfo, so a single BuyInfoBean set on both an
         * EntityBean and a Reads is shared; calling setStatus on it changes what both return.
         */
        private BuyInfoBean buyInfo;
        private String isShareDiscount;
        /**
         * The qualified name selects the class nested in EntityBean. The top-level
         * New_TiKuBoutiqueBean.ProductInfoBean is a different type and cannot be added to this
         * list.
         */
        private List<New_TiKuBoutiqueBean.EntityBean.ProductInfoBean> productInfo;

        public BuyInfoBean getBuyInfo() {
            return buyInfo;
        }

        public void setBuyInfo(BuyInfoBean buyInfo) {
            this.buyInfo = buyInfo;
        }

        public String getIsShareDiscount() {
            return isShareDiscount;
        }

        public void setIsShareDiscount(String isShareDiscount) {
            this.isShareDiscount = isShareDiscount;
        }

        public List<New_TiKuBoutiqueBean.EntityBean.ProductInfoBean> getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(List<New_TiKuBoutiqueBean.EntityBean.ProductInfoBean> productInfo) {
            this.productInfo = productInfo;
        }

        public static class ProductInfoBean implements Serializable {

            private String examname;
            private String id;
            /**
             * Primitive int that reads 0 when unset, unlike the String fields beside it, which
             * read null.
             */
            private int is_trial;
            private String subjectid;

            public String getExamname() {
                return examname;
            }

            public void setExamname(String examname) {
                this.examname = examname;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIs_trial() {
                return is_trial;
            }

            public void setIs_trial(int is_trial) {
                this.is_trial = is_trial;
            }

            public String getSubjectid() {
                return subjectid;
            }

            public void setSubjectid(String subjectid) {
                this.subjectid = subjectid;
            }
        }
    }

    public static class ProductInfoBean implements Serializable {
    }

    /**
     * Its productInfo uses the same EntityBean.ProductInfoBean element type, so a list read from
     * an EntityBean can be passed straight to setProductInfo here, after which both objects hold
     * the same list.
     */
    public static class Reads implements Serializable {

        private BuyInfoBean buyInfo;
        private String isShareDiscount;
        private List<New_TiKuBoutiqueBean.EntityBean.ProductInfoBean> productInfo;

        public BuyInfoBean getBuyInfo() {
            return buyInfo;
        }

        public void setBuyInfo(BuyInfoBean buyInfo) {
            this.buyInfo = buyInfo;
        }

        public String getIsShareDiscount() {
            return isShareDiscount;
        }

        public void setIsShareDiscount(String isShareDiscount) {
            this.isShareDiscount = isShareDiscount;
        }

        public List<New_TiKuBoutiqueBean.EntityBean.ProductInfoBean> getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(List<New_TiKuBoutiqueBean.EntityBean.ProductInfoBean> productInfo) {
            this.productInfo = productInfo;
        }
    }
}
