/*
 * Area record with an int level and a double weight; the category id field uses snake_case, unlike
 * its siblings.
 */
package com.syvemex.environment.entity.yf;

import com.syvemex.environment.base.http.response.BaseListBean;

public class YFAreaEntity extends BaseListBean {

    public String id;
    public String name;
    public int level;
    public double weight;
    public String hazardous_waste_category_id;
}
