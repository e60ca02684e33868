/*
 * Envelope for interface responses, built by the static factories. Success sets code 0, message 成功
 * and optional data. Failure sets code 1 and a message, and leaves ret null, so check code before
 * reading ret.
 */
package com.valdanix.jiangshan.common.api;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 接口统一返回结果
 */
@Data
@ApiModel("接口返回结果")
public class Result<T> implements Serializable {

    public static final int SUCCESS = 0;
    public static final int FAILED = 1;

    @ApiModelProperty("结果码：0 成功，1 失败")
    private int code;

    @ApiModelProperty("提示信息")
    private String msg;

    @ApiModelProperty("返回数据")
    private T ret;

    /**
     * Delegates with null data, so a success that carries nothing still has code 0 and message 成功.
     */
    public static <T> Result<T> newSuccess() {
        return newSuccess(null);
    }

    public static <T> Result<T> newSuccess(T ret) {
        Result<T> result = new Result<>();
        result.setCode(SUCCESS);
        result.setMsg("成功");
        result.setRet(ret);
        return result;
    }

    public static <T> Result<T> newFaild() {
        return newFaild("失败");
    }

    public static <T> Result<T> newFaild(String msg) {
        Result<T> result = new Result<>();
        result.setCode(FAILED);
        result.setMsg(msg);
        return result;
    }
}
