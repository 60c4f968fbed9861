/*
 * Saripaar rule for @Phone fields that returns StringTools.isPhone's verdict on the field's
 * string.
 */
package com.mitavik.weichuxing.myannotation;

import com.mobsandgeeks.saripaar.AnnotationRule;
import com.mitavik.weichuxing.tools.StringTools;

public class PhoneRule extends AnnotationRule<Phone, String> {

    protected PhoneRule(Phone phone) {
        super(phone);
    }

    @Override
    public boolean isValid(String s) {
        return StringTools.isPhone(s);
    }
}
