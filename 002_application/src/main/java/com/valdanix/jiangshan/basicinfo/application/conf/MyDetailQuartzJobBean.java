/*
 * Runs a scheduled job by resolving a Spring bean and a public method by name and invoking it by
 * reflection. QuartzJobBean copies job data entries onto the two setters, and the context arrives
 * through setApplicationContext. executeInternal then checks the context, finds the bean, finds
 * the method and invokes it.
 */
package com.valdanix.jiangshan.basicinfo.application.conf;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.quartz.DisallowConcurrentExecution;
import org.quartz.JobExecutionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.scheduling.quartz.QuartzJobBean;

/**
 * 定时任务执行类：按任务数据中的 targetObject（Spring bean 名称）与 targetMethod（无参方法名）调用对应 bean 的方法。
 * 任务数据由 QuartzJobBean 按属性名注入；找不到 bean、方法或方法执行出错时只记日志，不影响其他任务及程序启动。
 */
@DisallowConcurrentExecution
public class MyDetailQuartzJobBean extends QuartzJobBean implements ApplicationContextAware {

    private static final Logger log = LoggerFactory.getLogger(MyDetailQuartzJobBean.class);

    /** 目标 bean 名称 */
    private String targetObject;

    /** 目标方法名称 */
    private String targetMethod;

    /** 由 Spring 的 JobFactory 创建任务实例时注入 */
    private ApplicationContext applicationContext;

    /**
     * Each step returns early on failure, so later steps never see a missing bean or method.
     * Nothing is rethrown, so no exception reaches Quartz.
     */
    @Override
    protected void executeInternal(JobExecutionContext context) {
        String jobName = context.getJobDetail().getKey().getName();
        if (applicationContext == null) {
            log.error("定时任务[{}]执行失败：未获取到 Spring 上下文", jobName);
            return;
        }
        Object target;
        try {
            target = applicationContext.getBean(targetObject);
        } catch (BeansException e) {
            log.error("定时任务[{}]执行失败：找不到 bean [{}]：{}", jobName, targetObject, e.getMessage());
            return;
        }
        Method method;
        try {
            // getMethod finds only public methods, inherited ones included, with no parameters; a
            // private or parameterised method lands in the catch below.
            method = target.getClass().getMethod(targetMethod);
        } catch (NoSuchMethodException e) {
            log.error("定时任务[{}]执行失败：bean [{}] 没有无参方法 [{}]", jobName, targetObject, targetMethod);
            return;
        }
        try {
            log.debug("定时任务[{}]开始：{}.{}", jobName, targetObject, targetMethod);
            // Any return value is ignored.
            method.invoke(target);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so the log shows what the job method itself threw;
            // slf4j takes the trailing throwable as the stack trace, not as a placeholder value.
            log.error("定时任务[{}]执行出错：{}.{}", jobName, targetObject, targetMethod, e.getTargetException());
        } catch (Exception e) {
            // Covers reflection failures such as IllegalAccessException or
            // IllegalArgumentException.
            log.error("定时任务[{}]执行出错：{}.{}", jobName, targetObject, targetMethod, e);
        }
    }

    /**
     * QuartzJobBean calls this with the job data entry of the same property name.
     */
    public void setTargetObject(String targetObject) {
        this.targetObject = targetObject;
    }

    public void setTargetMethod(String targetMethod) {
        this.targetMethod = targetMethod;
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }
}
