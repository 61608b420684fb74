/*
 * Number helpers for strings from the server. isNumber rejects null and accepts whatever
 * BigDecimal parses after trimming. getDouble turns anything else into 0. doubleDivide keeps 10
 * decimal places, rounding half up, so 1 / 3 gives 0.3333333333.
 */
package com.app.studentsj.readings.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {
    //不是数字时为 0
    public static double getDouble(String str) {
        return isNumber(str) ? Double.parseDouble(str) : 0;
    }

    public static boolean isNumber(String str) {
        if (str == null) {
            return false;
        }
        try {
            new BigDecimal(str.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static double doubleDivide(double v1, double v2) {
        // A divisor of 0 throws ArithmeticException.
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), 10, RoundingMode.HALF_UP).doubleValue();
    }
}
