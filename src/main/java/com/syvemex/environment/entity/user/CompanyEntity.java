/*
 * Carries a company's id, name, address and coordinates plus the id, name and address of a
 * cooperating company. Distance is a string, not a number.
 */
package com.syvemex.environment.entity.user;

import com.syvemex.environment.base.http.response.BaseListBean;

public class CompanyEntity extends BaseListBean {

    public String companyAddress;
    public String distance;
    public String id;
    public String name;
    public double latitude;
    public double longitude;
    public String cooperationCompanyName;
    public String cooperationCompanyId;
    public String cooperationCompanyAddress;
}
