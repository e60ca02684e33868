-- basicinfo 的表，启动时执行（spring.sql.init.mode=always）

-- 表配置：镜像表切换（InitTableConf / DayRecordTableNameHandler）
CREATE TABLE IF NOT EXISTS basic_table_conf (
    ORIGINAL_TABLE VARCHAR(64) NOT NULL PRIMARY KEY COMMENT '原表',
    MIRROR_TABLE   VARCHAR(64) NOT NULL COMMENT '镜像表',
    IS_CHANGE      INT         NOT NULL DEFAULT 0 COMMENT '是否切换到镜像表 1:是 0:否'
) COMMENT '表配置';

-- 人员
CREATE TABLE IF NOT EXISTS basic_org_staff (
    ID                  BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    USER_NAME           VARCHAR(64)  NOT NULL COMMENT '用户名',
    PASSWORD            VARCHAR(128) COMMENT '密码（BCrypt）',
    NAME                VARCHAR(64)  COMMENT '姓名',
    CODE                VARCHAR(64)  COMMENT '人员编码（浙政钉员工code）',
    PHONE               VARCHAR(32)  COMMENT '手机号',
    SEX                 INT          COMMENT '性别 0:未知 1:男 2:女',
    ORG_ID              BIGINT       COMMENT '所属组织id',
    PIC_ID              VARCHAR(64)  COMMENT '头像文件id',
    POSITION            VARCHAR(16)  COMMENT '职位',
    POST_TYPE           INT          COMMENT '岗位类型',
    ACCOUNT_ID          VARCHAR(64)  COMMENT '浙政钉账号id',
    STATUS              INT          NOT NULL DEFAULT 1 COMMENT '状态 1:正常 2:锁定',
    LOGIN_FAILURE_COUNT INT          NOT NULL DEFAULT 0 COMMENT '连续登录失败次数',
    LOCK_TIME           DATETIME     COMMENT '锁定时间',
    LAST_LOGIN_TIME     DATETIME     COMMENT '最近登录时间',
    IS_DELETED          INT          NOT NULL DEFAULT 0,
    CREATE_TIME         DATETIME,
    UPDATE_TIME         DATETIME,
    KEY IDX_USER_NAME (USER_NAME)
) COMMENT '人员';

-- 员工登录信息
CREATE TABLE IF NOT EXISTS basic_org_staff_login_info (
    ID               BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    STAFF_ID         BIGINT      NOT NULL COMMENT '人员id',
    LOGIN_TYPE       INT         COMMENT '登录类型 1:PC 2:APP 3:浙政钉',
    TOKEN            VARCHAR(64) COMMENT '令牌',
    TOKEN_VALID_TIME DATETIME    COMMENT '令牌有效期',
    CREATE_TIME      DATETIME
) COMMENT '员工登录信息';

-- 角色
CREATE TABLE IF NOT EXISTS basic_role (
    ID          BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    NAME        VARCHAR(64) NOT NULL COMMENT '角色名称',
    TYPE        INT         COMMENT '角色类型 1:系统管理员',
    CATEGORY_ID BIGINT      COMMENT '角色分类id',
    IS_DELETED  INT         NOT NULL DEFAULT 0,
    CREATE_TIME DATETIME,
    UPDATE_TIME DATETIME
) COMMENT '角色';

-- 人员角色
CREATE TABLE IF NOT EXISTS basic_staff_role (
    ID          BIGINT   NOT NULL AUTO_INCREMENT PRIMARY KEY,
    STAFF_ID    BIGINT   NOT NULL COMMENT '人员id',
    ROLE_ID     BIGINT   NOT NULL COMMENT '角色id',
    IS_DELETED  INT      NOT NULL DEFAULT 0,
    CREATE_TIME DATETIME
) COMMENT '人员角色';
