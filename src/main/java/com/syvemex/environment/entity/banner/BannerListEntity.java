/*
 * One banner picture, with every field, including the sequence number, held as a plain string.
 */
package com.syvemex.environment.entity.banner;

public class BannerListEntity {

    public String title;
    public String id;
    public String url;
    /**
     * 图片地址
     */
    public String pictureUrl;
    public String seqNum;
}
