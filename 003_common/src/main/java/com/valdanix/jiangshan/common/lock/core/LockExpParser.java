/*
 * Supplies ExpParser's patterns for #{name} or #{name.field} placeholders, allowing surrounding
 * spaces and an empty name; only one dotted level matches.
 */
package com.valdanix.jiangshan.common.lock.core;

public class LockExpParser implements ExpParser {
    @Override
    public String getExpReg() {
        // 可能存在多个表达式以及常量

        return "\\s*[([\\w-$\\.]+)(#\\{\\s*(\\w+(\\.\\w+)?)?\\s*\\})]+\\s*";
    }

    @Override
    public String getParamExtractReg() {
        //可能有空参
        return "(?<=#\\{)(\\s*(\\w+(\\.\\w+)?)?\\s*)(?=\\})";
    }
    @Override
    public String getParamReg() {
        //可能有空参
        return "#\\{\\s*(\\w+(\\.\\w+)?)?\\s*\\}";
    }
}
