package com.mitavik.weichuxing.request.bean;

/**
 * 提交用户反馈问题
 */

public class RequestUserFeedback extends Request {

    /**
     * user_feedback_problem 问题类别编号
     * user_feedback_problem_category_id 问题标签Id
     * problem_type 问题优先等级
     * problem_descript 问题描述
     * charging_equipment_interface_id 充电枪ID
     * car_number 车牌号
     * img1 问题上传照片
     * img2 问题上传照片
     * img3 问题上传照片
     * img4 问题上传照片
     * img5 问题上传照片
     * img6 问题上传照片
     */

    public Object user_feedback_problem, problem_type, problem_descript, charging_equipment_interface_id, car_number,
            img1, img2, img3, img4, img5, img6;

    /**
     * This is the only primitive field here. It always holds a number and is 0 when never
     * assigned, unlike the Object fields beside it.
     */
    public int user_feedback_problem_category_id;


    @Override
    public String getUrl() {
        return "https://api.rental.example:7311/v16/user/user-feedback-problem";
    }
}
