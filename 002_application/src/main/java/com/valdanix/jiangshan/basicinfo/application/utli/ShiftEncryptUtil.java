/*
 * Shift and deShift run a cyclic-key letter shift: each key character's offset from 'a' is added
 * to, or subtracted from, successive non-space characters in turn. Spaces pass through unchanged
 * and don't advance the key position. A blank key is replaced by a fixed default key. For
 * lowercase text and a lowercase key, deShift undoes Shift.
 */
package com.valdanix.jiangshan.basicinfo.application.utli;

import org.apache.commons.lang3.StringUtils;

/**
 * 凯撒加密法
 */
public class ShiftEncryptUtil {
    /**
     * 已知某表某字段做加密方式的编码加密　编码可指定，若不指定，默认为jiangshan
     *@param string　明文
     *@param code　编码
     */
    public static String Shift(String string, String code) {
        if(StringUtils.isBlank(code)){
            code = "jiangshan";
        }
        StringBuilder sb = new StringBuilder(20);
        int tempc = 0;// temp chonghead0kaishi//cinsi
        // The array may be longer than the key, but indexing modulo codelength only reads the
        // first key-length entries.
        int[] codenum = new int[codelengthOf(code)];
        int codelength = code.length();
        for (int i = 0; i < codelength; i++) {
            codenum[i] = code.charAt(i) - 97;
        }
        for (int i = 0; i < string.length(); i++) {
            if (string.charAt(i) == ' ') {
                sb.append(' ');
            } else {
                // With key b (offset 1), 'z' is 122; adding 1 gives 123, which wraps back by 26 to
                // 97, 'a'.
                int newchar = string.charAt(i) + codenum[tempc % codelength];
                if (newchar > 122) {
                    newchar = newchar - 26;
                }
                sb.append((char) newchar);// jiamixinxi
                // Only shifted characters advance the key position, so spaces don't change which
                // key letter applies next.
                tempc++;
            }
        }
        string = new String(sb);
        return string;
    }
    /**
     * 已知某表某字段做加密方式的编码解密　编码可指定　若不指定　默认为jiangshan
     *@param string　密文
     *@param code　编码
     */
    public static String deShift(String string, String code) {
        if(StringUtils.isBlank(code)){
            code = "jiangshan";
        }
        StringBuilder sb = new StringBuilder(20);
        int tempc = 0;// temp chonghead0kaishi//cinsi
        int[] codenum = new int[codelengthOf(code)];
        int codelength = code.length();
        for (int i = 0; i < codelength; i++) {
            codenum[i] = code.charAt(i) - 97;
        }
        for (int i = 0; i < string.length(); i++) {
            if (string.charAt(i) == ' ') {
                sb.append(' ');
            } else {
                // Reverse of Shift: 'a' (97) minus 1 gives 96, and the lowercase check below adds
                // 26 to get 122, 'z'.
                int newchar = string.charAt(i) - codenum[tempc % codelength];
                if (newchar > 122) {
                    newchar = newchar + 26;
                }
                // 加密时超过 z 折回的小写字母，解密时同样折回
                if (newchar < 97 && string.charAt(i) >= 97 && string.charAt(i) <= 122) {
                    newchar = newchar + 26;
                }
                sb.append((char) newchar);
                tempc++;
            }
        }
        string = new String(sb);
        return string;
    }

    /**
     * 编码偏移数组的长度，至少为10，编码更长时按编码长度
     */
    private static int codelengthOf(String code) {
        return Math.max(10, code.length());
    }
}
