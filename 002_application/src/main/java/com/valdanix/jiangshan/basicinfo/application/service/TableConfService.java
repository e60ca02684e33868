package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.TableConf;

/**
 * <p>
 * 表格配置表 服务类
 * </p>
 *
 */
public interface TableConfService extends IService<TableConf> {

}
