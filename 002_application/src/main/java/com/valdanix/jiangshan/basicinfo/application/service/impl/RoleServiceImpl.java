/*
 * Manages roles and the two kinds of permission link a role owns: resource links, each tagged with
 * an auth type (web or app), and data-permission links. add and update enforce unique names among
 * non-deleted roles and can seed a role's links from a copy-source role; a type-1 source
 * contributes every non-deleted data permission and every open, non-inner resource rather than its
 * own stored links. authorize diffs the requested IDs against the stored links and reports whether
 * anything changed, while detail assembles a DTO with category name, binding flag and permission
 * trees. The write methods run in transactions that roll back on any Exception.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.role.RolePermissionSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.role.RoleSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.RoleDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.AuthTypeEnum;
import com.valdanix.jiangshan.basicinfo.api.enums.ResourceTypeEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.DataPermission;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Role;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RoleCategory;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RoleDataPermission;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RoleResource;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.StaffRole;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.DataPermissionMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.ResourceMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.RoleMapper;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.service.DataPermissionService;
import com.valdanix.jiangshan.basicinfo.application.service.ResourceService;
import com.valdanix.jiangshan.basicinfo.application.service.RoleCategoryService;
import com.valdanix.jiangshan.basicinfo.application.service.RoleDataPermissionService;
import com.valdanix.jiangshan.basicinfo.application.service.RoleResourceService;
import com.valdanix.jiangshan.basicinfo.application.service.RoleService;
import com.valdanix.jiangshan.basicinfo.application.service.StaffRoleService;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RoleServiceImpl extends ServiceImpl<RoleMapper, Role> implements RoleService {
    @Resource
    private RoleResourceService roleResourceService;
    @Resource
    private RoleDataPermissionService roleDataPermissionService;
    @Resource
    private StaffRoleService staffRoleService;
    /**
     * Supplies both the full list of non-deleted data permissions and, through
     * getDataPermissionByRoleId, the permissions already linked to one role; add and update pick
     * between them by the copy source's type.
     */
    @Resource
    private DataPermissionMapper dataPermissionMapper;
    /**
     * Used by add and update to read a copy source's resources, and by authorize to expand
     * selected IDs into their child-function descendants.
     */
    @Resource
    private ResourceMapper resourceMapper;
    @Resource
    private ResourceService resourceService;
    @Resource
    private DataPermissionService dataPermissionService;
    @Resource
    private RoleCategoryService roleCategoryService;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean add(RoleSaveRequest request) {
        // Clearing the id makes save insert a new row even if the caller sent one; the generated
        // key that save writes back into role is what role.getId() supplies when building the
        // copied links below.
        request.setId(null);
        // Uniqueness is checked only among rows with isDeleted 0, so the name of a deleted role
        // can be reused.
        if (!list(new LambdaQueryWrapper<Role>().eq(Role::getIsDeleted, 0)
                .eq(Role::getName,request.getName()))
                .isEmpty()) {
            throw new UnifiedException(UnifiedExceptionEnum.SAME_ROLE_NAME_ERROR);
        }
        Role role = new Role();
        BeanUtils.copyProperties(request,role);
        // New roles are always created as type 2; type 1 marks the system role that update, del
        // and authorize protect.
        role.setType(2);
        boolean res = save(role);
        // 指定了copyId时复制该角色的权限
        if (res && request.getCopyId() != null) {
            // The copy source must be a non-deleted role; if it is missing, the new role stays
            // saved with no links and true is returned.
            Role cr = getOne(new LambdaQueryWrapper<Role>().eq(Role::getIsDeleted, 0).eq(Role::getId, request.getCopyId()));
            if (cr == null) {
                return res;
            }
            List<DataPermission> dataPermissions = null;
            // A system-role source is treated as holding every non-deleted data permission instead
            // of whatever links it has stored.
            if (cr.getType() == 1) {
                dataPermissions = dataPermissionMapper.selectList(new LambdaQueryWrapper<DataPermission>().eq(DataPermission::getIsDeleted, 0));
            } else {
                dataPermissions = dataPermissionMapper.getDataPermissionByRoleId(request.getCopyId());
            }
            if (!dataPermissions.isEmpty()) {
                List<RoleDataPermission> rds = dataPermissions.stream().map(x -> {
                    RoleDataPermission rd = new RoleDataPermission();
                    rd.setPermissionId(x.getId());
                    rd.setRoleId(role.getId());
                    return rd;
                }).collect(Collectors.toList());
                if (!rds.isEmpty()) {
                    roleDataPermissionService.saveBatch(rds);
                }
            }
            List<com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource> resources = null;
            if (cr.getType() == 1) {
                // For a system-role source every non-deleted, non-inner, open resource is copied,
                // whatever its auth type.
                resources = resourceMapper.selectList(new LambdaQueryWrapper<com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource>()
                        .eq(com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource::getIsDeleted, 0)
                        .eq(com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource::getIsInner,0)
                        .eq(com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource::getIsOpen,1));
            } else {
                resources = resourceMapper.getResourceByRoleId(request.getCopyId());
            }
            if (!resources.isEmpty()) {
                List<RoleResource> rrs = resources.stream().map(x -> {
                    RoleResource rd = new RoleResource();
                    rd.setResourceId(x.getId());
                    rd.setRoleId(role.getId());
                    // Each link takes the auth type of its resource, so web and app links stay
                    // separable for authorize, which filters by auth type.
                    rd.setAuthType(x.getAuthType());
                    return rd;
                }).collect(Collectors.toList());
                if (!rrs.isEmpty()) {
                    roleResourceService.saveBatch(rrs);
                }
            }
        }
        return res;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean update(RoleSaveRequest request) {
        if (request.getId() == null) {
            throw new UnifiedException(UnifiedExceptionEnum.ID_IS_NULL_ERROR);
        }
        // Excluding the role's own id lets an update that keeps the current name pass the
        // uniqueness check.
        if (!list(new LambdaQueryWrapper<Role>().eq(Role::getIsDeleted, 0)
                .eq(Role::getName,request.getName())
                .ne(Role::getId,request.getId()))
                .isEmpty()) {
            throw new UnifiedException(UnifiedExceptionEnum.SAME_ROLE_NAME_ERROR);
        }
        Role old = getOne(new LambdaQueryWrapper<Role>().eq(Role::getIsDeleted, 0).eq(Role::getId, request.getId()));
        if (old == null) {
            throw new UnifiedException(UnifiedExceptionEnum.ID_NOT_EXIST);
        }
        // A system role may have other fields updated but not its name.
        if (old.getType() == 1 && !old.getName().equals(request.getName())) {
            throw new UnifiedException(UnifiedExceptionEnum.SYS_ROLE_UPDATE_NAME_ERROR);
        }
        Role nr = new Role();
        BeanUtils.copyProperties(request,nr);
        boolean res =  updateById(nr);
        // The method returns this flag, not res: true only when the links were replaced by
        // copying, so a successful plain field update returns false.
        boolean pmChange = false;
        // 非系统角色且指定了别的角色为copyId时复制该角色的权限
        if (res && old.getType() != 1 && request.getCopyId() != null && !request.getCopyId().equals(request.getId())) {
            Role cr = getOne(new LambdaQueryWrapper<Role>().eq(Role::getIsDeleted, 0).eq(Role::getId, request.getCopyId()));
            if (cr == null) {
                // Here res is already true, so a missing copy source returns true although no
                // links were touched.
                return res;
            }
            // 清空原有数据权限
            roleDataPermissionService.remove(new LambdaQueryWrapper<RoleDataPermission>().eq(RoleDataPermission::getRoleId, request.getId()));
            // Replacement is total: all of the role's data links were removed above, whatever the
            // source holds, so an empty source leaves the role with none.
            List<DataPermission> dataPermissions = null;
            // 系统角色取全部数据权限
            if (cr.getType() == 1) {
                dataPermissions = dataPermissionMapper.selectList(new LambdaQueryWrapper<DataPermission>().eq(DataPermission::getIsDeleted, 0));
            } else {
                dataPermissions = dataPermissionMapper.getDataPermissionByRoleId(request.getCopyId());
            }
            if (!dataPermissions.isEmpty()) {
                List<RoleDataPermission> rds = dataPermissions.stream().map(x -> {
                    RoleDataPermission rd = new RoleDataPermission();
                    rd.setPermissionId(x.getId());
                    rd.setRoleId(nr.getId());
                    return rd;
                }).collect(Collectors.toList());
                if (!rds.isEmpty()) {
                    roleDataPermissionService.saveBatch(rds);
                }
            }
            // 清空原有功能权限
            roleResourceService.remove(new LambdaQueryWrapper<RoleResource>().eq(RoleResource::getRoleId, request.getId()));
            List<com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource> resources = null;
            // 系统角色取全部开放的非内置资源
            if (cr.getType() == 1) {
                resources = resourceMapper.selectList(new LambdaQueryWrapper<com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource>()
                        .eq(com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource::getIsDeleted, 0)
                        .eq(com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource::getIsInner,0)
                        .eq(com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource::getIsOpen,1));
            } else {
                resources = resourceMapper.getResourceByRoleId(request.getCopyId());
            }
            if (!resources.isEmpty()) {
                List<RoleResource> rrs = resources.stream().map(x -> {
                    RoleResource rd = new RoleResource();
                    rd.setResourceId(x.getId());
                    // nr carries the request id, so the new links attach to the role being
                    // updated.
                    rd.setRoleId(nr.getId());
                    rd.setAuthType(x.getAuthType());
                    return rd;
                }).collect(Collectors.toList());
                if (!rrs.isEmpty()) {
                    roleResourceService.saveBatch(rrs);
                }
            }
            pmChange = true;
        }
        return pmChange;
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean del(List<Long> ids) {
        // Every id is validated before anything is removed, so one unknown id, system role or
        // staff-bound role throws and nothing is deleted.
        for (Long id : ids) {
            Role role = getOne(new LambdaQueryWrapper<Role>().eq(Role::getId, id).eq(Role::getIsDeleted,0));
            if (role == null) {
                throw new UnifiedException(UnifiedExceptionEnum.ID_NOT_EXIST);
            }
            if (role.getType() == 1) {
                throw new UnifiedException(UnifiedExceptionEnum.SYS_ROLE_DELETE_ERROR);
            }
            // Any staff-role row referencing the role blocks its deletion.
            if (!staffRoleService.list(new LambdaQueryWrapper<StaffRole>()
                    .eq(StaffRole::getRoleId,id)).isEmpty()) {
                throw new UnifiedException(UnifiedExceptionEnum.ROLE_DELETED_ERROR);
            }
        }

        // Link rows go first, then the roles; the return value reflects only the role removal.
        roleDataPermissionService.remove(new LambdaQueryWrapper<RoleDataPermission>()
                .in(RoleDataPermission::getRoleId,ids));
        roleResourceService.remove(new LambdaQueryWrapper<RoleResource>()
                .in(RoleResource::getRoleId,ids));
        return remove(new LambdaQueryWrapper<Role>()
                .eq(Role::getIsDeleted,0)
                .in(Role::getId,ids));
    }

    // 详情-填充分类名称、绑定状态、关联资源
    @Override
    public RoleDTO detail(long id) {
        // Only non-deleted roles are found; a deleted or unknown id throws.
        Role role = getOne(new LambdaQueryWrapper<Role>().eq(Role::getIsDeleted,0).eq(Role::getId,id));
        if (role == null) {
            throw new UnifiedException(UnifiedExceptionEnum.ID_NOT_EXIST);
        }
        RoleDTO res = new RoleDTO();
        BeanUtils.copyProperties(role,res);
        if (role.getCategoryId() != null) {
            // A category id that no longer resolves leaves categoryName unset rather than failing.
            RoleCategory roleCategory = roleCategoryService.getById(role.getCategoryId());
            if (roleCategory != null) {
                res.setCategoryName(roleCategory.getName());
            }
        }
        // isBinding is 1 when at least one staff-role row references the role, otherwise 0.
        res.setIsBinding(staffRoleService.list(new LambdaQueryWrapper<StaffRole>().eq(StaffRole::getRoleId, res.getId())).isEmpty() ? 0 : 1);
        // For a type-1 role the trees are requested with a null role id instead of its own id;
        // other roles pass their id so the trees reflect their stored links.
        if (role.getType() == 1) {
            res.setResourceTree(resourceService.tree(null, AuthTypeEnum.WEB.getType()));
            res.setAppResourceTree(resourceService.tree(null, AuthTypeEnum.APP.getType()));
            res.setDataPermissionTree(dataPermissionService.tree(null));
        } else {
            res.setResourceTree(resourceService.tree(res.getId(), AuthTypeEnum.WEB.getType()));
            res.setAppResourceTree(resourceService.tree(res.getId(), AuthTypeEnum.APP.getType()));
            res.setDataPermissionTree(dataPermissionService.tree(res.getId()));
        }
        return res;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean authorize(RolePermissionSaveRequest request) {
        // Both an unknown role and a system role are rejected, so system-role links can only
        // change through copying elsewhere.
        Role role = getOne(new LambdaQueryWrapper<Role>().eq(Role::getId,request.getRoleId()).eq(Role::getIsDeleted,0));
        if (role == null) {
            throw new UnifiedException(UnifiedExceptionEnum.ID_NOT_EXIST);
        }
        if (role.getType() == 1) {
            throw new UnifiedException(UnifiedExceptionEnum.SYS_ROLE_UPDATE_ERROR);
        }
        boolean pmChange = false;
        // Request type 1 means web functions and 3 means app functions; any other value, for
        // example 2, is handled as a data-permission update.
        if (request.getType() == 1 || request.getType() == 3) {
            Integer authType;
            //PC端功能
            if (request.getType() == 1) {
                authType = AuthTypeEnum.WEB.getType();
            } else {
                //APP功能
                authType = AuthTypeEnum.APP.getType();
            }
            // 查详情 取关联对象
            List<RoleResource> roleResources = roleResourceService.list(new LambdaQueryWrapper<RoleResource>()
                    .eq(RoleResource::getRoleId, request.getRoleId())
                    .eq(RoleResource::getAuthType,authType));
            List<RoleResource> needSave = new ArrayList<>();
            List<Long> needRm = new ArrayList<>();
            List<Long> oldRids = roleResources.stream().map(RoleResource::getResourceId).collect(Collectors.toList());
            if (request.getPermissionIds() != null && !request.getPermissionIds().isEmpty()) {
                // 取选中的tab
                List<Long> tids = resourceMapper.selectList(new LambdaQueryWrapper<com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource>()
                                .in(com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource::getParentId,request.getPermissionIds())
                                .eq(com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource::getIsDeleted,0)
                                .eq(com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource::getAuthType, authType)
                                .eq(com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource::getType,ResourceTypeEnum.RESOURCE_CHILD_FUNCTION.getType()))
                        .stream()
                        .map(com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource::getId).collect(Collectors.toList());
                // All child-function resources of this auth type are loaded once and then filtered
                // in memory against the tabs found above.
                List<com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource> cts = resourceMapper.selectList(new LambdaQueryWrapper<com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource>()
                        .eq(com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource::getIsDeleted, 0)
                        .eq(com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource::getAuthType,authType)
                        .eq(com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource::getType,ResourceTypeEnum.RESOURCE_CHILD_FUNCTION.getType()));
                // 取父路径包含选中tab的下级功能
                List<Long> cids = cts.stream().filter(x -> {
                    for (Long tid : tids) {
                        // Matching on the slashed segment avoids prefix hits: tab 12 matches a
                        // path of "/3/12/40/" but not "/3/120/".
                        if (x.getParentIdPath().contains("/" + tid + "/")) {
                            return true;
                        }
                    }
                    return false;
                }).map(com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource::getId).collect(Collectors.toList());
                // The expanded IDs are appended to the caller's list, which must therefore be
                // modifiable; an unmodifiable list makes addAll throw.
                request.getPermissionIds().addAll(tids);
                request.getPermissionIds().addAll(cids);
                // distinct collapses IDs that appear both in the request and in the expansion, so
                // each resource gets at most one link.
                List<Long> fids = request.getPermissionIds().stream().distinct().collect(Collectors.toList());
                // Removal uses the link row id, not the resource id. Example: stored resources {5,
                // 6} and fids {6, 7} remove the link for 5 and add one for 7.
                for (RoleResource r : roleResources) {
                    if (!fids.contains(r.getResourceId())) {
                        needRm.add(r.getId());
                    }
                }
                for (Long rid : fids) {
                    if (!oldRids.contains(rid)) {
                        RoleResource n = new RoleResource();
                        n.setAuthType(authType);
                        n.setRoleId(request.getRoleId());
                        n.setResourceId(rid);
                        needSave.add(n);
                    }
                }
                if (!needRm.isEmpty()) {
                    pmChange = true;
                    roleResourceService.removeByIds(needRm);
                }
                if (!needSave.isEmpty()) {
                    pmChange = true;
                    roleResourceService.saveBatch(needSave);
                }
            } else if (!roleResources.isEmpty()) {
                pmChange = true;
                roleResourceService.remove(new LambdaQueryWrapper<RoleResource>()
                        .eq(RoleResource::getRoleId, request.getRoleId())
                        .eq(RoleResource::getAuthType,authType)
                );
            }
        } else {
            // Data links are not split by auth type, so all of the role's data links take part in
            // the diff, and the requested IDs are used as given with no expansion.
            List<RoleDataPermission> roleDataPermissions = roleDataPermissionService.list(new LambdaQueryWrapper<RoleDataPermission>().eq(RoleDataPermission::getRoleId, request.getRoleId()));
            List<RoleDataPermission> needSave = new ArrayList<>();
            List<Long> needRm = new ArrayList<>();
            List<Long> oldRids = roleDataPermissions.stream().map(RoleDataPermission::getPermissionId).collect(Collectors.toList());
            if (request.getPermissionIds() != null && !request.getPermissionIds().isEmpty()) {
                for (RoleDataPermission r : roleDataPermissions) {
                    // Any stored link whose permission is absent from the request is dropped, by
                    // its link row id.
                    if (!request.getPermissionIds().contains(r.getPermissionId())) {
                        needRm.add(r.getId());
                    }
                }
                for (Long rid : request.getPermissionIds()) {
                    if (!oldRids.contains(rid)) {
                        RoleDataPermission n = new RoleDataPermission();
                        n.setRoleId(request.getRoleId());
                        n.setPermissionId(rid);
                        needSave.add(n);
                    }
                }
                // Removals run before insertions, and either one sets the change flag.
                if (!needRm.isEmpty()) {
                    pmChange = true;
                    roleDataPermissionService.removeByIds(needRm);
                }
                if (!needSave.isEmpty()) {
                    pmChange = true;
                    roleDataPermissionService.saveBatch(needSave);
                }
            } else if (!roleDataPermissions.isEmpty()) {
                pmChange = true;
                roleDataPermissionService.remove(new LambdaQueryWrapper<RoleDataPermission>().eq(RoleDataPermission::getRoleId,request.getRoleId()));
            }
        }
        // Submitting exactly the stored set changes nothing and returns false.
        return pmChange;
    }

    @Override
    public boolean isSystemAdmin(Long staffId) {
        // A null staff id answers false without querying.
        if (staffId == null) {
            return false;
        }
        // True when any role held by the staff member has type 1; a null type is skipped so the
        // comparison does not unbox null.
        return baseMapper.getRoleByStaffId(staffId).stream()
                .anyMatch(x -> x.getType() != null && x.getType() == 1);
    }

}
