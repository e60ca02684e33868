package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Township;

/**
 * <p>
 * 乡镇表 服务类
 * </p>
 *
 */
public interface TownshipService extends IService<Township> {

}
