/*
 * Bean Validation constraint that accepts a null or whitespace-only value and otherwise requires
 * the whole value to match regexp. The nested validator compiles the pattern once in initialize,
 * when it is bound to an annotation instance, and isValid reuses that pattern for each value it
 * checks.
 */
package com.valdanix.jiangshan.basicinfo.api.annotation;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.regex.Pattern;

/**
 * 为空或符合正则校验：值为null/空白时通过，否则需匹配regexp
 */
@Documented
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Constraint(validatedBy = BlankOrPattern.BlankOrPatternValidator.class)
public @interface BlankOrPattern {

    /**
     * 正则表达式
     */
    String regexp();

    /**
     * 校验失败提示
     */
    String message() default "格式不正确";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    /**
     * 校验器
     */
    class BlankOrPatternValidator implements ConstraintValidator<BlankOrPattern, CharSequence> {

        private Pattern pattern;

        @Override
        public void initialize(BlankOrPattern constraintAnnotation) {
            // Compiled once per annotation so isValid never recompiles; an invalid regexp fails
            // here with PatternSyntaxException.
            this.pattern = Pattern.compile(constraintAnnotation.regexp());
        }

        @Override
        public boolean isValid(CharSequence value, ConstraintValidatorContext context) {
            if (value == null || value.toString().trim().isEmpty()) {
                return true;
            }
            // matches() needs the entire value to fit, not a substring, and only the blank check
            // trims, so for "1[0-9]{10}" a value of "1" plus ten digits passes but the same value
            // with a leading space fails.
            return pattern.matcher(value).matches();
        }
    }
}
