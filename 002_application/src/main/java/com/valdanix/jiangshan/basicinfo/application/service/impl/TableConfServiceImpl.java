/*
 * Spring service for TableConf rows with no members of its own; all save, query and delete methods
 * come from MyBatis-Plus ServiceImpl through TableConfMapper.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.TableConf;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.TableConfMapper;
import com.valdanix.jiangshan.basicinfo.application.service.TableConfService;

import org.springframework.stereotype.Service;

@Service
public class TableConfServiceImpl extends ServiceImpl<TableConfMapper, TableConf> implements TableConfService {

}
