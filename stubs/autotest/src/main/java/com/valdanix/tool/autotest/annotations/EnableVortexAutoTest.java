/*
 * Stand-in for the maker's test tool (not available here): the annotation that
 * AutoTestConfig carries. It has no members and switches nothing on.
 */
package com.valdanix.tool.autotest.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface EnableVortexAutoTest {
}
