/*
 * Around advice for methods annotated with @Lock: it maps each parameter name to its argument, has
 * the ExpParser turn the annotation's expression into a lock key, takes the lock through
 * LockHolder, runs the method and releases the lock in a finally block. The parser and holder come
 * from @Resource injection or the setters, and getOrder ranks this advice among other aspects.
 */
package com.valdanix.jiangshan.common.lock;

import com.valdanix.jiangshan.common.lock.core.ExpParser;
import com.valdanix.jiangshan.common.lock.core.KeyInfo;
import com.valdanix.jiangshan.common.lock.core.LockHolder;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.core.Ordered;

/**
 * 分布式锁切面实现
 *
 */
@Aspect
public class LockAspect implements Ordered {

    @Resource
    private LockHolder lockHolder;

    /**
     * Spring runs lower values first, so the advice with rank 2000 wraps any aspect ordered above
     * 2000 and holds the lock around it.
     */
    private int order = 2000;

    @Resource
    private ExpParser expParser;    // 锁表达式解析类

    @Pointcut("@annotation(com.valdanix.jiangshan.common.lock.Lock)")
    public void cutMethod () {}

    @Around("cutMethod()")
    public Object around(ProceedingJoinPoint joinPoint) throws Throwable {
        Method m = ((MethodSignature) joinPoint.getSignature()).getMethod();
        Object[] args = joinPoint.getArgs();

        Lock lock = m.getAnnotation(Lock.class);
        String exp = lock.value();  // 锁表达式

        Map<String, Object> pv = new HashMap<>();
        Parameter[] pms = m.getParameters();
        // Names come from reflection and match the source only when parameter names are kept at
        // compile time; otherwise they read arg0, arg1 and so on.
        for(int i = 0;i < pms.length;i++) {
            pv.put(pms[i].getName(), args[i]);
        }

        String lockKey = expParser.doParse(exp, pv);
        KeyInfo keyInfo = null;
        try {
            keyInfo = lockHolder.lock(lockKey, lock);
            Object rs = joinPoint.proceed();
            return rs;

        } finally {
            // keyInfo is still null when lock() throws, so only a lock that was actually taken is
            // released, even if the method fails.
            if(keyInfo != null) {
                lockHolder.unLock(keyInfo);
            }
        }

    }

    /**
     * order
     * @return
     */
    @Override
    public int getOrder() {
        return order;
    }

    /**
     * setOrder
     * @param order
     */
    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * getExpParser
     * @return
     */
    public ExpParser getExpParser() {
        return expParser;
    }

    /**
     * setExpParser
     * @param expParser
     */
    public void setExpParser(ExpParser expParser) {
        this.expParser = expParser;
    }

    public LockHolder getLockHolder() {
        return lockHolder;
    }

    public void setLockHolder(LockHolder lockHolder) {
        this.lockHolder = lockHolder;
    }
}
