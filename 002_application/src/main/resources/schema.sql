-- basicinfo 的表，启动时执行（spring.sql.init.mode=always）

-- 表配置：镜像表切换（InitTableConf / DayRecordTableNameHandler）
CREATE TABLE IF NOT EXISTS basic_table_conf (
    ORIGINAL_TABLE VARCHAR(64) NOT NULL PRIMARY KEY COMMENT '原表',
    MIRROR_TABLE   VARCHAR(64) NOT NULL COMMENT '镜像表',
    IS_CHANGE      INT         NOT NULL DEFAULT 0 COMMENT '是否切换到镜像表 1:是 0:否'
) COMMENT '表配置';
