/*
 * Lists the input modes a grid password field can be set to.
 */
package com.mitavik.weichuxing.gridpasswordview;

/**
 * @describe 输入框模式设置，数字、密码不可见、密码可见、纯文本
 */
public enum PasswordType {
    NUMBER,TEXT,TEXTVISIBLE,TEXTWEB
}
