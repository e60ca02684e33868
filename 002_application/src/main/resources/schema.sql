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

-- 组织机构
CREATE TABLE IF NOT EXISTS basic_org (
    ID             BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    NAME           VARCHAR(128) NOT NULL COMMENT '名称',
    TYPE           VARCHAR(64)  COMMENT '类型 4管理单位，5养护单位,6运维单位,7监理单位（格式 :4:5:）',
    LEGAL_PERSON   VARCHAR(64)  COMMENT '法人',
    CONTRACT_PHONE VARCHAR(32)  COMMENT '联系电话',
    CONTRACT_NAME  VARCHAR(64)  COMMENT '联系人名称',
    ADDRESS        VARCHAR(255) COMMENT '地址',
    LATITUDE       VARCHAR(32)  COMMENT '纬度',
    LONGITUDE      VARCHAR(32)  COMMENT '经度',
    REMARK         VARCHAR(255) COMMENT '备注',
    RELATION_ID    VARCHAR(64)  COMMENT '对接市平台单位id(暂不启用)',
    ORDER_FIELD    BIGINT       COMMENT '排序',
    PARENT_ID      BIGINT       NOT NULL DEFAULT 0 COMMENT '上级部门，一级机构为0',
    PARENT_ID_PATH VARCHAR(255) NOT NULL DEFAULT '/0/' COMMENT '父级部门路径，如 /0/1/',
    CODE           VARCHAR(64)  COMMENT '部门编码（浙政钉组织code）',
    SIGN           INT          COMMENT '1.一级机构 2.非一级',
    ORG_ID         BIGINT       COMMENT '所属单位（部门用）',
    USER_NUM       INT          COMMENT '人数',
    IS_DELETED     INT          NOT NULL DEFAULT 0,
    CREATE_TIME    DATETIME,
    UPDATE_TIME    DATETIME,
    UPDATE_ID      BIGINT       COMMENT '更新人',
    CREATE_ID      BIGINT       COMMENT '创建人',
    SUPERVISION_ID BIGINT       COMMENT '监理机构',
    COMPANY_NAME   VARCHAR(128) COMMENT '中标养护公司',
    PRINCIPAL_ID   BIGINT       COMMENT '负责人id',
    TARGET_ID      BIGINT       COMMENT '一般就是企业id',
    STATUS         INT          COMMENT '状态:0-停用，1-启用',
    AREA_LEVEL     INT          COMMENT '区域等级',
    AREA_ID        INT          COMMENT '区域id',
    KEY IDX_CODE (CODE),
    KEY IDX_PARENT_ID (PARENT_ID)
) COMMENT '组织机构';

-- 组织同步日志（浙政钉组织架构和人员同步）
CREATE TABLE IF NOT EXISTS basic_org_sync (
    ID          BIGINT   NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CREATE_TIME DATETIME COMMENT '同步时间'
) COMMENT '组织同步日志';

-- 角色分类
CREATE TABLE IF NOT EXISTS basic_role_category (
    ID          BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    NAME        VARCHAR(64) NOT NULL COMMENT '分类名称',
    `INDEX`     INT         COMMENT '排序',
    TYPE        INT         NOT NULL DEFAULT 2 COMMENT '分类类型 1:系统（不可编辑、删除） 2:自定义',
    IS_DELETED  INT         NOT NULL DEFAULT 0,
    CREATE_TIME DATETIME,
    UPDATE_TIME DATETIME
) COMMENT '角色分类';

-- 功能权限（资源）
CREATE TABLE IF NOT EXISTS basic_resource (
    ID             BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    NAME           VARCHAR(64)  NOT NULL COMMENT '名称',
    CODE           VARCHAR(64)  COMMENT '编码',
    URL            VARCHAR(255) COMMENT '地址',
    TYPE           INT          COMMENT '类型 1:系统 2:菜单 3:功能 4:子功能(或者隐藏功能)',
    AUTH_TYPE      INT          COMMENT '权限类型 1web 2app',
    PARENT_ID      BIGINT       NOT NULL DEFAULT 0 COMMENT '上级id，顶级为0',
    PARENT_ID_PATH VARCHAR(255) NOT NULL DEFAULT '/0/' COMMENT '父级路径，如 /0/1/',
    ORDER_INDEX    BIGINT       NOT NULL DEFAULT 1 COMMENT '排序',
    IS_OPEN        INT          NOT NULL DEFAULT 1 COMMENT '是否开放 1:是 0:否',
    IS_SUBSCRIBE   INT          NOT NULL DEFAULT 0 COMMENT '是否订阅 1:是 0:否',
    IS_INNER       INT          NOT NULL DEFAULT 0 COMMENT '是否内部 1:是 0:否',
    IS_DELETED     INT          NOT NULL DEFAULT 0,
    CREATE_TIME    DATETIME,
    UPDATE_TIME    DATETIME,
    KEY IDX_PARENT_ID (PARENT_ID)
) COMMENT '功能权限（资源）';

-- 角色功能权限
CREATE TABLE IF NOT EXISTS basic_role_resource (
    ID          BIGINT   NOT NULL AUTO_INCREMENT PRIMARY KEY,
    ROLE_ID     BIGINT   NOT NULL COMMENT '角色id',
    RESOURCE_ID BIGINT   NOT NULL COMMENT '资源id',
    AUTH_TYPE   INT      COMMENT '权限类型 1web 2app',
    CREATE_TIME DATETIME,
    KEY IDX_ROLE_ID (ROLE_ID)
) COMMENT '角色功能权限';

-- 数据权限
CREATE TABLE IF NOT EXISTS basic_data_permission (
    ID          BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    NAME        VARCHAR(64) NOT NULL COMMENT '名称',
    CODE        VARCHAR(64) COMMENT '编码',
    PARENT_ID   BIGINT      NOT NULL DEFAULT 0 COMMENT '上级id，顶级为0',
    IS_DELETED  INT         NOT NULL DEFAULT 0,
    CREATE_TIME DATETIME,
    UPDATE_TIME DATETIME
) COMMENT '数据权限';

-- 角色数据权限
CREATE TABLE IF NOT EXISTS basic_role_data_permission (
    ID            BIGINT   NOT NULL AUTO_INCREMENT PRIMARY KEY,
    ROLE_ID       BIGINT   NOT NULL COMMENT '角色id',
    PERMISSION_ID BIGINT   NOT NULL COMMENT '数据权限id',
    CREATE_TIME   DATETIME,
    KEY IDX_ROLE_ID (ROLE_ID)
) COMMENT '角色数据权限';

-- 乡镇（各页面的乡镇下拉、站点所属乡镇；按经纬度落乡镇时按名称匹配）
CREATE TABLE IF NOT EXISTS basic_township (
    ID   BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    NAME VARCHAR(64) NOT NULL COMMENT '乡镇名称',
    KEY IDX_NAME (NAME)
) COMMENT '乡镇';

-- 单村水站（基础信息由消息同步，扩展属性页面维护）
CREATE TABLE IF NOT EXISTS basic_water_station (
    ID          BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE        VARCHAR(64)  COMMENT '编码',
    NAME        VARCHAR(128) COMMENT '名称',
    LONGITUDE   VARCHAR(32)  COMMENT '经度',
    LATITUDE    VARCHAR(32)  COMMENT '纬度',
    TOWNSHIP    BIGINT       COMMENT '所属乡镇id',
    ADDRESS     VARCHAR(128) COMMENT '地址',
    PRINCIPAL   VARCHAR(64)  COMMENT '负责人/联系人',
    CONTACT     VARCHAR(32)  COMMENT '联系方式',
    PICS        VARCHAR(512) COMMENT '图片（文件id，逗号分隔）',
    REMARK      VARCHAR(255) COMMENT '备注',
    IS_DELETED  INT          NOT NULL DEFAULT 0,
    CREATE_TIME DATETIME,
    UPDATE_TIME DATETIME,
    KEY IDX_CODE (CODE),
    KEY IDX_TOWNSHIP (TOWNSHIP)
) COMMENT '单村水站';

-- 供水厂
CREATE TABLE IF NOT EXISTS basic_water_supply_factory (
    ID          BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE        VARCHAR(64)  COMMENT '编码',
    NAME        VARCHAR(128) COMMENT '名称',
    LONGITUDE   VARCHAR(32)  COMMENT '经度',
    LATITUDE    VARCHAR(32)  COMMENT '纬度',
    ADDRESS     VARCHAR(128) COMMENT '地址',
    PRINCIPAL   VARCHAR(64)  COMMENT '负责人/联系人',
    CONTACT     VARCHAR(32)  COMMENT '联系方式',
    PICS        VARCHAR(512) COMMENT '图片（文件id，逗号分隔）',
    REMARK      VARCHAR(255) COMMENT '备注',
    IS_DELETED  INT          NOT NULL DEFAULT 0,
    CREATE_TIME DATETIME,
    UPDATE_TIME DATETIME,
    KEY IDX_CODE (CODE)
) COMMENT '供水厂';

-- 供水泵站
CREATE TABLE IF NOT EXISTS basic_water_supply_pump_station (
    ID          BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE        VARCHAR(64)  COMMENT '编码',
    NAME        VARCHAR(128) COMMENT '名称',
    LONGITUDE   VARCHAR(32)  COMMENT '经度',
    LATITUDE    VARCHAR(32)  COMMENT '纬度',
    TOWNSHIP    BIGINT       COMMENT '所属乡镇id',
    ADDRESS     VARCHAR(128) COMMENT '地址',
    PRINCIPAL   VARCHAR(64)  COMMENT '负责人/联系人',
    CONTACT     VARCHAR(32)  COMMENT '联系方式',
    PICS        VARCHAR(512) COMMENT '图片（文件id，逗号分隔）',
    REMARK      VARCHAR(255) COMMENT '备注',
    IS_DELETED  INT          NOT NULL DEFAULT 0,
    CREATE_TIME DATETIME,
    UPDATE_TIME DATETIME,
    KEY IDX_CODE (CODE),
    KEY IDX_TOWNSHIP (TOWNSHIP)
) COMMENT '供水泵站';

-- 供水泵
CREATE TABLE IF NOT EXISTS basic_water_supply_pump (
    ID                      BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE                    VARCHAR(64)  COMMENT '编码',
    NAME                    VARCHAR(128) COMMENT '名称',
    WATER_SUPPLY_STATION_ID BIGINT       COMMENT '所属供水泵站id',
    ADDRESS                 VARCHAR(128) COMMENT '地址',
    PRINCIPAL               VARCHAR(64)  COMMENT '负责人/联系人',
    CONTACT                 VARCHAR(32)  COMMENT '联系方式',
    PICS                    VARCHAR(512) COMMENT '图片（文件id，逗号分隔）',
    REMARK                  VARCHAR(255) COMMENT '备注',
    IS_DELETED              INT          NOT NULL DEFAULT 0,
    CREATE_TIME             DATETIME,
    UPDATE_TIME             DATETIME,
    KEY IDX_CODE (CODE),
    KEY IDX_STATION (WATER_SUPPLY_STATION_ID)
) COMMENT '供水泵';

-- 消防栓
CREATE TABLE IF NOT EXISTS basic_hydrant (
    ID          BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE        VARCHAR(64)  COMMENT '编码',
    NAME        VARCHAR(128) COMMENT '名称',
    LONGITUDE   VARCHAR(32)  COMMENT '经度',
    LATITUDE    VARCHAR(32)  COMMENT '纬度',
    ADDRESS     VARCHAR(128) COMMENT '地址',
    PRINCIPAL   VARCHAR(64)  COMMENT '负责人/联系人',
    CONTACT     VARCHAR(32)  COMMENT '联系方式',
    PICS        VARCHAR(512) COMMENT '图片（文件id，逗号分隔）',
    REMARK      VARCHAR(255) COMMENT '备注',
    IS_DELETED  INT          NOT NULL DEFAULT 0,
    CREATE_TIME DATETIME,
    UPDATE_TIME DATETIME,
    KEY IDX_CODE (CODE)
) COMMENT '消防栓';

-- 节水型工业企业信息：下拉选项（TYPE 1:企业类型 2:所属乡镇/街道/园区，见 EnterpriseInfoEnum）
CREATE TABLE IF NOT EXISTS basic_enterprise_info (
    ID   BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    NAME VARCHAR(64) NOT NULL COMMENT '名称',
    TYPE INT         NOT NULL COMMENT '类型 1:企业类型 2:所属乡镇/街道/园区'
) COMMENT '节水型工业企业信息';

-- 节水企业
CREATE TABLE IF NOT EXISTS basic_water_conservation_enterprise (
    ID          BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE        VARCHAR(64)  COMMENT '企业编码',
    NAME        VARCHAR(64)  NOT NULL COMMENT '企业名称',
    TOWNSHIP    BIGINT       COMMENT '所属乡镇/街道/园区（basic_enterprise_info.ID）',
    TYPE        BIGINT       COMMENT '企业类型（basic_enterprise_info.ID）',
    LONGITUDE   VARCHAR(32)  COMMENT '经度',
    LATITUDE    VARCHAR(32)  COMMENT '纬度',
    ADDRESS     VARCHAR(128) COMMENT '地址',
    PRINCIPAL   VARCHAR(64)  COMMENT '负责人/联系人',
    CONTACT     VARCHAR(32)  COMMENT '联系方式',
    PICS        VARCHAR(512) COMMENT '图片（文件id，逗号分隔）',
    REMARK      VARCHAR(255) COMMENT '备注',
    IS_DELETED  INT          NOT NULL DEFAULT 0,
    CREATE_TIME DATETIME,
    UPDATE_TIME DATETIME,
    KEY IDX_TOWNSHIP (TOWNSHIP)
) COMMENT '节水企业';

-- 单村水站实时数据（每站一行，DATA_TIME 为 yyyy-MM-dd HH:mm:ss 文本）
CREATE TABLE IF NOT EXISTS serv_water_station_real (
    ID                      BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE                    VARCHAR(64) COMMENT '单村水站编码',
    DATA_TIME               VARCHAR(19) COMMENT '数据时间',
    MEMBRANE_CISTERNA_LEVEL DOUBLE      COMMENT '膜池液位',
    RESIDUAL_CHLORINE       DOUBLE      COMMENT '出水余氯',
    PH                      DOUBLE      COMMENT '出水PH',
    TUB                     DOUBLE      COMMENT '出水浊度',
    RINSING_LEVEL           DOUBLE      COMMENT '清水液位',
    FLOW                    DOUBLE      COMMENT '出水流量',
    TODAY_FLOW              DOUBLE      COMMENT '今日流量',
    UPDATE_TIME             DATETIME,
    KEY IDX_CODE (CODE)
) COMMENT '单村水站实时数据';

-- 供水厂实时数据
CREATE TABLE IF NOT EXISTS serv_water_factory_real (
    ID                     BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE                   VARCHAR(64) COMMENT '供水厂编码',
    DATA_TIME              VARCHAR(19) COMMENT '数据时间',
    TODAY_YIELD            DOUBLE      COMMENT '今日供水量',
    FLOW_RATE              DOUBLE      COMMENT '出水瞬时流量',
    RESIDUAL_CHLORINE      DOUBLE      COMMENT '出水余氯',
    PH                     DOUBLE      COMMENT '出水PH',
    TUB                    DOUBLE      COMMENT '出水浊度',
    STORAGE_TANK_LEVEL     DOUBLE      COMMENT '储罐液位',
    CLEAN_WATER_TANK_LEVEL DOUBLE      COMMENT '清水池液位',
    ONLINE_STATUS          INT         COMMENT '在线状态 1在线 0离线',
    UPDATE_TIME            DATETIME,
    KEY IDX_CODE (CODE)
) COMMENT '供水厂实时数据';

-- 供水泵站实时数据
CREATE TABLE IF NOT EXISTS serv_pump_station_real (
    ID              BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE            VARCHAR(64)  COMMENT '供水泵站编码',
    DATA_TIME       VARCHAR(19)  COMMENT '数据时间',
    FLOW_RATE       DOUBLE       COMMENT '瞬时流量',
    INLET_PRESSURE  DOUBLE       COMMENT '进水压力',
    OUTLET_PRESSURE DOUBLE       COMMENT '出水压力',
    PUMP_STATUS     VARCHAR(255) COMMENT '泵运行状态',
    UPDATE_TIME     DATETIME,
    KEY IDX_CODE (CODE)
) COMMENT '供水泵站实时数据';

-- 消火栓最新状态
CREATE TABLE IF NOT EXISTS serv_hydrant_warn_real (
    ID                       BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE                     VARCHAR(64) COMMENT '消防栓编码',
    DATA_TIME                VARCHAR(19) COMMENT '数据时间',
    ONLINE_SIGNAL            INT         COMMENT '在线信号',
    VOLTAGE                  INT         COMMENT '电压',
    HYDRAULIC_PRESSURE       INT         COMMENT '水压',
    THEFT_ALARM              INT         COMMENT '偷盗报警',
    DUMP_ALARM               INT         COMMENT '倾倒报警',
    HYDRAULIC_PRESSURE_ALARM INT         COMMENT '水压报警',
    EFFLUENT_ALARM           INT         COMMENT '出水报警',
    POUNDING_ALARM           INT         COMMENT '积水报警',
    SHOCK_ALARM              INT         COMMENT '震动报警',
    UNCAP_ALARM              INT         COMMENT '开盖报警',
    VALVE_CLOSE_DOWN         INT         COMMENT '阀门疑似关闭',
    CRASH_RECOVERY           INT         COMMENT '应急恢复',
    EMERGENCY_UNLOCKING      INT         COMMENT '应急开锁',
    UPDATE_TIME              DATETIME,
    KEY IDX_CODE (CODE)
) COMMENT '消火栓最新状态';

-- 宣传册标题（列表按 PX 倒序，越大越靠前）
CREATE TABLE IF NOT EXISTS basic_brochure_title (
    ID          BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    TITLE       VARCHAR(255) COMMENT '标题',
    PX          INT          COMMENT '排序，越大越靠前',
    IS_DELETED  INT          NOT NULL DEFAULT 0,
    CREATE_TIME DATETIME,
    UPDATE_TIME DATETIME
) COMMENT '宣传册标题';

-- 宣传册内容：标题下的文字及图片
CREATE TABLE IF NOT EXISTS basic_brochure (
    ID               BIGINT        NOT NULL AUTO_INCREMENT PRIMARY KEY,
    TITLE_ID         BIGINT        COMMENT '标题id',
    WORD_DESCRIPTION TEXT          COMMENT '文字描述',
    PICS             VARCHAR(1024) COMMENT '图片，逗号分隔的文件id',
    IS_DELETED       INT           NOT NULL DEFAULT 0,
    CREATE_TIME      DATETIME,
    UPDATE_TIME      DATETIME,
    KEY IDX_TITLE_ID (TITLE_ID)
) COMMENT '宣传册内容';

-- 大事记（年份不重复，按年份升序）
CREATE TABLE IF NOT EXISTS basic_memorabilia (
    ID          BIGINT   NOT NULL AUTO_INCREMENT PRIMARY KEY,
    YEAR        INT      COMMENT '年份',
    CONTENT     TEXT     COMMENT '内容',
    IS_DELETED  INT      NOT NULL DEFAULT 0,
    CREATE_TIME DATETIME,
    UPDATE_TIME DATETIME
) COMMENT '大事记';

-- 水文化
CREATE TABLE IF NOT EXISTS basic_water_culture (
    ID          BIGINT        NOT NULL AUTO_INCREMENT PRIMARY KEY,
    WORD        TEXT          COMMENT '文字',
    PICS        VARCHAR(1024) COMMENT '图片，逗号分隔的文件id',
    IS_DELETED  INT           NOT NULL DEFAULT 0,
    CREATE_TIME DATETIME,
    UPDATE_TIME DATETIME
) COMMENT '水文化';

-- 水文化视频（只保留最新上传的一个）
CREATE TABLE IF NOT EXISTS basic_water_culture_video (
    ID          BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    NVR_ADDRESS VARCHAR(255) COMMENT '视频，文件id',
    IS_DELETED  INT          NOT NULL DEFAULT 0,
    CREATE_TIME DATETIME,
    UPDATE_TIME DATETIME
) COMMENT '水文化视频';

-- 水源地（基础信息由消息同步，扩展属性页面维护）
CREATE TABLE IF NOT EXISTS basic_water_source (
    ID                     BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE                   VARCHAR(64)  COMMENT '编码',
    NAME                   VARCHAR(128) COMMENT '名称',
    CONTROL_LEVEL          INT          COMMENT '控制级别 1:省控 2:国控 3:市控',
    TOTAL_STORAGE_CAPACITY INT          COMMENT '总库容',
    WATERSHED_AREA         INT          COMMENT '控制流域面积',
    ADDRESS                VARCHAR(128) COMMENT '地址',
    PICS                   VARCHAR(512) COMMENT '图片（文件id，逗号分隔）',
    REMARK                 VARCHAR(255) COMMENT '备注',
    IS_DELETED             INT          NOT NULL DEFAULT 0,
    CREATE_TIME            DATETIME,
    UPDATE_TIME            DATETIME,
    KEY IDX_CODE (CODE)
) COMMENT '水源地';

-- 水源地标绘图层（修改水源地时整体替换）
CREATE TABLE IF NOT EXISTS basic_water_source_layer (
    ID              BIGINT   NOT NULL AUTO_INCREMENT PRIMARY KEY,
    WATER_SOURCE_ID BIGINT   COMMENT '水源地id',
    SHAPE           LONGTEXT COMMENT '图形',
    TYPE            INT      COMMENT '图形类型',
    KEY IDX_WATER_SOURCE_ID (WATER_SOURCE_ID)
) COMMENT '水源地与标绘关系';

-- 视频监控点
CREATE TABLE IF NOT EXISTS basic_video (
    ID          BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE        VARCHAR(64)  COMMENT '视频监控点编号',
    NAME        VARCHAR(128) COMMENT '视频监控点名称',
    LONGITUDE   VARCHAR(32)  COMMENT '经度',
    LATITUDE    VARCHAR(32)  COMMENT '纬度',
    NVR_ADDRESS VARCHAR(255) COMMENT '地址',
    IS_ONLINE   INT          NOT NULL DEFAULT 0 COMMENT '通讯状态 1:在线 0:离线',
    IS_DELETED  INT          NOT NULL DEFAULT 0,
    CREATE_TIME DATETIME,
    UPDATE_TIME DATETIME,
    KEY IDX_CODE (CODE)
) COMMENT '视频监控点';

-- 水源地视频（水源地与视频监控点的关系）
CREATE TABLE IF NOT EXISTS basic_water_source_video (
    ID              BIGINT   NOT NULL AUTO_INCREMENT PRIMARY KEY,
    WATER_SOURCE_ID BIGINT   COMMENT '水源地id',
    VIDEO_ID        BIGINT   COMMENT '视频监控点id',
    IS_DELETED      INT      NOT NULL DEFAULT 0,
    CREATE_TIME     DATETIME,
    UPDATE_TIME     DATETIME,
    KEY IDX_WATER_SOURCE_ID (WATER_SOURCE_ID),
    KEY IDX_VIDEO_ID (VIDEO_ID)
) COMMENT '水源地视频';

-- 水源地水质站（基础信息由消息 inputWaterQualityData 同步，扩展属性页面维护）
CREATE TABLE IF NOT EXISTS basic_water_quality_station (
    ID              BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE            VARCHAR(64)  COMMENT '编码',
    NAME            VARCHAR(128) COMMENT '名称',
    LONGITUDE       VARCHAR(32)  COMMENT '经度',
    LATITUDE        VARCHAR(32)  COMMENT '纬度',
    WATER_SOURCE_ID BIGINT       COMMENT '绑定水源地id',
    TOWNSHIP        BIGINT       COMMENT '所在园区/乡镇/街道id',
    ADDRESS         VARCHAR(128) COMMENT '地址',
    PRINCIPAL       VARCHAR(64)  COMMENT '负责人/联系人',
    CONTACT         VARCHAR(32)  COMMENT '联系方式',
    PICS            VARCHAR(512) COMMENT '图片（文件id，逗号分隔）',
    REMARK          VARCHAR(255) COMMENT '备注',
    IS_DELETED      INT          NOT NULL DEFAULT 0,
    CREATE_TIME     DATETIME,
    UPDATE_TIME     DATETIME,
    KEY IDX_CODE (CODE),
    KEY IDX_WATER_SOURCE_ID (WATER_SOURCE_ID),
    KEY IDX_TOWNSHIP (TOWNSHIP)
) COMMENT '水源地水质站';

-- 水源地水质站实时数据（每站每因子一行，DATA_TIME 为 yyyy-MM-dd HH:mm:ss 文本）
CREATE TABLE IF NOT EXISTS serv_water_quality_real (
    ID          BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE        VARCHAR(64) COMMENT '水源地水质站编码',
    DATA_TIME   VARCHAR(19) COMMENT '数据时间',
    FACTOR_CODE VARCHAR(64) COMMENT '因子编码',
    FACTOR_VAL  DOUBLE      COMMENT '因子值',
    UPDATE_TIME DATETIME,
    KEY IDX_CODE_FACTOR (CODE, FACTOR_CODE)
) COMMENT '水源地水质站实时数据';

-- 水质监测（按月导入的河道水质，DATE 为 yyyy-MM）
CREATE TABLE IF NOT EXISTS basic_water_quality_monitoring (
    ID                     BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    DATE                   VARCHAR(16)  COMMENT '时间（年月）',
    RIVER_LEADER           VARCHAR(64)  COMMENT '河长',
    RIVER_NAME             VARCHAR(128) COMMENT '河流名称',
    YEAR_TARGET_QUALITY    VARCHAR(32)  COMMENT '年度目标水质',
    MONTH_QUALITY          VARCHAR(32)  COMMENT '当月水质',
    PERMANGANATE           VARCHAR(32)  COMMENT '高锰酸盐指数',
    PERMANGANATE_LEVEL     VARCHAR(32)  COMMENT '高锰酸盐判定等级',
    AMMONIA_NITROGEN       VARCHAR(32)  COMMENT '氨氮',
    AMMONIA_NITROGEN_LEVEL VARCHAR(32)  COMMENT '氨氮判定等级',
    PHOSPHORUS             VARCHAR(32)  COMMENT '总磷',
    PHOSPHORUS_LEVEL       VARCHAR(32)  COMMENT '总磷判定等级',
    EXCESSIVE_FACTOR       VARCHAR(128) COMMENT '超标因子',
    REMARK                 VARCHAR(255) COMMENT '备注',
    IS_DELETED             INT          NOT NULL DEFAULT 0,
    CREATE_TIME            DATETIME,
    UPDATE_TIME            DATETIME,
    KEY IDX_DATE_RIVER (DATE, RIVER_NAME)
) COMMENT '水质监测';

-- 污水厂（基础信息由消息同步，扩展属性页面维护）
CREATE TABLE IF NOT EXISTS basic_sewage_plant (
    ID           BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE         VARCHAR(64)  COMMENT '编码',
    NAME         VARCHAR(128) COMMENT '名称',
    LONGITUDE    VARCHAR(32)  COMMENT '经度',
    LATITUDE     VARCHAR(32)  COMMENT '纬度',
    TOWNSHIP     BIGINT       COMMENT '所属乡镇id',
    DESIGN_SCALE BIGINT       COMMENT '设计规模吨/天',
    PICS         VARCHAR(512) COMMENT '图片（文件id，逗号分隔）',
    IS_DELETED   INT          NOT NULL DEFAULT 0,
    CREATE_TIME  DATETIME,
    UPDATE_TIME  DATETIME,
    KEY IDX_CODE (CODE),
    KEY IDX_TOWNSHIP (TOWNSHIP)
) COMMENT '污水厂';

-- 污水泵站
CREATE TABLE IF NOT EXISTS basic_sewage_pump_station (
    ID           BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE         VARCHAR(64)  COMMENT '编码',
    NAME         VARCHAR(128) COMMENT '名称',
    LONGITUDE    VARCHAR(32)  COMMENT '经度',
    LATITUDE     VARCHAR(32)  COMMENT '纬度',
    TOWNSHIP     BIGINT       COMMENT '所属乡镇id',
    DESIGN_SCALE BIGINT       COMMENT '设计规模吨/天',
    PICS         VARCHAR(512) COMMENT '图片（文件id，逗号分隔）',
    IS_DELETED   INT          NOT NULL DEFAULT 0,
    CREATE_TIME  DATETIME,
    UPDATE_TIME  DATETIME,
    KEY IDX_CODE (CODE),
    KEY IDX_TOWNSHIP (TOWNSHIP)
) COMMENT '污水泵站';

-- 农污终端
CREATE TABLE IF NOT EXISTS basic_sewage_agriculture_terminal (
    ID           BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE         VARCHAR(64)  COMMENT '编码',
    NAME         VARCHAR(128) COMMENT '名称',
    LONGITUDE    VARCHAR(32)  COMMENT '经度',
    LATITUDE     VARCHAR(32)  COMMENT '纬度',
    TOWNSHIP     BIGINT       COMMENT '所属乡镇id',
    DESIGN_SCALE BIGINT       COMMENT '设计规模吨/天',
    PICS         VARCHAR(512) COMMENT '图片（文件id，逗号分隔）',
    IS_DELETED   INT          NOT NULL DEFAULT 0,
    CREATE_TIME  DATETIME,
    UPDATE_TIME  DATETIME,
    KEY IDX_CODE (CODE),
    KEY IDX_TOWNSHIP (TOWNSHIP)
) COMMENT '农污终端';

-- 污水厂实时数据（每厂一行，保存最新一条数据）
CREATE TABLE IF NOT EXISTS serv_sewage_plant_real (
    ID            BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE          VARCHAR(64) COMMENT '污水厂编码',
    DATA_TIME     DATETIME    COMMENT '数据时间',
    ONLINE_STATUS INT         COMMENT '在线状态 1在线 0离线',
    DAY_SEWAGE    DOUBLE      COMMENT '今日处理污水量',
    COD           DOUBLE      COMMENT '进水cod',
    ZD            DOUBLE      COMMENT '浊度',
    PH            DOUBLE      COMMENT 'ph',
    IS_DELETED    INT         NOT NULL DEFAULT 0,
    CREATE_TIME   DATETIME,
    UPDATE_TIME   DATETIME,
    KEY IDX_CODE (CODE)
) COMMENT '污水厂实时数据';

-- 污水泵站实时数据（每站一行）
CREATE TABLE IF NOT EXISTS serv_sewage_pump_station_real (
    ID                 BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE               VARCHAR(64) COMMENT '污水泵站编码',
    DATA_TIME          DATETIME    COMMENT '数据时间',
    ONLINE_STATUS      INT         COMMENT '在线状态 1在线 0离线',
    LIQUID_LEVEL       DOUBLE      COMMENT '液位',
    INSTANTANEOUS_FLOW DOUBLE      COMMENT '瞬时流量',
    CUMULATIVE_FLOW    DOUBLE      COMMENT '累计流量',
    IS_DELETED         INT         NOT NULL DEFAULT 0,
    CREATE_TIME        DATETIME,
    UPDATE_TIME        DATETIME,
    KEY IDX_CODE (CODE)
) COMMENT '污水泵站实时数据';

-- 农污终端实时数据（每个终端一行）
CREATE TABLE IF NOT EXISTS serv_sewage_terminal_real_data (
    ID                         BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE                       VARCHAR(64) COMMENT '农污终端编码',
    ONLINE_STATUS              INT         COMMENT '在线状态 1在线 0离线',
    DATA_TIME                  DATETIME    COMMENT '数据采集时间',
    INSTANTANEOUS_FLOW         DOUBLE      COMMENT '瞬时流量',
    CUMULATIVE_FLOW            DOUBLE      COMMENT '累计流量',
    DAY_FLOW                   DOUBLE      COMMENT '当日流量',
    LIFT_PUMP_RUNNING_STATUS   INT         COMMENT '提升泵运行状态',
    FAN_RUNNING_STATUS         INT         COMMENT '风机运行状态',
    REFLUX_PUMP_RUNNING_STATUS INT         COMMENT '回流泵运行状态',
    IS_DELETED                 INT         NOT NULL DEFAULT 0,
    CREATE_TIME                DATETIME,
    UPDATE_TIME                DATETIME,
    KEY IDX_CODE (CODE)
) COMMENT '农污终端实时数据';

-- 园区（名称不重复）
CREATE TABLE IF NOT EXISTS basic_park (
    ID          BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    NAME        VARCHAR(128) COMMENT '园区名称',
    IS_DELETED  INT          NOT NULL DEFAULT 0,
    CREATE_TIME DATETIME,
    UPDATE_TIME DATETIME
) COMMENT '园区';

-- 指标项（类型见 IndicatorItemTypeEnum：1 数字 2 百分比 3 整数；取值范围用于校验园区指标值）
CREATE TABLE IF NOT EXISTS basic_indicator_item (
    ID          BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    NAME        VARCHAR(128) COMMENT '指标项名称',
    TYPE        INT          COMMENT '类型 1数字 2百分比 3整数',
    UNIT        VARCHAR(32)  COMMENT '单位',
    LEVEL       INT          COMMENT '等级',
    MIN_VALUE   DOUBLE       COMMENT '最小值',
    MAX_VALUE   DOUBLE       COMMENT '最大值',
    IS_DELETED  INT          NOT NULL DEFAULT 0,
    CREATE_TIME DATETIME,
    UPDATE_TIME DATETIME
) COMMENT '指标项';

-- 污水零排：园区的指标项取值（一个园区同一指标项只一行）
CREATE TABLE IF NOT EXISTS basic_sewage_zero_emission (
    ID                BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    PARK_ID           BIGINT      COMMENT '园区id',
    INDICATOR_ITEM_ID BIGINT      COMMENT '指标项id',
    VALUE             VARCHAR(32) COMMENT '指标值',
    IS_DELETED        INT         NOT NULL DEFAULT 0,
    CREATE_TIME       DATETIME,
    UPDATE_TIME       DATETIME,
    KEY IDX_PARK_ID (PARK_ID),
    KEY IDX_INDICATOR_ITEM_ID (INDICATOR_ITEM_ID)
) COMMENT '污水零排';

-- 运维事件（事件上报、派发、处置、确认）
CREATE TABLE IF NOT EXISTS serv_event (
    ID                BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE              VARCHAR(32)  COMMENT '事件编号 SJyyyyMMdd-序号',
    NAME              VARCHAR(128) COMMENT '事件名称',
    TOWNSHIP          BIGINT       COMMENT '所属乡镇',
    OCCUR_TIME        DATETIME     COMMENT '发生时间',
    OCCUR_ADDRESS     VARCHAR(255) COMMENT '发生地点',
    LEVEL             INT          COMMENT '事件等级 1:一般 2:紧急',
    DESCRIPTION       TEXT         COMMENT '事件描述',
    LATITUDE          VARCHAR(32)  COMMENT '纬度',
    LONGITUDE         VARCHAR(32)  COMMENT '经度',
    PIC               VARCHAR(1024) COMMENT '图片（文件id，逗号分隔）',
    VIDEO             VARCHAR(1024) COMMENT '视频（文件id，逗号分隔）',
    VOICE             VARCHAR(1024) COMMENT '语音（文件id，逗号分隔）',
    USER_ID           BIGINT       COMMENT '上报人',
    USER_NAME         VARCHAR(64)  COMMENT '上报人名称',
    ORG_ID            BIGINT       COMMENT '上报单位（一级机构）',
    ORG_NAME          VARCHAR(128) COMMENT '上报单位名称',
    ALL_ORG_NAME      VARCHAR(512) COMMENT '上报单位全称（1级-2级）',
    ORG_TYPE          INT          COMMENT '上报单位类型 4:管理单位 5:养护单位',
    STATUS            INT          COMMENT '事件状态 1:待派发 2:处置中 3:已完成 4:已撤销',
    HANDLE_UNIT       BIGINT       COMMENT '处置单位',
    HANDLE_TIME_LIMIT DATETIME     COMMENT '处置时限',
    CONSEQUENCE       INT          COMMENT '办结结果 1:已解决 0:未解决',
    CLOSED_TIME       DATETIME     COMMENT '结案时间',
    IS_OVER_TIME      INT          COMMENT '结案是否超时 0:否 1:是',
    IS_DELETED        INT          NOT NULL DEFAULT 0,
    CREATE_TIME       DATETIME,
    UPDATE_TIME       DATETIME,
    KEY IDX_USER_ID (USER_ID),
    KEY IDX_CREATE_TIME (CREATE_TIME)
) COMMENT '运维事件';

-- 事件环节
CREATE TABLE IF NOT EXISTS serv_event_link (
    ID                       BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    EVENT_ID                 BIGINT       NOT NULL COMMENT '事件ID',
    LINK_TYPE                INT          COMMENT '当前环节类别 1:上报事件 2:治水办中心派发 3:事件处置 4:治水办处置 5:上报人确认 6:治水办确认 7:结案 8:上报人撤销',
    CURRENT_LINK_USER        BIGINT       COMMENT '当前环节处理人',
    CURRENT_LINK_ORG         BIGINT       COMMENT '当前环节处理一级机构',
    NEXT_LINK                INT          COMMENT '下一环节',
    IS_REJECT                INT          COMMENT '是否退回（用于审批环节标注）',
    HANDLE_RESULT            INT          COMMENT '处置意见/处置结果',
    HANDLE_UNIT              BIGINT       COMMENT '处置单位',
    HANDLE_TIME_LIMIT        DATETIME     COMMENT '处置时限',
    HANDLE_EXPLAIN           VARCHAR(1024) COMMENT '处置要求/结案说明/反馈内容/退回原因/撤销原因',
    PIC                      VARCHAR(1024) COMMENT '图片（文件id，逗号分隔）',
    VIDEO                    VARCHAR(1024) COMMENT '视频（文件id，逗号分隔）',
    VOICE                    VARCHAR(1024) COMMENT '语音（文件id，逗号分隔）',
    IS_HANDLED               INT          NOT NULL DEFAULT 0 COMMENT '该环节是否处理 1:是 0:否',
    IS_DELETED               INT          NOT NULL DEFAULT 0,
    CREATE_TIME              DATETIME,
    UPDATE_TIME              DATETIME,
    LEVEL                    INT          COMMENT '事件等级',
    CURRENT_LINK_USER_NAME   VARCHAR(64)  COMMENT '当前环节处理人名称',
    CURRENT_LINK_ORG_NAME    VARCHAR(128) COMMENT '当前环节处理单位名称',
    HANDLE_UNIT_NAME         VARCHAR(128) COMMENT '处置单位名称',
    CURRENT_LINK_ALL_ORG_NAME VARCHAR(512) COMMENT '当前环节处置单位名称（1级-2级）',
    KEY IDX_EVENT_ID (EVENT_ID)
) COMMENT '事件环节';

-- 事件处置时限配置
CREATE TABLE IF NOT EXISTS serv_event_time_limit (
    ID             BIGINT   NOT NULL AUTO_INCREMENT PRIMARY KEY,
    LEVEL          INT      COMMENT '事件等级 1:一般 2:紧急',
    DURATION       INT      COMMENT '默认处置时长（小时）',
    LEVEL_DURATION INT      COMMENT '等级时限（小时）',
    IS_DELETED     INT      NOT NULL DEFAULT 0,
    CREATE_TIME    DATETIME,
    UPDATE_TIME    DATETIME
) COMMENT '事件处置时限配置';

-- 管网流量计（基础信息由外部平台同步；乡镇、管段/窨井编号、图片页面维护；阈值、预警状态在预警阈值页维护）
CREATE TABLE IF NOT EXISTS basic_pipe_network_flowmeter (
    ID                   BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE                 VARCHAR(64)  COMMENT '编码',
    NAME                 VARCHAR(128) COMMENT '名称',
    LONGITUDE            VARCHAR(32)  COMMENT '经度',
    LATITUDE             VARCHAR(32)  COMMENT '纬度',
    ADDRESS              VARCHAR(255) COMMENT '地址',
    TOWNSHIP             BIGINT       COMMENT '所属乡镇id',
    PIPE_CODE            VARCHAR(64)  COMMENT '管段编号',
    INSPECTION_WELL_CODE VARCHAR(64)  COMMENT '窨井编号',
    PICS                 VARCHAR(512) COMMENT '图片（文件id，逗号分隔）',
    THRESHOLD            DOUBLE       COMMENT '预警阈值（流量）',
    STATE                INT          COMMENT '预警状态 1:启用 0:停用',
    IS_DELETED           INT          NOT NULL DEFAULT 0,
    CREATE_TIME          DATETIME,
    UPDATE_TIME          DATETIME,
    KEY IDX_CODE (CODE),
    KEY IDX_TOWNSHIP (TOWNSHIP)
) COMMENT '管网流量计';

-- 管网液位计
CREATE TABLE IF NOT EXISTS basic_pipe_network_liquidometer (
    ID                   BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE                 VARCHAR(64)  COMMENT '编码',
    NAME                 VARCHAR(128) COMMENT '名称',
    LONGITUDE            VARCHAR(32)  COMMENT '经度',
    LATITUDE             VARCHAR(32)  COMMENT '纬度',
    ADDRESS              VARCHAR(255) COMMENT '地址',
    TOWNSHIP             BIGINT       COMMENT '所属乡镇id',
    PIPE_CODE            VARCHAR(64)  COMMENT '管段编号',
    INSPECTION_WELL_CODE VARCHAR(64)  COMMENT '窨井编号',
    PICS                 VARCHAR(512) COMMENT '图片（文件id，逗号分隔）',
    THRESHOLD            DOUBLE       COMMENT '预警阈值（液位差）',
    STATE                INT          COMMENT '预警状态 1:启用 0:停用',
    IS_DELETED           INT          NOT NULL DEFAULT 0,
    CREATE_TIME          DATETIME,
    UPDATE_TIME          DATETIME,
    KEY IDX_CODE (CODE),
    KEY IDX_TOWNSHIP (TOWNSHIP)
) COMMENT '管网液位计';

-- 管网流量计实时数据（DATA_TIME 为 yyyy-MM-dd HH:mm:ss 字符串）
CREATE TABLE IF NOT EXISTS serv_pipe_network_flow_real (
    ID                   BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE                 VARCHAR(64) COMMENT '流量计编码',
    DATA_TIME            VARCHAR(19) COMMENT '数据时间 yyyy-MM-dd HH:mm:ss',
    ONLINE_STATUS        INT         COMMENT '在线状态 1在线 0离线',
    FLOW                 DOUBLE      COMMENT '流量',
    FLOW_SPEED           DOUBLE      COMMENT '流速',
    PIPE_CODE            VARCHAR(64) COMMENT '管段编号',
    INSPECTION_WELL_CODE VARCHAR(64) COMMENT '窨井编号',
    IS_DELETED           INT         NOT NULL DEFAULT 0,
    CREATE_TIME          DATETIME,
    UPDATE_TIME          DATETIME,
    KEY IDX_CODE_TIME (CODE, DATA_TIME)
) COMMENT '管网流量计实时数据';

-- 管网液位计实时数据
CREATE TABLE IF NOT EXISTS serv_pipe_network_liquid_real (
    ID                      BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE                    VARCHAR(64) COMMENT '液位计编码',
    DATA_TIME               VARCHAR(19) COMMENT '数据时间 yyyy-MM-dd HH:mm:ss',
    ONLINE_STATUS           INT         COMMENT '在线状态 1在线 0离线',
    LIQUID_LEVEL_DIFFERENCE DOUBLE      COMMENT '液位差',
    PIPE_CODE               VARCHAR(64) COMMENT '管段编号',
    INSPECTION_WELL_CODE    VARCHAR(64) COMMENT '窨井编号',
    IS_DELETED              INT         NOT NULL DEFAULT 0,
    CREATE_TIME             DATETIME,
    UPDATE_TIME             DATETIME,
    KEY IDX_CODE_TIME (CODE, DATA_TIME)
) COMMENT '管网液位计实时数据';

-- 管网指标（按名称取值：污水管网、供水管网、万元GDP用水量下降率…；类型见 IndicatorItemTypeEnum）
CREATE TABLE IF NOT EXISTS basic_pipe_network_indicator (
    ID          BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    NAME        VARCHAR(128) COMMENT '指标名称',
    TYPE        INT          COMMENT '类型 1数字 2百分比 3整数',
    UNIT        VARCHAR(32)  COMMENT '单位',
    VALUE       DOUBLE       COMMENT '指标值',
    IS_DELETED  INT          NOT NULL DEFAULT 0,
    CREATE_TIME DATETIME,
    UPDATE_TIME DATETIME,
    KEY IDX_NAME (NAME)
) COMMENT '管网指标';

-- 雨量站（自动站，CODE 即站号 STID，随自动站实时数据同步）
CREATE TABLE IF NOT EXISTS basic_rain_station (
    ID          BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE        VARCHAR(64)  COMMENT '编码（站号）',
    NAME        VARCHAR(128) COMMENT '名称（站名）',
    ADDRESS     VARCHAR(255) COMMENT '地址',
    LONGITUDE   VARCHAR(32)  COMMENT '经度',
    LATITUDE    VARCHAR(32)  COMMENT '纬度',
    TOWNSHIP    BIGINT       COMMENT '所属乡镇id',
    IS_DELETED  INT          NOT NULL DEFAULT 0,
    CREATE_TIME DATETIME,
    UPDATE_TIME DATETIME,
    KEY IDX_CODE (CODE),
    KEY IDX_TOWNSHIP (TOWNSHIP)
) COMMENT '雨量站';

-- 自动站数据（历史，每站每时次一行；PR 为该时次降雨量）
CREATE TABLE IF NOT EXISTS dts_auto_station_data (
    ID           BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    STID         VARCHAR(64)  COMMENT '站号',
    STATION_NAME VARCHAR(128) COMMENT '站名',
    TOWN         VARCHAR(64)  COMMENT '所属乡镇',
    ADDRESS      VARCHAR(255) COMMENT '地址',
    WD           DOUBLE       COMMENT '风向角度',
    PR           DOUBLE       COMMENT '降雨量（mm）',
    WS           DOUBLE       COMMENT '风速（m/s）',
    TIME         DATETIME     COMMENT '时次',
    OP_TIME      DATETIME     COMMENT '操作时间',
    IS_DELETED   INT          NOT NULL DEFAULT 0,
    CREATE_TIME  DATETIME,
    UPDATE_TIME  DATETIME,
    KEY IDX_STID_TIME (STID, TIME),
    KEY IDX_TIME (TIME)
) COMMENT '自动站数据';

-- 自动站最新数据（每站一行）
CREATE TABLE IF NOT EXISTS serv_auto_station_real (
    ID           BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    STID         VARCHAR(64)  COMMENT '站号',
    STATION_NAME VARCHAR(128) COMMENT '站名',
    TOWN         VARCHAR(64)  COMMENT '所属乡镇',
    ADDRESS      VARCHAR(255) COMMENT '地址',
    WD           DOUBLE       COMMENT '风向角度',
    PR           DOUBLE       COMMENT '降雨量（mm）',
    WS           DOUBLE       COMMENT '风速（m/s）',
    TIME         DATETIME     COMMENT '时次',
    OP_TIME      DATETIME     COMMENT '操作时间',
    IS_DELETED   INT          NOT NULL DEFAULT 0,
    CREATE_TIME  DATETIME,
    UPDATE_TIME  DATETIME,
    KEY IDX_STID (STID)
) COMMENT '自动站最新数据';

-- 月降雨量（RainfallMonthQuartz 每十分钟按自动站数据统计当月累计，每年每月一行）
CREATE TABLE IF NOT EXISTS serv_rainfall_month (
    ID          BIGINT   NOT NULL AUTO_INCREMENT PRIMARY KEY,
    YEAR        INT      COMMENT '年份',
    MONTH       INT      COMMENT '月份',
    RAINFALL    DOUBLE   COMMENT '降雨量（mm）',
    DATA_TIME   DATETIME COMMENT '数据时间（最近一次统计时间）',
    IS_DELETED  INT      NOT NULL DEFAULT 0,
    CREATE_TIME DATETIME,
    UPDATE_TIME DATETIME,
    UNIQUE KEY UK_YEAR_MONTH (YEAR, MONTH)
) COMMENT '月降雨量';

-- 河道（基础信息由外部平台同步）
CREATE TABLE IF NOT EXISTS basic_river (
    ID           BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE         VARCHAR(64)  COMMENT '编码',
    NAME         VARCHAR(128) COMMENT '名称',
    RIVER_LENGTH DOUBLE       COMMENT '河道长度',
    RIVER_LEVEL  VARCHAR(32)  COMMENT '河道级别',
    START_POINT  VARCHAR(255) COMMENT '起点',
    END_POINT    VARCHAR(255) COMMENT '终点',
    IS_DELETED   INT          NOT NULL DEFAULT 0,
    CREATE_TIME  DATETIME,
    UPDATE_TIME  DATETIME,
    KEY IDX_CODE (CODE)
) COMMENT '河道';

-- 预警（流量计、液位计的阈值/离线预警，FlowmeterAlarmQuartz、LiquidAlarmQuartz 每半小时维护；DURATION 为空表示未解除，IS_SEND_MESSAGE 为空表示未生成预警消息）
CREATE TABLE IF NOT EXISTS basic_alarm (
    ID              BIGINT        NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE            VARCHAR(64)   COMMENT '设备编码',
    DEVICE_TYPE     INT           COMMENT '设备类型 1流量 2液位',
    ALARM_TYPE      INT           COMMENT '预警类型 1液位 2流量 3离线 4故障',
    VALUE           DOUBLE        COMMENT '监测值',
    ALARM_DESC      VARCHAR(512)  COMMENT '预警描述',
    ALARM_TIME      DATETIME      COMMENT '预警时间',
    ALARM_END_TIME  DATETIME      COMMENT '解除时间',
    DURATION        BIGINT        COMMENT '持续时长（分钟），为空表示未解除',
    IS_SEND_MESSAGE TINYINT(1)    COMMENT '是否已生成消息，为空表示未生成',
    CREATE_TIME     DATETIME,
    UPDATE_TIME     DATETIME,
    KEY IDX_CODE (CODE, DEVICE_TYPE),
    KEY IDX_ALARM_TIME (ALARM_TIME)
) COMMENT '预警';

-- 预警报表（alarmReportQuartz 每小时按预警表统计，一天一设备一预警类型一行）
CREATE TABLE IF NOT EXISTS basic_alarm_report (
    ID              BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    REPORT_DATE     DATE        COMMENT '统计日期（预警时间所在日期）',
    CODE            VARCHAR(64) COMMENT '设备编码',
    DEVICE_TYPE     INT         COMMENT '设备类型 1流量 2液位',
    ALARM_TYPE      INT         COMMENT '预警类型 1液位 2流量 3离线 4故障',
    ALARM_COUNT     INT         COMMENT '当天发生的预警次数',
    LIFT_COUNT      INT         COMMENT '其中已解除的次数',
    TOTAL_DURATION  BIGINT      COMMENT '预警累计时长（分钟，未解除的计到统计时刻）',
    MAX_VALUE       DOUBLE      COMMENT '最大监测值',
    LAST_ALARM_TIME DATETIME    COMMENT '最近一次预警时间',
    CREATE_TIME     DATETIME,
    UPDATE_TIME     DATETIME    COMMENT '统计时间',
    KEY IDX_REPORT_DATE (REPORT_DATE),
    KEY IDX_CODE (CODE, DEVICE_TYPE)
) COMMENT '预警报表';

-- 预警阈值（预警服务的基础表；流量计、液位计的阈值和预警状态维护在设备表的 THRESHOLD、STATE 上）
CREATE TABLE IF NOT EXISTS basic_early_warn_threshold (
    ID          BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    DEVICE_TYPE INT         COMMENT '设备类型 1流量 2液位',
    CODE        VARCHAR(64) COMMENT '设备编码',
    THRESHOLD   DOUBLE      COMMENT '预警阈值',
    STATE       INT         COMMENT '预警状态 1:启用 0:停用',
    CREATE_TIME DATETIME,
    UPDATE_TIME DATETIME,
    KEY IDX_CODE (CODE)
) COMMENT '预警阈值';

-- 消息（预警消息、预警解除消息，发给设备的消息接收人）
CREATE TABLE IF NOT EXISTS basic_message (
    ID               BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    RECEIVE_STAFF_ID BIGINT       COMMENT '接收人id',
    MESSAGE_TYPE     INT          COMMENT '消息类型 2预警消息 3预警解除消息',
    MESSAGE_DESC     VARCHAR(1024) COMMENT '消息内容',
    IS_READ          TINYINT(1)   COMMENT '是否已读',
    TIME             DATETIME     COMMENT '消息时间',
    CREATE_TIME      DATETIME,
    UPDATE_TIME      DATETIME,
    KEY IDX_RECEIVE_STAFF_ID (RECEIVE_STAFF_ID)
) COMMENT '消息';

-- 消息接收人（设备的预警消息发给谁；设置时按设备编码整体覆盖）
CREATE TABLE IF NOT EXISTS basic_message_receive (
    ID               BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE             VARCHAR(64) COMMENT '设备编码',
    DEVICE_TYPE      INT         COMMENT '设备类型 1流量 2液位',
    RECEIVE_STAFF_ID BIGINT      COMMENT '接收人id',
    CREATE_TIME      DATETIME,
    KEY IDX_CODE (CODE, DEVICE_TYPE)
) COMMENT '消息接收人';

-- 泵站报警最新状态（每个供水泵站一行；历史在 mongo pump_station_warning_data）
CREATE TABLE IF NOT EXISTS serv_pump_station_warning_real (
    ID            BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE          VARCHAR(64) COMMENT '供水泵站编码',
    DATA_TIME     VARCHAR(19) COMMENT '数据时间',
    STATUS        INT         COMMENT '状态 1未恢复 0已恢复',
    START_TIME    VARCHAR(19) COMMENT '报警开始时间',
    END_TIME      VARCHAR(19) COMMENT '报警结束时间',
    WARNING_VAL   DOUBLE      COMMENT '报警值',
    REFERENCE_VAL DOUBLE      COMMENT '参考值',
    NORMAL_VAL    DOUBLE      COMMENT '正常值',
    UPDATE_TIME   DATETIME,
    KEY IDX_CODE (CODE)
) COMMENT '泵站报警最新状态';

-- 卫星云图（SatelliteDataQuartz 每半小时从气象网站拉取，每个时次一行，图片存文件服务）
CREATE TABLE IF NOT EXISTS dts_satellite_data (
    ID          BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    TIME        DATETIME     COMMENT '云图时次',
    PIC         VARCHAR(255) COMMENT '云图图片（文件服务的文件id）',
    OP_TIME     DATETIME     COMMENT '拉取时间',
    IS_DELETED  INT          NOT NULL DEFAULT 0,
    CREATE_TIME DATETIME,
    UPDATE_TIME DATETIME,
    KEY IDX_TIME (TIME)
) COMMENT '卫星云图';

-- 绑定监测因子（某类站点哪些监测因子参与页面展示：TYPE 见 FactorBindTypeEnum，CODE 见 FactorEnum；无维护接口，种子见 data.sql）
CREATE TABLE IF NOT EXISTS basic_bind_factor (
    ID          BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    TYPE        INT         COMMENT '站点类型 3供水厂 7水源地水质站',
    CODE        VARCHAR(64) COMMENT '因子编码',
    NAME        VARCHAR(64) COMMENT '因子名称',
    IS_DELETED  INT         NOT NULL DEFAULT 0,
    CREATE_TIME DATETIME,
    UPDATE_TIME DATETIME,
    UNIQUE KEY UK_TYPE_CODE (TYPE, CODE)
) COMMENT '绑定监测因子';

-- 合格率（各页面的达标率图表：TYPE 见 QualifiedRateTypeEnum，99综合 8污水水质；无维护接口）
CREATE TABLE IF NOT EXISTS basic_qualified_rate (
    ID             BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    NAME           VARCHAR(64) COMMENT '名称（图表项名称）',
    TYPE           INT         COMMENT '类型',
    QUALIFIED_RATE VARCHAR(32) COMMENT '合格率（%）',
    IS_DELETED     INT         NOT NULL DEFAULT 0,
    CREATE_TIME    DATETIME,
    UPDATE_TIME    DATETIME,
    KEY IDX_TYPE (TYPE)
) COMMENT '合格率';

-- 基础水量（接入系统前的供水量基数：供水厂按名称，单村水站按类型合计；年度供水量占比 = 累计供水量 + 基数）
CREATE TABLE IF NOT EXISTS basic_water_quantity_base (
    ID           BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
    TYPE         INT          COMMENT '站点类型 3供水厂 4单村水站',
    STATION_NAME VARCHAR(128) COMMENT '站点名称',
    BASE_VAL     INT          COMMENT '水量基数（吨）',
    IS_DELETED   INT          NOT NULL DEFAULT 0,
    CREATE_TIME  DATETIME,
    UPDATE_TIME  DATETIME,
    KEY IDX_TYPE (TYPE)
) COMMENT '基础水量';

-- 供水总量（WaterSupplyQuantityTotalQuartz 每天 00:05 把前一天各供水厂/单村水站最后一条今日供水量累加进来，每个站点一行）
CREATE TABLE IF NOT EXISTS serv_water_quantity_total (
    ID             BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    CODE           VARCHAR(64) COMMENT '站点编码',
    TYPE           INT         COMMENT '站点类型 3供水厂 4单村水站',
    WATER_QUANTITY INT         COMMENT '累计供水量（吨）',
    LAST_DATE      DATE        COMMENT '最后累加的日期',
    IS_DELETED     INT         NOT NULL DEFAULT 0,
    CREATE_TIME    DATETIME,
    UPDATE_TIME    DATETIME,
    KEY IDX_TYPE_CODE (TYPE, CODE)
) COMMENT '供水总量';
ALTER TABLE serv_water_quantity_total ADD COLUMN IF NOT EXISTS LAST_DATE DATE COMMENT '最后累加的日期' AFTER WATER_QUANTITY;

-- 测试表及其镜像表（basic_table_conf 切换时读镜像）
CREATE TABLE IF NOT EXISTS basic_test (
    ID   BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    NAME VARCHAR(64) COMMENT '名称'
) COMMENT '测试表';

CREATE TABLE IF NOT EXISTS serv_test (
    ID   BIGINT      NOT NULL AUTO_INCREMENT PRIMARY KEY,
    NAME VARCHAR(64) COMMENT '名称'
) COMMENT '测试表的镜像表';
