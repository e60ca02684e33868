-- basicinfo 的初始数据，启动时执行，重复执行无副作用

-- 第一个账号：admin / Admin@123（系统管理员）；用户名按 ShiftEncryptUtil.Shift 存（admin 存为 jlmvt）
INSERT IGNORE INTO basic_role_category (ID, NAME, `INDEX`, TYPE, IS_DELETED, CREATE_TIME, UPDATE_TIME)
VALUES (1, '系统角色', 1, 1, 0, NOW(), NOW());
INSERT IGNORE INTO basic_role (ID, NAME, TYPE, CATEGORY_ID, IS_DELETED, CREATE_TIME, UPDATE_TIME)
VALUES (1, '系统管理员', 1, 1, 0, NOW(), NOW());
-- 管理员所在的一级机构（浙政钉同步时按 CODE 对上，govdingtalk.orgTopCode）
INSERT IGNORE INTO basic_org (ID, NAME, CODE, PARENT_ID, PARENT_ID_PATH, ORDER_FIELD, SIGN, IS_DELETED, CREATE_TIME, UPDATE_TIME)
VALUES (1, '江山市水利局', 'GO_JSSLJ', 0, '/0/', 1, 1, 0, NOW(), NOW());
INSERT IGNORE INTO basic_org_staff (ID, USER_NAME, PASSWORD, NAME, CODE, PHONE, SEX, ORG_ID, STATUS, IS_DELETED, CREATE_TIME, UPDATE_TIME)
VALUES (1, 'jlmvt', '$2a$10$5KYD7yCdTiIAl0herGxk8.aMDREEOJwKL/aRU6.n7ypVduB.hStjG', '系统管理员', 'GE_ADMIN', '13800000000', 0, 1, 1, 0, NOW(), NOW());
INSERT IGNORE INTO basic_staff_role (ID, STAFF_ID, ROLE_ID, IS_DELETED, CREATE_TIME) VALUES (1, 1, 1, 0, NOW());
-- 早先建的库里这两行还没有分类、机构，admin 的用户名是明文
UPDATE basic_role SET CATEGORY_ID = 1 WHERE ID = 1 AND CATEGORY_ID IS NULL;
UPDATE basic_org_staff SET ORG_ID = 1 WHERE ID = 1 AND ORG_ID IS NULL;
UPDATE basic_org_staff SET USER_NAME = 'jlmvt' WHERE ID = 1 AND USER_NAME = 'admin';

-- 乡镇：江山市的街道、镇、乡（按经纬度落乡镇时按名称匹配 GeoServer 返回的区划名称）
INSERT IGNORE INTO basic_township (ID, NAME) VALUES
(1, '双塔街道'),
(2, '虎山街道'),
(3, '清湖街道'),
(4, '上余镇'),
(5, '四都镇'),
(6, '贺村镇'),
(7, '新塘边镇'),
(8, '凤林镇'),
(9, '峡口镇'),
(10, '廿八都镇'),
(11, '长台镇'),
(12, '石门镇'),
(13, '坛石镇'),
(14, '大桥镇'),
(15, '碗窑乡'),
(16, '保安乡'),
(17, '塘源口乡'),
(18, '大陈乡'),
(19, '张村乡');

-- 节水型工业企业信息下拉选项：TYPE 1 企业类型，TYPE 2 所属乡镇/街道/园区（EnterpriseInfoEnum）
INSERT IGNORE INTO basic_enterprise_info (ID, NAME, TYPE) VALUES
(1, '木业加工', 1),
(2, '输配电设备', 1),
(3, '消防器材', 1),
(4, '机械制造', 1),
(5, '化工', 1),
(6, '食品饮料', 1),
(7, '造纸', 1),
(8, '纺织', 1),
(9, '建材', 1),
(10, '其他', 1),
(101, '双塔街道', 2),
(102, '虎山街道', 2),
(103, '清湖街道', 2),
(104, '上余镇', 2),
(105, '四都镇', 2),
(106, '贺村镇', 2),
(107, '新塘边镇', 2),
(108, '凤林镇', 2),
(109, '峡口镇', 2),
(110, '廿八都镇', 2),
(111, '长台镇', 2),
(112, '石门镇', 2),
(113, '坛石镇', 2),
(114, '大桥镇', 2),
(115, '碗窑乡', 2),
(116, '保安乡', 2),
(117, '塘源口乡', 2),
(118, '大陈乡', 2),
(119, '张村乡', 2),
(120, '江山经济开发区', 2);

-- 事件流转的功能权限（EventFuncPermissionEnum 的编码 + 修改事件信息 EVENT_MODIFY），PC端；角色经 /role/authorize（type 1）分配后人员才有
INSERT IGNORE INTO basic_resource (ID, NAME, CODE, URL, TYPE, AUTH_TYPE, PARENT_ID, PARENT_ID_PATH, ORDER_INDEX, IS_OPEN, IS_SUBSCRIBE, IS_INNER, IS_DELETED, CREATE_TIME, UPDATE_TIME) VALUES
(1100, '事件管理', 'EVENT_MANAGE', '/event', 2, 1, 0, '/0/', 1100, 1, 0, 0, 0, NOW(), NOW()),
(1101, '事件派发', 'EVENT_DISTRIBUTE', NULL, 3, 1, 1100, '/0/1100/', 1, 1, 0, 0, 0, NOW(), NOW()),
(1102, '事件处置', 'EVENT_DISPOSE', NULL, 3, 1, 1100, '/0/1100/', 2, 1, 0, 0, 0, NOW(), NOW()),
(1103, '修改事件信息', 'EVENT_MODIFY', NULL, 3, 1, 1100, '/0/1100/', 3, 1, 0, 0, 0, NOW(), NOW());

-- 事件处置时限默认配置（/eventTimeLimit/update 只维护紧急等级这一行；单位：小时）
INSERT IGNORE INTO serv_event_time_limit (ID, LEVEL, DURATION, LEVEL_DURATION, IS_DELETED, CREATE_TIME, UPDATE_TIME)
VALUES (1, 2, 72, 24, 0, NOW(), NOW());

-- 绑定监测因子：净水源区“实时供水水质”/驾驶舱“供水水质”按供水厂(3)的绑定因子出图（编码须为供水厂数据的字段名），
-- “水源地水质”按水源地水质站(7)的绑定因子出图（编码为水质站上报的因子编码）；没有绑定时两图都无数据
INSERT IGNORE INTO basic_bind_factor (ID, TYPE, CODE, NAME, IS_DELETED, CREATE_TIME, UPDATE_TIME) VALUES
(1, 3, 'residualChlorine', '余氯', 0, NOW(), NOW()),
(2, 3, 'ph', 'PH', 0, NOW(), NOW()),
(3, 3, 'tub', '浊度', 0, NOW(), NOW()),
(4, 7, 'ph', 'PH', 0, NOW(), NOW()),
(5, 7, 'nh', '氨氮', 0, NOW(), NOW()),
(6, 7, 'zl', '总磷', 0, NOW(), NOW()),
(7, 7, 'tn', '总氮', 0, NOW(), NOW()),
(8, 7, 'cod', 'COD', 0, NOW(), NOW());

-- 表配置：basic_test 的镜像表为 serv_test，默认不切换（/test/ChangeMirrorStatus 切换）
INSERT IGNORE INTO basic_table_conf (ORIGINAL_TABLE, MIRROR_TABLE, IS_CHANGE) VALUES ('basic_test', 'serv_test', 0);
