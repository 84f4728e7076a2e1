/*
 * Data holder for one set-top box entry, mapped by Gson from the JSON keys "boxId" and "nickname".
 * A list of these sits inside SetTopBoxPackageBody.
 */
package com.garvotro.epg.model.stb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetTopBoxPackageDetails {

    @Expose
    @SerializedName("boxId")
    private String boxId;

    @Expose
    @SerializedName("nickname")
    private String nickname;

    public String getBoxId() {
        return boxId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String toString() {
        // Both values are quoted in the output, so a null field prints as 'null'.
        return "SetTopBoxPackageDetails{" +
                "boxId='" + boxId + '\'' +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
