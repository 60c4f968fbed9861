/*
 * Declares an empty test class with no declared fields or methods.
 */
package com.mitavik.weichuxing.test;

public class TestBean {
}
