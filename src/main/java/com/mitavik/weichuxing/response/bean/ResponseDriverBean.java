package com.mitavik.weichuxing.response.bean;

import java.util.List;

/**
 * Card recognition result. Every value is a string, even time_used, which the doc lists as an int;
 * cards may hold both front and back sides.
 */
public class ResponseDriverBean {
    /**
     * time_used : int
     * cards : []
     * image_id : str
     * request_id : str
     * card.address 地址 card.birthday yyyy-mm-dd —
     * card.gender 性别 card.issued_by 发证机关 card.issue_date 发证日期 yyyy-m-dd
     * card.valid_date 有效期起-止 yyyy-mm-dd 有效期起-止 yyyy-mm-dd long-term 长-止
     * card.valid_from 证件起始日 card.valid_for 证件年限 card.license_number 证件号码
     * card.name 人名 card.side 正反面 IDCARDFRONT/IDCARDBACK card.type 文件类型 02：:工作证
     * card.version 版本号
     */
    public String time_used;
    public String image_id;
    public String request_id;
    public List<Card> cards;

    /**
     * Dates stay raw strings; valid_date may be a from-to range or long-term, so it cannot be
     * parsed as one date.
     */
    public static class Card {
        public String name;
        public String license_number;
        public String side;
        public String type;
        public String version;
        public String address;
        public String issued_by;
        public String valid_from;
        public String birthday;
        public String issue_date;
        public String gender;
        public String valid_date;
        public String valid_for;
    }

}
