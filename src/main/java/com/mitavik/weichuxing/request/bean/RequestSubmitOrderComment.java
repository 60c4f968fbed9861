package com.mitavik.weichuxing.request.bean;

/**
 * 提交点评订单
 */

public class RequestSubmitOrderComment extends Request {

    /**
     *
     * content	点评内容
     judge_item1	点评线1
     judge_item2	点评线2
     judge_item3	点评线3
     judge_item4	点评线4
     judge_item5	点评线5
     order_id	订单id
     order_star	评价星级
     */

    public Object content, judge_item1, judge_item2, judge_item3, judge_item4, judge_item5,
            order_id, order_star;

    /**
     * Sends the comment text, the star rating and five separate judge items for order_id.
     */
    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/order/submit-order-comment";
    }
}
