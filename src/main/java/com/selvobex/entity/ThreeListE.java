/*
 * Models a response that lists sections as an int code plus a list of EntityBean entries. Each
 * entry carries an id, a name, counts kept as strings and a parent reference. Nothing here
 * filters, sorts or validates the list, so it keeps whatever order it was given.
 */
package com.selvobex.entity;

import java.util.List;

public class ThreeListE extends BaseEntity{

    /**
     * code : 0
     * entity : [{"collectNum":"0","id":"1435","name":"背诵讲义","noteNum":"0","sectionprent":"1303","is_last_stage":"1","section_type":"10"},{"collectNum":"3","id":"1436","name":"常规考点 | 一","noteNum":"30","sectionprent":"1303","is_last_stage":"1","section_type":"10"},{"collectNum":"3","id":"1437","name":"常规考点 | 二","noteNum":"0","sectionprent":"1303","is_last_stage":"1","section_type":"10"},{"collectNum":"0","id":"1438","name":"思维导图","noteNum":"0","sectionprent":"1303","is_last_stage":"1","section_type":"10"},{"collectNum":"0","id":"1439","name":"常规考点 | 一","noteNum":"0","sectionprent":"1303","is_last_stage":"1","section_type":"10"},{"collectNum":"0","id":"1440","name":"常规考点 | 二","noteNum":"0","sectionprent":"1303","is_last_stage":"1","section_type":"10"},{"collectNum":"0","id":"1441","name":"思维导图","noteNum":"0","sectionprent":"1303","is_last_stage":"1","section_type":"10"}]
     */

    private int code;
    /**
     * Null when never set, which differs from an empty list, so callers must check for both.
     */
    private List<EntityBean> entity;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean {
        /**
         * collectNum : 0
         * id : 1435
         * name : 背诵讲义
         * noteNum : 0
         * sectionprent : 1303
         * is_last_stage : 1
         * section_type : 10
         */

        private String collectNum;
        /**
         * Use id to tell entries apart: in the sample above, ids 1436 and 1439 carry the same
         * name, so name is not a unique key.
         */
        private String id;
        private String name;
        private String noteNum;
        /**
         * In the sample every entry shares sectionprent 1303, is_last_stage 1 and section_type 10,
         * so these fields cannot distinguish entries within one list.
         */
        private String sectionprent;
        /**
         * Declared int although the sample shows the quoted value "1". It reads 0 when never set,
         * and a caller cannot tell that apart from a real 0.
         */
        private int is_last_stage;
        private String section_type;

        public String getSection_type() {
            return section_type;
        }

        public void setSection_type(String section_type) {
            this.section_type = section_type;
        }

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

        public String getSectionprent() {
            return sectionprent;
        }

        public void setSectionprent(String sectionprent) {
            this.sectionprent = sectionprent;
        }

        public String getCollectNum() {
            return collectNum;
        }

        public String getNoteNum() {
            return noteNum;
        }

        public void setNoteNum(String noteNum) {
            this.noteNum = noteNum;
        }

        public void setCollectNum(String collectNum) {
            this.collectNum = collectNum;
        }

        public int getIs_last_stage() {
            return is_last_stage;
        }

        public void setIs_last_stage(int is_last_stage) {
            this.is_last_stage = is_last_stage;
        }
    }
}
