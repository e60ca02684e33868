-- basicinfo 的初始数据，启动时执行，重复执行无副作用

-- 第一个账号：admin / Admin@123（系统管理员）
INSERT IGNORE INTO basic_role (ID, NAME, TYPE, IS_DELETED, CREATE_TIME, UPDATE_TIME)
VALUES (1, '系统管理员', 1, 0, NOW(), NOW());
INSERT IGNORE INTO basic_org_staff (ID, USER_NAME, PASSWORD, NAME, CODE, PHONE, SEX, STATUS, IS_DELETED, CREATE_TIME, UPDATE_TIME)
VALUES (1, 'admin', '$2a$10$5KYD7yCdTiIAl0herGxk8.aMDREEOJwKL/aRU6.n7ypVduB.hStjG', '系统管理员', 'GE_ADMIN', '13800000000', 0, 1, 0, NOW(), NOW());
INSERT IGNORE INTO basic_staff_role (ID, STAFF_ID, ROLE_ID, IS_DELETED, CREATE_TIME) VALUES (1, 1, 1, 0, NOW());
