/*
 * Reads every basic_table_conf row once at startup into the static tableList, which
 * DayRecordTableNameHandler consults on each table-name lookup. Each row maps an original table to
 * a mirror table and carries an isChange flag.
 */
package com.valdanix.jiangshan.basicinfo.application.conf;

import com.valdanix.jiangshan.basicinfo.api.dto.response.TableInfoDTO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.sql.DataSource;

import org.springframework.boot.sql.init.dependency.DependsOnDatabaseInitialization;
import org.springframework.stereotype.Component;

@Component
@DependsOnDatabaseInitialization
public class InitTableConf {

    @Resource
    private DataSource dataSource;
    /**
     * Stays unset until init succeeds; the handler's CollectionUtils.isEmpty check treats null as
     * empty.
     */
    public static List<TableInfoDTO> tableList;

    //当程序启动时执行
    @PostConstruct
    private List<TableInfoDTO> init() {
        List<TableInfoDTO> tableInfoList = new ArrayList<>();
        try {
            Connection connention;
            connention = dataSource.getConnection();
            String sql = "select ORIGINAL_TABLE originalTable,MIRROR_TABLE mirrorTable,IS_CHANGE isChange from basic_table_conf";
            Statement statement = connention.createStatement();
            ResultSet resultSet = statement.executeQuery(sql);
            while(resultSet.next()){
                TableInfoDTO dto = new TableInfoDTO();
                dto.setOriginalTable(resultSet.getString("originalTable"));
                dto.setMirrorTable(resultSet.getString("mirrorTable"));
                // getInt returns 0 for a NULL IS_CHANGE, so such a row never turns on a mirror.
                dto.setIsChange(resultSet.getInt("isChange"));
                tableInfoList.add(dto);
            }
            // The list is published only after the loop, so a failure partway through reading
            // leaves tableList unset rather than partly filled.
            tableList = tableInfoList;
            resultSet.close();
            statement.close();
            connention.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tableInfoList;
    }
}
