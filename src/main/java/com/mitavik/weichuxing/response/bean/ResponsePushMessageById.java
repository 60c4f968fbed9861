package com.mitavik.weichuxing.response.bean;

public class ResponsePushMessageById {

    /**
     * msg_push_content : 推送内容
     * msg_push_addtime : 1512184228329
     * msg_push_cover : 封面图片地址
     * msg_push_title : 推送标题
     */

    public String msg_push_content;// 推送内容
    /**
     * The sample value 1512184228329 is larger than the int maximum of 2147483647, which is why
     * this field is a long.
     */
    public long msg_push_addtime;// 推送时间
    public String msg_push_cover;// 封面
    public String msg_push_title;// 标题
}
