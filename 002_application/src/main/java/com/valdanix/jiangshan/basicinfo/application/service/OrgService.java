package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.org.OrgSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgUserSel;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Org;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.OrgSync;

import java.util.List;

/**
 * <p>
 * 组织机构 服务类
 * </p>
 *
 */
public interface OrgService extends IService<Org> {

    /**
     * 组织机构树（一级机构为根）
     */
    List<OrgDTO> tree();

    /**
     * 组织机构详情
     */
    OrgDTO detail(Long id);

    /**
     * 删除组织机构（连同下级），下属组织有人员时不允许删除
     */
    boolean del(List<Long> ids);

    /**
     * 新增组织机构
     */
    boolean add(OrgSaveRequest request);

    /**
     * 修改组织机构
     */
    boolean update(OrgSaveRequest request);

    /**
     * 上级组织列表，包含自己，从最上级开始
     */
    List<OrgDTO> upperOrg(Long id);

    /**
     * 下级组织列表，包含自己
     */
    List<OrgDTO> lowerOrg(long id);

    /**
     * 养护单位对应的监理单位
     */
    OrgInfoDTO querySupervisionOrg(Long id);

    /**
     * 管理单位下的人员树
     */
    List<OrgUserSel> managerUserTree();

    /**
     * 同步浙政钉组织架构和人员
     */
    void syncOrgAndUserInfo();

    /**
     * 最近一次同步记录，没有同步过返回 null
     */
    OrgSync getSyncTime();

    /**
     * 按id查组织，ids 为空时查全部
     */
    List<OrgDTO> getByIds(List<Long> ids);

    /**
     * 按组织机构类型查一级机构，type 为空时查所有有类型的一级机构
     */
    List<OrgDTO> getFirstOrg(String type);

    /**
     * 组织架构树，每个组织带其下人员
     */
    List<OrgDTO> getOrgAndStaffTree();
}
