/*
 * Parses decimal strings into BigDecimal so sums, differences and products carry no binary
 * rounding, plus a null-or-empty check for lists.
 */
package com.example.mvplibrary.utils.data_utils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 数字字符串的精确运算，null 或空串按 0 计
 */
public class Arith {

    public static boolean hasList(List list) {
        return list != null && !list.isEmpty();
    }

    public static BigDecimal add(String v1, String v2) {
        return toDecimal(v1).add(toDecimal(v2));
    }

    public static BigDecimal sub(String v1, String v2) {
        return toDecimal(v1).subtract(toDecimal(v2));
    }

    public static BigDecimal mul(String v1, String v2) {
        return toDecimal(v1).multiply(toDecimal(v2));
    }

    private static BigDecimal toDecimal(String v) {
        // Whitespace-only text counts as zero too; any other non-numeric text makes the BigDecimal
        // constructor throw NumberFormatException.
        return v == null || v.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(v.trim());
    }
}
