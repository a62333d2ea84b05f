/*
 * Carries the full detail of one transfer ticket. It covers the creator, status, outbound and
 * inbound storage, transport company and vehicle, and the applying, receiving and handling
 * companies. It also holds waste attributes and the list of waste generation records with their
 * base waste info. Weights appear in several forms, some strings and some doubles, so callers must
 * pick the field that matches the value they need.
 */
package com.syvemex.environment.entity.yf;

import com.syvemex.environment.base.http.response.BaseListBean;
import com.syvemex.environment.entity.type.StatusEntity;
import com.syvemex.environment.entity.user.CompanyInfoEntity;
import com.syvemex.environment.entity.user.User;

import java.util.List;

public class YFTraceDetail extends BaseListBean
{
    public String id;
    public String sn;
    /**
     * Declared as Object, so its runtime type depends on what is assigned, and callers must check
     * it before casting.
     */
    public Object isSystem;
    public StatusEntity form;
    /**
     * Despite the Id suffix, this holds a User object, not an id string.
     */
    public User createUserId;
    public StatusEntity status;
    public String creatCompanyName;
    public String creatStorageDate;
    /**
     * Three integer specification values, kept as separate fields rather than a list.
     */
    public int specificationFirst;
    public int specificationSecond;
    public int specificationThird;

    public String outTime;
    public String outUser;
    /**
     * 应转运重量
     */
    public String produceOutStorageCheckWeight;

    // 转运信息
    public String transportCompanyId;
    public String transportCompanyName;
    public String transportCompanyDriver;
    public String transportCompanyDriverPhone;
    public String transportCompanyCarNumber;
    public String transportCompanyCarType;
    public String transportCompanySupercargo;
    public String transportCertificateNumber;
    /**
     * Transfer type and transport purpose are StatusEntity pairs, and getName yields an empty
     * string when the name is unset.
     */
    public StatusEntity transferType; // 转移类型
    public StatusEntity outwardTransportPurpose; // 运输目的
    public String transferId; // 转运计划id

    public String hazardousWasteBusinessLicense;
    public String applyCompanyName;
    public String applyCompanyAddress;
    public String applyCompanyInitiator;
    public String applyCompanyPhone;
    public String applyDate;

    public String applyCreateTime;
    public String receiveCompanyName;
    public String receiveCompanyAddress;
    public String receiveCompanyPerson;
    public String receiveCompanyPhone;

    public String handleCompanyName;
    public String handleInTime; // 入库时间
    public String handleOutTime; // 出库时间
    public String handleInStorageCheckWeight; // 应接收量
    public String handleUserId; // 验收人员

    public String inUser;
    public String handleStorageDate;
    public String currentCompany;
    public StatusEntity packingType;
    /**
     * The waste amount is an integer count, while the weight on the next line is a double.
     */
    public int hazardousWasteAmount;
    public double hazardousWasteWeight; // 应转运量
    /**
     * Features come both as this list of StatusEntity pairs and as the plain string
     * hazardousWasteFeature below.
     */
    public List<StatusEntity> hazardousWasteFeatures; // 特性
    public StatusEntity hazardousWasteForm; // 物质形态
    /**
     * 有害成分
     */
    public String hazardousIngredients;
    public String emergencyMeasure;
    public StatusEntity hazardousWastePackingWay; // 包装方式
    public StatusEntity hazardousWasteDisposeWay; // 处置方式
    /**
     * 特性
     */
    public String hazardousWasteFeature;
    /**
     * A numeric weight held next to the string hwDetailWeight that follows; this class does not
     * keep the two in step.
     */
    public double weight;
    /**
     * 重量
     */
    public String hwDetailWeight;
    public String hazardousWasteCodeId;
    public String hazardousWasteCategoryId;
    public String hazardousWasteCode; // 危废代码
    public String hazardousWasteCategory;
    public String hazardousWasteName; // 废物名称
    public String hazardousWasteInfoId; // 危废基础信息id
    public String transfeTicketId; // 联单id

    /**
     * Each generation record nests its own creating company and base waste info.
     */
    public List<HazardousWasteGenerates> hazardousWasteGenerates; // 危废产生信息

    public static class HazardousWasteGenerates extends BaseListBean
    {

        public String id;
        /**
         * 危废名称
         */
        public String hazardousWasteName;
        /**
         * 重量
         */
        public double weight;
        public CompanyInfoEntity createCompany;
        /**
         * 包装方式
         */
        public StatusEntity packingType;
        /**
         * 是否独立包装
         */
        public StatusEntity isMinPacket;
        public String linkman;
        public String phone;
        public String companyAddress;
        public String createTime;
        public String hazardousWasteCategory;
        public String hazardousWasteCode;
        /**
         * A second code field next to hazardousWasteCode, held separately as a string.
         */
        public String hazardousWasteCode2016;
        public HazardousWasteInfo hazardousWasteInfo;


    }

    /**
     * Static nested class with both name and hazardousWasteName fields, plus form and feature
     * pairs.
     */
    public static class HazardousWasteInfo
    {
        public String id;
        public String name;
        public String hazardousWasteCategoryId;
        public String hazardousWasteCodeId;
        public StatusEntity form;
        public List<StatusEntity> hazardousWasteFeatures;
        public String hazardousWasteName;
    }
}
