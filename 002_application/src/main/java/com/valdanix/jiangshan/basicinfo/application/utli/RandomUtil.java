/*
 * Builds a string of the requested length one character at a time, each drawn as an uppercase
 * letter, a lowercase letter or a digit; a zero or negative length yields an empty string.
 */
package com.valdanix.jiangshan.basicinfo.application.utli;

import java.util.Random;

/**
 * 随机生成由大小写字母和数字组成的字符串
 */
public class RandomUtil {
    /**
     * 随机生成字符串
     *
     * @param length 长度
     * @return java.lang.String
     */
    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // Picks the character class for this position with equal odds among the three cases.
            int number = random.nextInt(3);
            long result = 0;
            switch (number) {
                case 0:
                    // The rounded value lies between 65 and 90, so the cast yields A to Z; the
                    // next case does the same with 97 to 122 for a to z.
                    result = Math.round(Math.random() * 25 + 65);
                    sb.append(String.valueOf((char) result));
                    break;
                case 1:
                    result = Math.round(Math.random() * 25 + 97);
                    sb.append(String.valueOf((char) result));
                    break;
                case 2:
                    sb.append(String.valueOf(new Random().nextInt(10)));
                    break;
            }
        }
        return sb.toString();
    }
}
