/*
 * Two integer counters whose upper-case field names differ from the camelCase used elsewhere.
 */
package com.syvemex.environment.entity.yf;

public class YFTotalEntity {

    public int COLLECT; // 待收运
    public int HANDLE; // 待处理
}
