/*
 * Carries one response made of image and link strings. The outer class wraps an EntityBean, which
 * holds a HomeEntityBean group, one background string and a MenuImageBean group. Callers reach a
 * value through a chain such as getEntity().getMenuImage().getMenuImageUrl1_0(), and each link in
 * that chain is null until its setter runs, so any level can throw NullPointerException. Every
 * leaf value is a String, stored and returned as given.
 */
package com.selvobex.entity;

public class MainImageE extends BaseEntity {

    /**
     * Null on a new instance, so callers must check it before reading the nested groups.
     */
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        /**
         * Null until setHomeEntity runs, independent of menuImage, so either group can be present
         * while the other is absent.
         */
        private HomeEntityBean homeEntity;
        /**
         * A single String beside the two nested groups. The field and its getHomeBackgroud and
         * setHomeBackgroud accessors share this spelling and must change together.
         */
        private String homeBackgroud;
        private MenuImageBean menuImage;

        public HomeEntityBean getHomeEntity() {
            return homeEntity;
        }

        public void setHomeEntity(HomeEntityBean homeEntity) {
            this.homeEntity = homeEntity;
        }

        public String getHomeBackgroud() {
            return homeBackgroud;
        }

        public void setHomeBackgroud(String homeBackgroud) {
            this.homeBackgroud = homeBackgroud;
        }

        public MenuImageBean getMenuImage() {
            return menuImage;
        }

        public void setMenuImage(MenuImageBean menuImage) {
            this.menuImage = menuImage;
        }

        /**
         * Holds five numbered pairs of strings, menuImageUrl1 through menuImageUrl5, each with a
         * _0 and a _1 variant, for ten fields in all. They are separate fields rather than an
         * array, so item 3 is read with getMenuImageUrl3_0 and getMenuImageUrl3_1. Picking an item
         * by a number known only at runtime needs an explicit switch, and adding a sixth item
         * means adding two fields and four accessors.
         */
        public static class MenuImageBean {
            /**
             * Declaration order starts at 5 but has no effect on how each field is accessed.
             */
            private String menuImageUrl5_0;
            private String menuImageUrl5_1;
            private String menuImageUrl1_0;
            private String menuImageUrl1_1;
            private String menuImageUrl2_0;
            private String menuImageUrl2_1;
            private String menuImageUrl3_0;
            private String menuImageUrl3_1;
            private String menuImageUrl4_0;
            private String menuImageUrl4_1;

            /**
             * Each accessor here only stores or returns its own field, with no checks.
             */
            public String getMenuImageUrl5_0() {
                return menuImageUrl5_0;
            }

            public void setMenuImageUrl5_0(String menuImageUrl5_0) {
                this.menuImageUrl5_0 = menuImageUrl5_0;
            }

            public String getMenuImageUrl5_1() {
                return menuImageUrl5_1;
            }

            public void setMenuImageUrl5_1(String menuImageUrl5_1) {
                this.menuImageUrl5_1 = menuImageUrl5_1;
            }

            public String getMenuImageUrl1_0() {
                return menuImageUrl1_0;
            }

            public void setMenuImageUrl1_0(String menuImageUrl1_0) {
                this.menuImageUrl1_0 = menuImageUrl1_0;
            }

            public String getMenuImageUrl1_1() {
                return menuImageUrl1_1;
            }

            public void setMenuImageUrl1_1(String menuImageUrl1_1) {
                this.menuImageUrl1_1 = menuImageUrl1_1;
            }

            public String getMenuImageUrl2_0() {
                return menuImageUrl2_0;
            }

            public void setMenuImageUrl2_0(String menuImageUrl2_0) {
                this.menuImageUrl2_0 = menuImageUrl2_0;
            }

            public String getMenuImageUrl2_1() {
                return menuImageUrl2_1;
            }

            public void setMenuImageUrl2_1(String menuImageUrl2_1) {
                this.menuImageUrl2_1 = menuImageUrl2_1;
            }

            public String getMenuImageUrl3_0() {
                return menuImageUrl3_0;
            }

            public void setMenuImageUrl3_0(String menuImageUrl3_0) {
                this.menuImageUrl3_0 = menuImageUrl3_0;
            }

            public String getMenuImageUrl3_1() {
                return menuImageUrl3_1;
            }

            public void setMenuImageUrl3_1(String menuImageUrl3_1) {
                this.menuImageUrl3_1 = menuImageUrl3_1;
            }

            public String getMenuImageUrl4_0() {
                return menuImageUrl4_0;
            }

            public void setMenuImageUrl4_0(String menuImageUrl4_0) {
                this.menuImageUrl4_0 = menuImageUrl4_0;
            }

            public String getMenuImageUrl4_1() {
                return menuImageUrl4_1;
            }

            public void setMenuImageUrl4_1(String menuImageUrl4_1) {
                this.menuImageUrl4_1 = menuImageUrl4_1;
            }
        }

        /**
         * Holds eight strings, homeUrl1 through homeUrl8, declared out of numeric order. As in
         * MenuImageBean they are separate fields, so each number has its own getter and setter and
         * there is no way to loop over them.
         */
        public static class HomeEntityBean {

            private String homeUrl5;
            private String homeUrl6;
            private String homeUrl7;
            private String homeUrl3;
            private String homeUrl4;
            private String homeUrl8;
            private String homeUrl1;
            private String homeUrl2;

            /**
             * This pair copies the reference in and out without checks, so it returns null when
             * nothing was set.
             */
            public String getHomeUrl5() {
                return homeUrl5;
            }

            public void setHomeUrl5(String homeUrl5) {
                this.homeUrl5 = homeUrl5;
            }

            public String getHomeUrl6() {
                return homeUrl6;
            }

            public void setHomeUrl6(String homeUrl6) {
                this.homeUrl6 = homeUrl6;
            }

            public String getHomeUrl7() {
                return homeUrl7;
            }

            public void setHomeUrl7(String homeUrl7) {
                this.homeUrl7 = homeUrl7;
            }

            public String getHomeUrl3() {
                return homeUrl3;
            }

            public void setHomeUrl3(String homeUrl3) {
                this.homeUrl3 = homeUrl3;
            }

            public String getHomeUrl4() {
                return homeUrl4;
            }

            public void setHomeUrl4(String homeUrl4) {
                this.homeUrl4 = homeUrl4;
            }

            public String getHomeUrl8() {
                return homeUrl8;
            }

            public void setHomeUrl8(String homeUrl8) {
                this.homeUrl8 = homeUrl8;
            }

            public String getHomeUrl1() {
                return homeUrl1;
            }

            public void setHomeUrl1(String homeUrl1) {
                this.homeUrl1 = homeUrl1;
            }

            public String getHomeUrl2() {
                return homeUrl2;
            }

            public void setHomeUrl2(String homeUrl2) {
                this.homeUrl2 = homeUrl2;
            }
        }
    }
}
