package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterCulture.MemorabiliaReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterCulture.MemorabiliaDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Memorabilia;
import com.valdanix.jiangshan.common.dto.SearchBase;

import java.util.List;

/**
 * <p>
 * 大事记 服务类
 * </p>
 *
 */
public interface MemorabiliaService extends IService<Memorabilia> {

    /**
     * 大事记列表，按年份升序
     * @return
     */
    List<MemorabiliaDTO> listMemorabilia();

    /**
     * 新增或修改，年份不可重复
     * @param req
     * @return
     */
    Boolean saveOrModify(MemorabiliaReq req);

    /**
     * 详情
     * @param id
     * @return
     */
    MemorabiliaDTO detail(Long id);

    /**
     * 分页查询，按年份升序
     * @param req
     * @return
     */
    IPage<MemorabiliaDTO> pageQuery(SearchBase req);
}
