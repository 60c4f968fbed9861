package com.mitavik.weichuxing.response.bean;

/**
 * All values are strings, including share_money, so amounts arrive unparsed.
 */
public class ResponseInviteRegisterConfig {
    public String share_money;//	分享赠送用户的金额
    public String share_title;//	分享标题
    public String rule_url;//	邀请规则url
    public String share_url;//	分享url的前缀地址
    public String share_image;//	分享图片
    public String share_content;//	分享的内容
    public String share_show_content;//	展示的分享内容
}
