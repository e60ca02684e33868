/*
 * Spring configuration for the lock beans: a LockExpParser and a DefaultFailCompensate unless the
 * context already has them, plus, when RedisTemplate is on the classpath, a nested configuration
 * adding DefaultLocker, RedisLockerHelper and RedisSharedLocker.
 */
package com.valdanix.jiangshan.common.lock;

import com.valdanix.jiangshan.common.lock.core.ExpParser;
import com.valdanix.jiangshan.common.lock.core.LockExpParser;
import com.valdanix.jiangshan.common.lock.redis.DefaultLocker;
import com.valdanix.jiangshan.common.lock.redis.RedisLockerHelper;
import com.valdanix.jiangshan.common.lock.redis.RedisSharedLocker;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * 分布式锁配置
 *
 */
@Configuration
public class LockConf {

    @Bean
    @ConditionalOnMissingBean
    public ExpParser expParser() {
        return new LockExpParser();
    }

    @Bean
    @ConditionalOnMissingBean
    public DefaultFailCompensate defaultFailCompensate() {
        return new DefaultFailCompensate();
    }

    /**
     * These Redis beans are registered only when the RedisTemplate class is present, so the lock
     * setup still loads without Spring Data Redis.
     */
    @ConditionalOnClass(RedisTemplate.class)
    @Configuration
    public class DefaultRedisLockerConf {

        @Bean
        @ConditionalOnMissingBean
        public DefaultLocker defaultLocker() {
            return new DefaultLocker();
        }

        /**
         * Unlike defaultLocker, the helper and shared locker carry no missing-bean condition and
         * are added whenever this nested configuration applies.
         */
        @Bean
        public RedisLockerHelper redisLockerHelper() {
            return new RedisLockerHelper();
        }

        @Bean
        public RedisSharedLocker redisSharedLocker() {
            return new RedisSharedLocker();
        }

    }

}
