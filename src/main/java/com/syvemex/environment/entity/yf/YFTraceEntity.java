/*
 * A transfer ticket summary of eleven string fields that Android can pass between components as a
 * Parcelable. writeToParcel writes the fields and the Parcel constructor reads them back in the
 * same fixed order. The platform uses the CREATOR field to rebuild instances. The only declared
 * constructor takes a Parcel, so the class has no no-argument constructor.
 */
package com.syvemex.environment.entity.yf;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvemex.environment.base.http.response.BaseListBean;

public class YFTraceEntity extends BaseListBean implements Parcelable {

    public String id;
    public String transfeTicketId;
    public String hazardousWasteName;
    public String hazardousWasteCategoryId;
    public String hazardousWasteCodeId;
    public String hazardousWasteAmount;
    public String hazardousWasteWeight;
    public String applyCompanyId;
    public String applyCompanyName;
    public String transportCompanyId;
    public String transportCompanyName;

    /**
     * Reads must match writeToParcel field for field; adding, removing or reordering a field on
     * only one side shifts every later value into the wrong field.
     */
    protected YFTraceEntity(Parcel in) {
        id = in.readString();
        transfeTicketId = in.readString();
        hazardousWasteName = in.readString();
        hazardousWasteCategoryId = in.readString();
        hazardousWasteCodeId = in.readString();
        hazardousWasteAmount = in.readString();
        hazardousWasteWeight = in.readString();
        applyCompanyId = in.readString();
        applyCompanyName = in.readString();
        transportCompanyId = in.readString();
        transportCompanyName = in.readString();
    }

    /**
     * newArray only allocates an array of the requested size, with every slot null.
     */
    public static final Creator<YFTraceEntity> CREATOR = new Creator<YFTraceEntity>() {
        @Override
        public YFTraceEntity createFromParcel(Parcel in) {
            return new YFTraceEntity(in);
        }

        @Override
        public YFTraceEntity[] newArray(int size) {
            return new YFTraceEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Amount and weight travel as strings here, unlike the int and double fields of YFTraceDetail.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(transfeTicketId);
        dest.writeString(hazardousWasteName);
        dest.writeString(hazardousWasteCategoryId);
        dest.writeString(hazardousWasteCodeId);
        dest.writeString(hazardousWasteAmount);
        dest.writeString(hazardousWasteWeight);
        dest.writeString(applyCompanyId);
        dest.writeString(applyCompanyName);
        dest.writeString(transportCompanyId);
        dest.writeString(transportCompanyName);
    }
}
