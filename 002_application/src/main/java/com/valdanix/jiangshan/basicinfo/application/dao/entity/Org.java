/*
 * Maps one row of the basic_org table for MyBatis-Plus. Each row holds an organisation or
 * department with its contacts, location, tree position and audit columns. Instances come from the
 * Lombok builder or constructors and are read and written through generated accessors. Identity
 * rests only on the database id, so equality stays stable while other columns change but only
 * means something once the row is inserted.
 */
package com.valdanix.jiangshan.basicinfo.application.dao.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Objects;

/**
 * <p>
 * 机构
 * </p>
 *
 */
@TableName("basic_org")
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ToString
@ApiModel(value="Org对象", description="")
public class Org implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database generates this value on insert (IdType.AUTO), so it is null until the row is
     * saved.
     */
    @ApiModelProperty(value = "ID")
    @TableId(value = "ID", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "名称")
    @TableField("NAME")
    private String name;

    @ApiModelProperty(value = "类型 4管理单位，5养护单位,6建设单位")
    @TableField("TYPE")
    private String type;

    @ApiModelProperty(value = "法人")
    @TableField("LEGAL_PERSON")
    private String legalPerson;

    /**
     * With whereStrategy IGNORED, a WHERE clause built from this entity includes this column even
     * when the value is null. Default columns are skipped when null. The same holds for contact
     * name, remark and supervision id.
     */
    @ApiModelProperty(value = "联系电话")
    @TableField(value = "CONTRACT_PHONE",whereStrategy= FieldStrategy.IGNORED)
    private String contractPhone;

    @ApiModelProperty(value = "联系人名称")
    @TableField(value = "CONTRACT_NAME",whereStrategy= FieldStrategy.IGNORED)
    private String contractName;

    @ApiModelProperty(value = "地址")
    @TableField("ADDRESS")
    private String address;

    @ApiModelProperty(value = "纬度")
    @TableField("LATITUDE")
    private String latitude;

    @ApiModelProperty(value = "经度")
    @TableField("LONGITUDE")
    private String longitude;

    @ApiModelProperty(value = "备注")
    @TableField(value = "REMARK",whereStrategy= FieldStrategy.IGNORED)
    private String remark;

    @ApiModelProperty(value = "对接市平台单位id(暂不启用)")
    @TableField("RELATION_ID")
    private String relationId;

    @ApiModelProperty(value = "排序")
    @TableField("ORDER_FIELD")
    private Long orderField;

    @ApiModelProperty(value = "上级部门")
    @TableField("PARENT_ID")
    private Long parentId;

    @ApiModelProperty(value = "父级部门路径")
    @TableField("PARENT_ID_PATH")
    private String parentIdPath;

    @ApiModelProperty(value = "部门编码")
    @TableField("CODE")
    private String code;

    @ApiModelProperty(value = "1.一级机构 2.非一级")
    @TableField("SIGN")
    private Integer sign;

    @ApiModelProperty(value = "所属单位（部门用）")
    @TableField("ORG_ID")
    private Long orgId;

    @ApiModelProperty(value = "人数")
    @TableField("USER_NUM")
    private Integer userNum;

    /**
     * This is the logical delete flag. MyBatis-Plus turns mapper deletes into an update of this
     * column and adds a not-deleted filter to its generated queries. The column is also marked for
     * fill on insert.
     */
    @ApiModelProperty(value = "是否删除")
    @TableField(value = "IS_DELETED", fill = FieldFill.INSERT)
    @TableLogic
    private Integer isDeleted;

    @ApiModelProperty(value = "创建时间")
    @TableField(value = "CREATE_TIME", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    /**
     * This column is marked for fill on both insert and update, while createTime is marked only
     * for insert. The creator and updater ids have no fill, so callers must set them.
     */
    @ApiModelProperty(value = "更新时间")
    @TableField(value = "UPDATE_TIME", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

    @ApiModelProperty(value = "更新人")
    @TableField("UPDATE_ID")
    private Long updateId;

    @ApiModelProperty(value = "创建人")
    @TableField("CREATE_ID")
    private Long createId;

    @ApiModelProperty(value = "监理机构")
    @TableField(value = "SUPERVISION_ID",whereStrategy= FieldStrategy.IGNORED)
    private Long supervisionId;

    @ApiModelProperty(value = "中标养护公司")
    @TableField("COMPANY_NAME")
    private String companyName;

    @ApiModelProperty(value = "负责人id")
    @TableField("PRINCIPAL_ID")
    private Long principalId;

    @ApiModelProperty(value = "一般就是企业id")
    @TableField("TARGET_ID")
    private Long targetId;

    @ApiModelProperty(value = "状态:0-停用，1-启用")
    @TableField("STATUS")
    private Integer status;

    @ApiModelProperty(value = "区域等级")
    @TableField("AREA_LEVEL")
    private Integer areaLevel;

    @ApiModelProperty(value = "区域id")
    @TableField("AREA_ID")
    private Integer areaId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so a subclass instance never equals an Org,
        // even with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        Org org = (Org) o;
        // Only id is compared. Objects.equals treats two null ids as equal, so all unsaved
        // instances compare equal.
        return Objects.equals(id, org.id);
    }

    @Override
    public int hashCode() {
        // Only id is hashed, to match equals. The hash changes when the database assigns the id
        // after insert.
        return Objects.hash(id);
    }
}
