/*
 * Carries three question strings as an Android Parcelable. writeToParcel writes them in a fixed
 * order, the Parcel constructor reads them back in that same order, and CREATOR lets Android
 * rebuild instances.
 */
package com.selvobex.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class New_Student implements Parcelable {
    private String user_option;
    private String qanswer;
    private String questionid;

    public New_Student(String user_option, String qanswer, String questionid) {
        this.user_option = user_option;
        this.qanswer = qanswer;
        this.questionid = questionid;
    }

    /**
     * Reads in the same order writeToParcel writes, which is user_option, qanswer, questionid.
     * Swapping two reads, or two writes, quietly swaps the values with no error.
     */
    protected New_Student(Parcel in) {
        user_option = in.readString();
        qanswer = in.readString();
        questionid = in.readString();
    }

    /**
     * Android finds this through a public static field that must be named CREATOR; renaming it
     * makes unparceling fail.
     */
    public static final Creator<New_Student> CREATOR = new Creator<New_Student>() {
        @Override
        public New_Student createFromParcel(Parcel in) {
            return new New_Student(in);
        }

        @Override
        public New_Student[] newArray(int size) {
            return new New_Student[size];
        }
    };

    public String getQuestionid() {
        return questionid;
    }

    public void setQuestionid(String questionid) {
        this.questionid = questionid;
    }

    public String getQanswer() {
        return qanswer;
    }

    public void setQanswer(String qanswer) {
        this.qanswer = qanswer;
    }

    public String getUser_option() {
        return user_option;
    }

    public void setUser_option(String user_option) {
        this.user_option = user_option;
    }

    /**
     * Returns 0 because the Parcel holds only strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_option);
        dest.writeString(qanswer);
        dest.writeString(questionid);
    }
}
