/*
 * Adds and subtracts through BigDecimal built from decimal strings, so 0.3 minus 0.1 gives 0.2
 * rather than the double result 0.19999999999999998; results come back as double.
 */
package com.mitavik.weichuxing.tools;

import java.math.BigDecimal;

/**
 * 精确的加减运算
 */
public class Arith {

    public static double add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).doubleValue();
    }

    public static double sub(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return sub(Double.toString(v1), Double.toString(v2));
    }
}
