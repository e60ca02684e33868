package com.valdanix.jiangshan.common.excel;

/**
 * excel 单元格格式
 */
public enum FormatType {
    NoFormat
}
