/*
 * Wraps one reporting flag as a StatusEntity name-value pair.
 */
package com.syvemex.environment.entity.yf;

import com.syvemex.environment.entity.type.StatusEntity;

public class YFCompanyStatus
{
    public StatusEntity isReporting;
}
