/*
 * Describes one package inside a TVPackageBody list: its title, description, inclusion flag, image
 * link, package ID and channel list, each mapped by Gson from the named key. Java serialization of
 * an instance also needs the List implementation and each TvChannels in it to be serializable.
 */
package com.garvotro.epg.model.tvpackage;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class TVPackagesDetails implements Serializable {
    /**
     * The fields are package-private, so other classes in this package can read and write them
     * directly without going through the accessors.
     */
    @SerializedName("title")
    String title;
    @SerializedName("description")
    String description;
    @SerializedName("included")
    boolean included;
    @SerializedName("imageLink")
    String imageLink;
    /**
     * The key here is packageId, while TVPackage uses packageID, so the two classes read different
     * JSON keys.
     */
    @SerializedName("packageId")
    String packageId;
    @SerializedName("tvChannels")
    List<TvChannels> tvChannels;

    public String getDescription() {
        return description;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getTitle() {
        return title;
    }

    public List<TvChannels> getTvChannels() {
        return tvChannels;
    }

    public boolean isIncluded() {
        return included;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public void setIncluded(boolean included) {
        this.included = included;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTvChannels(List<TvChannels> tvChannels) {
        this.tvChannels = tvChannels;
    }
}
