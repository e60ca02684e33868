/*
 * Contract for enums that expose an integer code and an optional message.
 */
package com.valdanix.jiangshan.common.enums;

/**
 * 几乎所有的枚举类都需要包含这两个属性
 * 1、code
 * 2、message(非必填)
 *
 */
public interface IEnum {
    Integer getCode();

    String getMessage();
}
