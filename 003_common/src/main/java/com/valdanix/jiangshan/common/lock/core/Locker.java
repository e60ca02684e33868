/*
 * Lock backend contract: acquire, release per KeyInfo, and registry name.
 */
package com.valdanix.jiangshan.common.lock.core;

public interface Locker {
    boolean getLock(KeyInfo keyInfo);
    boolean releaseLock(KeyInfo keyInfo);
    String getName();
}
