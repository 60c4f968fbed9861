/*
 * Contract for an authentication page covering four rejection-reason strings and four passed-image
 * URLs, drawable ids for each state, and page refresh. It also covers the submit flow: readiness
 * check, joining the image URLs, submitting, then updating status after success.
 */
package com.mitavik.weichuxing.myinterface;

/**
 * Implementors hold the page state; every method here returns a value or acts on that state
 * without arguments, except upAttachmentsStatus.
 */
public interface AuthorizeInterFaceAble {
    /**
     * 获取未通过的图片文件夹
     */
    String getNoPassIMGReason1();

    /**
     * 获取未通过的图片文件夹
     */
    String getNoPassIMGReason2();

    /**
     * 获取未通过的图片文件夹
     */
    String getNoPassIMGReason3();

    /**
     * 获取未通过的图片文件夹
     */
    String getNoPassIMGReason4();

    /**
     * 获取未提交或者未通过时的图片
     */
    int getIMG1();

    /**
     * 获取未提交或者未通过时的图片
     */
    int getIMG2();

    /**
     * 获取通过时时的图片
     */
    int getPassIMG1();

    /**
     * 获取通过时时的图片
     */
    int getPassIMG2();

    /**
     * 更新显示页面
     */
    void setViewText();

    /**
     * 显示认证是否通过
     */
    boolean isShowCheckedImgInfo();

    /**
     * 获取当前页面的状态，是否准备提交
     */
    boolean isAuthorizeByrchiveNo();

    /**
     * 是否具有定位功能
     */
    boolean isAuthorizeByLocat();

    /**
     * 提交成功后，更改页面状态
     */
    void upAttachmentsStatus(boolean bo);

    /**
     * 拼成要提交照片地址的url
     */
    String upAttachmentsImg();

    /**
     * 获取通过的图片文件夹
     */
    String getPassIMGUrl1();

    /**
     * 获取通过的图片文件夹
     */
    String getPassIMGUrl2();

    /**
     * 获取通过的图片文件夹
     */
    String getPassIMGUrl3();

    /**
     * 获取通过的图片文件夹
     */
    String getPassIMGUrl4();

    /**
     * 提交数据
     */
    void submitData();
}
