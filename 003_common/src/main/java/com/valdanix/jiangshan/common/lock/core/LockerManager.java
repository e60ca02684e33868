/*
 * Spring bean post-processor that collects each Locker bean under both its getName and its
 * concrete class, and each FailCompensate bean under its class, as beans finish initializing.
 * Lookups by class map the base interface or the configured default class to the default. On a
 * cache miss they fall back to the bean factory and cache what it returns.
 */
package com.valdanix.jiangshan.common.lock.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.config.BeanPostProcessor;

public class LockerManager implements BeanPostProcessor, BeanFactoryAware {
    private Map<String, Locker> lockerMap = new ConcurrentHashMap<>();
    private Map<Class<?>, Locker> lockerClsMap = new ConcurrentHashMap<>();
    private Map<Class<?>, FailCompensate> compensateClsMap = new ConcurrentHashMap<>();
    private BeanFactory beanFactory;
    private Class<? extends Locker> defaultLockerClass;
    private String defaultLockerName;
    private Class<? extends FailCompensate> defaultFailCompensateClass;

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
        if (bean instanceof Locker) {
            Locker locker = (Locker) bean;
            // A later Locker bean that reports the same name replaces the earlier entry.
            lockerMap.put(locker.getName(), locker);
            // This is exact class equality, so a subclass is not matched, and defaultLockerClass
            // must be set before that bean is processed. Otherwise defaultLockerName stays null or
            // whatever setDefaultLockerName gave it.
            if (bean.getClass().equals(defaultLockerClass)) {
                defaultLockerName = locker.getName();
            }
            lockerClsMap.put(bean.getClass(), locker);
        }
        if (bean instanceof FailCompensate) {
            compensateClsMap.put(bean.getClass(), (FailCompensate)bean);
        }
        return bean;
    }

    /**
     * LockHolder.unLock uses this, since KeyInfo stores only the locker name.
     */
    public Locker getLocker(String lockerName) {
        return lockerMap.get(lockerName);
    }

    public FailCompensate getCompensate(Class<? extends FailCompensate> compensateClass) {
        Class<? extends FailCompensate> realClass = compensateClass;
        // If defaultFailCompensateClass is unset, realClass becomes null here and the
        // ConcurrentHashMap lookup throws NullPointerException.
        if (compensateClass.equals(FailCompensate.class) || compensateClass.equals(defaultFailCompensateClass)) {
            realClass = defaultFailCompensateClass;
        }
        FailCompensate rs = compensateClsMap.get(realClass);
        if (rs == null) {
            rs = beanFactory.getBean(realClass);
            if (rs != null)
                compensateClsMap.put(realClass, rs);
        }
        return rs;
    }

    public Locker getLocker(Class<? extends Locker> lockerClass) {
        Class<? extends Locker> realLockerClass = lockerClass;
        // Both the Locker interface and the default class resolve through defaultLockerName in the
        // name map, not lockerClsMap, so the default follows whatever name was recorded or set.
        if (lockerClass.equals(defaultLockerClass) || lockerClass.equals(Locker.class)) {
            return getLocker(defaultLockerName);
        }
        Locker rs = lockerClsMap.get(realLockerClass);
        if (rs == null) {
            rs = beanFactory.getBean(realLockerClass);
            if (rs != null)
                lockerClsMap.put(realLockerClass, rs);
        }
        return rs;
    }

    public Class<? extends Locker> getDefaultLockerClass() {
        return defaultLockerClass;
    }

    public String getDefaultLockerName() {
        return defaultLockerName;
    }

    public void setDefaultLockerName(String defaultLockerName) {
        this.defaultLockerName = defaultLockerName;
    }

    public void setDefaultLockerClass(Class<? extends Locker> defaultLockerClass) {
        this.defaultLockerClass = defaultLockerClass;
    }

    @Override
    public void setBeanFactory(BeanFactory beanFactory) throws BeansException {
        this.beanFactory = beanFactory;
    }

    public BeanFactory getBeanFactory() {
        return beanFactory;
    }

    public Class<? extends FailCompensate> getDefaultFailCompensateClass() {
        return defaultFailCompensateClass;
    }

    public void setDefaultFailCompensateClass(Class<? extends FailCompensate> defaultFailCompensateClass) {
        this.defaultFailCompensateClass = defaultFailCompensateClass;
    }

}
