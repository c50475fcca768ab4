/*
 * Stateless string helpers: regex checks for phone numbers, e-mail addresses, digits and signed
 * integers, HTML parsing that depends on the Android version, and exact BigDecimal add and
 * subtract on numeric strings.
 */
package com.minenix.book.util;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtils {

    public static boolean isMobilePhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        // Whole-string match of eleven digits, the first being 1 and the second 1–9: "12345678901"
        // passes, "10345678901" fails.
        String telRegex = "[1][123456789]\\d{9}";
        return phoneNumber.matches(telRegex);
    }

    public static boolean isEMail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        String telRegex = "^([a-zA-Z0-9_-])+@([a-zA-Z0-9_-])+(\\.[a-zA-Z0-9_-]+)+";
        return email.matches(telRegex);
    }

    @SuppressWarnings("deprecation")
    public static CharSequence fromHtml(String html) {
        CharSequence sequence;
        // API 24 and up need the overload with flags; older releases only have the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sequence = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            sequence = Html.fromHtml(html);
        }
        return sequence;
    }

    public static int subStringToInt(String number) {
        int num = 0;
        // Truncates at the first dot: "12.9" gives 12 and "-3.5" gives -3. Null or empty gives 0,
        // while ".5" throws NumberFormatException.
        if ((number != null) && !number.isEmpty()) {
            if (number.contains(".")) {
                num = Integer.valueOf(number.substring(0, number.indexOf(".")));
            } else {
                num = Integer.valueOf(number);
            }
        }
        return num;
    }

    /**
     * 计算
     *
     * @param reduceNum
     * @param subNum
     * @return
     */
    public static String caculateString(String reduceNum, String subNum) {
        String calResult = "";
        // Exact difference: "5.5" minus "2" gives "3.5". Null or empty input gives "", and
        // non-numeric text throws.
        if (reduceNum != null && subNum != null && !reduceNum.isEmpty() && !subNum.isEmpty()) {
            BigDecimal num1 = new BigDecimal(reduceNum);
            BigDecimal num2 = new BigDecimal(subNum);
            calResult = num1.subtract(num2).toString();
        }
        return calResult;
    }

    /**
     * 计算
     *
     * @param num1
     * @param num2
     * @return
     */
    public static String caculateAddString(String num1, String num2) {
        String calResult = "";
        // Exact sum: "0.1" plus "0.2" gives "0.3" with no binary rounding.
        if (num1 != null && num2 != null && !num1.isEmpty() && !num2.isEmpty()) {
            BigDecimal num1B = new BigDecimal(num1);
            BigDecimal num2B = new BigDecimal(num2);
            calResult = num1B.add(num2B).toString();
        }
        return calResult;
    }

    /**
     * 判断字符串中是否包含数字
     *
     * @param company
     * @return
     */
    public static boolean isContainNumber(String company) {
        // find() accepts any ASCII digit anywhere in the text; null input throws.
        Pattern p = Pattern.compile("[0-9]");
        Matcher m = p.matcher(company);
        return m.find();
    }

    public static boolean findObject(String[] strList, String str) {
        boolean has = false;
        for (String c : strList) {
            // Substring test, not equality: {"abc"} with "b" gives true, and an empty array gives
            // false.
            if (c.contains(str)) {
                has = true;
                break;
            }
        }
        return has;
    }

    public static boolean isInteger(String str) {
        // Digits are zero-or-more, so "", "-" and "+12" all match while "1.0" does not.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }
}
