/*
 * Storage record holding an id, a name, a double stored amount, a StatusEntity type and an integer
 * count of hazardous waste types.
 */
package com.syvemex.environment.entity.yf;

import com.syvemex.environment.entity.type.StatusEntity;

public class YFStorageEntity {

    public String id;
    public String name;
    public double keepStorage;
    public StatusEntity type;
    public int hazardousWasteTypeCount;
}
