/*
 * Holds random picks that share one Random, and number formatters. The formatters pass input
 * through parse, which turns blank or non-numeric text into null. Each caller then returns "0" for
 * blank text or the text unchanged for non-numeric text. Otherwise format applies a US-locale
 * pattern that truncates. normalizeNumber and isNormalizedNumber work on raw characters and share
 * nothing with the rest.
 */
package com.evtebex.base.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;

/**
 * Random picks and the text forms of the numbers the server sends as strings (balances, counts,
 * phone numbers).
 */
public class RandomUtil {

    private static final Random RANDOM = new Random();

    private static final BigDecimal THOUSAND = BigDecimal.valueOf(1000L);
    private static final BigDecimal MILLION = BigDecimal.valueOf(1000000L);
    private static final BigDecimal BILLION = BigDecimal.valueOf(1000000000L);

    /**
     * A random int in [0, bound); bound must be positive.
     */
    public static int nextInt(int bound) {
        // Random.nextInt throws IllegalArgumentException for a bound of zero or less, so nextIndex
        // of an empty list fails.
        return RANDOM.nextInt(bound);
    }

    /**
     * A random index into an array or list of the given size.
     */
    public static int nextIndex(int size) {
        return nextInt(size);
    }

    /**
     * Whole number with thousands separators: "1234567" gives "1,234,567". Null or empty gives
     * "0"; text that is not a number is returned unchanged.
     */
    public static String formatNumber(String number) {
        BigDecimal value = parse(number);
        if (value == null) {
            // Blank input shows as "0", while text such as "abc" is passed back as given.
            return TextUtils.isEmpty(number) ? "0" : number;
        }
        return format(value, "#,##0");
    }

    /**
     * Amount with thousands separators and at most two decimals: "1234.5" gives "1,234.5". Null
     * or empty gives "0"; text that is not a number is returned unchanged.
     */
    public static String formatMoney(String amount) {
        BigDecimal value = parse(amount);
        if (value == null) {
            return TextUtils.isEmpty(amount) ? "0" : amount;
        }
        // The optional ".##" drops trailing zeros and truncates: "12.00" gives "12", and "0.999"
        // gives "0.99".
        return format(value, "#,##0.##");
    }

    /**
     * Short form of a count: below 1000 as is, then one decimal with K, M or B, e.g. "999" gives
     * "999", "1234" gives "1.2K", "2000000" gives "2M". Null or empty gives "0"; text that is not
     * a number is returned unchanged.
     */
    public static String formatCount(String count) {
        BigDecimal value = parse(count);
        if (value == null) {
            return TextUtils.isEmpty(count) ? "0" : count;
        }
        // Thresholds compare the absolute value so negative counts get the same suffixes, e.g.
        // "-1500" gives "-1.5K".
        BigDecimal abs = value.abs();
        if (abs.compareTo(THOUSAND) < 0) {
            // The "0" pattern truncates fractions, so "12.9" gives "12".
            return format(value, "0");
        } else if (abs.compareTo(MILLION) < 0) {
            // Dividing by a power of ten always terminates, so the unscaled divide cannot throw.
            // For example, "1999" becomes 1.999, which truncates to "1.9K", not "2K".
            return format(value.divide(THOUSAND), "0.#") + "K";
        } else if (abs.compareTo(BILLION) < 0) {
            return format(value.divide(MILLION), "0.#") + "M";
        }
        // No larger suffix exists, so "1500000000000" gives "1500B".
        return format(value.divide(BILLION), "0.#") + "B";
    }

    /**
     * Keeps only the digits of a typed or pasted phone number: "98-765 43" gives "9876543".
     */
    public static String normalizeNumber(String number) {
        if (number == null) {
            return "";
        }
        StringBuilder digits = new StringBuilder(number.length());
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            // Only ASCII digits pass; a leading plus sign and other characters are dropped.
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    /**
     * True when the text is digits only, i.e. {@link #normalizeNumber} would leave it unchanged.
     */
    public static boolean isNormalizedNumber(String number) {
        // An empty string maps to itself and returns true; null returns false.
        return number != null && number.equals(normalizeNumber(number));
    }

    private static BigDecimal parse(String number) {
        if (TextUtils.isEmpty(number)) {
            return null;
        }
        try {
            // trim lets " 12 " parse. BigDecimal also accepts forms such as "1e3" and "+5".
            return new BigDecimal(number.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Rounds toward zero, so a shown balance or count is never more than the real one.
     */
    private static String format(BigDecimal value, String pattern) {
        // US symbols fix the grouping separator as a comma and the decimal point as a dot,
        // whatever the device locale.
        DecimalFormat decimalFormat = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        // DOWN truncates toward zero on both sides, e.g. "-1.29" with "0.#" gives "-1.2".
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat.format(value);
    }
}
