package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffLoginDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.OrgStaff;

/**
 * <p>
 * 人员 服务类
 * </p>
 *
 */
public interface OrgStaffService extends IService<OrgStaff> {

    /**
     * 按用户名取登录校验信息，用户不存在返回 null
     */
    StaffLoginDTO loginInfo(String userName);

    /**
     * 登录人员信息（含角色）
     */
    StaffInfoDTO info(Long id);

    /**
     * 解除锁定
     */
    void unlock(StaffLoginDTO staffLoginDTO);

    /**
     * 登录失败次数加一，达到上限则锁定
     */
    void addLoginFailureCount(StaffLoginDTO staffLoginDTO);

    /**
     * 登录成功：清零失败次数，记录登录时间
     */
    void loginConfirm(long id);
}
