package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.org.OrgStaffRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.org.OrgStaffSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.org.UpdatePwdRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgStaffDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.StaffOrgDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffLoginDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.OrgStaff;

import java.util.List;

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
     * 登录人员信息（含所属组织、角色、权限）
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

    /**
     * 分页查询
     */
    Page<OrgStaffDTO> page(OrgStaffRequest request);

    /**
     * 新增人员，密码为默认密码
     */
    boolean add(OrgStaffSaveRequest request);

    /**
     * 修改人员
     *
     * @return 角色是否有变化
     */
    boolean updateAndConfirmRoleChange(OrgStaffSaveRequest request);

    /**
     * 详情
     */
    OrgStaffDTO detail(Long id);

    /**
     * 删除人员（连同其角色分配）
     */
    boolean del(List<Long> ids);

    /**
     * 修改自己的密码
     */
    boolean updatePwd(Long staffId, UpdatePwdRequest request);

    /**
     * 人员所属组织
     *
     * @param staffIds 人员id
     * @param type     1 组织名称为本级组织名称；2 组织名称为从最上级到本级的全称，用-连接
     */
    List<StaffOrgDTO> staffOrg(List<Long> staffIds, int type);
}
