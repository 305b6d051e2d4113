/*
 * Holds a pricing result: a top-level int code and one EntityBean wrapping an InfoBean. The
 * InfoBean carries a privilege id and title, order-level price strings and a list of ProductBean
 * entries. Values only pass in through setters or field population and out through getters, and
 * nothing is computed or cross-checked. The three nested types implement Serializable, so an
 * EntityBean and everything under it can be written with Java serialization.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class ShopPriceInfoBean extends BaseEntity{

    private EntityBean entity;
    /**
     * An int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
     * removing or retyping a field changes that value, and bytes written before the change no
     * longer deserialize; the same applies to InfoBean and ProductBean.
     */
    public static class EntityBean implements Serializable{

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        private InfoBean info;

        /**
         * Order-level figures are stored as the strings given. Nothing here derives one price from
         * another, so any relation a caller relies on, such as actual_price against
         * original_price, has to be computed from parsed values.
         */
        public static class InfoBean implements Serializable{

            private String privilege_id;
            private String privilege_title;
            private String original_price;
            private String actual_price;
            private String instant_reduction_price;
            private String privilege_price;

            public String getPrivilege_id() {
                return privilege_id;
            }

            public void setPrivilege_id(String privilege_id) {
                this.privilege_id = privilege_id;
            }

            public String getPrivilege_title() {
                return privilege_title;
            }

            public void setPrivilege_title(String privilege_title) {
                this.privilege_title = privilege_title;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public String getActual_price() {
                return actual_price;
            }

            public void setActual_price(String actual_price) {
                this.actual_price = actual_price;
            }

            public String getInstant_reduction_price() {
                return instant_reduction_price;
            }

            public void setInstant_reduction_price(String instant_reduction_price) {
                this.instant_reduction_price = instant_reduction_price;
            }

            public String getPrivilege_price() {
                return privilege_price;
            }

            public void setPrivilege_price(String privilege_price) {
                this.privilege_price = privilege_price;
            }

            public List<ProductBean> getProduct() {
                return product;
            }

            public void setProduct(List<ProductBean> product) {
                this.product = product;
            }

            /**
             * For Java serialization to succeed, the runtime list object must itself be
             * serializable, as ArrayList is; a list class that is not makes writing the enclosing
             * bean throw NotSerializableException.
             */
            private List<ProductBean> product;

            /**
             * One product of the priced order. Most values are strings kept as given, while
             * is_efficacy, privilege_status and privilege_price are ints that read 0 when unset.
             */
            public static class ProductBean implements Serializable{

                private String id;
                private String name;
                private String image;
                private String original_price;
                private String preferential_price;
                private String if_on_sale;
                private String if_discount;
                private String if_specific_discount;
                private String specific_discount_value;
                private String type;
                private String payment_amount;
                private String profession_id;
                private int is_efficacy;
                private String saveState;
                private String itemCount;
                private String itemId;
                private String unit_price;
                private int privilege_status;
                /**
                 * Per-product privilege_id, independent of InfoBean's field of the same name;
                 * nothing here checks that the two match.
                 */
                private String privilege_id;
                /**
                 * An int here, while InfoBean's privilege_price is a String, and nothing keeps the
                 * two in step. Being an int, this field holds whole numbers only, so a value such
                 * as 12.5 cannot be stored.
                 */
                private int privilege_price;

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

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public String getOriginal_price() {
                    return original_price;
                }

                public void setOriginal_price(String original_price) {
                    this.original_price = original_price;
                }

                public String getPreferential_price() {
                    return preferential_price;
                }

                public void setPreferential_price(String preferential_price) {
                    this.preferential_price = preferential_price;
                }

                public String getIf_on_sale() {
                    return if_on_sale;
                }

                public void setIf_on_sale(String if_on_sale) {
                    this.if_on_sale = if_on_sale;
                }

                public String getIf_discount() {
                    return if_discount;
                }

                public void setIf_discount(String if_discount) {
                    this.if_discount = if_discount;
                }

                public String getIf_specific_discount() {
                    return if_specific_discount;
                }

                public void setIf_specific_discount(String if_specific_discount) {
                    this.if_specific_discount = if_specific_discount;
                }

                public String getSpecific_discount_value() {
                    return specific_discount_value;
                }

                public void setSpecific_discount_value(String specific_discount_value) {
                    this.specific_discount_value = specific_discount_value;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getPayment_amount() {
                    return payment_amount;
                }

                public void setPayment_amount(String payment_amount) {
                    this.payment_amount = payment_amount;
                }

                public String getProfession_id() {
                    return profession_id;
                }

                public void setProfession_id(String profession_id) {
                    this.profession_id = profession_id;
                }

                public int getIs_efficacy() {
                    return is_efficacy;
                }

                public void setIs_efficacy(int is_efficacy) {
                    this.is_efficacy = is_efficacy;
                }

                public String getSaveState() {
                    return saveState;
                }

                public void setSaveState(String saveState) {
                    this.saveState = saveState;
                }

                public String getItemCount() {
                    return itemCount;
                }

                public void setItemCount(String itemCount) {
                    this.itemCount = itemCount;
                }

                public String getItemId() {
                    return itemId;
                }

                public void setItemId(String itemId) {
                    this.itemId = itemId;
                }

                public String getUnit_price() {
                    return unit_price;
                }

                public void setUnit_price(String unit_price) {
                    this.unit_price = unit_price;
                }

                public int getPrivilege_status() {
                    return privilege_status;
                }

                public void setPrivilege_status(int privilege_status) {
                    this.privilege_status = privilege_status;
                }

                public String getPrivilege_id() {
                    return privilege_id;
                }

                public void setPrivilege_id(String privilege_id) {
                    this.privilege_id = privilege_id;
                }

                public int getPrivilege_price() {
                    return privilege_price;
                }

                public void setPrivilege_price(int privilege_price) {
                    this.privilege_price = privilege_price;
                }
            }
        }
    }
}
