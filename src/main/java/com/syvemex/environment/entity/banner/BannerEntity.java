/*
 * Groups a banner's id, title and description with its BannerListEntity pictures.
 */
package com.syvemex.environment.entity.banner;

import java.util.List;

public class BannerEntity {

    public String id;
    public String title;
    public String description;
    public List<BannerListEntity> pictures;
}
