/*
 * Saripaar rule for @MyPassword fields that hands the field's string to
 * StringTools.isLoginPassword and returns its boolean as the validation outcome.
 */
package com.mitavik.weichuxing.myannotation;

import com.mobsandgeeks.saripaar.AnnotationRule;
import com.mitavik.weichuxing.tools.StringTools;

public class PasswordRule extends AnnotationRule<MyPassword, String> {

    protected PasswordRule(MyPassword myPassword) {
        super(myPassword);
    }

    @Override
    public boolean isValid(String s) {
        return StringTools.isLoginPassword(s);
    }
}
