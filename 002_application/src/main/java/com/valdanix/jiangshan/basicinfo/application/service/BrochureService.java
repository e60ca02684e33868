package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.api.dto.request.waterCulture.BrochureReq;
import com.valdanix.jiangshan.basicinfo.api.dto.response.waterCulture.BrochureDTO;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Brochure;
import com.valdanix.jiangshan.common.dto.SearchBase;

import java.util.List;

/**
 * <p>
 * 浙政钉业务类-宣传手册 服务类
 * </p>
 *
 */
public interface BrochureService extends IService<Brochure> {

    /**
     * 列表：不传id时查询全部标题及其内容，传id时查询该标题的文字及图片
     * @param id 标题id
     * @return
     */
    List<BrochureDTO> listBrochureTitle(Long id);

    /**
     * 批量新增或修改：带title的为标题，其后不带title的为该标题下的内容
     * @param reqList
     * @return
     */
    Boolean modifyBatch(List<BrochureReq> reqList);

    /**
     * 删除内容
     * @param ids
     * @return
     */
    Boolean delete(List<Long> ids);

    /**
     * 删除标题及其内容
     * @param ids
     * @return
     */
    Boolean deleteTitle(List<Long> ids);

    /**
     * 分页查询标题
     * @param req
     * @return
     */
    IPage<BrochureDTO> pageQuery(SearchBase req);

    /**
     * 标题排序上移或下移
     * @param req
     * @return
     */
    Boolean updatePx(BrochureReq req);
}
