/*
 * Empty class with no fields or methods.
 */
package com.mitavik.weichuxing.base;

public class BaseException {
}
