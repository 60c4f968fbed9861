/*
 * Holds two integer offsets, maxOffset and exitOffset, as public fields.
 */
package com.mitavik.weichuxing.response.bean;

public class CustomHeightBean {
    public int    maxOffset;
    public int    exitOffset;
}
