package com.mitavik.weichuxing.request.bean;

import com.mitavik.weichuxing.app.RequestInterFaceCode;

/**
 *	获取用户违章记录
 * page	number	（可选）页
 * pagesize	number	（可选）页长
 * type	number	（可选）0全局 + （可选）字段生效
 * 1只获取我的违章(type默认为0)
 */

public class RequestGetCarViolationRecord extends Request {

    @Override
    public String getUrl() {
        return "https://api.carrental.example:7311/v16/car/get-car-violation-record";
    }

    public Object page;
    public Object pagesize;
    /**
     * Limited to the values of the annotated constant set. As a primitive int it is 0 when unset,
     * and the class comment gives 0 as the global default.
     */
    @RequestInterFaceCode.GetCarViolationRecord.GetCarViolationRecordType
    public int type;
}
