/*
 * A marker interface with no methods, used only to tag types.
 */
package com.mitavik.weichuxing.response.bean;

public interface InterFaceBigCustomerOrderBeanAble {
}
