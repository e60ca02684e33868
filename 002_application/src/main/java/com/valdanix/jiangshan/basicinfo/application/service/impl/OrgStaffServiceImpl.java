/*
 * Manages staff accounts: login bookkeeping, paged search, create, update, delete, password
 * change, and the detailed profile with roles, organisation and permissions. User names are
 * written in the form produced by ShiftEncryptUtil.Shift, so lookups shift their input and DTOs
 * shift back with deShift. Role links live in a separate staff-role table; add,
 * updateAndConfirmRoleChange and del each keep it in step with the staff rows inside one
 * transaction. Organisation names come from walking the parentIdPath stored on each org.
 * Permissions are gathered from ResourceService and DataPermissionService.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.org.OrgStaffRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.org.OrgStaffSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.org.UpdatePwdRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgStaffDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.StaffOrgDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.RoleDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.PermissionDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffLoginDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.AuthTypeEnum;
import com.valdanix.jiangshan.basicinfo.api.enums.UserStatusEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Org;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.OrgStaff;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Role;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.StaffRole;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.OrgMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.OrgStaffMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.RoleMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.StaffRoleMapper;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.service.DataPermissionService;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;
import com.valdanix.jiangshan.basicinfo.application.service.ResourceService;
import com.valdanix.jiangshan.basicinfo.application.utli.PwdUtil;
import com.valdanix.jiangshan.basicinfo.application.utli.ShiftEncryptUtil;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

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

    @Resource
    private StaffRoleMapper staffRoleMapper;

    @Resource
    private OrgMapper orgMapper;

    @Resource
    private PwdUtil pwdUtil;

    @Resource
    private ResourceService resourceService;

    @Resource
    private DataPermissionService dataPermissionService;

    @Override
    public StaffLoginDTO loginInfo(String userName) {
        // Looks up by the shifted user name. getOne with false returns the first row instead of
        // failing when several match; null means no such user.
        OrgStaff staff = getOne(Wrappers.lambdaQuery(OrgStaff.class).eq(OrgStaff::getUserName, ShiftEncryptUtil.Shift(userName, null)), false);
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
        dto.setUserName(ShiftEncryptUtil.deShift(staff.getUserName(), null));
        dto.setRoles(roleMapper.getRoleByStaffId(id).stream().map(role -> {
            RoleDTO roleDTO = new RoleDTO();
            BeanUtils.copyProperties(role, roleDTO);
            return roleDTO;
        }).collect(Collectors.toList()));
        dto.setOrgs(staffOrgs(staff.getOrgId()));
        dto.setPermissions(permissions(id));
        return dto;
    }

    @Override
    public void unlock(StaffLoginDTO staffLoginDTO) {
        // Clears the lock in the database and mirrors the reset onto the caller's DTO, so a login
        // check that goes on with the same DTO sees a zero failure count.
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
        // The new count comes from the DTO, not from a fresh read, so the caller must pass the
        // count as loaded. Example: a stored 4 becomes 5, which reaches MAX_LOGIN_FAILURE and
        // locks the account at the current time; a null count counts as 0.
        int count = (staffLoginDTO.getLoginFailureCount() == null ? 0 : staffLoginDTO.getLoginFailureCount()) + 1;
        // A fresh entity carrying only the id and the changed fields, so under MyBatis-Plus's
        // default skip-null strategy updateById leaves the other columns alone.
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
        // Resets the failure count and stamps the last login time for a successful login, without
        // touching status or lock time.
        update(Wrappers.lambdaUpdate(OrgStaff.class)
                .set(OrgStaff::getLoginFailureCount, 0)
                .set(OrgStaff::getLastLoginTime, LocalDateTime.now())
                .eq(OrgStaff::getId, id));
    }

    @Override
    public Page<OrgStaffDTO> page(OrgStaffRequest request) {
        // Status is filtered only when given; the newest ids come first.
        LambdaQueryWrapper<OrgStaff> wrapper = new LambdaQueryWrapper<OrgStaff>()
                .eq(OrgStaff::getIsDeleted, 0)
                .eq(request.getStatus() != null, OrgStaff::getStatus, request.getStatus())
                .orderByDesc(OrgStaff::getId);
        if (StringUtils.isNotBlank(request.getKeyword())) {
            String keyword = request.getKeyword().trim();
            // The user name column holds shifted values, so the keyword is shifted before its like
            // match, while name and phone use it as typed.
            wrapper.and(w -> w.like(OrgStaff::getName, keyword)
                    .or().like(OrgStaff::getUserName, ShiftEncryptUtil.Shift(keyword, null))
                    .or().like(OrgStaff::getPhone, keyword));
        }
        if (request.getOrgId() != null) {
            //本组织及其下级组织
            List<Long> orgIds = orgMapper.selectList(new LambdaQueryWrapper<Org>()
                    .eq(Org::getId, request.getOrgId())
                    .or().like(Org::getParentIdPath, "/" + request.getOrgId() + "/"))
                    .stream().map(Org::getId).collect(Collectors.toList());
            // No matching org, or later no matching role, means no staff can match, so an empty
            // page with total 0 is returned before the staff query.
            if (orgIds.isEmpty()) {
                return new Page<>(request.getCurrent(), request.getSize(), 0);
            }
            wrapper.in(OrgStaff::getOrgId, orgIds);
        }
        if (request.getRoleId() != null) {
            List<Long> staffIds = staffRoleMapper.selectList(new LambdaQueryWrapper<StaffRole>()
                    .eq(StaffRole::getRoleId, request.getRoleId()))
                    .stream().map(StaffRole::getStaffId).distinct().collect(Collectors.toList());
            if (staffIds.isEmpty()) {
                return new Page<>(request.getCurrent(), request.getSize(), 0);
            }
            wrapper.in(OrgStaff::getId, staffIds);
        }
        Page<OrgStaff> staffPage = page(new Page<>(request.getCurrent(), request.getSize()), wrapper);

        // Paging values come from the executed page, and records are converted in one batch by
        // toDTO.
        Page<OrgStaffDTO> res = new Page<>(staffPage.getCurrent(), staffPage.getSize(), staffPage.getTotal());
        res.setRecords(toDTO(staffPage.getRecords()));
        return res;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean add(OrgStaffSaveRequest request) {
        // Clearing the id makes check treat this as a new record and lets save insert a new row.
        request.setId(null);
        check(request);
        OrgStaff staff = new OrgStaff();
        BeanUtils.copyProperties(request, staff);
        staff.setUserName(ShiftEncryptUtil.Shift(request.getUserName(), null));
        BCryptPasswordEncoder encoder = new BCryptPasswordEncoder();
        // New accounts always start with the BCrypt hash of pwdUtil's default password, normal
        // status and a zero failure count, whatever the request carried.
        staff.setPassword(encoder.encode(pwdUtil.getDefaultPassword()));
        staff.setStatus(UserStatusEnum.NORMAL.getType());
        staff.setLoginFailureCount(0);
        if (!save(staff)) {
            throw new UnifiedException(UnifiedExceptionEnum.SAVE_DATA_FAIL);
        }
        // Runs after save so the generated staff id is available; a failure here rolls back the
        // staff insert as well.
        saveRoles(staff.getId(), request.getRoleIds());
        return true;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean updateAndConfirmRoleChange(OrgStaffSaveRequest request) {
        // Returns true only when the stored role set was replaced; updating fields alone returns
        // false. The id must exist before check runs.
        if (request.getId() == null) {
            throw new UnifiedException(UnifiedExceptionEnum.ID_IS_NULL_ERROR);
        }
        OrgStaff old = getById(request.getId());
        if (old == null) {
            throw new UnifiedException(UnifiedExceptionEnum.ID_NOT_EXIST);
        }
        check(request);
        OrgStaff staff = new OrgStaff();
        // The request is copied onto a blank entity, and updateById writes it under the default
        // skip-null strategy, so fields the request leaves null are not written.
        BeanUtils.copyProperties(request, staff);
        staff.setUserName(ShiftEncryptUtil.Shift(request.getUserName(), null));
        updateById(staff);

        if (request.getRoleIds() == null) {
            //未传角色则角色不变
            return false;
        }
        Set<Long> oldRoleIds = staffRoleMapper.selectList(new LambdaQueryWrapper<StaffRole>()
                .eq(StaffRole::getStaffId, staff.getId()))
                .stream().map(StaffRole::getRoleId).collect(Collectors.toSet());
        // Roles are compared as sets, so order, duplicates and null entries do not count: old {1,
        // 2} and request [2, 1, 1] are equal and nothing is rewritten. An empty list differs from
        // any existing roles and removes them all.
        Set<Long> newRoleIds = request.getRoleIds().stream().filter(Objects::nonNull).collect(Collectors.toSet());
        if (oldRoleIds.equals(newRoleIds)) {
            return false;
        }
        // Roles are replaced wholesale: every existing link is deleted, then the new distinct ids
        // are inserted.
        staffRoleMapper.delete(new LambdaQueryWrapper<StaffRole>().eq(StaffRole::getStaffId, staff.getId()));
        saveRoles(staff.getId(), request.getRoleIds());
        return true;
    }

    @Override
    public OrgStaffDTO detail(Long id) {
        OrgStaff staff = getById(id);
        if (staff == null) {
            throw new UnifiedException(UnifiedExceptionEnum.ID_NOT_EXIST);
        }
        // Reuses the batch converter so detail shows the same org name and roles as the list page.
        return toDTO(Collections.singletonList(staff)).get(0);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean del(List<Long> ids) {
        // Every distinct id must exist, e.g. [3, 3, 7] needs rows 3 and 7; otherwise nothing is
        // deleted. Role links are removed first, then the staff rows, in one transaction.
        if (listByIds(ids).size() != new HashSet<>(ids).size()) {
            throw new UnifiedException(UnifiedExceptionEnum.ID_NOT_EXIST);
        }
        staffRoleMapper.delete(new LambdaQueryWrapper<StaffRole>().in(StaffRole::getStaffId, ids));
        return removeByIds(ids);
    }

    @Override
    public boolean updatePwd(Long staffId, UpdatePwdRequest request) {
        OrgStaff staff = getById(staffId);
        if (staff == null) {
            throw new UnifiedException(UnifiedExceptionEnum.ID_NOT_EXIST);
        }
        BCryptPasswordEncoder encoder = new BCryptPasswordEncoder();
        // A stored null password and a wrong old password both fail with OLD_PASSWORD_ERROR. Only
        // the password column is then written, as a new BCrypt hash.
        if (staff.getPassword() == null || !encoder.matches(request.getOldPassword(), staff.getPassword())) {
            throw new UnifiedException(UnifiedExceptionEnum.OLD_PASSWORD_ERROR);
        }
        OrgStaff n = new OrgStaff();
        n.setId(staffId);
        n.setPassword(encoder.encode(request.getNewPassword()));
        return updateById(n);
    }

    @Override
    public List<StaffOrgDTO> staffOrg(List<Long> staffIds, int type) {
        if (staffIds == null || staffIds.isEmpty()) {
            return new ArrayList<>();
        }
        List<StaffOrgDTO> res = new ArrayList<>();
        // Ids with no staff row are dropped, so the result may be shorter than the input. Each
        // staff member costs its own org lookups through upperOrg.
        for (OrgStaff staff : listByIds(staffIds)) {
            StaffOrgDTO dto = new StaffOrgDTO();
            dto.setStaffId(staff.getId());
            dto.setStaffName(staff.getName());
            dto.setOrgId(staff.getOrgId());
            List<Org> chain = upperOrg(staff.getOrgId());
            if (!chain.isEmpty()) {
                // type 1 gives only the staff member's own org name. Any other value joins the
                // whole chain from the top, e.g. "A-B-C". A staff member whose org is missing
                // keeps a null org name.
                if (type == 1) {
                    dto.setOrgName(chain.get(chain.size() - 1).getName());
                } else {
                    dto.setOrgName(chain.stream().map(Org::getName).collect(Collectors.joining("-")));
                }
            }
            res.add(dto);
        }
        return res;
    }

    /**
     * 新增、修改的校验：用户名、人员编码不重复，所属组织存在
     */
    private void check(OrgStaffSaveRequest request) {
        // Uniqueness checks exclude the record's own id only when one is given, so an update may
        // keep its user name and code. The user name is compared in shifted form, and a blank code
        // skips the code check.
        if (count(new LambdaQueryWrapper<OrgStaff>()
                .eq(OrgStaff::getUserName, ShiftEncryptUtil.Shift(request.getUserName(), null))
                .ne(request.getId() != null, OrgStaff::getId, request.getId())) > 0) {
            throw new UnifiedException(UnifiedExceptionEnum.USER_NAME_EXIST);
        }
        if (StringUtils.isNotBlank(request.getCode()) && count(new LambdaQueryWrapper<OrgStaff>()
                .eq(OrgStaff::getCode, request.getCode())
                .ne(request.getId() != null, OrgStaff::getId, request.getId())) > 0) {
            throw new UnifiedException(UnifiedExceptionEnum.SAME_CODE_ERROR);
        }
        // The org must exist. A non-empty role list must contain at least one non-null id, and
        // every distinct id must have a role row, otherwise ROLE_DELETED_ERROR is thrown.
        if (orgMapper.selectById(request.getOrgId()) == null) {
            throw new UnifiedException(UnifiedExceptionEnum.ORG_NOT_EXIST);
        }
        if (request.getRoleIds() != null && !request.getRoleIds().isEmpty()) {
            Set<Long> roleIds = request.getRoleIds().stream().filter(Objects::nonNull).collect(Collectors.toSet());
            if (roleIds.isEmpty() || roleMapper.selectBatchIds(roleIds).size() != roleIds.size()) {
                throw new UnifiedException(UnifiedExceptionEnum.ROLE_DELETED_ERROR);
            }
        }
    }

    /**
     * 给人员分配角色
     */
    private void saveRoles(Long staffId, List<Long> roleIds) {
        if (roleIds == null) {
            return;
        }
        // A LinkedHashSet drops nulls and duplicates while keeping first-seen order, so [3, null,
        // 3, 1] inserts links for 3 then 1, one insert each.
        roleIds.stream().filter(Objects::nonNull).collect(Collectors.toCollection(LinkedHashSet::new)).forEach(roleId -> {
            StaffRole staffRole = new StaffRole();
            staffRole.setStaffId(staffId);
            staffRole.setRoleId(roleId);
            staffRoleMapper.insert(staffRole);
        });
    }

    /**
     * 人员转为返回信息：所属组织名称、角色
     */
    private List<OrgStaffDTO> toDTO(List<OrgStaff> staffs) {
        // Fetches orgs, staff-role links and roles with one query each, whatever the list size,
        // then joins them in memory. The early return keeps those queries from running with empty
        // id lists.
        if (staffs.isEmpty()) {
            return new ArrayList<>();
        }
        Set<Long> orgIds = staffs.stream().map(OrgStaff::getOrgId).filter(Objects::nonNull).collect(Collectors.toSet());
        Map<Long, String> orgNames = orgIds.isEmpty() ? Collections.emptyMap()
                : orgMapper.selectBatchIds(orgIds).stream().collect(Collectors.toMap(Org::getId, Org::getName));

        Map<Long, List<Long>> staffRoles = staffRoleMapper.selectList(new LambdaQueryWrapper<StaffRole>()
                .in(StaffRole::getStaffId, staffs.stream().map(OrgStaff::getId).collect(Collectors.toList())))
                .stream().collect(Collectors.groupingBy(StaffRole::getStaffId,
                        Collectors.mapping(StaffRole::getRoleId, Collectors.toList())));
        Set<Long> roleIds = staffRoles.values().stream().flatMap(List::stream).collect(Collectors.toSet());
        Map<Long, Role> roles = roleIds.isEmpty() ? Collections.emptyMap()
                : roleMapper.selectBatchIds(roleIds).stream().collect(Collectors.toMap(Role::getId, Function.identity()));

        return staffs.stream().map(staff -> {
            OrgStaffDTO dto = new OrgStaffDTO();
            BeanUtils.copyProperties(staff, dto);
            dto.setUserName(ShiftEncryptUtil.deShift(staff.getUserName(), null));
            dto.setOrgName(orgNames.get(staff.getOrgId()));
            // Role ids whose role row is gone are skipped, so roleIds and roleNames hold only
            // existing roles, with names joined by commas.
            List<Role> rs = staffRoles.getOrDefault(staff.getId(), Collections.emptyList()).stream()
                    .map(roles::get).filter(Objects::nonNull).collect(Collectors.toList());
            dto.setRoleIds(rs.stream().map(Role::getId).collect(Collectors.toList()));
            dto.setRoleNames(rs.stream().map(Role::getName).collect(Collectors.joining(",")));
            return dto;
        }).collect(Collectors.toList());
    }

    /**
     * 组织及其上级组织，从最上级开始；组织不存在返回空
     */
    private List<Org> upperOrg(Long orgId) {
        if (orgId == null) {
            return new ArrayList<>();
        }
        Org org = orgMapper.selectById(orgId);
        if (org == null) {
            return new ArrayList<>();
        }
        // The path is split on "/" with empty parts and "0" dropped, e.g. "/0/1/5/" gives [1, 5].
        List<Long> ids = StringUtils.isEmpty(org.getParentIdPath()) ? new ArrayList<>()
                : Arrays.stream(org.getParentIdPath().split("/"))
                .filter(x -> StringUtils.isNotEmpty(x) && !"0".equals(x))
                .map(Long::parseLong).collect(Collectors.toList());
        List<Org> chain = new ArrayList<>();
        if (!ids.isEmpty()) {
            chain.addAll(orgMapper.selectBatchIds(ids));
        }
        // The batch select does not promise any order, so the fetched orgs are re-sorted by their
        // place in the path. Ids with no row simply leave gaps, and the org itself is appended
        // last.
        chain.sort(Comparator.comparingInt(x -> ids.indexOf(x.getId())));
        chain.add(org);
        return chain;
    }

    /**
     * 人员所属组织，带所属一级机构（自己或最近的上级中 SIGN=1 的机构）
     */
    private List<OrgDTO> staffOrgs(Long orgId) {
        List<Org> chain = upperOrg(orgId);
        if (chain.isEmpty()) {
            return new ArrayList<>();
        }
        Org org = chain.get(chain.size() - 1);
        OrgDTO orgDTO = new OrgDTO();
        BeanUtils.copyProperties(org, orgDTO);
        orgDTO.setOrderIndex(org.getOrderField());
        // Walks from the end of the chain, which is the staff member's own org, toward the top.
        // With no org whose sign is 1, the first-org fields stay null.
        for (int i = chain.size() - 1; i >= 0; i--) {
            Org o = chain.get(i);
            if (o.getSign() != null && o.getSign() == 1) {
                orgDTO.setFirstOrgId(o.getId());
                orgDTO.setFirstOrgName(o.getName());
                orgDTO.setFirstOrgType(o.getType());
                break;
            }
        }
        List<OrgDTO> orgs = new ArrayList<>();
        orgs.add(orgDTO);
        return orgs;
    }

    /**
     * 人员的功能权限和数据权限
     */
    private PermissionDTO permissions(Long staffId) {
        PermissionDTO permissionDTO = new PermissionDTO();
        // Web and app function permissions are fetched separately by auth type, alongside the data
        // permissions from DataPermissionService.
        permissionDTO.setFunctionPermissions(resourceService.staffFunctionPermissions(staffId, AuthTypeEnum.WEB.getType()));
        permissionDTO.setAppFunctionPermissions(resourceService.staffFunctionPermissions(staffId, AuthTypeEnum.APP.getType()));
        permissionDTO.setDataPermissions(dataPermissionService.staffDataPermissions(staffId));
        return permissionDTO;
    }
}
