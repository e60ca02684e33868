/*
 * Serves the REST endpoints under /orgStaff for staff accounts: paging, add, update, delete,
 * password reset and change, profile data for the logged-in user, avatar storage, lists of users
 * scoped by unit type or org subtree, and chief lookup. Simple operations go to OrgStaffService,
 * while the rest build MyBatis-Plus lambda queries directly, usually with isDeleted equal to 0,
 * and copy entities into DTOs with BeanUtils.copyProperties. Endpoints that act on the current
 * user read the principal from SecurityUtils.getUserDetails and throw a UnifiedException when no
 * one is logged in. Roles whose type is 1 are handled apart from others: these users get the full
 * resource tree instead of a per-user menu, and they are added to permission-code lookups.
 */
package com.valdanix.jiangshan.basicinfo.application.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.valdanix.dfs.api.FileRecordDto;
import com.valdanix.dfs.ui.IFileRecordFeignClient;
import com.valdanix.jiangshan.basicinfo.api.authentication.SecurityUtils;
import com.valdanix.jiangshan.basicinfo.api.dto.request.org.OrgStaffRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.org.OrgStaffSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.request.org.UpdatePwdRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgStaffDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.role.RoleDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.AppUserInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.BusinessFileDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.CurrentStaffDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.CurrentUserBaseInfo;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.StaffInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.staff.UserSelDTO;
import com.valdanix.jiangshan.basicinfo.api.enums.AuthTypeEnum;
import com.valdanix.jiangshan.basicinfo.api.enums.PositionTypeEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.DataPermission;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Org;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.OrgStaff;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.OrgStaffMapper;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.service.DataPermissionService;
import com.valdanix.jiangshan.basicinfo.application.service.OrgService;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;
import com.valdanix.jiangshan.basicinfo.application.service.ResourceService;
import com.valdanix.jiangshan.basicinfo.application.utli.PwdUtil;
import com.valdanix.jiangshan.common.api.Result;
import com.valdanix.jiangshan.common.exception.UnifiedException;
import com.valdanix.jiangshan.logger.api.aop.OperationLog;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.validation.constraints.NotBlank;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 人员 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/orgStaff")
@Api(tags = "人员")
public class OrgStaffController {

    @Resource
    private OrgStaffService orgStaffService;

    /**
     * Used only for the two custom staff queries, by permission codes and by role type; all other
     * staff reads go through orgStaffService.
     */
    @Resource
    private OrgStaffMapper staffMapper;

    @Resource
    private ResourceService resourceService;

    @Resource
    private DataPermissionService dataPermissionService;

    /**
     * Remote file service client that resolves a stored picId into file metadata for the avatar
     * picture.
     */
    @Resource
    private IFileRecordFeignClient fileRecordFeignClient;

    @Resource
    private OrgService orgService;

    /**
     * Supplies the default plain password that resetPwd hashes and stores.
     */
    @Resource
    private PwdUtil pwdUtil;

    /**
     * 分页查询
     *
     * @return
     */
    @ApiOperation("/分页查询")
    @GetMapping("/page")
    @OperationLog(type = "人员",action = "分页查询")
    public Result<Page<OrgStaffDTO>> page(OrgStaffRequest request) {
        return Result.newSuccess(orgStaffService.page(request));
    }

    /**
     * 新增
     *
     * @param request
     * @return
     */
    @ApiOperation("新增")
    @PostMapping("/add")
    @OperationLog(type = "人员",action = "新增")
    public Result<Boolean> add(@RequestBody @Validated OrgStaffSaveRequest request) {
        return Result.newSuccess(orgStaffService.add(request));
    }

    /**
     * 修改
     *
     * @param request
     * @return
     */
    @ApiOperation("修改")
    @PostMapping("/update")
    @OperationLog(type = "人员",action = "修改")
    public Result<Boolean> update(@RequestBody @Validated OrgStaffSaveRequest request) {
        // The reply is true whichever value the service call returns; its boolean only decides
        // whether the role-change block runs.
        if(orgStaffService.updateAndConfirmRoleChange(request)){
            //角色变化处理
            List<Long> ids = new ArrayList<>();
            ids.add(request.getId());
        }
        return Result.newSuccess(true);
    }


    /**
     * 详情
     *
     * @param id 主键
     * @return
     */
    @ApiOperation("详情")
    @GetMapping("/detail/{id}")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "id", value = "人员id")
    )
    @OperationLog(type = "人员",action = "详情")
    public Result<OrgStaffDTO> detail(@PathVariable("id") Long id) {
        return Result.newSuccess(orgStaffService.detail(id));
    }


    /**
     * 删除
     *
     * @param ids id,使用逗号分隔
     * @return
     */
    @ApiOperation("删除")
    @PostMapping("/del/{ids}")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "ids", value = "ids")
    )
    @OperationLog(type = "人员",action = "删除")
    public Result<Boolean> del(@PathVariable("ids") String ids) {
        // Accepts one or more digit runs separated by single commas, with an optional trailing
        // comma; for example "3,17" and "3,17," pass, while "", "3,,4", "-1" and "3 ,4" are
        // rejected before any parsing.
        if (!ids.matches("[0-9]+(,[0-9]+)*,?")) {
            return Result.newFaild("参数不正确");

        }

        // String.split drops trailing empty strings, so "3,17," becomes ["3","17"] and the allowed
        // trailing comma adds no empty id.
        List<String> idList = Arrays.asList(ids.split(","));
        if (idList.isEmpty()) {
            return Result.newFaild("至少传入一个id");
        }

        // The pattern does not limit digit count, so an id longer than the range of long, such as
        // a 20-digit run, makes parseLong throw NumberFormatException here.
        List<Long> list = idList.stream().map(x -> Long.parseLong(x)).collect(Collectors.toList());
        return Result.newSuccess(orgStaffService.del(list));
    }

    /**
     * 重置密码
     *
     * @param id 主键
     * @return
     */
    @ApiOperation("重置密码")
    @GetMapping("/reset/{id}")
    @ApiImplicitParams(
            @ApiImplicitParam(name = "id", value = "人员id")
    )
    @OperationLog(type = "人员",action = "重置密码")
    public Result<Boolean> resetPwd(@PathVariable("id") Long id) {
        // Only a row that is not soft-deleted counts, so a deleted staff id is reported as not
        // existing.
        OrgStaff staff = orgStaffService.getOne(new LambdaQueryWrapper<OrgStaff>()
                .eq(OrgStaff::getIsDeleted,0)
                .eq(OrgStaff::getId,id));
        if(staff == null){
            throw new UnifiedException(UnifiedExceptionEnum.ID_NOT_EXIST);
        }
        // BCrypt salts each call at random, so the stored hash differs on every reset even though
        // the default password is the same; only the hash is saved, never the plain text.
        BCryptPasswordEncoder encoder = new BCryptPasswordEncoder();
        staff.setPassword(encoder.encode(pwdUtil.getDefaultPassword()));
        // updateById writes the loaded entity back, so every other field keeps the value just
        // read.
        return Result.newSuccess(orgStaffService.updateById(staff));
    }


    /**
     * 修改密码
     *
     * @param request
     * @return
     */
    @ApiOperation("修改密码")
    @PostMapping("/update/pwd")
    @OperationLog(type = "人员",action = "修改密码")
    public Result<Boolean> updatePwd(@RequestBody @Validated UpdatePwdRequest request) {
        // The id comes from the logged-in principal and not from the request body, so this
        // endpoint can only change the caller's own password.
        StaffInfoDTO staffInfoDTO = SecurityUtils.getUserDetails();
        if(staffInfoDTO == null){
            throw new UnifiedException("请先登录");
        }
        return Result.newSuccess(orgStaffService.updatePwd(staffInfoDTO.getId(),request));
    }

    @ApiOperation("通过权限编号查询用户")
    @GetMapping("/getByPermissionCode/{code}/{dataCode}")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "code",value = "功能权限code"),
            @ApiImplicitParam(name = "dataCode",value = "数据权限code")
    })
    @OperationLog(type = "人员",action = "通过权限编号查询用户")
    public Result<List<OrgStaffDTO>> getByPermissionCode(@PathVariable("code") @NotBlank(message = "功能权限编码不能为空") String code,@PathVariable("dataCode") @NotBlank(message = "数据权限编码不能为空") String dataCode){
        // Staff matched by the mapper for both the functional permission code and the data
        // permission code, copied field by field into DTOs.
        List<OrgStaffDTO> list = staffMapper.getStaffByPermissionCode(code,dataCode)
                .stream().map(x->{
                   OrgStaffDTO staffDTO = new  OrgStaffDTO();
                   BeanUtils.copyProperties(x,staffDTO);
                   return staffDTO;
                }).collect(Collectors.toList());

        // Collects role-type-1 staff, who are merged into the result in addition to the matched
        // staff.
        List<OrgStaff> admin = new ArrayList<>();

        // With no direct matches, admins are returned only when the code names an open resource
        // (isOpen 1) and dataCode names an existing data permission; for example, if both lookups
        // find a row the reply is just the admins, and if either is empty the reply is an empty
        // list.
        if(list.isEmpty()){
            //判断资源权限及数据权限是否为开放权限
            //判断资源权限
            List<com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource> resources = resourceService.list(new LambdaQueryWrapper<com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource>()
                    .eq(com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource::getIsDeleted,0)
                    .eq(com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource::getIsOpen,1)
                    .eq(com.valdanix.jiangshan.basicinfo.application.dao.entity.Resource::getCode,code));

            //判断数据权限
            List<DataPermission> dataPermissions = dataPermissionService.list(new LambdaQueryWrapper<DataPermission>()
                    .eq(DataPermission::getIsDeleted,0)
                    .eq(DataPermission::getCode,dataCode));

            if(!resources.isEmpty() && !dataPermissions.isEmpty()){
                admin.addAll(staffMapper.getStaffByRoleType(1));
            }

        }else{
            // When anyone matched, admins are always appended, with no check on whether the
            // resource is open.
            admin.addAll(staffMapper.getStaffByRoleType(1));
        }


        //管理员也要添加进去
        list.addAll(admin.stream().map(x->{
            OrgStaffDTO dto = new OrgStaffDTO();
            BeanUtils.copyProperties(x,dto);
            return dto;
        }).collect(Collectors.toList()));

        // distinct relies on OrgStaffDTO.equals, so an admin who also matched the permission query
        // is dropped as a duplicate only if that equality compares field values rather than
        // identity.
        return Result.newSuccess(list.stream().distinct().collect(Collectors.toList()));
    }

    @ApiOperation("获取当前用户信息")
    @GetMapping("/current")
    @OperationLog(type = "人员",action = "获取当前用户信息")
    public Result<CurrentStaffDTO> currentUserInfo(){
        StaffInfoDTO staffInfoDTO = SecurityUtils.getUserDetails();
        if(staffInfoDTO == null){
            throw new UnifiedException("请先登录");
        }
        CurrentStaffDTO staffDTO = new CurrentStaffDTO();

        // Same-named properties such as roles are taken from the principal, so role and permission
        // data reflect the login session, not a fresh database read.
        BeanUtils.copyProperties(staffInfoDTO,staffDTO);

        if(staffInfoDTO.getOrgs() != null && !staffInfoDTO.getOrgs().isEmpty()){
            // Only the first org of the principal is exposed; any further orgs are ignored.
            staffDTO.setOrg(staffInfoDTO.getOrgs().get(0));
        }

        // With a null or empty role list, permissions stay unset in the reply.
        if(staffDTO.getRoles() != null && !staffDTO.getRoles().isEmpty()){
            //判断有没有系统管理员
            List<RoleDTO> os = staffDTO.getRoles().stream().filter(x->x.getType().intValue() == 1).collect(Collectors.toList());

            if(!os.isEmpty()){
                //有系统管理员则返回树形结构
                staffDTO.setPermissions(resourceService.tree(1,null,null, AuthTypeEnum.WEB.getType(),null));
            }else{
                //没有系统管理员则登录的那个人权限拿到
                staffDTO.setPermissions(resourceService.menu(staffInfoDTO.getId(), AuthTypeEnum.WEB.getType(),null));
            }

        }

        return Result.newSuccess(staffDTO);
    }


    @ApiOperation("获取当前用户App端信息")
    @GetMapping("/current/app")
    @OperationLog(type = "人员",action = "获取当前用户App端信息")
    public Result<AppUserInfoDTO> currentAppUserInfo(){
        StaffInfoDTO staffInfoDTO = SecurityUtils.getUserDetails();
        if(staffInfoDTO == null){
            throw new UnifiedException("请先登录");
        }
        AppUserInfoDTO staffDTO = new AppUserInfoDTO();

        BeanUtils.copyProperties(staffInfoDTO,staffDTO);

        if(staffInfoDTO.getOrgs() != null && !staffInfoDTO.getOrgs().isEmpty()){
            // Org and department fields come from the principal's first org only.
            OrgDTO orgDTO = staffInfoDTO.getOrgs().get(0);
            // With sign 1 the first org itself fills the org fields and no department is set;
            // otherwise upperOrg supplies them, index 0 as org and index 1 as department, so a
            // result [A, B, C] gives org A, department B and ignores C.
            if(orgDTO.getSign().intValue() == 1){
                staffDTO.setOrgId(orgDTO.getId());
                staffDTO.setOrgName(orgDTO.getName());
                staffDTO.setOrgType(orgDTO.getType());
            }else{
                List<OrgDTO> os = orgService.upperOrg(orgDTO.getId());
                // An empty upperOrg result leaves all org and department fields unset.
                if(!os.isEmpty()){
                    staffDTO.setOrgId(os.get(0).getId());
                    staffDTO.setOrgName(os.get(0).getName());
                    staffDTO.setOrgType(os.get(0).getType());
                    if(os.size()>1){
                        staffDTO.setDeptId(os.get(1).getId());
                        staffDTO.setDeptName(os.get(1).getName());
                    }
                }
            }


        }

        if(staffDTO.getRoles() != null && !staffDTO.getRoles().isEmpty()){
            //判断有没有系统管理员
            List<RoleDTO> os = staffDTO.getRoles().stream().filter(x->x.getType().intValue() == 1).collect(Collectors.toList());

            if(!os.isEmpty()){
                //有系统管理员则返回树形结构
                staffDTO.setPermissions(resourceService.tree(1,null,null, AuthTypeEnum.APP.getType(),null));
            }else{
                //没有系统管理员则登录的那个人权限拿到
                staffDTO.setPermissions(resourceService.menu(staffInfoDTO.getId(), AuthTypeEnum.APP.getType(),null));
            }

        }

        // The picture id is read from the database rather than the principal, so an avatar
        // uploaded after login is already shown here.
        OrgStaff staff = orgStaffService.getById(staffInfoDTO.getId());
        if(staff != null && !StringUtils.isEmpty(staff.getPicId())){
            com.valdanix.dto.Result<FileRecordDto> fd = fileRecordFeignClient.detail(staff.getPicId());
            // A file record with no payload leaves the picture unset instead of failing the
            // request.
            if(fd.getRet() != null){
                BusinessFileDTO dto = new BusinessFileDTO();
                dto.setFileId(fd.getRet().getId());
                dto.setFileName(fd.getRet().getFileName());
                dto.setFileSize(fd.getRet().getFileSize());
                // The picture URL is the master URL and the fid joined directly, with no separator
                // added between them.
                dto.setPicurl(fd.getRet().getSeaWeedfsMasterUrl() + fd.getRet().getFid());
                dto.setSuffix(fd.getRet().getSuffix());
                staffDTO.setPicture(dto);
            }

        }

        return Result.newSuccess(staffDTO);
    }


    @GetMapping("/upload/pic")
    @ApiOperation("上传头像")
    @OperationLog(type = "人员",action = "上传头像")
    public Result<Boolean> uploadPic(@NotBlank String picId){
        StaffInfoDTO staffInfoDTO = SecurityUtils.getUserDetails();
        if(staffInfoDTO == null){
            throw new UnifiedException("请先登录");
        }
        OrgStaff staff = orgStaffService.getById(staffInfoDTO.getId());
        if(staff == null){
            return Result.newFaild();
        }
        staff.setPicId(picId);
        return orgStaffService.updateById(staff) ? Result.newSuccess() : Result.newFaild();
    }


    @GetMapping("/list")
    @ApiOperation("用户列表接口")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "orgType",value = "单位类型 4管理5养护6运维7监理")
    })
    @OperationLog(type = "人员",action = "用户列表接口")
    public Result<List<OrgStaffDTO>> list(Integer orgType){

        // Without an orgType every non-deleted staff member is returned, not scoped to any unit.
        if(orgType == null){
            return Result.newSuccess(orgStaffService.list(new LambdaQueryWrapper<OrgStaff>()
                    .eq(OrgStaff::getIsDeleted,0)).stream().map(x->{
                OrgStaffDTO staffDTO = new OrgStaffDTO();
                BeanUtils.copyProperties(x,staffDTO);
                return staffDTO;
            }).collect(Collectors.toList()));
        }


        //只查询合作单位下面的子级
        List<Org> orgs = orgService.list(new LambdaQueryWrapper<Org>()
                .eq(Org::getIsDeleted,0));
        //先过滤合作单位



        List<Org> first = orgs.stream().filter(x->x.getSign().intValue() == 1 && x.getType() != null && x.getType().contains(":" + orgType + ":")).collect(Collectors.toList());

        List<OrgStaffDTO> res = new ArrayList<>();

        // When no unit carries the requested type, the reply is an empty list.
        if(!first.isEmpty()){
            List<Long> firstIds = first.stream().map(Org::getId).collect(Collectors.toList());

            //根据路径再查出来
            List<Long> orgIds = new ArrayList<>();
            orgIds.addAll(firstIds);
            // Descendants are found by scanning every non-deleted org for "/id/" in its parent id
            // path; for a top unit 7, an org with path "/1/7/12/" is included. The break adds each
            // org at most once per scan, though a top unit nested under another top unit appears
            // twice in orgIds.
            for(Org o : orgs){
                for(Long id:firstIds){
                    if(o.getParentIdPath().contains("/"+id+"/")){
                        orgIds.add(o.getId());
                        break;
                    }
                }
            }



            // The IN filter pulls non-deleted staff of the top units and all their descendant orgs
            // in one query.
            res.addAll(orgStaffService.list(new LambdaQueryWrapper<OrgStaff>()
                    .eq(OrgStaff::getIsDeleted,0)
                    .in(OrgStaff::getOrgId,orgIds)).stream().map(u->{
                OrgStaffDTO dto = new OrgStaffDTO();
                BeanUtils.copyProperties(u,dto);
                return dto;
            }).collect(Collectors.toList()));

        }

        return Result.newSuccess(res);
    }

    @ApiOperation("个人桌面用户信息")
    @GetMapping("/current/base")
    @OperationLog(type = "人员",action = "个人桌面用户信息")
    public Result<CurrentUserBaseInfo> currentBase(){
        StaffInfoDTO staffInfoDTO = SecurityUtils.getUserDetails();
        if(staffInfoDTO == null){
            throw new UnifiedException("请先登录");
        }

        // Reloaded from the database so the reply shows stored fields, not those cached in the
        // login principal.
        OrgStaff staff = orgStaffService.getById(staffInfoDTO.getId());

        CurrentUserBaseInfo staffDTO = new CurrentUserBaseInfo();

        BeanUtils.copyProperties(staff,staffDTO);
        if(staff.getOrgId() != null){
            List<OrgDTO> os = orgService.upperOrg(staff.getOrgId());
            // Names from upperOrg are joined with "-" in the order returned, so [Bureau, Section]
            // gives "Bureau-Section".
            staffDTO.setOrgName(StringUtils.join(os.stream().map(OrgDTO::getName).collect(Collectors.toList()),"-"));
        }
        if(staff != null && !StringUtils.isEmpty(staff.getPicId())){
            com.valdanix.dto.Result<FileRecordDto> fd = fileRecordFeignClient.detail(staff.getPicId());
            if(fd.getRet() != null){
                BusinessFileDTO dto = new BusinessFileDTO();
                dto.setFileId(fd.getRet().getId());
                dto.setFileName(fd.getRet().getFileName());
                dto.setFileSize(fd.getRet().getFileSize());
                dto.setPicurl(fd.getRet().getSeaWeedfsMasterUrl() + fd.getRet().getFid());
                dto.setSuffix(fd.getRet().getSuffix());
                staffDTO.setPicture(dto);
            }

        }

        return Result.newSuccess(staffDTO);
    }



    @ApiOperation("查询某一养护单位下面所有的人员")
    @GetMapping("/getMaintainUser")
    @OperationLog(type = "人员",action = "查询某一养护单位下面所有的人员")
    public Result<List<UserSelDTO>>getMaintainUser(@RequestParam("orgId") Long orgId){
        List<UserSelDTO> resultList = new ArrayList<>();
        // Selects the org itself or any org whose parent id path contains "/orgId/", which covers
        // its whole subtree; the slashes keep id 7 from matching a path segment such as 17.
        List<Org> org1 = orgService.list(new LambdaQueryWrapper<Org>()
                .eq(Org::getId,orgId)
                .or().like(Org::getParentIdPath,"/" + orgId + "/"));
        // Staff are matched by membership in any org of that subtree.
        List<OrgStaff> list = orgStaffService.list(new LambdaQueryWrapper<OrgStaff>()
                .in(OrgStaff::getOrgId,org1.stream().map(e->e.getId()).collect(Collectors.toList())));
        // Only id and name are exposed to the selector; other staff fields are not copied.
        if(!CollectionUtils.isEmpty(list)){
            list.stream().forEach(item->{
                UserSelDTO dto = new UserSelDTO();
                dto.setUserId(item.getId());
                dto.setUserName(item.getName());
                resultList.add(dto);
            });
        }
        return Result.newSuccess(resultList);
    }


    @GetMapping("/getChiefByUserId/{userId}")
    @ApiOperation("根据用户id查询科长")
    @OperationLog(type = "人员",action = "根据用户id查询科长")
    public Result<OrgStaffDTO> getChiefByUserId(@PathVariable("userId") Long userId){
        // An unknown id fails with ID_NOT_EXIST instead of returning an empty result.
        OrgStaff staff = orgStaffService.getById(userId);
        if(staff == null){
            throw new UnifiedException(UnifiedExceptionEnum.ID_NOT_EXIST);
        }
        if(staff == null){
            return Result.newSuccess();
        }

        OrgStaff sub = null;
        // A chief gets their own record; anyone else gets a non-deleted chief of the same org. A
        // null position makes equals throw NullPointerException.
        if(staff.getPosition().equals(PositionTypeEnum.CHIEF.getType())){
            //如果是主管，则返回自己
            sub = staff;
        }else{
            //否则应该返回主管
            List<OrgStaff> staffs = orgStaffService.list(new LambdaQueryWrapper<OrgStaff>()
                    .eq(OrgStaff::getIsDeleted,0)
                    .eq(OrgStaff::getOrgId,staff.getOrgId())
                    .eq(OrgStaff::getPosition,PositionTypeEnum.CHIEF.getType()));
            // The query applies no ordering, so with several chiefs in one org the row returned
            // first by the database wins.
            if(!staffs.isEmpty()) sub = staffs.get(0);
        }

        // With no chief found the call still succeeds, with empty data.
        if(sub == null){
            return Result.newSuccess();
        }

        OrgStaffDTO dto = new OrgStaffDTO();
        BeanUtils.copyProperties(sub,dto);

        return Result.newSuccess(dto);
    }


    @GetMapping("/getChiefByOrgId/{orgId}")
    @ApiOperation("根据组织id查询科长")
    @OperationLog(type = "人员",action = "根据组织id查询科长")
    public Result<OrgStaffDTO> getChiefByOrgId(@PathVariable("orgId") Long orgId){

        // Same chief lookup as getChiefByUserId, keyed directly by org id; the first row returned
        // is used and an org with no chief yields a success with no data.
        List<OrgStaff> staffs = orgStaffService.list(new LambdaQueryWrapper<OrgStaff>()
                .eq(OrgStaff::getIsDeleted,0)
                .eq(OrgStaff::getOrgId,orgId)
                .eq(OrgStaff::getPosition,PositionTypeEnum.CHIEF.getType()));
        OrgStaff sub = null;
        if(!staffs.isEmpty()) sub = staffs.get(0);
        if(sub == null){
            return Result.newSuccess();
        }

        OrgStaffDTO dto = new OrgStaffDTO();
        BeanUtils.copyProperties(sub,dto);
        return Result.newSuccess(dto);
    }


}
