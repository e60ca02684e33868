package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.ServTest;

/**
 * <p>
 * 测试镜像表 服务类
 * </p>
 *
 */
public interface ServTestService extends IService<ServTest> {
}
