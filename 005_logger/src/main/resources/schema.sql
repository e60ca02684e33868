-- logger 的表，启动时执行（spring.sql.init.mode=always）

-- 用户操作日志
CREATE TABLE IF NOT EXISTS operate_log (
    ID          BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    STAFF_ID    BIGINT       COMMENT '操作人id',
    ACCOUNT     VARCHAR(64)  COMMENT '操作人账号',
    TYPE        VARCHAR(64)  COMMENT '模块类型',
    ACTION      VARCHAR(64)  COMMENT '操作',
    CREATE_TIME DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP COMMENT '操作时间',
    KEY IDX_CREATE_TIME (CREATE_TIME)
) COMMENT '用户操作日志';
