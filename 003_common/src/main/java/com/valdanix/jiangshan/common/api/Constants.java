/*
 * Shared constants for the common module: the bearer token type, the ungrouped role-group code,
 * user and function-code header names, a group name, and date patterns.
 */
package com.valdanix.jiangshan.common.api;

import java.time.format.DateTimeFormatter;

public interface Constants {
    String TOKEN_TYPE_BEARER = "Bearer";
    String ROLE_GROUP_UNGROUPED_CODE = "UNGROUPED";

    String HEADER_USER_ID = "X-UserId";
    String HEADER_FUNCTION_CODE = "X-Function-Code";

    String GROUP_STANDARDIZATION = "Standardization";

    /**
     * The 'uuuu' pattern is the java.time proleptic year, so parsing needs no era field.
     */
    String DATE_FORMAT = "uuuu-MM-dd";
    String DATE_TIME_FORMAT = "uuuu-MM-dd HH:mm:ss";

    /**
     * DateTimeFormatter is immutable and thread-safe, so one shared instance serves every caller.
     */
    DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern(DATE_TIME_FORMAT);

    /**
     * application name
     */
    String PROPERTY_APPLICATION_NAME = "spring.application.name";
}
