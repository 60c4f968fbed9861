package com.mitavik.weichuxing.response.bean;

/**
 * 描述: 轩辕天流星（硬件） or 深绿灯 智能盒子（硬件） 的 设备号(device_id) 及 蓝牙钥匙(ble_key/ble_name)
 */

public class ResponseGetBluetoothKey {
    /**
     * is_show_bluetooth=“0表示不显示，1 表示显示”
     * "is_use_bluetooth": 启用蓝牙状态(int) #是否启用蓝牙(0:不启用，1:启用)
     * "ble_key": 蓝牙key(string)
     * device_id 设备号(string)
     * device_no car_number
     * device_mac 蓝牙mac地址
     * <p>
     * "ble_type ": String  “硬件盒子模式  srdtbox深绿灯、lxtbox 轩辕天流星”
     * <p>
     * service UUID 0x1231<br>
     * read UUID 0x1232<br>
     * write UUID 0x1233<br>
     *
     * read come Data UUID 0x1241 <br>
     * rang 0 - 0x600<br>
     * 0X7f  设备   read back<br>
     * 0X7e   设备  com  back<br>
     * 0X75   设备  start  charging   come back<br>
     * 0x76   设备  stop charging go on send <br>
     * <p>
     * write send data
     * 0x7a   手机  charging 中  send com <br>
     * 0x7f 手机发送指令给 设备<br>
     * 0x7b   手机   请求充电   send  start charing<br>
     *
     *  "ble_ready_uuid": "0001", #蓝牙准备uuid
     *  "ble_write_uuid": "0002", #蓝牙写入uuid
     *  "ble_auth_key": "",#蓝牙验证密码 ，此字段现在为 #所需解锁，发送指令前
     * "ble_characteristic_ready_uuid":"service",#设备链接写入
     *"ble_characteristic_write_uuid":"value"#读取来自设备
     */

    public String ble_key;
    public String ble_name;
    public String device_id;
    public String device_mac;
    public String ble_type;
    /**
     * UUIDs are kept as the short strings sent, such as "0001"; nothing here turns them into full
     * UUID values.
     */
    public String ble_ready_uuid;
    public String ble_write_uuid;
    public String ble_auth_key;
    public String ble_characteristic_ready_uuid;
    public String ble_characteristic_write_uuid;
    /**
     * The two ble_type values. String.equals is case sensitive, so "SRDTBOX" would match neither.
     */
    public static final String SRDTBOX = "srdtbox";
    public static final String LXTBOX = "lxtbox";
}
