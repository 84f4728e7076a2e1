/*
 * Holds the body of a phone package response: the list of phone services and a size value, which
 * Gson maps from the phoneServices and size keys.
 */
package com.garvotro.epg.model.phonepackage;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class PhonePackageBody {

    @SerializedName("phoneServices")
    private ArrayList<PhonePackageService> phoneServices;

    @SerializedName("size")
    private String size;

    public ArrayList<PhonePackageService> getPhoneServices() {
        return phoneServices;
    }

    public String getSize() {
        return size;
    }

    public void setPhoneServices(ArrayList<PhonePackageService> phoneServices) {
        this.phoneServices = phoneServices;
    }

    public void setSize(String size) {
        this.size = size;
    }

    @Override
    public String toString() {
        // Prints the service list through each PhonePackageService's own toString, and puts the
        // size in quotes.
        return "PhonePackageBody{" +
                "phoneServices=" + phoneServices +
                ", size='" + size + '\'' +
                '}';
    }
}
