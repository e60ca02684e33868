/*
 * Unchecked business exception whose message comes either from a plain string or from an IEnum's
 * message. The enum's code is not kept.
 */
package com.valdanix.jiangshan.common.exception;

import com.valdanix.jiangshan.common.enums.IEnum;

/**
 * 统一业务异常
 *
 */
@SuppressWarnings({ "serial"})
public class UnifiedException extends RuntimeResultableException {

    public UnifiedException(String msg) {
        super(msg);
    }

    public UnifiedException(IEnum exceptionEnum) {
        super(exceptionEnum.getMessage());
    }

}
