/*
 * Supplies MyBatis-Plus dynamic table naming. Each SQL statement's table name is swapped for a
 * mirror table when InitTableConf.tableList, loaded at startup, holds an enabled mapping for it;
 * otherwise the name passes through unchanged.
 */
package com.valdanix.jiangshan.basicinfo.application.conf;

import com.baomidou.mybatisplus.extension.plugins.handler.TableNameHandler;
import com.valdanix.jiangshan.basicinfo.api.dto.response.TableInfoDTO;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用于mybatis 动态表
 */
public class DayRecordTableNameHandler implements TableNameHandler {

    private final static Logger log = LoggerFactory.getLogger(DayRecordTableNameHandler.class);

    @Override
    public String dynamicTableName(String sql, String tableName) {
        String tabName = tableName;
        List<TableInfoDTO> list = InitTableConf.tableList;
        if(!CollectionUtils.isEmpty(list)){
           // Matching is exact and case-sensitive on the original name and needs isChange 1. For
           // example, rows (orders, orders_m, 1) and (orders, orders_x, 0) leave only orders_m,
           // and if several enabled rows match, the first in load order wins.
           List<TableInfoDTO> tableInfoDTOList = list.stream().filter(e -> e.getOriginalTable().equals(tableName) && e.getIsChange() == 1).collect(Collectors.toList());
           if(!CollectionUtils.isEmpty(tableInfoDTOList)){
               log.info("当前查询的表为：{}",tableInfoDTOList.get(0).getMirrorTable());
               tabName = tableInfoDTOList.get(0).getMirrorTable();
           }
        }
        return tabName;
    }
}
