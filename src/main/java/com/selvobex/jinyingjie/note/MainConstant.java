/*
 * Shared constants: two int codes named as a request code and a result code, picture-count limits
 * of 3, 1 and 9, and three string keys.
 */
package com.selvobex.jinyingjie.note;

public class MainConstant {
    public static final int REQUEST_CODE_MAIN = 10;
    public static final int RESULT_CODE_VIEW_IMG = 11;

    public static final int Dy_MAX_SELECT_PIC_NUM = 3;
    public static final int ONR_SELECT_PIC_NUM = 1;
    public static final int MAX_SELECT_PIC_NUM = 9;

    public static final String IMG_LIST = "img_list";
    public static final String PIC_PATH = "pic_path";
    public static final String POSITION = "position";

}
