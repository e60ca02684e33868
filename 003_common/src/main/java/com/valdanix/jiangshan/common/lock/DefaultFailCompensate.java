/*
 * Retries a lock that could not be taken by polling the locker until getLock succeeds, sleeping
 * blockTime milliseconds before each try and giving up once timeout milliseconds have passed since
 * the first call.
 */
package com.valdanix.jiangshan.common.lock;

import com.valdanix.jiangshan.common.lock.core.FailCompensate;
import com.valdanix.jiangshan.common.lock.core.KeyInfo;
import com.valdanix.jiangshan.common.lock.core.Locker;

public class DefaultFailCompensate implements FailCompensate {
    @Override
    public boolean compensate(KeyInfo keyInfo, Locker currentLocker) {
        long startMills = System.currentTimeMillis();

        boolean flag = false;
        try{
            while(!flag){
                // A timeout of zero or less waits forever; with timeout 10000 the loop throws
                // LockTimeoutException after about ten seconds.
                if(keyInfo.getTimeout() > 0 && (System.currentTimeMillis() - startMills) > keyInfo.getTimeout()){
                    throw new LockTimeoutException("等待超时");
                }

                // With blockTime zero or less the retries run back to back with no pause.
                if(keyInfo.getBlockTime() > 0) {
                    Thread.sleep(keyInfo.getBlockTime());
                }
                flag = currentLocker.getLock(keyInfo);
            }
            return true;

        }catch(InterruptedException ex){
            throw new LockException("取锁异常");
        }
    }
}
