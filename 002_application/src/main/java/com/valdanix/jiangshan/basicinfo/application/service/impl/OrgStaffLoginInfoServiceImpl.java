/*
 * Records login tokens per staff member and login type, and removes earlier ones. deleteOldToken
 * removes every row that matches the staff id and login type. It must therefore run before
 * saveLoginInfo for the same login, or it would delete the newly saved token as well.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.OrgStaffLoginInfo;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.OrgStaffLoginInfoMapper;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffLoginInfoService;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 员工登录信息 服务实现类
 * </p>
 *
 */
@Service
public class OrgStaffLoginInfoServiceImpl extends ServiceImpl<OrgStaffLoginInfoMapper, OrgStaffLoginInfo> implements OrgStaffLoginInfoService {

    @Override
    public Boolean saveLoginInfo(StaffInfoDTO staffInfoDTO, String token) {
        OrgStaffLoginInfo orgStaffLoginInfo = new OrgStaffLoginInfo();
        orgStaffLoginInfo.setStaffId(staffInfoDTO.getId());
        orgStaffLoginInfo.setLoginType(staffInfoDTO.getLoginType());
        orgStaffLoginInfo.setToken(token);
        // The token is valid for one day from the moment of login; for example, a login at 09:00
        // stays valid until 09:00 the next day.
        orgStaffLoginInfo.setTokenValidTime(LocalDateTime.now().plusDays(1));
        return baseMapper.insert(orgStaffLoginInfo) > 0;
    }

    @Override
    public List<String> deleteOldToken(StaffInfoDTO staffInfoDTO) {
        List<OrgStaffLoginInfo> orgStaffLoginInfos = baseMapper.selectList(Wrappers.lambdaQuery(OrgStaffLoginInfo.class)
                .eq(OrgStaffLoginInfo::getStaffId, staffInfoDTO.getId())
                .eq(OrgStaffLoginInfo::getLoginType, staffInfoDTO.getLoginType()));

        List<Long> oldTokenIds = orgStaffLoginInfos.stream().map(OrgStaffLoginInfo::getId).collect(Collectors.toList());
        // With no earlier rows there is nothing to delete, so an empty list is returned and
        // deleteBatchIds is never called with an empty id list.
        if (CollectionUtil.isEmpty(oldTokenIds)) {
            return Lists.newArrayList();
        }
        baseMapper.deleteBatchIds(oldTokenIds);
        // Returns the tokens of the deleted rows, taken from the rows loaded before the delete.
        return orgStaffLoginInfos.stream().map(OrgStaffLoginInfo::getToken).collect(Collectors.toList());
    }

}
