/*
 * Maps a JSON response whose entity holds two parallel groups of fields, one prefixed u_ and one
 * prefixed t_, plus an instruction text and an int result. Each group has an id, name, class,
 * image text, a wangpai text and five int values with matching suffixes. Gson fills the private
 * fields by name, so each field name is its JSON key and the getters and setters play no part in
 * parsing.
 */
package com.selvobex.entity;

public class PkInfoE extends BaseEntity {
    /**
     * Null when the response has no entity key, so reads through getEntity need a null check
     * first.
     */
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * The u_ and t_ groups use identical suffixes, so each u_ getter has a t_ counterpart that
     * code showing them side by side can pair; adding a key to one group without the other breaks
     * that pairing.
     */
    public static class EntityBean {
        private String u_id;
        private String u_name;
        private String u_class;
        /**
         * The int fields read 0 when their keys are missing, the same as an explicit 0; a quoted
         * number still parses, but a non-numeric string under these keys makes Gson's parsing
         * fail.
         */
        private int u_mean;
        private int u_finish;
        private int u_attendance;
        private int u_mokao;
        private int u_general_score;
        private String u_simg;
        private String u_wangpai;
        private String t_id;
        private String t_name;
        private String t_class;
        private int t_mean;
        private int t_finish;
        private int t_attendance;
        private int t_mokao;
        private int t_general_score;
        private String t_simg;
        private String t_wangpai;
        /**
         * The only field outside the two groups besides result; it is plain text and stays null
         * when absent.
         */
        private String instruction;
        /**
         * A plain int with no constants defined in this class, so its possible values come only
         * from what the server sends, and a missing key reads 0.
         */
        private int result;

        public String getU_id() {
            return u_id;
        }

        public void setU_id(String u_id) {
            this.u_id = u_id;
        }

        public String getU_name() {
            return u_name;
        }

        public void setU_name(String u_name) {
            this.u_name = u_name;
        }

        public String getU_class() {
            return u_class;
        }

        public void setU_class(String u_class) {
            this.u_class = u_class;
        }

        public int getU_mean() {
            return u_mean;
        }

        public void setU_mean(int u_mean) {
            this.u_mean = u_mean;
        }

        public int getU_finish() {
            return u_finish;
        }

        public void setU_finish(int u_finish) {
            this.u_finish = u_finish;
        }

        public int getU_attendance() {
            return u_attendance;
        }

        public void setU_attendance(int u_attendance) {
            this.u_attendance = u_attendance;
        }

        public int getU_mokao() {
            return u_mokao;
        }

        public void setU_mokao(int u_mokao) {
            this.u_mokao = u_mokao;
        }

        public int getU_general_score() {
            return u_general_score;
        }

        public void setU_general_score(int u_general_score) {
            this.u_general_score = u_general_score;
        }

        public String getU_simg() {
            return u_simg;
        }

        public void setU_simg(String u_simg) {
            this.u_simg = u_simg;
        }

        public String getU_wangpai() {
            return u_wangpai;
        }

        public void setU_wangpai(String u_wangpai) {
            this.u_wangpai = u_wangpai;
        }

        public String getT_id() {
            return t_id;
        }

        public void setT_id(String t_id) {
            this.t_id = t_id;
        }

        public String getT_name() {
            return t_name;
        }

        public void setT_name(String t_name) {
            this.t_name = t_name;
        }

        public String getT_class() {
            return t_class;
        }

        public void setT_class(String t_class) {
            this.t_class = t_class;
        }

        public int getT_mean() {
            return t_mean;
        }

        public void setT_mean(int t_mean) {
            this.t_mean = t_mean;
        }

        public int getT_finish() {
            return t_finish;
        }

        public void setT_finish(int t_finish) {
            this.t_finish = t_finish;
        }

        public int getT_attendance() {
            return t_attendance;
        }

        public void setT_attendance(int t_attendance) {
            this.t_attendance = t_attendance;
        }

        public int getT_mokao() {
            return t_mokao;
        }

        public void setT_mokao(int t_mokao) {
            this.t_mokao = t_mokao;
        }

        public int getT_general_score() {
            return t_general_score;
        }

        public void setT_general_score(int t_general_score) {
            this.t_general_score = t_general_score;
        }

        public String getInstruction() {
            return instruction;
        }

        public void setInstruction(String instruction) {
            this.instruction = instruction;
        }

        public String getT_simg() {
            return t_simg;
        }

        public void setT_simg(String t_simg) {
            this.t_simg = t_simg;
        }

        public String getT_wangpai() {
            return t_wangpai;
        }

        public void setT_wangpai(String t_wangpai) {
            this.t_wangpai = t_wangpai;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
}
