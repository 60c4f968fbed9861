/*
 * Holds one trade record as private fields with plain getters and setters. It is `Serializable`,
 * so instances can be stored or passed as a whole. The amount is kept as a `String` and the type
 * as an `int` code.
 */
package com.mitavik.weichuxing.response.bean;

import java.io.Serializable;

public class GenTradeRecordItemBean implements Serializable {

    private String send_user_addr ;  //送出方
    private String accept_user_addr ;//接收方
    /**
     * Amount and Type start with a capital letter, so setAmount and setType assign them without
     * `this`: their lowercase parameters do not shadow the fields.
     */
    private String Amount ;   ///交易量
    /**
     * An unset Type reads as 0, which is none of the codes 1, 2 or 3 listed beside it.
     */
    private int Type ;//'类型',1:扣减；2：托管充值；3：增加
    private String add_time ;//'添加时间',
    private int transactions_id ;//'交易流水id',

    public String getSend_user_addr() {
        return send_user_addr;
    }

    public void setSend_user_addr(String send_user_addr) {
        this.send_user_addr = send_user_addr;
    }

    public String getAccept_user_addr() {
        return accept_user_addr;
    }

    public void setAccept_user_addr(String accept_user_addr) {
        this.accept_user_addr = accept_user_addr;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getTransactions_id() {
        return transactions_id;
    }

    public void setTransactions_id(int transactions_id) {
        this.transactions_id = transactions_id;
    }
}
