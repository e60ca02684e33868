package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.RoleDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffLoginDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.UserStatusEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.OrgStaff;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.OrgStaffMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.RoleMapper;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;

import java.time.LocalDateTime;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 人员 服务实现类
 * </p>
 *
 */
@Service
public class OrgStaffServiceImpl extends ServiceImpl<OrgStaffMapper, OrgStaff> implements OrgStaffService {

    /**
     * 连续登录失败达到该次数则锁定
     */
    private static final int MAX_LOGIN_FAILURE = 5;

    @Resource
    private RoleMapper roleMapper;

    @Override
    public StaffLoginDTO loginInfo(String userName) {
        OrgStaff staff = getOne(Wrappers.lambdaQuery(OrgStaff.class).eq(OrgStaff::getUserName, userName), false);
        if (staff == null) {
            return null;
        }
        StaffLoginDTO dto = new StaffLoginDTO();
        BeanUtils.copyProperties(staff, dto);
        return dto;
    }

    @Override
    public StaffInfoDTO info(Long id) {
        OrgStaff staff = getById(id);
        if (staff == null) {
            return null;
        }
        StaffInfoDTO dto = new StaffInfoDTO();
        BeanUtils.copyProperties(staff, dto);
        dto.setRoles(roleMapper.getRoleByStaffId(id).stream().map(role -> {
            RoleDTO roleDTO = new RoleDTO();
            BeanUtils.copyProperties(role, roleDTO);
            return roleDTO;
        }).collect(Collectors.toList()));
        return dto;
    }

    @Override
    public void unlock(StaffLoginDTO staffLoginDTO) {
        update(Wrappers.lambdaUpdate(OrgStaff.class)
                .set(OrgStaff::getStatus, UserStatusEnum.NORMAL.getType())
                .set(OrgStaff::getLoginFailureCount, 0)
                .set(OrgStaff::getLockTime, null)
                .eq(OrgStaff::getId, staffLoginDTO.getId()));
        staffLoginDTO.setLoginFailureCount(0);
        staffLoginDTO.setLockTime(null);
    }

    @Override
    public void addLoginFailureCount(StaffLoginDTO staffLoginDTO) {
        int count = (staffLoginDTO.getLoginFailureCount() == null ? 0 : staffLoginDTO.getLoginFailureCount()) + 1;
        OrgStaff staff = new OrgStaff();
        staff.setId(staffLoginDTO.getId());
        staff.setLoginFailureCount(count);
        if (count >= MAX_LOGIN_FAILURE) {
            staff.setStatus(UserStatusEnum.LOCK.getType());
            staff.setLockTime(LocalDateTime.now());
        }
        updateById(staff);
    }

    @Override
    public void loginConfirm(long id) {
        update(Wrappers.lambdaUpdate(OrgStaff.class)
                .set(OrgStaff::getLoginFailureCount, 0)
                .set(OrgStaff::getLastLoginTime, LocalDateTime.now())
                .eq(OrgStaff::getId, id));
    }
}
