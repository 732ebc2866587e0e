package com.example.yao12345.mvp.data.bean.message;

import java.io.Serializable;

/**
 * A kind of message (msg_type 1 交易, 2 售后, 3 系统, 4 活动, 5 商城头条): its unread count and its
 * newest message's time and text.
 */
public class MessageClassModel implements Serializable {

    private int msg_type;
    private String title;
    private String not_read;
    private String time;
    private String content;

    public MessageClassModel() {
    }

    public MessageClassModel(int msg_type, String title) {
        this.msg_type = msg_type;
        this.title = title;
    }

    public int getMsg_type() { return msg_type; }
    public String getTitle() { return title; }
    public String getNot_read() { return not_read; }
    public String getTime() { return time; }
    public String getContent() { return content; }
}
