package com.valdanix.jiangshan.common.excel;

public @interface Constraint {
    /**
     * Specify one of the possible dataValidationTypes.
     */
    int validateType() default (byte) 0x00;

    /**
     * Specify the legal values of a field list.
     * The restrictions on validationype:
     * List, only valid when using this option is used.
     * Do not use option FormulaOperatorType
     */
    String[] explicitListValues() default {};

    /**
     * operatorType: operatorType.EQUAL ...
     * Restrictions on dataValidationType :
     * Decimal, Integer, Date, Text Length
     */
    int comparisonOperator() default (byte) 0x00;

    /**
     * First formula value.
     * Restrictions on dataValidationType :
     * Decimal, Integer, Date, Text Length
     */
    String expr1() default "";

    /**
     * Second formula value.
     * Restrictions on dataValidationType :
     * Between, Not between
     */
    String expr2() default "";
}
