package com.mitavik.weichuxing.gridpasswordview;

/**
 * Package-private, so only classes in gridpasswordview can implement or use this contract.
 */
interface PasswordView {

    /**
     * 设置密码输入框监听
     * @param onPasswordChangedListener
     */
    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener onPasswordChangedListener);

    /**
     * 设置输入框可不可见
     * @param isVisible
     */
    void setPasswordVisibility(boolean isVisible);

    /**
     * 切换可不可见
     */
    void togglePasswordVisibility();

    /**
     * 获取密码
     */
    String getPassWord();

    /**
     * 清空密码
     */
    void clearPassword();

    /**
     * 设置密码文本
     * @param password
     */
    void setPassword(String password);

    /**
     * 输入框模式设置，数字、密码不可见、密码可见、纯文本
     * @param passwordType
     */
    void setPasswordType(PasswordType passwordType);
}
