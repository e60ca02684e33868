/*
 * Static builder for the Mongo query that reads device readings. It matches the given device
 * codes, optionally bounds dataTime by the request's start and end, and sorts newest first.
 */
package com.valdanix.jiangshan.basicinfo.application.helper;

import com.valdanix.jiangshan.basicinfo.api.dto.request.data.BaseDataReq;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.BaseField;

import java.time.format.DateTimeFormatter;
import java.util.List;

import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

/**
 * 供水站点监测数据（mongo，DataInputService 写入）的查询：这些设备、时间范围内（可只给一端）、按时间倒序
 */
public class ReadingQueryHelper {

    /**
     * Bounds are formatted to the same fixed-width text pattern as the stored dataTime, so Mongo's
     * string comparison orders them correctly.
     */
    private static final DateTimeFormatter DF = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ReadingQueryHelper() {
    }

    public static Query query(List<String> deviceCodes, BaseDataReq req) {
        Query query = new Query().with(Sort.by(Sort.Direction.DESC, BaseField.DATA_TIME));
        // An empty deviceCodes list matches no documents.
        query.addCriteria(Criteria.where(BaseField.DEVICE_CODE).in(deviceCodes));
        // Both bounds go into a single criterion because a Query rejects two criteria on the same
        // key. Either end may be null, which leaves that side of the range open.
        if (req.getStartTime() != null || req.getEndTime() != null) {
            Criteria timeCriteria = Criteria.where(BaseField.DATA_TIME);
            if (req.getStartTime() != null) {
                timeCriteria.gte(req.getStartTime().format(DF));
            }
            if (req.getEndTime() != null) {
                timeCriteria.lte(req.getEndTime().format(DF));
            }
            query.addCriteria(timeCriteria);
        }
        return query;
    }
}
