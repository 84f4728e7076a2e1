/*
 * Holds one TV package as a plain Gson-mapped record with a title, description, string ID,
 * inclusion flag and integer image value. The constructor or Gson fills each field from the JSON
 * key named in its annotation. The accessors read and write the fields with no checks, so nulls
 * pass through unchanged.
 */
package com.garvotro.epg.model.tvpackage;

import com.google.gson.annotations.SerializedName;

public class TVPackage {
    @SerializedName("packageTitle")
    private String packageTitle;

    @SerializedName("packageDescription")
    private String packageDescription;

    @SerializedName("packageID")
    private String packageID;

    /**
     * The JSON key packageStatus maps onto the boolean included, so the wire name and the Java
     * name differ. Renaming either side breaks the mapping.
     */
    @SerializedName("packageStatus")
    private boolean included;

    /**
     * The image is held as an int, not as a link string.
     */
    @SerializedName("packageImage")
    private int packageImage;

    /**
     * The constructor takes the ID first and then the title, which is not the order the fields are
     * declared in, so callers must match this argument order.
     */
    public TVPackage(String packageID, String packageTitle, String packageDescription, boolean included, int packageImage) {
        this.packageID = packageID;
        this.packageTitle = packageTitle;
        this.packageDescription = packageDescription;
        this.included = included;
        this.packageImage = packageImage;
    }

    public String getPackageDescription() {
        return packageDescription;
    }

    public String getPackageID() {
        return packageID;
    }

    public int getPackageImage() {
        return packageImage;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public boolean isIncluded() {
        return included;
    }

    public void setIncluded(boolean included) {
        this.included = included;
    }

    public void setPackageDescription(String packageDescription) {
        this.packageDescription = packageDescription;
    }

    public void setPackageID(String packageID) {
        this.packageID = packageID;
    }

    public void setPackageImage(int packageImage) {
        this.packageImage = packageImage;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }
}
