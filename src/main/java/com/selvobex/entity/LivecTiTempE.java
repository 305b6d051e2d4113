/*
 * Holds working arrays for one question as public fields that callers read and write directly.
 */
package com.selvobex.entity;

public class LivecTiTempE {
    /**
     * 保存题目答案
     */
 
    public String[] listString;
    /**
     * 保存题目答案KEY
     */
    public String[] listkey;
    /**
     * 保存题目选择答案KEY
     */
    public String[] listselectkey;

    public boolean isMoreSelect;
    public String userSelect = ""; //用户选择
    /**
     * All three arrays get length i and start with null slots, and a negative i throws
     * NegativeArraySizeException.
     */
    public LivecTiTempE(int i){
        listString = new String[i];
        listkey = new String[i];
        listselectkey = new String[i];
    }

    
}
