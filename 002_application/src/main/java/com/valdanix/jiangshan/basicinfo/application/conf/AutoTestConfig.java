/*
 * Turns on the EnableVortexAutoTest support only while the dev or test profile is active.
 */
package com.valdanix.jiangshan.basicinfo.application.conf;

import com.valdanix.tool.autotest.annotations.EnableVortexAutoTest;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

@EnableVortexAutoTest
@Configuration
@Profile({"dev","test"})
public class AutoTestConfig {
}
