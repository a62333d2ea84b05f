/*
 * Holds a company's full profile: identity, contact, location, region, business category,
 * verification states and licence fields, with nested Region, BusinessCategory and Status classes
 * for structured values. LoginResponse.getCompanyInfo overwrites verifyStatus and errMsg with the
 * response-level values on every call, so those two fields reflect the login response rather than
 * whatever the object held before.
 */
package com.syvemex.environment.entity.user;

import com.syvemex.environment.base.http.response.BaseListBean;

import java.util.List;

public class CompanyInfoEntity extends BaseListBean {

    public String id;
    /**
     * 企业名称
     */
    public String name;
    /**
     * 地址
     */
    public String companyAddress;
    /**
     * 联系人
     */
    public String contactPerson;
    /**
     * 联系电话
     */
    public String contactNo;
    /**
     * 经度
     */
    public double longitude;
    /**
     * 纬度
     */
    public double latitude;

    /**
     * Categories appear twice, as a plain id string and as a BusinessCategory carrying id and
     * value; the business branch below repeats this pattern.
     */
    public String businessCategoryId;
    public BusinessCategory businessCategoryValue;
    public String postcode;
    public Region countyArea;
    public Region cityArea;
    public Region provinceArea;
    /**
     * A plain string, unlike the Status-typed verification fields, and replaced by
     * LoginResponse.getCompanyInfo on each call.
     */
    public String verifyStatus;
    public String companyId;
    public Status isSolidWaste;
    public String epbVerifyTime;
    public String annualCollection;
    public String otherCertificateFiles;
    public String legalPerson;
    public Status epbVerifyStatus;
    public Status mainBusiness;
    public String businessLicenseImg;
    public String annualOutput;
    public String authorizationLetterImg;
    public String platformVerifyMessage;
    public String createTime;
    public BusinessCategory businessBranchValue;

    /**
     * Also replaced by LoginResponse.getCompanyInfo, together with verifyStatus.
     */
    public String errMsg;
    public String annualDisposition;
    public String platformVerifyTime;
    public Status platformVerifyStatus;
    public Status companyType;
    /**
     * Company types as a list, each entry pairing an id with a Status, alongside the single
     * companyType field above.
     */
    public List<CompanyTypeList> companyTypeList;
    public Status isSelfUse;
    public String epbVerifyMessage;
    public String businessBranchId;

    /**
     * Region, BusinessCategory and Status are inner classes, not static, so each instance belongs
     * to an enclosing CompanyInfoEntity.
     */
    public class Region {
        public String id;
        public String name;
    }

    public class BusinessCategory {
        public String id;
        public String value;
    }

    /**
     * Shaped like StatusEntity but a separate type, so the two are not interchangeable.
     */
    public class Status {
        public String name;
        public String value;
    }

    public class CompanyTypeList {
        public String id;
        public Status companyType;
    }
}
