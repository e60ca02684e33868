package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.OrgStaffLoginInfo;

import java.util.List;

/**
 * <p>
 * 员工登录信息 服务类
 * </p>
 *
 */
public interface OrgStaffLoginInfoService extends IService<OrgStaffLoginInfo> {

    /**
     * 保存登录信息
     */
    Boolean saveLoginInfo(StaffInfoDTO staffInfoDTO, String token);

    /**
     * 删除该人员同一登录类型的旧登录信息
     *
     * @return 旧的 token
     */
    List<String> deleteOldToken(StaffInfoDTO staffInfoDTO);
}
