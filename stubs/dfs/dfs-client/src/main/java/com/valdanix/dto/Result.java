/*
 * Stand-in for the file service's client library: the result wrapper its endpoints answer with.
 */
package com.valdanix.dto;

import lombok.Data;

import java.io.Serializable;

@Data
public class Result<T> implements Serializable {

    private int code;

    private String msg;

    private T ret;

    public static <T> Result<T> newSuccess(T ret) {
        Result<T> result = new Result<>();
        result.setMsg("成功");
        result.setRet(ret);
        return result;
    }

    public static <T> Result<T> newFaild(String msg) {
        Result<T> result = new Result<>();
        result.setCode(1);
        result.setMsg(msg);
        return result;
    }
}
