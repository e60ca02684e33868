package com.valdanix.jiangshan.common.excel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so fields can be read by reflection. Fields that leave position at its default
 * all share 0, and allowEmpty defaults to true.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ExcelField {
    /**
     * column name
     *
     */
    String name();

    /**
     * The order of columns
     *
     */
    int position() default 0;

    /**
     * style format
     */
    FormatType formatType() default FormatType.NoFormat;

    /**
     * format pattern
     *
     */
    String format() default "";

    /**
     * Specifies the allowed values for this field
     */
    String allowableValues() default "";

    /**
     * Whether an empty value is allowed
     */
    boolean allowEmpty() default true;

    /**
     * restrictions
     */
    Constraint dvConstraint() default @Constraint;
}
