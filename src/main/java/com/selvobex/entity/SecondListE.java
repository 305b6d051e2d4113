/*
 * Holds a success flag and a list of SecondListE.EntityBean entries, each with id, name,
 * section_type, collectNum and noteNum strings and an int is_last_stage. All types are
 * serializable field holders with no logic.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

public class SecondListE implements Serializable {

    /**
     * The qualified name SecondListE.EntityBean is the same type the simple name EntityBean would
     * give; the list is null when never set.
     */
    private List<SecondListE.EntityBean> entity;
    private boolean success;

    public List<SecondListE.EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<SecondListE.EntityBean> entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean implements Serializable {

        private String collectNum;
        private String id;
        /**
         * An int, so an unset entry reads 0; collectNum and noteNum, by contrast, are strings that
         * need parsing before any arithmetic.
         */
        private int is_last_stage;
        private String name;
        private String noteNum;
        private String section_type;

        public String getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(String collectNum) {
            this.collectNum = collectNum;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_last_stage() {
            return is_last_stage;
        }

        public void setIs_last_stage(int is_last_stage) {
            this.is_last_stage = is_last_stage;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNoteNum() {
            return noteNum;
        }

        public void setNoteNum(String noteNum) {
            this.noteNum = noteNum;
        }

        public String getSection_type() {
            return section_type;
        }

        public void setSection_type(String section_type) {
            this.section_type = section_type;
        }
    }
}
