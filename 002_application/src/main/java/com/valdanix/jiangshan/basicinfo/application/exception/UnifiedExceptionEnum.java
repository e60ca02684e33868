/*
 * Business error catalogue implementing IEnum. Each constant pairs a numeric code with a
 * user-facing message. Codes are grouped by thousands: 1xxx for general data and input errors,
 * 2xxx for organisation and user account errors, 3xxx for role and role-category errors, and 4xxx
 * for event workflow errors.
 */
package com.valdanix.jiangshan.basicinfo.application.exception;

import com.valdanix.jiangshan.common.enums.IEnum;

/**
 * 业务异常信息
 */
public enum UnifiedExceptionEnum implements IEnum {
    /**
     * A new constant should take the next free code in its group. Codes are not checked for
     * uniqueness, so a duplicate would quietly share a number with another error.
     */
    NOT_LOG_IN(1001, "请先登录"),
    ID_IS_NULL_ERROR(1002, "id不能为空"),
    ID_NOT_EXIST(1003, "id不存在"),
    DATA_NOT_EXIST(1004, "数据不存在"),
    SAVE_DATA_FAIL(1005, "保存数据失败"),
    GET_FAILED(1006, "获取数据失败"),
    PHONE_ERROR(1007, "手机号格式不正确"),
    SAME_CODE_ERROR(1008, "编码已存在"),

    ORG_NOT_EXIST(2001, "组织不存在"),
    ORG_NAME_EXIST(2002, "组织名称已存在"),
    ORG_DELETE_ERROR(2003, "组织下存在子组织或人员，不能删除"),
    ORG_TYPE_ERR(2004, "组织类型错误"),
    NO_ORG_ERROR(2005, "未查询到所属组织"),
    NO_ORG_AUTH(2006, "所属组织无此权限"),
    FIRST_ORG_NOT_EXIST(2007, "一级组织不存在"),
    USER_NAME_EXIST(2008, "用户名已存在"),
    OLD_PASSWORD_ERROR(2009, "原密码不正确"),

    SAME_ROLE_NAME_ERROR(3001, "角色名称已存在"),
    SAME_ROLE_CATEGORY_NAME_ERROR(3002, "角色分类名称已存在"),
    ROLE_DELETED_ERROR(3003, "角色已被删除"),
    ROLE_CATEGORY_NOT_ALLOW_EDIT(3004, "该角色分类不允许编辑"),
    ROLE_CATEGORY_NOT_ALLOW_DEL(3005, "该角色分类下存在角色，不允许删除"),
    SYS_ROLE_UPDATE_ERROR(3006, "系统角色不允许修改"),
    SYS_ROLE_UPDATE_NAME_ERROR(3007, "系统角色不允许修改名称"),
    SYS_ROLE_DELETE_ERROR(3008, "系统角色不允许删除"),

    EVENT_NULL(4001, "事件不存在"),
    EVENT_HANDLED(4002, "事件已被处理"),
    DISPATCH_FAIL(4003, "派遣失败"),
    REJECT_FAILED(4004, "驳回失败"),
    REVOKE_FAILED(4005, "撤回失败"),
    NOT_REVOKED(4006, "事件当前状态不可撤回"),
    NOT_AUTH_UPD(4007, "无权限修改该事件"),
    HANDLE_TIME_LIMIT_NOT_NULL(4008, "处置时限不能为空"),
    SAVE_LINK_DATA_FAIL(4009, "保存事件环节失败"),
    SAVE_NEXT_LINK_DATA_FAIL(4010, "保存下一环节失败"),
    UPD_LINK_DATA_FAIL(4011, "更新事件环节失败"),
    UPD_EVENT_DATA_FAIL(4012, "更新事件失败");

    /**
     * Both fields are final and set once by the constructor, so each constant keeps its code and
     * message for the life of the program.
     */
    private final Integer code;
    private final String message;

    UnifiedExceptionEnum(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Exposed through IEnum, so shared code can read the code and message without knowing this
     * enum.
     */
    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
