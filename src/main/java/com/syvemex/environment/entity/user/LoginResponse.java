package com.syvemex.environment.entity.user;

import java.util.List;

public class LoginResponse {

    public String session;
    public List<String> permissions;
    private UserInfoEntity user;
    private CompanyInfoEntity companyInfo;
    private String verifyStatus;
    private String errMsg;

    /**
     * Copies the response-level verifyStatus and errMsg onto the company object before returning
     * it, replacing its own values. A user without a company gets null.
     */
    public CompanyInfoEntity getCompanyInfo() {
        if (companyInfo != null) {
            companyInfo.verifyStatus = this.verifyStatus;
            companyInfo.errMsg = this.errMsg;
        }
        return companyInfo;
    }

    public UserInfoEntity getUser() {
        return user;
    }

}
