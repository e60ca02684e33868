package com.valdanix.jiangshan.basicinfo.application.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Test;

/**
 * <p>
 * 测试表 服务类
 * </p>
 *
 */
public interface TestService extends IService<Test> {

}
