/*
 * Describes items split into two lists, loseEfficacyInfo and validInfo, held in one EntityBean
 * beside a success flag. Each list element pairs a string id with a ShopInfoBean of nine text
 * fields, and valid rows also carry an itemCount. All types are mutable holders. Getters return
 * the stored objects and lists themselves, so a caller's edits are seen by every holder of the
 * same reference.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class ShopCarE implements Serializable {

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

    public static class EntityBean implements Serializable {

        /**
         * The fully qualified element types name the member classes of EntityBean. The empty
         * top-level LoseEfficacyInfoBean and ValidInfoBean share their simple names but are
         * distinct types. Both lists start null and may be null or empty independently.
         */
        private List<ShopCarE.EntityBean.LoseEfficacyInfoBean> loseEfficacyInfo;
        private List<ShopCarE.EntityBean.ValidInfoBean> validInfo;

        /**
         * Returns the stored list itself rather than a copy, so adding or removing entries through
         * it changes this bean.
         */
        public List<ShopCarE.EntityBean.LoseEfficacyInfoBean> getLoseEfficacyInfo() {
            return loseEfficacyInfo;
        }

        public void setLoseEfficacyInfo(List<ShopCarE.EntityBean.LoseEfficacyInfoBean> loseEfficacyInfo) {
            this.loseEfficacyInfo = loseEfficacyInfo;
        }

        public List<ShopCarE.EntityBean.ValidInfoBean> getValidInfo() {
            return validInfo;
        }

        public void setValidInfo(List<ShopCarE.EntityBean.ValidInfoBean> validInfo) {
            this.validInfo = validInfo;
        }

        public static class LoseEfficacyInfoBean implements Serializable {

            private String id;
            /**
             * ShopInfoBean resolves to the top-level ShopCarE.ShopInfoBean, the only class of that
             * name, so both row kinds share one shape.
             */
            private ShopInfoBean shopInfo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public ShopInfoBean getShopInfo() {
                return shopInfo;
            }

            public void setShopInfo(ShopInfoBean shopInfo) {
                this.shopInfo = shopInfo;
            }
        }

        public static class ValidInfoBean implements Serializable {

            private String id;
            /**
             * Held as text, not a number, so comparing or summing counts needs parsing and a plan
             * for null or malformed values.
             */
            private String itemCount;
            private ShopInfoBean shopInfo;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getItemCount() {
                return itemCount;
            }

            public void setItemCount(String itemCount) {
                this.itemCount = itemCount;
            }

            public ShopInfoBean getShopInfo() {
                return shopInfo;
            }

            public void setShopInfo(ShopInfoBean shopInfo) {
                this.shopInfo = shopInfo;
            }
        }
    }

    public static class LoseEfficacyInfoBean implements Serializable {
    }

    /**
     * Shared by both row kinds, and Serializable so that rows holding a shopInfo can be serialized
     * along with the outer bean.
     */
    public static class ShopInfoBean implements Serializable {

        private String image;
        private String itemId;
        private String month;
        private String name;
        /**
         * Both price fields are strings, so no rounding or arithmetic happens here; callers must
         * parse them before any calculation.
         */
        private String preferential_price;
        private String saveState;
        private String studypackage;
        private String type;
        private String unit_price;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPreferential_price() {
            return preferential_price;
        }

        public void setPreferential_price(String preferential_price) {
            this.preferential_price = preferential_price;
        }

        public String getSaveState() {
            return saveState;
        }

        public void setSaveState(String saveState) {
            this.saveState = saveState;
        }

        public String getStudypackage() {
            return studypackage;
        }

        public void setStudypackage(String studypackage) {
            this.studypackage = studypackage;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }
    }

    public static class ValidInfoBean implements Serializable {
    }
}
