package com.valdanix.jiangshan.common.lock;

import com.valdanix.jiangshan.common.lock.core.FailCompensate;
import com.valdanix.jiangshan.common.lock.core.LockHolder;
import com.valdanix.jiangshan.common.lock.core.Locker;
import com.valdanix.jiangshan.common.lock.core.LockerManager;

import org.springframework.beans.MutablePropertyValues;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.GenericBeanDefinition;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.type.AnnotationMetadata;

/**
 * 分布式锁导入
 *
 */
public class LockImportBeanDefinitionRegistrar implements ImportBeanDefinitionRegistrar {

    @Override
    public void registerBeanDefinitions(AnnotationMetadata annotationMetadata, BeanDefinitionRegistry beanDefinitionRegistry) {

        // Reads the attributes of @EnableDistributedLock on the importing class. Defaults apply
        // when they are not given.
        Integer order = (Integer) annotationMetadata.getAnnotationAttributes(EnableDistributedLock.class.getName()).get("order");
        Class<? extends Locker> defaultLocker = (Class<? extends Locker>) annotationMetadata.getAnnotationAttributes(EnableDistributedLock.class.getName()).get("locker");
        Class<? extends FailCompensate> compensate = (Class<? extends FailCompensate>) annotationMetadata.getAnnotationAttributes(EnableDistributedLock.class.getName()).get("compensate");

        GenericBeanDefinition lockerManager = new GenericBeanDefinition();
        lockerManager.setBeanClass(LockerManager.class);
        // Property names must match LockerManager's setters, or bean creation fails.
        lockerManager.setPropertyValues(new MutablePropertyValues()
                .add("defaultFailCompensateClass", compensate)
                .add("defaultLockerClass", defaultLocker));
        // Fixed bean names, so a second registration under "lockerManager" collides with this one.
        beanDefinitionRegistry.registerBeanDefinition("lockerManager", lockerManager);

        GenericBeanDefinition lockHolder = new GenericBeanDefinition();
        // LockHolder and LockHelper get their dependencies through @Resource, so no properties are
        // set here.
        lockHolder.setBeanClass(LockHolder.class);
        beanDefinitionRegistry.registerBeanDefinition("lockHolder", lockHolder);

        GenericBeanDefinition lockAspect = new GenericBeanDefinition();
        lockAspect.setBeanClass(LockAspect.class);
        // Overrides LockAspect's default order of 2000 with the annotation's value.
        lockAspect.setPropertyValues(new MutablePropertyValues().add("order", order));
        beanDefinitionRegistry.registerBeanDefinition("lockAspect", lockAspect);

        GenericBeanDefinition lockHelper = new GenericBeanDefinition();
        lockHelper.setBeanClass(LockHelper.class);
        beanDefinitionRegistry.registerBeanDefinition("lockHelper", lockHelper);

    }

}
