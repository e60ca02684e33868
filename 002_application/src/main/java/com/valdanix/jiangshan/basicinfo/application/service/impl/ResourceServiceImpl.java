/*
 * Manages a tree of resources (menus and functions) stored as flat rows, where each row keeps its
 * parent id and a parentIdPath string listing every ancestor id between slashes, such as "/0/3/"
 * for a child of 3, which sits under the root 0. Queries use a contains or LIKE match on "/id/"
 * against that path to fetch a whole subtree in one call. The private tree method then rebuilds
 * the nesting in memory from the flat result. Writes that change rows (add, update, del) drop the
 * "ALL_RESOURCE_KEY" Redis entry, and startup drops it as well.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.role.ResourceSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.ResourceDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.ResourceTypeEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.RoleResource;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.ResourceMapper;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.service.ResourceService;
import com.valdanix.jiangshan.basicinfo.application.service.RoleResourceService;
import com.valdanix.jiangshan.basicinfo.application.service.RoleService;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.springframework.beans.BeanUtils;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service
public class ResourceServiceImpl extends ServiceImpl<ResourceMapper, Resource> implements ResourceService {
    @javax.annotation.Resource
    private RedisTemplate redisTemplate;

    @javax.annotation.Resource
    private RoleResourceService roleResourceService;

    @javax.annotation.Resource
    private RoleService roleService;

    /**
     * Runs once after injection, so the "ALL_RESOURCE_KEY" entry from an earlier run is discarded
     * on startup.
     */
    @PostConstruct
    public void init(){
        redisTemplate.delete("ALL_RESOURCE_KEY");
    }

    /**
     * Each non-null argument narrows the query with an equality test, and excludeType removes
     * whole types. The sorted flat list is then turned into one subtree for each row whose
     * parentId is 0.
     */
    @Override
    public List<ResourceDTO> tree(Integer isOpen, Integer isSubscribe, Integer isInner, Integer authType, List<Integer> excludeType) {
        LambdaQueryWrapper<Resource> lambdaQueryWrapper = new LambdaQueryWrapper<Resource>().eq(Resource::getIsDeleted, 0);
        if (isOpen != null) {
            lambdaQueryWrapper.eq(Resource::getIsOpen, isOpen);
        }
        if (isSubscribe != null) {
            lambdaQueryWrapper.eq(Resource::getIsSubscribe, isSubscribe);
        }
        if (isInner != null) {
            lambdaQueryWrapper.eq(Resource::getIsInner, isInner);
        }
        if (authType != null) {
            lambdaQueryWrapper.eq(Resource::getAuthType, authType);
        }
        if (excludeType != null && !excludeType.isEmpty()) {
            lambdaQueryWrapper.notIn(Resource::getType, excludeType);
        }
        lambdaQueryWrapper.orderByAsc(Resource::getOrderIndex, Resource::getId);

        List<ResourceDTO> datas = list(lambdaQueryWrapper).stream().map(x -> {
            ResourceDTO dto = new ResourceDTO();
            BeanUtils.copyProperties(x, dto);
            return dto;
        }).collect(Collectors.toList());

        // Top-level rows are those with parentId 0. Each one gets only the rows whose path
        // contains "/its id/", which are its descendants, so the recursive builder scans a smaller
        // list.
        List<ResourceDTO> res = datas.stream().filter(x -> x.getParentId() == 0).collect(Collectors.toList());
        for (ResourceDTO od : res) {
            tree(od, datas.stream().filter(x -> x.getParentIdPath().contains("/" + od.getId() + "/")).collect(Collectors.toList()));
        }
        return res;
    }

    /**
     * The id is cleared so that save always inserts a new row. The duplicate check looks only at
     * non-deleted rows under the same parent and leaves out rows of type 4.
     */
    @Override
    public boolean add(ResourceSaveRequest request) {
        //如果不等于按钮，判断所属分类或者菜单下是否有相同编码
        request.setId(null);
        if (getOne(new LambdaQueryWrapper<Resource>().eq(Resource::getIsDeleted, 0).ne(Resource::getType,4)
                .eq(Resource::getCode, request.getCode())
                .eq(Resource::getParentId, request.getParentId())) != null) {
            throw new UnifiedException(UnifiedExceptionEnum.SAME_CODE_ERROR);
        }
        Resource resource = new Resource();
        BeanUtils.copyProperties(request, resource);

        // A null or 0 parent means top level, with path "/0/". Otherwise the path is the parent's
        // path plus the parent id: with parent 3 at "/0/", the new row gets "/0/3/". If the parent
        // id matches no row, no path is set here.
        if (request.getParentId() == null || request.getParentId() == 0L) {
            resource.setParentIdPath("/0/");
        } else {
            Resource p = getById(request.getParentId());
            if (p != null) {
                resource.setParentIdPath(p.getParentIdPath() + request.getParentId() + "/");
            }
        }
        if (resource.getOrderIndex() == null) {
            resource.setOrderIndex(1L);
        }
        if (this.save(resource)) {
            redisTemplate.delete("ALL_RESOURCE_KEY");
        }

        // Returns true even when save reports false. In that case only the cache drop is skipped.
        return true;
    }

    /**
     * Requires an existing non-deleted row. The duplicate-code check mirrors add but leaves out
     * the row being updated.
     */
    @Override
    public boolean update(ResourceSaveRequest request) {
        if (request.getId() == null) {
            throw new UnifiedException(UnifiedExceptionEnum.ID_IS_NULL_ERROR);
        }

        Resource old = getOne(new LambdaQueryWrapper<Resource>().eq(Resource::getIsDeleted, 0).eq(Resource::getId, request.getId()));
        if (old == null) {
            throw new UnifiedException(UnifiedExceptionEnum.ID_NOT_EXIST);
        }

        //如果不等于按钮，判断所属分类或者菜单下是否有相同编码
        if (getOne(new LambdaQueryWrapper<Resource>().eq(Resource::getIsDeleted, 0)
                .eq(Resource::getCode, request.getCode()).ne(Resource::getType,4)
                .ne(Resource::getId, request.getId())
                .eq(Resource::getParentId, request.getParentId())) != null) {
            throw new UnifiedException(UnifiedExceptionEnum.SAME_CODE_ERROR);
        }

        Resource resource = new Resource();
        BeanUtils.copyProperties(request, resource);

        if (request.getParentId() == null || request.getParentId() == 0L) {
            resource.setParentIdPath("/0/");
        } else {
            // The path is recomputed only when the parent actually changes. With an unchanged
            // non-zero parent, no path is set on the update entity.
            if (!old.getParentId().equals(request.getParentId())) {
                Resource p = getById(request.getParentId());
                if (p != null) {
                    resource.setParentIdPath(p.getParentIdPath() + request.getParentId() + "/");
                }
            }
        }

        boolean res = updateById(resource);

        // Moving a row must also rewrite the paths of its descendants. They are found by "/id/" in
        // their path, and the old ancestor prefix is swapped for the new one. Example: moving 5
        // from "/0/" to under 7 (at "/0/") gives 5 the path "/0/7/", and its child's path "/0/5/"
        // becomes "/0/7/5/".
        if (res) {
            if (!old.getParentId().equals(request.getParentId())) {
                List<Resource> progeny = list(new LambdaQueryWrapper<Resource>().eq(Resource::getIsDeleted, 0).like(Resource::getParentIdPath, "/" + request.getId() + "/"));

                if (!progeny.isEmpty()) {
                    progeny.forEach(x -> x.setParentIdPath(x.getParentIdPath().replaceFirst(old.getParentIdPath(), resource.getParentIdPath())));
                    updateBatchById(progeny);
                }
            }
        }

        if (res) {
            redisTemplate.delete("ALL_RESOURCE_KEY");
        }

        return res;
    }

    /**
     * The parent is looked up with getById, with no deleted filter, and only its name is copied. A
     * top-level row (parent 0) normally leaves parentName unset.
     */
    @Override
    public ResourceDTO detail(long id) {
        Resource entity = this.getOne(new LambdaQueryWrapper<Resource>().eq(Resource::getIsDeleted, 0).eq(Resource::getId, id));
        if (entity == null) {
            throw new UnifiedException(UnifiedExceptionEnum.ID_NOT_EXIST);
        }

        ResourceDTO resourceDTO = new ResourceDTO();
        BeanUtils.copyProperties(entity, resourceDTO);

        Resource p = getById(resourceDTO.getParentId());
        if (p != null) {
            resourceDTO.setParentName(p.getName());
        }

        return resourceDTO;
    }

    /**
     * The removed list lets an id be skipped when an earlier id in the request already removed it
     * as a descendant. Each listed id is removed together with every row whose path contains it,
     * so whole subtrees go at once.
     */
    @Override
    public boolean del(List<Long> ids) {
        List<Long> removed = new ArrayList<>();
        for (Long id : ids) {
            if (removed.contains(id)) {
                continue;
            }
            Resource o = getOne(new LambdaQueryWrapper<Resource>().eq(Resource::getIsDeleted, 0).eq(Resource::getId, id));
            if (o == null) {
                throw new UnifiedException(UnifiedExceptionEnum.ID_NOT_EXIST);
            }
            List<Long> rids = this.list(new LambdaQueryWrapper<Resource>().eq(Resource::getId, id).or().like(Resource::getParentIdPath, "/" + o.getId() + "/")).stream().map(Resource::getId).collect(Collectors.toList());
            this.removeByIds(rids);
            removed.addAll(rids);
            roleResourceService.remove(new LambdaQueryWrapper<RoleResource>().in(RoleResource::getResourceId, ids));
        }

        redisTemplate.delete("ALL_RESOURCE_KEY");
        return true;
    }

    /**
     * Returns only direct children, one level deep, as a flat sorted list with no nested children.
     */
    @Override
    public List<ResourceDTO> children(long id) {
        return list(new LambdaQueryWrapper<Resource>()
                .eq(Resource::getIsDeleted, 0)
                .eq(Resource::getParentId, id)
                .orderByAsc(Resource::getOrderIndex, Resource::getId)).stream().map(x -> {
            ResourceDTO resourceDTO = new ResourceDTO();
            BeanUtils.copyProperties(x, resourceDTO);
            return resourceDTO;
        }).collect(Collectors.toList());
    }

    /**
     * Builds the single subtree rooted at parentId. The filters match the list version, except
     * that childrenType is placed inside the grouped condition.
     */
    @Override
    public ResourceDTO tree(long parentId, Integer childrenType, Integer isOpen, Integer isSubscribe, Integer isInner, Integer authType) {
        LambdaQueryWrapper<Resource> lambdaQueryWrapper = new LambdaQueryWrapper<Resource>().eq(Resource::getIsDeleted, 0);
        if (isOpen != null) {
            lambdaQueryWrapper.eq(Resource::getIsOpen, isOpen);
        }
        if (isSubscribe != null) {
            lambdaQueryWrapper.eq(Resource::getIsSubscribe, isSubscribe);
        }
        if (isInner != null) {
            lambdaQueryWrapper.eq(Resource::getIsInner, isInner);
        }
        if (authType != null) {
            lambdaQueryWrapper.eq(Resource::getAuthType, authType);
        }
        // Because AND binds tighter than OR in SQL, this yields "id = parentId OR (path LIKE ...
        // AND type = childrenType)". The root row is therefore kept whatever its type, and only
        // descendants are filtered by type.
        lambdaQueryWrapper.and(w -> {
            w.eq(Resource::getId, parentId).or().like(Resource::getParentIdPath, "/" + parentId + "/");
            if (childrenType != null) {
                w.eq(Resource::getType, childrenType);
            }
        });
        lambdaQueryWrapper.orderByAsc(Resource::getOrderIndex, Resource::getId);

        List<ResourceDTO> datas = list(lambdaQueryWrapper).stream().map(x -> {
            ResourceDTO dto = new ResourceDTO();
            BeanUtils.copyProperties(x, dto);
            return dto;
        }).collect(Collectors.toList());

        // If the root row is excluded by the filters or does not exist, the list is empty and
        // get(0) throws IndexOutOfBoundsException.
        ResourceDTO res = datas.stream().filter(x -> x.getId().equals(parentId)).collect(Collectors.toList()).get(0);
        tree(res, datas);
        return res;
    }

    /**
     * Returns the row plus all non-deleted descendants as one flat list sorted by orderIndex then
     * id.
     */
    @Override
    public List<ResourceDTO> progeny(long id) {
        return this.list(new LambdaQueryWrapper<Resource>().and(w -> w.eq(Resource::getId, id).or().like(Resource::getParentIdPath, "/" + id + "/"))
                .eq(Resource::getIsDeleted, 0).orderByAsc(Resource::getOrderIndex, Resource::getId)).stream().map(x -> {
            ResourceDTO dto = new ResourceDTO();
            BeanUtils.copyProperties(x, dto);
            return dto;
        }).collect(Collectors.toList());
    }

    /**
     * With no staff id, every open resource is used. Otherwise the mapper's per-staff resource
     * query is used. An empty source returns an empty list before any tree is built.
     */
    @Override
    public List<ResourceDTO> menu(Long staffId, Integer authType, String sysCode) {
        //所有开放菜单
        List<Resource> resources = null;
        if (staffId == null) {
            resources = this.list(new LambdaQueryWrapper<Resource>().eq(Resource::getIsOpen, 1)
                    .eq(Resource::getIsDeleted, 0)
                    .orderByAsc(Resource::getOrderIndex, Resource::getId));
        } else {
            resources = baseMapper.getResourceByStaffId(staffId);
        }
        List<ResourceDTO> datas = resources.stream().map(x -> {
            ResourceDTO dto = new ResourceDTO();
            BeanUtils.copyProperties(x, dto);
            return dto;
        }).collect(Collectors.toList());

        if (datas.isEmpty()) {
            return new ArrayList<>();
        }

        //按权限类型过滤
        if (authType != null) {
            datas = datas.stream().filter(x -> x.getAuthType() == authType)
                    .collect(Collectors.toList());
        }

        List<ResourceDTO> rs = datas.stream().filter(x -> x.getParentId() == 0).collect(Collectors.toList());
        for (ResourceDTO od : rs) {
            tree(od, datas.stream().filter(x -> x.getParentIdPath().contains("/" + od.getId() + "/")).collect(Collectors.toList()));
        }

        // When sysCode is given, it picks the top-level node with that code and returns only its
        // children. If codes repeat, the first node in sort order wins in the merge function. An
        // unknown code returns an empty list.
        if (!StringUtils.isEmpty(sysCode)) {
            Map<String, ResourceDTO> map = rs.stream().collect(Collectors.toMap(ResourceDTO::getCode, x -> x, (x1, x2) -> x1));
            if (map.containsKey(sysCode)) {
                return map.get(sysCode).getChildren();
            } else {
                return new ArrayList<>();
            }

        }
        return rs;
    }

    /**
     * Builds the role's permission tree with RESOURCE_CHILD_FUNCTION rows always left out. A null
     * roleId falls back to the full tree of open resources (isOpen = 1).
     */
    @Override
    public List<ResourceDTO> tree(Long roleId, Integer authType) {
        List<Integer> excludeType = new ArrayList<>();
        excludeType.add(ResourceTypeEnum.RESOURCE_CHILD_FUNCTION.getType());

        List<ResourceDTO> res;
        if (roleId == null) {
            //查询所有开放数据
            res = tree(1, null, null, authType, excludeType);
        } else {
            List<Resource> rs = baseMapper.getResourceByRoleId(roleId);
            if (authType != null) {
                rs = rs.stream().filter(x -> x.getAuthType() == authType).collect(Collectors.toList());
            }
            List<ResourceDTO> resources = rs.stream().map(x -> {
                ResourceDTO dto = new ResourceDTO();
                BeanUtils.copyProperties(x, dto);
                return dto;
            }).filter(x -> x.getType() != ResourceTypeEnum.RESOURCE_CHILD_FUNCTION.getType()).collect(Collectors.toList());
            res = resources.stream().filter(x -> x.getParentId() == 0).collect(Collectors.toList());
            for (ResourceDTO od : res) {
                tree(od, resources.stream().filter(x -> x.getParentIdPath().contains("/" + od.getId() + "/")).collect(Collectors.toList()));
            }
        }

        return res;
    }

    /**
     * Returns a flat, untreed list. A null staff id gives an empty list. System admins get every
     * open, non-deleted resource. Other staff get the mapper's per-staff resources, filtered in
     * memory by authType.
     */
    @Override
    public List<ResourceDTO> staffFunctionPermissions(Long staffId, Integer authType) {
        if (staffId == null) {
            return new ArrayList<>();
        }
        List<Resource> resources;
        if (roleService.isSystemAdmin(staffId)) {
            //系统管理员拥有所有开放资源
            LambdaQueryWrapper<Resource> lambdaQueryWrapper = new LambdaQueryWrapper<Resource>()
                    .eq(Resource::getIsDeleted, 0)
                    .eq(Resource::getIsOpen, 1);
            if (authType != null) {
                lambdaQueryWrapper.eq(Resource::getAuthType, authType);
            }
            lambdaQueryWrapper.orderByAsc(Resource::getOrderIndex, Resource::getId);
            resources = list(lambdaQueryWrapper);
        } else {
            //角色分配的资源
            resources = baseMapper.getResourceByStaffId(staffId);
            if (authType != null) {
                resources = resources.stream().filter(x -> authType.equals(x.getAuthType())).collect(Collectors.toList());
            }
        }
        return resources.stream().map(x -> {
            ResourceDTO dto = new ResourceDTO();
            BeanUtils.copyProperties(x, dto);
            return dto;
        }).collect(Collectors.toList());
    }

    /**
     * Recursively attaches to each parent the entries whose parentId equals its id, and stamps
     * them with the parent's name. The full candidate list is passed down at every level, so depth
     * is limited only by the data. Nothing is set when the list is empty.
     */
    private void tree(ResourceDTO parent, List<ResourceDTO> children) {
        if (children != null && !children.isEmpty()) {
            List<ResourceDTO> f = children.stream().filter(x -> x.getParentId().equals(parent.getId())).collect(Collectors.toList());
            f.forEach(x -> x.setParentName(parent.getName()));
            parent.setChildren(f);

            if (!f.isEmpty()) {
                for (ResourceDTO o : f) {
                    tree(o, children);
                }
            }
        }
    }
}
