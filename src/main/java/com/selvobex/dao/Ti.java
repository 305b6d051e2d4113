/*
 * Holds the values of one row of the TI table as a mutable bean. TiDao fills it from a cursor
 * through the all-arguments constructor or the setters, and reads it back through the getters when
 * binding an insert or update. Object fields (the Long keys and all Strings) may be null and map
 * to nullable columns. The int and long fields default to 0 and map to NOT NULL columns.
 * user_option is the only field with no column and no constructor parameter.
 */
package com.selvobex.dao;

import java.io.Serializable;

/**
 * Entity mapped to table "TI".
 */
public class Ti implements Serializable {

    /**
     * Fixes the serial version, so serialized instances still match after fields change; otherwise
     * Java computes one from the class shape and rejects a stream written by a differently shaped
     * class.
     */
    static final long serialVersionUID = 42L;
    /**
     * Row key, stored in the _id column. Null means the row has not been inserted yet; TiDao
     * writes the SQLite row id into it after an insert.
     */
    private Long id;
    private String questionselect;
    private String question;
    private String questionanswer;
    /**
     * Primitive, so it is never null and reads as 0 when never set. The same holds for every int
     * and long field here, each backed by a NOT NULL column.
     */
    private int questiontype;
    /**
     * Boxed Long, unlike the int fields, so a NULL column stays null instead of becoming 0.
     */
    private Long questionsectionid;
    private String questiondescribe;
    private int questionselectnumber;
    private String qrquestion;
    private long questioncreatetime;
    private int questionparent;
    private String name;
    private String questiontype_for_class_id;
    private String _version_;
    private int classid;
    private int sort;
    private int subject_id;
    /**
     * Not written by TiDao.bindValues and not set by either readEntity, so it lives only in memory
     * and is null on entities read from the database.
     */
    private String user_option;
    /*是否收藏*/
    private String is_collect;
    private String questiondevoice;
    private String note_content;
    private String questionimages;

    public String getNote_content() {
        return note_content;
    }

    public void setNote_content(String note_content) {
        this.note_content = note_content;
    }

    public int getIs_error() {
        return is_error;
    }

    public void setIs_error(int is_error) {
        this.is_error = is_error;
    }

    /**
     * Declared below its accessors but an ordinary field; it is the last constructor parameter and
     * matches the last column, index 21, in TiDao.
     */
    private int is_error;

    /**
     * Parameters follow the TiDao column order 0 to 21, which readEntity(Cursor, int) relies on
     * when it passes values by position. Many neighbours share a type, so swapping two String
     * arguments still compiles but puts values in the wrong fields. user_option is not a parameter
     * and stays null.
     */
    public Ti(Long id, String questionselect, String question, String questionanswer, int questiontype, Long questionsectionid, String questiondescribe, int questionselectnumber, String qrquestion, long questioncreatetime, int questionparent, String name, String questiontype_for_class_id, String _version_, int classid, int sort, int subject_id, String is_collect, String questiondevoice, String note_content, String questionimages, int is_error) {
        this.id = id;
        this.questionselect = questionselect;
        this.question = question;
        this.questionanswer = questionanswer;
        this.questiontype = questiontype;
        this.questionsectionid = questionsectionid;
        this.questiondescribe = questiondescribe;
        this.questionselectnumber = questionselectnumber;
        this.qrquestion = qrquestion;
        this.questioncreatetime = questioncreatetime;
        this.questionparent = questionparent;
        this.name = name;
        this.questiontype_for_class_id = questiontype_for_class_id;
        this._version_ = _version_;
        this.classid = classid;
        this.sort = sort;
        this.subject_id = subject_id;
        this.is_collect = is_collect;
        this.questiondevoice = questiondevoice;
        this.note_content = note_content;
        this.questionimages = questionimages;
        this.is_error = is_error;
    }

    /**
     * Leaves every object field null and every primitive at 0, ready to be filled by setters or by
     * TiDao.readEntity(Cursor, Ti, int).
     */
    public Ti() {
    }

    public String getUser_option() {
        return user_option;
    }

    public void setUser_option(String user_option) {
        this.user_option = user_option;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    /**
     * Lists fields from id through user_option. String values are wrapped in single quotes and
     * numbers are printed bare, so a null string shows as 'null' while a null id shows as null.
     */
    @Override
    public String toString() {
        return "Ti{" +
                "id=" + id +
                ", questionselect='" + questionselect + '\'' +
                ", question='" + question + '\'' +
                ", questionanswer='" + questionanswer + '\'' +
                ", questiontype=" + questiontype +
                ", questionsectionid=" + questionsectionid +
                ", questiondescribe='" + questiondescribe + '\'' +
                ", questionselectnumber=" + questionselectnumber +
                ", qrquestion='" + qrquestion + '\'' +
                ", questioncreatetime=" + questioncreatetime +
                ", questionparent=" + questionparent +
                ", name='" + name + '\'' +
                ", questiontype_for_class_id='" + questiontype_for_class_id + '\'' +
                ", _version_='" + _version_ + '\'' +
                ", classid=" + classid +
                ", sort=" + sort +
                ", subject_id=" + subject_id +
                ", user_option='" + user_option + '\'' +
                '}';
    }

    public Long getId() {
        return id;
    }

    /**
     * Also called by TiDao after an insert with the new row id, and by readEntity when it
     * refreshes an existing instance.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getQuestionselect() {
        return questionselect;
    }

    public void setQuestionselect(String questionselect) {
        this.questionselect = questionselect;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionanswer() {
        return questionanswer;
    }

    public void setQuestionanswer(String questionanswer) {
        this.questionanswer = questionanswer;
    }

    public int getQuestiontype() {
        return questiontype;
    }

    public void setQuestiontype(int questiontype) {
        this.questiontype = questiontype;
    }

    public Long getQuestionsectionid() {
        return questionsectionid;
    }

    public void setQuestionsectionid(Long questionsectionid) {
        this.questionsectionid = questionsectionid;
    }

    public String getQuestiondescribe() {
        return questiondescribe;
    }

    public void setQuestiondescribe(String questiondescribe) {
        this.questiondescribe = questiondescribe;
    }

    public int getQuestionselectnumber() {
        return questionselectnumber;
    }

    public void setQuestionselectnumber(int questionselectnumber) {
        this.questionselectnumber = questionselectnumber;
    }

    public String getQrquestion() {
        return qrquestion;
    }

    public void setQrquestion(String qrquestion) {
        this.qrquestion = qrquestion;
    }

    public long getQuestioncreatetime() {
        return questioncreatetime;
    }

    public void setQuestioncreatetime(long questioncreatetime) {
        this.questioncreatetime = questioncreatetime;
    }

    public int getQuestionparent() {
        return questionparent;
    }

    public void setQuestionparent(int questionparent) {
        this.questionparent = questionparent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuestiontype_for_class_id() {
        return questiontype_for_class_id;
    }

    public void setQuestiontype_for_class_id(String questiontype_for_class_id) {
        this.questiontype_for_class_id = questiontype_for_class_id;
    }

    /**
     * TiDao calls get_version_ and set_version_ by these exact names, so renaming them means
     * editing the DAO too.
     */
    public String get_version_() {
        return _version_;
    }

    public void set_version_(String _version_) {
        this._version_ = _version_;
    }

    public int getClassid() {
        return classid;
    }

    public void setClassid(int classid) {
        this.classid = classid;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getQuestiondevoice() {
        return questiondevoice;
    }

    public void setQuestiondevoice(String questiondevoice) {
        this.questiondevoice = questiondevoice;
    }

    public String getQuestionimages() {
        return questionimages;
    }

    public void setQuestionimages(String questionimages) {
        this.questionimages = questionimages;
    }
}
