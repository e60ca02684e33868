/*
 * Stores and reads organization records through MyBatis-Plus, builds organization trees with staff
 * counts or staff leaves, and syncs organizations and staff from an external directory helper.
 * Hierarchy is kept two ways: parentId names the direct parent, and parentIdPath lists every
 * ancestor between slashes (for example "/0/5/12/"), so ancestor and descendant lookups match
 * "/id/" against that string. Type is a colon-delimited list such as ":1:4:", which the tree and
 * detail methods parse into numbers and display names. Syncing saves organizations first so their
 * codes map to ids, then upserts staff, then inserts an OrgSync row that getSyncTime later reads
 * back.
 */
package com.valdanix.jiangshan.basicinfo.application.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.crypto.Mode;
import cn.hutool.crypto.Padding;
import cn.hutool.crypto.symmetric.AES;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.jiangshan.basicinfo.api.dto.request.org.OrgSaveRequest;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgInfoDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgStaffDTO;
import com.valdanix.jiangshan.basicinfo.api.dto.response.org.OrgUserSel;
import com.valdanix.jiangshan.basicinfo.api.enums.OrgTypeEnum;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.Org;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.OrgStaff;
import com.valdanix.jiangshan.basicinfo.application.dao.entity.OrgSync;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.OrgMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.OrgStaffMapper;
import com.valdanix.jiangshan.basicinfo.application.dao.mapper.OrgSyncMapper;
import com.valdanix.jiangshan.basicinfo.application.exception.UnifiedExceptionEnum;
import com.valdanix.jiangshan.basicinfo.application.helper.GovDingTalkHelper;
import com.valdanix.jiangshan.basicinfo.application.helper.dto.GovDingTalkOrganizationInfo;
import com.valdanix.jiangshan.basicinfo.application.helper.dto.GovDingTalkUserInfoDetails;
import com.valdanix.jiangshan.basicinfo.application.helper.dto.GovEmployeePositions;
import com.valdanix.jiangshan.basicinfo.application.service.OrgService;
import com.valdanix.jiangshan.basicinfo.application.service.OrgStaffService;
import com.valdanix.jiangshan.basicinfo.application.utli.PwdUtil;
import com.valdanix.jiangshan.basicinfo.application.utli.ShiftEncryptUtil;
import com.valdanix.jiangshan.common.exception.UnifiedException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.compress.utils.Lists;
import org.eclipse.jetty.util.StringUtil;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Slf4j
@Service
public class OrgServiceImpl extends ServiceImpl<OrgMapper, Org> implements OrgService {

	@Resource
	private OrgStaffService orgStaffService;

	@Resource
	private OrgStaffMapper orgStaffMapper;

	@Resource
	private GovDingTalkHelper helper;

	@Resource
	private OrgSyncMapper orgSyncMapper;

	/**
	 * Code of the top organization for syncing; syncOrg looks it up whole by code but splits it on
	 * commas when asking the helper for organization details.
	 */
	@Value("${govdingtalk.orgTopCode}")
	private String orgTopCode;

	/**
	 * Its bytes are used as the AES key in getChild to decrypt staff phone numbers.
	 */
	@Value("${staff.phoneAesKey}")
	private String phoneAesKey;

	/**
	 * Supplies the default password that sync hashes for staff it creates.
	 */
	@Resource
	private PwdUtil pwdUtil;

	/**
	 * 树结构返回
	 *
	 * @return
	 */
	@Override
	public List<OrgDTO> tree() {
		// orderField is exposed as orderIndex, and userNum starts at 0 so the counting loop below
		// can add to it.
		List<OrgDTO> list = list(new LambdaQueryWrapper<Org>().eq(Org::getIsDeleted, 0)).stream().map(x -> {
			OrgDTO orgDTO = new OrgDTO();
			BeanUtils.copyProperties(x, orgDTO);
			orgDTO.setOrderIndex(x.getOrderField());
			orgDTO.setUserNum(0);
			return orgDTO;
		}).collect(Collectors.toList());
		// Staff with a null orgId are filtered out first, because groupingBy rejects null keys.
		Map<Long, List<OrgStaff>> staffMap = orgStaffService
				.list(new LambdaQueryWrapper<OrgStaff>().eq(OrgStaff::getIsDeleted, 0).isNotNull(OrgStaff::getOrgId))
				.stream().collect(Collectors.groupingBy(OrgStaff::getOrgId));

		// Index by id for climbing to parents; on duplicate ids the first entry wins.
		Map<Long, OrgDTO> orgDTOMap = list.stream().collect(Collectors.toMap(OrgDTO::getId, o -> o, (o1, o2) -> o1));
		for (OrgDTO od : list) {
			if (staffMap.containsKey(od.getId())) {
				int um = staffMap.get(od.getId()).size();
				od.setUserNum(od.getUserNum() + um);
				OrgDTO p = od;
				// Adds this org's direct staff count to every ancestor. Example: org 12 has 3
				// staff, its parent is 5 and 5's parent is 1, so 12, 5 and 1 each gain 3. The
				// climb stops at a null or zero parentId, or at a parent that is not in the
				// loaded, non-deleted set.
				while (p.getParentId() != null && p.getParentId() > 0 && orgDTOMap.containsKey(p.getParentId())) {
					p = orgDTOMap.get(p.getParentId());
					p.setUserNum(p.getUserNum() + um);
				}
			}
		}

		// Roots are orgs with sign 1, ordered by orderIndex ascending, then by older updateTime
		// first.
		List<OrgDTO> res = list.stream().filter(x -> x.getSign() == 1).sorted(new Comparator<OrgDTO>() {
			@Override
			public int compare(OrgDTO o1, OrgDTO o2) {
				if (o1.getOrderIndex() > o2.getOrderIndex()) {
					return 1;
				} else if (o1.getOrderIndex() < o2.getOrderIndex()) {
					return -1;
				} else {
					if (o1.getUpdateTime().isBefore(o2.getUpdateTime())) {
						return -1;
					} else if (o1.getUpdateTime().isAfter(o2.getUpdateTime())) {
						return 1;
					} else {
						return 0;
					}
				}
			}
		}).collect(Collectors.toList());
		for (OrgDTO od : res) {
			if (!StringUtils.isEmpty(od.getType())) {
				List<Integer> types = new ArrayList<>();
				StringBuffer sb = new StringBuffer();
				// ":1:4:" splits into "", "1", "4"; empty parts are skipped, so types becomes [1,
				// 4] and the names are joined with "、".
				String[] ts = od.getType().split(":");
				for (String t : ts) {
					if (!StringUtils.isEmpty(t)) {
						Integer tp = Integer.parseInt(t);
						types.add(tp);
						sb.append(OrgTypeEnum.getNameByType(tp)).append("、");
					}
				}
				String typeNames = sb.toString();
				// Drops the separator left after the last name.
				if (typeNames.endsWith("、")) {
					typeNames = typeNames.substring(0, typeNames.length() - "、".length());
				}
				od.setTypeName(typeNames);
				od.setTypes(types);
			}
			// Passes every org whose path contains "/rootId/", meaning descendants at any depth,
			// already sorted, so tree() keeps that order when it picks children level by level by
			// parentId.
			tree(od, list.stream().filter(x -> x.getParentIdPath().contains("/" + od.getId() + "/")).sorted(new Comparator<OrgDTO>() {
				@Override
				public int compare(OrgDTO o1, OrgDTO o2) {
					if (o1.getOrderIndex() > o2.getOrderIndex()) {
						return 1;
					} else if (o1.getOrderIndex() < o2.getOrderIndex()) {
						return -1;
					} else {
						if (o1.getUpdateTime().isBefore(o2.getUpdateTime())) {
							return -1;
						} else if (o1.getUpdateTime().isAfter(o2.getUpdateTime())) {
							return 1;
						} else {
							return 0;
						}
					}
				}
			}).collect(Collectors.toList()));
		}
		return res;
	}

	@Override
	public OrgDTO detail(Long id) {
		// Deleted or absent ids raise ID_NOT_EXIST.
		Org org = getOne(new LambdaQueryWrapper<Org>().eq(Org::getIsDeleted, 0).eq(Org::getId, id));
		if (org == null) {
			throw new UnifiedException(UnifiedExceptionEnum.ID_NOT_EXIST);
		}
		OrgDTO orgDTO = new OrgDTO();
		BeanUtils.copyProperties(org, orgDTO);
		orgDTO.setOrderIndex(org.getOrderField());
		// Only orgs with sign 1 get type, supervision or parent details; others are returned with
		// copied fields only.
		if (orgDTO.getSign() == 1) {
			// A sign-1 org with a type gets type names and supervision; one without a type gets
			// its parent's name instead.
			if (!StringUtils.isEmpty(orgDTO.getType())) {
				List<Integer> types = new ArrayList<>();
				StringBuffer sb = new StringBuffer();
				String[] ts = orgDTO.getType().split(":");
				for (String t : ts) {
					if (!StringUtils.isEmpty(t)) {
						Integer tp = Integer.parseInt(t);
						types.add(tp);
						sb.append(OrgTypeEnum.getNameByType(tp)).append("、");
					}
				}
				String typeNames = sb.toString();
				if (typeNames.endsWith("、")) {
					typeNames = typeNames.substring(0, typeNames.length() - "、".length());
				}
				orgDTO.setTypeName(typeNames);
				orgDTO.setTypes(types);
				// ifHadSupervision is 1 when the referenced supervisor exists and is not deleted,
				// 0 when it does not, and left unset when no supervisionId is stored.
				if (org.getSupervisionId() != null) {
					Org supervisionDto = getOne(new LambdaQueryWrapper<Org>().eq(Org::getIsDeleted, 0).eq(Org::getId, org.getSupervisionId()));
					if (supervisionDto != null) {
						orgDTO.setSupervisionId(org.getSupervisionId());
						orgDTO.setSupervisionName(supervisionDto.getName());
						orgDTO.setIfHadSupervision(1);
					} else {
						orgDTO.setIfHadSupervision(0);
					}
				}
			} else {
				Org p = this.getById(orgDTO.getParentId());
				if (p != null) {
					orgDTO.setParentName(p.getName());
				}
			}
		}
		return orgDTO;
	}

	@Transactional(rollbackFor = Exception.class)
	@Override
	public boolean del(List<Long> ids) {
		// All ids run in one transaction, so an exception on a later id also rolls back removals
		// done for earlier ids.
		for (Long id : ids) {
			// Empty only when the id is missing or deleted; otherwise the list holds the org
			// itself plus all its non-deleted descendants.
			List<OrgDTO> orgs = lowerOrg(id);
			if (orgs.isEmpty()) {
				throw new UnifiedException(UnifiedExceptionEnum.ID_NOT_EXIST);
			}
			//如果下属组织下有人员,不允许删除
			if (orgStaffService.count(new LambdaQueryWrapper<OrgStaff>().in(OrgStaff::getOrgId, orgs.stream().map(OrgDTO::getId).collect(Collectors.toList()))) > 0) {
				throw new UnifiedException(UnifiedExceptionEnum.ORG_DELETE_ERROR);
			}
			// Removes the org and every row whose path contains "/id/", which covers all
			// descendant levels in one statement.
			this.remove(new LambdaQueryWrapper<Org>().eq(Org::getId, id).or().like(Org::getParentIdPath, "/" + id + "/"));
		}
		return true;
	}

	@Transactional(rollbackFor = Exception.class)
	@Override
	public boolean add(OrgSaveRequest request) {
		// Clearing the id makes save() always insert a new row.
		request.setId(null);
		// A phone, when given, must be 11 digits starting with 1; an empty phone passes.
		if (!StringUtils.isEmpty(request.getContractPhone()) && !request.getContractPhone().matches("1[0-9]{10}")) {
			throw new UnifiedException(UnifiedExceptionEnum.PHONE_ERROR);
		}
		// Names must be unique among non-deleted siblings sharing the requested parentId.
		if (getOne(new LambdaQueryWrapper<Org>().eq(Org::getName, request.getName()).eq(Org::getIsDeleted, 0).eq(Org::getParentId, request.getParentId())) != null) {
			throw new UnifiedException(UnifiedExceptionEnum.ORG_NAME_EXIST);
		}
		Org n = new Org();
		BeanUtils.copyProperties(request, n);
		// Requests carry orderIndex while the entity stores orderField.
		n.setOrderField(request.getOrderIndex());
		if (request.getTypes() != null && !request.getTypes().isEmpty()) {
			// Types [1, 4] become ":1:4:"; the outer colons let a LIKE on ":4:" match whole
			// numbers only, so ":14:" does not match. With null or empty types, type keeps
			// whatever BeanUtils copied.
			StringBuffer sb = new StringBuffer().append(":");
			request.getTypes().forEach(x -> {
				sb.append(x).append(":");
			});
			n.setType(sb.toString());
		}
		return save(n);
	}

	@Transactional(rollbackFor = Exception.class)
	@Override
	public boolean update(OrgSaveRequest request) {
		if (request.getId() == null) {
			throw new UnifiedException(UnifiedExceptionEnum.ID_IS_NULL_ERROR);
		}
		// Only a non-deleted row can be updated.
		Org old = getOne(new LambdaQueryWrapper<Org>().eq(Org::getIsDeleted, 0).eq(Org::getId, request.getId()));
		if (old == null) {
			throw new UnifiedException(UnifiedExceptionEnum.ID_NOT_EXIST);
		}
		if (!StringUtils.isEmpty(request.getContractPhone()) && !request.getContractPhone().matches("1[0-9]{10}")) {
			throw new UnifiedException(UnifiedExceptionEnum.PHONE_ERROR);
		}
		// Uniqueness is checked under the stored parent, not any parent in the request, and the
		// row itself is excluded.
		if (getOne(new LambdaQueryWrapper<Org>().eq(Org::getName, request.getName()).eq(Org::getIsDeleted, 0).eq(Org::getParentId, old.getParentId()).ne(Org::getId, old.getId())) != null) {
			throw new UnifiedException(UnifiedExceptionEnum.ORG_NAME_EXIST);
		}
		Org n = new Org();
		BeanUtils.copyProperties(request, n);
		n.setOrderField(request.getOrderIndex());
		if (request.getTypes() != null && !request.getTypes().isEmpty()) {
			StringBuffer sb = new StringBuffer().append(":");
			request.getTypes().forEach(x -> {
				sb.append(x).append(":");
			});
			n.setType(sb.toString());
		}
		return updateById(n);
	}

	/**
	 * 上级组织列表 包含自己
	 *
	 * @param id
	 * @return
	 */
	@Override
	public List<OrgDTO> upperOrg(Long id) {
		List<Org> orgs = this.list(new LambdaQueryWrapper<Org>().eq(Org::getIsDeleted, 0).eq(Org::getId, id));
		if (orgs.isEmpty()) {
			return new ArrayList<>();
		}
		Org org = orgs.get(0);
		// "/0/5/12/" splits into "", "0", "5", "12"; the empty part and the root marker "0" are
		// dropped, leaving ids [5, 12].
		List<String> idStr = Arrays.asList(org.getParentIdPath().split("/"));
		List<Long> ids = idStr.stream().filter(x -> !StringUtils.isEmpty(x) && !x.equals("0")).map(x -> Long.parseLong(x)).collect(Collectors.toList());
		List<Org> data = new ArrayList<>();
		data.add(org);
		if (!ids.isEmpty()) {
			// One IN query loads all ancestors; deleted ancestors are not returned.
			data.addAll(this.list(new LambdaQueryWrapper<Org>().eq(Org::getIsDeleted, 0).in(Org::getId, ids)));
		}
		return data.stream().map(x -> {
			OrgDTO orgDTO = new OrgDTO();
			BeanUtils.copyProperties(x, orgDTO);
			orgDTO.setOrderIndex(x.getOrderField());
			return orgDTO;
		}).sorted(new Comparator<OrgDTO>() {
			@Override
			public int compare(OrgDTO o1, OrgDTO o2) {
				if (o1.getParentIdPath().length() < o2.getParentIdPath().length()) {
					return -1;
				} else if (o1.getParentIdPath().length() > o2.getParentIdPath().length()) {
					return 1;
				} else {
					return 0;
				}
			}
		}).collect(Collectors.toList());
	}

	/**
	 * 下级组织列表 包含自己
	 *
	 * @param id
	 * @return
	 */
	@Override
	public List<OrgDTO> lowerOrg(long id) {
		List<Org> orgs = this.list(new LambdaQueryWrapper<Org>().eq(Org::getIsDeleted, 0).eq(Org::getId, id));
		if (orgs.isEmpty()) {
			return new ArrayList<>();
		}
		Org org = orgs.get(0);
		List<Org> data = new ArrayList<>();
		data.add(org);
		// The slashes keep "/5/" from matching paths that contain "/15/", so only true descendants
		// are added.
		data.addAll(this.list(new LambdaQueryWrapper<Org>().eq(Org::getIsDeleted, 0).like(Org::getParentIdPath, "/" + org.getId() + "/")));
		return data.stream().map(x -> {
			OrgDTO orgDTO = new OrgDTO();
			BeanUtils.copyProperties(x, orgDTO);
			orgDTO.setOrderIndex(x.getOrderField());
			return orgDTO;
		}).sorted(new Comparator<OrgDTO>() {
			@Override
			public int compare(OrgDTO o1, OrgDTO o2) {
				if (o1.getParentIdPath().length() < o2.getParentIdPath().length()) {
					return -1;
				} else if (o1.getParentIdPath().length() > o2.getParentIdPath().length()) {
					return 1;
				} else {
					return 0;
				}
			}
		}).collect(Collectors.toList());
	}

	@Override
	public OrgInfoDTO querySupervisionOrg(Long id) {
		OrgInfoDTO dto = new OrgInfoDTO();
		// Returns an empty DTO when the org is missing or has no supervisionId, but throws when
		// the supervisionId points at no org.
		Org org = getById(id);
		if (org != null && org.getSupervisionId() != null) {
			Org org2 = getById(org.getSupervisionId());
			if (org2 == null) {
				throw new UnifiedException(UnifiedExceptionEnum.ORG_NOT_EXIST);
			}
			dto.setOrgId(org2.getId());
			dto.setOrgName(org2.getName());
		}
		return dto;
	}

	/**
	 * 管护范围获取人员树
	 *
	 * @return
	 */
	@Override
	public List<OrgUserSel> managerUserTree() {
		List<Long> orgIds = new ArrayList<>();
		List<OrgStaff> staffList = orgStaffService.list();
		// Groups all staff rows by org id; rows with a null orgId are left out.
		Map<Long, List<OrgStaff>> userMap = staffList.stream().filter(x -> x.getOrgId() != null).collect(Collectors.groupingBy(OrgStaff::getOrgId));
		// Every non-deleted org becomes a sign-1 node whose children start as its direct staff,
		// each a sign-2 leaf carrying the staff id and name.
		List<OrgUserSel> list = list(new LambdaQueryWrapper<Org>().eq(Org::getIsDeleted, 0)).stream().map(x -> {
			OrgUserSel orgDTO = new OrgUserSel();
			BeanUtils.copyProperties(x, orgDTO);
			orgIds.add(x.getId());
			orgDTO.setSign(1);
			if (userMap.get(x.getId()) != null) {
				List<OrgUserSel> or = new ArrayList<>();
				for (OrgStaff orgStaff : userMap.get(x.getId())) {
					OrgUserSel sel = new OrgUserSel();
					sel.setId(orgStaff.getId());
					sel.setName(orgStaff.getName());
					sel.setSign(2);
					or.add(sel);
				}
				orgDTO.setChildren(or);
			}
			return orgDTO;
		}).collect(Collectors.toList());
		// Roots are orgs whose type list contains 4, matched as ":4:".
		List<OrgUserSel> res = list.stream().filter(x -> x.getType() != null && x.getType().contains(":4:")).collect(Collectors.toList());
		for (OrgUserSel od : res) {
			if (!StringUtils.isEmpty(od.getType())) {
				List<Integer> types = new ArrayList<>();
				StringBuffer sb = new StringBuffer();
				String[] ts = od.getType().split(":");
				for (String t : ts) {
					if (!StringUtils.isEmpty(t)) {
						Integer tp = Integer.parseInt(t);
						types.add(tp);
						sb.append(OrgTypeEnum.getNameByType(tp)).append("、");
					}
				}
				String typeNames = sb.toString();
				if (typeNames.endsWith("、")) {
					typeNames = typeNames.substring(0, typeNames.length() - "、".length());
				}
			}
			// Hands getTree every org whose path contains this root's id, so sub-orgs at all
			// depths can be attached.
			getTree(od, list.stream().filter(x -> x.getParentIdPath().contains("/" + od.getId() + "/")).collect(Collectors.toList()), userMap);
		}
		return res;
	}

	@Override
	public void syncOrgAndUserInfo() {
		// Fetches all employees under the top organization code from the helper.
		List<GovDingTalkUserInfoDetails> organizationEmployee = helper.getOrganizationEmployee(orgTopCode, 1, null);
		List<String> employeeCodeList = organizationEmployee.stream().map(GovDingTalkUserInfoDetails::getEmployeeCode).collect(Collectors.toList());
		// Each employee is grouped by the organization code of the first entry in
		// govEmployeePositions, so every employee needs at least one position.
		Map<String, List<GovDingTalkUserInfoDetails>> map = organizationEmployee.stream().collect(Collectors.groupingBy(govDingTalkUserInfoDetails -> govDingTalkUserInfoDetails.getGovEmployeePositions().get(0).getOrganizationCode()));
		List<OrgStaff> orgStaffs = orgStaffMapper.selectList(Wrappers.lambdaQuery(OrgStaff.class).in(OrgStaff::getCode, employeeCodeList));
		// Existing staff indexed by code; the first row wins on duplicate codes.
		Map<String, OrgStaff> codeMap = orgStaffs.stream().collect(Collectors.toMap(OrgStaff::getCode, Function.identity(), (o1, o2) -> o1));

		// Organizations must be saved before staff so each organization code already maps to a
		// database id.
		Map<String, Long> orgCodeAndIdMap = syncOrg(map);
		List<OrgStaff> saveList = Lists.newArrayList();

		organizationEmployee.forEach(govDingTalkUserInfoDetails -> {
			OrgStaff orgStaff = codeMap.get(govDingTalkUserInfoDetails.getEmployeeCode());
			// Only new staff get a shifted user name and a BCrypt hash of the default password;
			// existing staff keep their credentials.
			if (Objects.isNull(orgStaff)) {
				orgStaff = new OrgStaff();
				orgStaff.setUserName(ShiftEncryptUtil.Shift(govDingTalkUserInfoDetails.getEmployeeName(), null));
				BCryptPasswordEncoder encoder = new BCryptPasswordEncoder();
				orgStaff.setPassword(encoder.encode(pwdUtil.getDefaultPassword()));
			}
			// Null when the employee's organization was not saved by syncOrg, leaving the staff
			// without an org.
			Long orgId = orgCodeAndIdMap.get(govDingTalkUserInfoDetails.getGovEmployeePositions().get(0).getOrganizationCode());
			orgStaff.setName(govDingTalkUserInfoDetails.getEmployeeName());
			// empGender must be a numeric string; anything else makes parseInt throw and aborts
			// the sync.
			orgStaff.setSex(Integer.parseInt(govDingTalkUserInfoDetails.getEmpGender()));
			orgStaff.setCode(govDingTalkUserInfoDetails.getEmployeeCode());
			orgStaff.setOrgId(orgId);
			orgStaff.setStatus(1);
			// A null account id from the helper is stored as an empty string.
			orgStaff.setAccountId(String.valueOf(helper.getAccountIdByCodes(govDingTalkUserInfoDetails.getEmployeeCode()) == null ? "" : helper.getAccountIdByCodes(govDingTalkUserInfoDetails.getEmployeeCode())));
			saveList.add(orgStaff);
		});
		// Rows without an id are inserted and the rest updated by id.
		orgStaffService.saveOrUpdateBatch(saveList);
		// The inserted OrgSync row marks this sync; getSyncTime returns the newest one.
		orgSyncMapper.insert(new OrgSync());
	}

	@Override
	public OrgSync getSyncTime() {
		// Newest row by createTime, or null when no sync has ever run.
		List<OrgSync> orgSyncs = orgSyncMapper.selectList(Wrappers.lambdaQuery(OrgSync.class).orderByDesc(OrgSync::getCreateTime));
		if (CollectionUtil.isNotEmpty(orgSyncs)) {
			return orgSyncs.get(0);
		}
		return null;
	}

	private Map<String, Long> syncOrg(Map<String, List<GovDingTalkUserInfoDetails>> map) {
		List<Org> orgs = Lists.newArrayList();
		// The top org is matched by code, or created when absent.
		Org org1 = baseMapper.selectOne(Wrappers.lambdaQuery(Org.class).eq(Org::getCode, orgTopCode));
		if (Objects.isNull(org1)) {
			org1 = new Org();
		}
		// The top org takes 1 via get() without incrementing, so the first sub-org is also 1, the
		// next 2, and so on.
		final AtomicLong orderField = new AtomicLong(1);
		// Only the first returned organization supplies the top org's name and code.
		List<GovDingTalkOrganizationInfo> govOrganizations = helper.getOrganizations(Arrays.asList(orgTopCode.split(",")));
		org1.setName(govOrganizations.get(0).getOrganizationName());
		org1.setCode(govOrganizations.get(0).getOrganizationCode());
		// The top org is forced to be a root: parent 0, path "/0/", sign 1.
		org1.setParentId(0L);
		org1.setParentIdPath("/0/");
		org1.setOrderField(orderField.get());
		org1.setSign(1);
		// Saving here assigns the id that its children need for parentId and parentIdPath.
		this.saveOrUpdate(org1);
		orgs.add(org1);

		List<String> allSubOrganizationCode = helper.getAllSubOrganizationCode(orgTopCode, null);
		List<GovDingTalkOrganizationInfo> organizations = helper.getOrganizations(allSubOrganizationCode);
		// Sub-orgs are handled in the order the helper returns them; one is saved only if its
		// parent code was saved earlier, so a child listed before its parent is skipped and absent
		// from the returned map.
		organizations.forEach(govDingTalkOrganizationInfo -> {
			Org o = baseMapper.selectOne(Wrappers.lambdaQuery(Org.class).eq(Org::getCode, govDingTalkOrganizationInfo.getOrganizationCode()));
			if (Objects.isNull(o)) {
				o = new Org();
			}
			o.setName(govDingTalkOrganizationInfo.getOrganizationName());
			o.setCode(govDingTalkOrganizationInfo.getOrganizationCode());
			o.setOrderField(orderField.getAndIncrement());
			o.setSign(2);
			if (CollectionUtil.isNotEmpty(map.get(govDingTalkOrganizationInfo.getOrganizationCode()))) {
				o.setUserNum(map.get(govDingTalkOrganizationInfo.getOrganizationCode()).size());
			}
			// Rebuilt on each pass so orgs saved in earlier passes can act as parents; duplicate
			// codes make toMap throw.
			Map<String, Org> organizationInfoMap = orgs.stream().collect(Collectors.toMap(Org::getCode, Function.identity()));
			Org parentOrg = organizationInfoMap.get(govDingTalkOrganizationInfo.getParentCode());
			if (Objects.nonNull(parentOrg)) {
				o.setParentId(parentOrg.getId());
				// Parent path "/0/" with parent id 7 gives "/0/7/".
				String parentIdPath = parentOrg.getParentIdPath() + o.getParentId() + "/";
				o.setParentIdPath(parentIdPath);
				this.saveOrUpdate(o);
				orgs.add(o);
			}
		});
		// Code-to-id map used to set each staff member's orgId.
		return orgs.stream().collect(Collectors.toMap(Org::getCode, Org::getId));
	}

	@Override
	public List<OrgDTO> getByIds(List<Long> ids) {
		List<OrgDTO> resultList = new ArrayList<>();
		List<Org> list;
		// Null or empty ids mean every org; neither query filters deleted rows.
		if (!CollectionUtils.isEmpty(ids)) {
			list = list(new LambdaQueryWrapper<Org>().in(Org::getId, ids));
		} else {
			list = this.list();
		}
		if (list.isEmpty()) {
			// Returns null rather than an empty list when nothing is found.
			return null;
		}
		list.forEach(item -> {
			OrgDTO dto = new OrgDTO();
			BeanUtils.copyProperties(item, dto);
			resultList.add(dto);
		});
		return resultList;
	}

	public void getTree(OrgUserSel parent, List<OrgUserSel> children, Map<Long, List<OrgStaff>> userMap) {
		// Takes descendants at any depth and attaches only direct children of parent, matched by
		// parentId, recursing into each one.
		if (children == null || children.isEmpty()) return;
		List<OrgUserSel> f = children.stream().filter(x -> x.getParentId().equals(parent.getId())).collect(Collectors.toList());
		if (!f.isEmpty()) {
			f.forEach(x -> {
				x.setSign(1);
				// Each child org becomes sign 1, with its direct staff as sign-2 leaves.
				if (userMap.get(x.getId()) != null && userMap.get(x.getId()) != null) {
					List<OrgUserSel> or = new ArrayList<>();
					for (OrgStaff orgStaff : userMap.get(x.getId())) {
						OrgUserSel sel = new OrgUserSel();
						sel.setId(orgStaff.getId());
						sel.setName(orgStaff.getName());
						sel.setSign(2);
						or.add(sel);
					}
					x.setChildren(or);
				}
			});
			// Child orgs are appended after any staff leaves already on parent, so the children
			// list must be non-null and mutable.
			List<OrgUserSel> s = parent.getChildren();
			s.addAll(f);
			parent.setChildren(s);
			for (OrgUserSel o : f) {
				getTree(o, children, userMap);
			}
		}
	}

	/**
	 * 根据给的组织机构类型编码，查询一级组织机构
	 *
	 * @param type
	 * @return
	 */
	@Override
	public List<OrgDTO> getFirstOrg(String type) {
		LambdaQueryWrapper<Org> lambdaQueryWrapper = new LambdaQueryWrapper<Org>().eq(Org::getIsDeleted, 0);
		if (type == null) {
			// Without a type, returns sign-1 orgs that have any type; with one, the colons make
			// "4" match ":1:4:" but not ":14:".
			lambdaQueryWrapper.isNotNull(Org::getType).eq(Org::getSign, 1);
		} else {
			lambdaQueryWrapper.eq(Org::getSign, 1).like(Org::getType, ":" + type + ":");
		}
		return list(lambdaQueryWrapper).stream().map(x -> {
			OrgDTO orgDTO = new OrgDTO();
			BeanUtils.copyProperties(x, orgDTO);
			orgDTO.setOrderIndex(x.getOrderField());
			return orgDTO;
		}).collect(Collectors.toList());
	}

	@Override
	public List<OrgDTO> getOrgAndStaffTree() {
		// Builds the org tree first, then attaches each node's staff via setTree.
		List<OrgDTO> tree = tree();
		// Id-to-name map over every org row, used to fill each staff member's orgName.
		Map<Long, String> map = baseMapper.selectList(null).stream().collect(Collectors.toMap(Org::getId, Org::getName));
		setTree(tree, map);
		return tree;
	}

	private void setTree(List<OrgDTO> tree, Map<Long, String> map) {
		// Walks the whole tree recursively and issues one staff query per node.
		tree.forEach(orgDTO -> {
			orgDTO.setUsers(getChild(orgDTO.getId(), map));
			if (CollectionUtil.isNotEmpty(orgDTO.getChildren())) {
				setTree(orgDTO.getChildren(), map);
			}
		});
	}

	private List<OrgStaffDTO> getChild(Long id, Map<Long, String> map) {
		List<Long> orgIds = Lists.newArrayList();
		orgIds.add(id);
		// Loads the staff whose orgId is this org, reversing the user-name shift applied at sync.
		return orgStaffMapper.selectList(Wrappers.lambdaQuery(OrgStaff.class).in(OrgStaff::getOrgId, orgIds)).stream().map(orgStaff -> {
			OrgStaffDTO orgStaffDTO = new OrgStaffDTO();
			BeanUtils.copyProperties(orgStaff, orgStaffDTO);
			orgStaffDTO.setUserName(ShiftEncryptUtil.deShift(orgStaffDTO.getUserName(), null));
			if (StringUtil.isNotBlank(orgStaffDTO.getPhone())) {
				// Phones are decrypted with AES in ECB mode with PKCS5 padding, keyed by
				// phoneAesKey's bytes; if decryption fails the stored value is kept and an error
				// is logged.
				AES aes = new AES(Mode.ECB, Padding.PKCS5Padding, phoneAesKey.getBytes());
				try {
					orgStaffDTO.setPhone(aes.decryptStr(orgStaffDTO.getPhone()));
				} catch (Exception e) {
					log.error("用户：" + orgStaffDTO.getUserName() + "电话号码未加密");
				}
			}
			orgStaffDTO.setOrgName(map.get(orgStaffDTO.getOrgId()));
			return orgStaffDTO;
		}).collect(Collectors.toList());
	}

	private void getChildOrg(List<Long> id, List<Long> orgIds) {
		// Collects descendant ids level by level through parentId, recursing until a level has no
		// children.
		List<Org> orgs = baseMapper.selectList(Wrappers.lambdaQuery(Org.class).in(Org::getParentId, id));
		List<Long> collect = orgs.stream().map(Org::getId).collect(Collectors.toList());
		orgIds.addAll(collect);
		if (!collect.isEmpty()) {
			getChildOrg(collect, orgIds);
		}
	}

	/**
	 * 拼接树形结构
	 *
	 * @param parent   目标父节点
	 * @param children 包含目标子树节点
	 */
	private void tree(OrgDTO parent, List<OrgDTO> children) {
		if (children == null || children.isEmpty()) return;
		// Direct children are matched by parentId and given the parent's name; children is always
		// set, even to an empty list, and each level rescans the full descendant list.
		List<OrgDTO> f = children.stream().filter(x -> x.getParentId().equals(parent.getId())).collect(Collectors.toList());
		f.forEach(x -> {
			x.setParentName(parent.getName());
		});
		parent.setChildren(f);
		if (!f.isEmpty()) {
			for (OrgDTO o : f) {
				tree(o, children);
			}
		}
	}
}
