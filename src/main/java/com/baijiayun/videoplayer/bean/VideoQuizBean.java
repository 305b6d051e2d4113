package com.baijiayun.videoplayer.bean;

/**
 * 随堂测列表返回数据
 */
public class VideoQuizBean {

    /**
     * 接口返回码
     */
    public int code;
    /**
     * server时间戳
     */
    public long ts;
    /**
     * 数据对象
     */
    public VideoQuizListModel data;
    /**
     * 错误描述
     */
    public String msg;
}
