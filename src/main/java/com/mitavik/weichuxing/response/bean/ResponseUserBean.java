/*
 * User profile returned by the server: identity and contact data, third-party account ids, licence
 * and ID images, review status, session token and invoice details. It is Serializable so a whole
 * profile can be stored or passed as one object.
 */
package com.mitavik.weichuxing.response.bean;

import java.io.Serializable;

public class ResponseUserBean implements Serializable {
    /**
     * A fixed identifier keeps previously serialized profiles readable after compatible field
     * changes; changing it makes old streams fail to deserialize.
     */
    private static final long serialVersionUID = 1871922792605736777L;

    public String user_id;
    public String user_name;
    public String user_pin;
    public String alipay_id;
    public String weixin_openid;
    public String qq;
    public String jpush_id;
    public String user_nickname;
    public String user_phone;
    public int sex;
    public String birthday;
    public String gen;
    public String invite_code;
    public String email;
    public String province_id;
    public String city_id;
    public String area_id;
    public String address;
    public String last_ip;
    public String last_login_time;
    public String parent_id;
    public String status_code;
    public String register_source;
    public String register_time;
    public String register_ip;
    public String driving_licence_front_img;
    public String driving_licence_counterpart_img;
    /**
     * Licence expiry is a long, while the other dates in this class are strings.
     */
    public long driving_license_expire;
    public String user_identity_number;
    public String user_identity_number_address;
    public String car_card_number;
    public String car_card_printing_number;
    public String identity_front_img;
    public String emergency_contact;
    public String emergency_contact_phone;
    public String visit_count;
    public String token;
    public String salt;
    public int check_data_status;

    public int is_big_customer_user;

    /**
     * 审核失败原因
     */
    public String disable_reason;

    public String invoice_title; //发票抬头
    public String invoice_address;//发票地址
    public String invoice_money;//发票余额
    public String check_data_reason; //审核失败
    public double c_integral;
}
