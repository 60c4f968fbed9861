package com.mitavik.weichuxing.request.bean;

import com.mitavik.weichuxing.app.RequestInterFaceCode;

/**
 * 获取最近记录
 */

public class RequestUserCreditScoreRecord extends Request {

    /**
     *
     * page	分页
     pageSize	每页信息
     type	名称 type：1：历史常用车型   2：远途 3：车辆维护 4：城内 5：乱停放
     */

    public Object page, pageSize;

    /**
     * type is limited to the CreditScoreRecordType set, which documents 1 to 5. It holds 0 until
     * assigned.
     */
    @RequestInterFaceCode.CreditScoreRecord.CreditScoreRecordType
    public int type;

    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/user/user-credit-score-record";
    }
}
