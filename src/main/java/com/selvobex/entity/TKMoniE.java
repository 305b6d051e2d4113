/*
 * Wraps a success flag and an EntityBean that joins one BuyInfoBean with a list of ProductInfoBean
 * rows. The BuyInfoBean holds start and end times as Strings. Each ProductInfoBean row carries a
 * name, ids and three count fields as text. Getters and setters only: nothing links the buy times
 * to the product rows or checks either of them.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class TKMoniE implements Serializable {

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

    /**
     * Declared at the outer level, so EntityBean's buyInfo field uses this class directly;
     * startTime and endTime are unparsed Strings.
     */
    public static class BuyInfoBean implements Serializable {

        private String endTime;
        private String startTime;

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
    }

    public static class EntityBean implements Serializable {

        /**
         * Null until setBuyInfo is called, so callers reading startTime or endTime must check it
         * first.
         */
        private BuyInfoBean buyInfo;
        /**
         * Inside EntityBean the simple name ProductInfoBean resolves to
         * EntityBean.ProductInfoBean, which has the six fields, not the empty outer-level type of
         * the same name.
         */
        private List<ProductInfoBean> productInfo;

        public BuyInfoBean getBuyInfo() {
            return buyInfo;
        }

        public void setBuyInfo(BuyInfoBean buyInfo) {
            this.buyInfo = buyInfo;
        }

        public List<ProductInfoBean> getProductInfo() {
            return productInfo;
        }

        public void setProductInfo(List<ProductInfoBean> productInfo) {
            this.productInfo = productInfo;
        }

        public static class ProductInfoBean implements Serializable {

            /**
             * The three counts are Strings. For example, dividing totalDoNum "30" by
             * totalQuestionNum "120" needs both parsed to 30 and 120 first, giving 0.25, and a
             * zero or null total must be caught before dividing.
             */
            private String easyErrorQuestionNum;
            private String examname;
            private String id;
            private String subjectid;
            private String totalDoNum;
            private String totalQuestionNum;

            public String getEasyErrorQuestionNum() {
                return easyErrorQuestionNum;
            }

            public void setEasyErrorQuestionNum(String easyErrorQuestionNum) {
                this.easyErrorQuestionNum = easyErrorQuestionNum;
            }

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

            public String getSubjectid() {
                return subjectid;
            }

            public void setSubjectid(String subjectid) {
                this.subjectid = subjectid;
            }

            public String getTotalDoNum() {
                return totalDoNum;
            }

            public void setTotalDoNum(String totalDoNum) {
                this.totalDoNum = totalDoNum;
            }

            public String getTotalQuestionNum() {
                return totalQuestionNum;
            }

            public void setTotalQuestionNum(String totalQuestionNum) {
                this.totalQuestionNum = totalQuestionNum;
            }
        }
    }

    public static class ProductInfoBean implements Serializable {
    }
}
