/*
 * Records a message delivered to a receiving company and user at a publish time, all as public
 * fields.
 */
package com.syvemex.environment.entity.yf;

import com.syvemex.environment.base.http.response.BaseListBean;
import com.syvemex.environment.entity.type.StatusEntity;
import com.syvemex.environment.entity.user.CompanyInfoEntity;
import com.syvemex.environment.entity.user.User;

public class YFBigDataEntity extends BaseListBean
{

    public String id;
    public Message message;
    public CompanyInfoEntity receiveCompany;
    public User receiveUser;
    public String publishTime;

    /**
     * The message carries title, content, a StatusEntity type and the sending company as a full
     * CompanyInfoEntity.
     */
    public static class Message {
        public String id;
        public String title;
        public String content;
        public StatusEntity type;
        public CompanyInfoEntity company;
    }
}
