package com.quavavo.o2o.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取输出校验
 */
public class EditUtil {
    /**
     * 检查手机号码
     * 11位，以13,14,15,18开头的
     */
    public static boolean checkNumber(String number) {
        // Requires digits only, exactly 11 characters and a 13, 14, 15 or 18 prefix. "13800000000"
        // passes; "12800000000" and "1380000000" fail.
        boolean result = false;
        if (isNumber(number)) {
            if (number.length() != 11) {
                return false;
            } else {

                String regex = "^13.*|^14.*|^15.*|^18.*";
                result = number.matches(regex);
            }
        } else {
            return false;
        }

        return result;
    }


    /**
     * 判断字符串是否是数字
     */
    public static boolean isNumber(String barcode) {
        // Removes every non-digit and compares with the input, so true means nothing was removed.
        // An empty string counts as a number, and null throws.
        String regex = "[^0-9]";
        Pattern pattern = Pattern.compile(regex);
        Matcher m = pattern.matcher(barcode);
        String s = m.replaceAll("").trim();
        return s.equals(barcode);
    }
}
