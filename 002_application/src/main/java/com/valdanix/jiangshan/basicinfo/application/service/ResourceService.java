package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.role.ResourceSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.ResourceDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource;

import java.util.List;

/**
 * <p>
 * 功能权限（资源） 服务类
 * </p>
 *
 */
public interface ResourceService extends IService<Resource> {

    /**
     * 资源树，条件为空则不过滤
     *
     * @param isOpen      是否开放
     * @param isSubscribe 是否订阅
     * @param isInner     是否内部
     * @param authType    权限类型 1web 2app
     * @param excludeType 排除的资源类型
     */
    List<ResourceDTO> tree(Integer isOpen, Integer isSubscribe, Integer isInner, Integer authType, List<Integer> excludeType);

    /**
     * 以某一资源为根的资源树
     *
     * @param parentId     根资源id
     * @param childrenType 下级资源类型，为空不过滤
     */
    ResourceDTO tree(long parentId, Integer childrenType, Integer isOpen, Integer isSubscribe, Integer isInner, Integer authType);

    /**
     * 角色的功能权限树（不含子功能），roleId为空则取全部开放的资源
     */
    List<ResourceDTO> tree(Long roleId, Integer authType);

    /**
     * 新增
     */
    boolean add(ResourceSaveRequest request);

    /**
     * 修改
     */
    boolean update(ResourceSaveRequest request);

    /**
     * 详情
     */
    ResourceDTO detail(long id);

    /**
     * 删除（连同下级）
     */
    boolean del(List<Long> ids);

    /**
     * 直接下级
     */
    List<ResourceDTO> children(long id);

    /**
     * 后代
     */
    List<ResourceDTO> progeny(long id);

    /**
     * 人员的菜单树，staffId为空则取全部开放的资源
     *
     * @param sysCode 系统编码，不为空则只返回该系统下的菜单
     */
    List<ResourceDTO> menu(Long staffId, Integer authType, String sysCode);

    /**
     * 人员拥有的功能权限（平铺，不成树）：系统管理员为全部开放的资源，其他人员为其角色分配的开放资源
     *
     * @param staffId  人员id
     * @param authType 权限类型 1web 2app，为空不过滤
     */
    List<ResourceDTO> staffFunctionPermissions(Long staffId, Integer authType);
}
