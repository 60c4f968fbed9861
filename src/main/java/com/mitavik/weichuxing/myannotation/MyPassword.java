/*
 * Saripaar field annotation bound through @ValidateUsing to PasswordRule; message supplies the
 * default error text, while messageResId and sequence default to -1.
 */
package com.mitavik.weichuxing.myannotation;

import android.support.annotation.StringRes;

import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ValidateUsing(PasswordRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MyPassword {
    String message() default "密码格式不对，请检查是否有特殊字符";

    @StringRes
    int messageResId() default -1;

    int sequence() default -1;
}
