/*
 * Holds ranking data for question practice: three lists of RankItem rows (unsuffixed, _three and
 * _five), three position values and several totals. Every count and position is a String, so
 * sorting or arithmetic needs numeric parsing first. RankItem is an inner class, so each row
 * carries a hidden reference to its enclosing TkRankListE.
 */
package com.selvobex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or removing a
 * field therefore makes copies serialized earlier unreadable.
 */
public class TkRankListE implements Serializable {

    /**
     * allQuestionNumber_five : 3026
     * arrayUserInfoDoquestionNumber : [{"allQuestionNumberFinal":"520","name":"nick002","rightQuestionNumberFinal":"4","uid":1},{"allQuestionNumberFinal":"57","name":"nick003","rightQuestionNumberFinal":"1","uid":6},{"allQuestionNumberFinal":"40","name":"nick010","rightQuestionNumberFinal":"4","uid":11},{"allQuestionNumberFinal":"27","name":"nick005","rightQuestionNumberFinal":"2","uid":5},{"allQuestionNumberFinal":"7","name":"nick007","rightQuestionNumberFinal":"3","uid":8},{"allQuestionNumberFinal":"4","name":"nick006","rightQuestionNumberFinal":"3","uid":7},{"allQuestionNumberFinal":"2","name":"nick009","rightQuestionNumberFinal":"2","uid":10},{"allQuestionNumberFinal":"1","name":"nick008","rightQuestionNumberFinal":"1","uid":9}]
     * arrayUserInfoDoquestionNumber_three : [{"allQuestionNumberFinal":"420","name":"nick002","rightQuestionNumberFinal":"12","uid":1},{"allQuestionNumberFinal":"123","name":"nick008","rightQuestionNumberFinal":"0","uid":9},{"allQuestionNumberFinal":"47","name":"nick003","rightQuestionNumberFinal":"0","uid":6},{"allQuestionNumberFinal":"25","name":"nick005","rightQuestionNumberFinal":"3","uid":5},{"allQuestionNumberFinal":"24","name":"nick007","rightQuestionNumberFinal":"9","uid":8},{"allQuestionNumberFinal":"18","name":"nick009","rightQuestionNumberFinal":"9","uid":10},{"allQuestionNumberFinal":"18","name":"nick006","rightQuestionNumberFinal":"3","uid":7},{"allQuestionNumberFinal":"8","name":"nick010","rightQuestionNumberFinal":"8","uid":11}]
     * myselfNumber : 1
     * myselfNumber_five : 3
     * myselfNumber_three : 1
     * rightQuestionNumber_five : 1750
     * userPerson_number_all : 100
     * userPerson_number_all_first_three : 15
     * userPerson_number_right : 100
     * userPerson_number_right_first_three : 15
     */

    private String allQuestionNumber_five;
    /**
     * Positions arrive as text, 1, 1 and 3 for myselfNumber, _three and _five in the sample, and
     * nothing here checks them against the lists.
     */
    private String myselfNumber;
    private String myselfNumber_three;
    private String myselfNumber_five;
    private String rightQuestionNumber_five;
    /**
     * In the sample, each list arrives already ordered by allQuestionNumberFinal from high to low,
     * and the class itself never sorts. A re-sort must parse the numbers: as strings,
     * "8".compareTo("18") is positive, so 8 would rank above 18.
     */
    private List<RankItem> arrayUserInfoDoquestionNumber;
    private List<RankItem> arrayUserInfoDoquestionNumber_three;
    /**
     * Absent from the sample, so this list is null unless the response includes it; null-check it
     * separately from the other two.
     */
    private List<RankItem> arrayUserInfoDoquestionNumber_five;

    //双刷题获取的
    private String userPerson_number_all;
    private String userPerson_number_right;
    private String userPerson_number_all_first_three;
    private String userPerson_number_right_first_three;

    public String getUserPerson_number_all() {
        return userPerson_number_all;
    }

    public void setUserPerson_number_all(String userPerson_number_all) {
        this.userPerson_number_all = userPerson_number_all;
    }

    public String getUserPerson_number_right() {
        return userPerson_number_right;
    }

    public void setUserPerson_number_right(String userPerson_number_right) {
        this.userPerson_number_right = userPerson_number_right;
    }

    public String getMyselfNumber() {
        return myselfNumber;
    }

    public void setMyselfNumber(String myselfNumber) {
        this.myselfNumber = myselfNumber;
    }

    public String getUserPerson_number_all_first_three() {
        return userPerson_number_all_first_three;
    }

    public void setUserPerson_number_all_first_three(String userPerson_number_all_first_three) {
        this.userPerson_number_all_first_three = userPerson_number_all_first_three;
    }

    public String getUserPerson_number_right_first_three() {
        return userPerson_number_right_first_three;
    }

    public void setUserPerson_number_right_first_three(String userPerson_number_right_first_three) {
        this.userPerson_number_right_first_three = userPerson_number_right_first_three;
    }

    public String getMyselfNumber_three() {
        return myselfNumber_three;
    }

    public void setMyselfNumber_three(String myselfNumber_three) {
        this.myselfNumber_three = myselfNumber_three;
    }

    public String getAllQuestionNumber_five() {
        return allQuestionNumber_five;
    }

    public void setAllQuestionNumber_five(String allQuestionNumber_five) {
        this.allQuestionNumber_five = allQuestionNumber_five;
    }

    public String getRightQuestionNumber_five() {
        return rightQuestionNumber_five;
    }

    public void setRightQuestionNumber_five(String rightQuestionNumber_five) {
        this.rightQuestionNumber_five = rightQuestionNumber_five;
    }

    public String getMyselfNumber_five() {
        return myselfNumber_five;
    }

    public void setMyselfNumber_five(String myselfNumber_five) {
        this.myselfNumber_five = myselfNumber_five;
    }

    public List<RankItem> getArrayUserInfoDoquestionNumber() {
        return arrayUserInfoDoquestionNumber;
    }

    public void setArrayUserInfoDoquestionNumber(List<RankItem> arrayUserInfoDoquestionNumber) {
        this.arrayUserInfoDoquestionNumber = arrayUserInfoDoquestionNumber;
    }

    public List<RankItem> getArrayUserInfoDoquestionNumber_three() {
        return arrayUserInfoDoquestionNumber_three;
    }

    public void setArrayUserInfoDoquestionNumber_three(List<RankItem> arrayUserInfoDoquestionNumber_three) {
        this.arrayUserInfoDoquestionNumber_three = arrayUserInfoDoquestionNumber_three;
    }

    public List<RankItem> getArrayUserInfoDoquestionNumber_five() {
        return arrayUserInfoDoquestionNumber_five;
    }

    public void setArrayUserInfoDoquestionNumber_five(List<RankItem> arrayUserInfoDoquestionNumber_five) {
        this.arrayUserInfoDoquestionNumber_five = arrayUserInfoDoquestionNumber_five;
    }

    /**
     * An inner class. Serializing a row therefore also writes its enclosing TkRankListE, and
     * creating one in Java code needs outer.new RankItem().
     */
    public class RankItem implements Serializable {
        /**
         * allQuestionNumberFinal : 520
         * name : nick002
         * rightQuestionNumberFinal : 4
         * uid : 1
         */

        private String allQuestionNumberFinal;
        /**
         * In the sample the same user sits at different positions in the two lists (nick008 is 8th
         * in one and 2nd in the other), so match rows across lists by uid rather than by index.
         */
        private String name;
        private String rightQuestionNumberFinal;
        /**
         * A String here, though the sample sends uid as a bare number.
         */
        private String uid;

        /**
         * is_up : 0//2 头像修改  1 图片路径修改 0 nick002
         */
        private int is_up;

        public String getName() {
            return name;
        }

        public int getIs_up() {
            return is_up;
        }

        public void setIs_up(int is_up) {
            this.is_up = is_up;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAllQuestionNumberFinal() {
            return allQuestionNumberFinal;
        }

        public void setAllQuestionNumberFinal(String allQuestionNumberFinal) {
            this.allQuestionNumberFinal = allQuestionNumberFinal;
        }

        public String getRightQuestionNumberFinal() {
            return rightQuestionNumberFinal;
        }

        public void setRightQuestionNumberFinal(String rightQuestionNumberFinal) {
            this.rightQuestionNumberFinal = rightQuestionNumberFinal;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
