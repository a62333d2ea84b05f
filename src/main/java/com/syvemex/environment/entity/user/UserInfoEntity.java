/*
 * Holds a user's profile fields with nested department and company records. The company lists its
 * types, each wrapping a StatusEntity name-value pair.
 */
package com.syvemex.environment.entity.user;

import com.syvemex.environment.entity.type.StatusEntity;

import java.io.Serializable;
import java.util.List;

public class UserInfoEntity implements Serializable
{

    public String id;
    public String nickname;
    public String photo;
    public String idCardNo;
    public String sex;
    public String mobileNumber;
    public String email;
    public String birthday;
    public Company company;
    public String realname;
    public String areaId;
    public String registerTime;
    public Department department;

    public static class Department
    {
        public String id;
        public String name;
    }

    /**
     * Keeps id and companyId as two separate strings, next to the company's type list.
     */
    public static class Company
    {
        public String id;
        public String name;
        public String companyId;
        public List<CompanyType> companyTypeList;

    }

    /**
     * Each entry's companyType is a StatusEntity, whose getName gives an empty string when no name
     * is set.
     */
    public static class CompanyType
    {
        public String id;
        public StatusEntity companyType;

    }

}
