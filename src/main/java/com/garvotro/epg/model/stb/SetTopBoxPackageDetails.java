package com.garvotro.epg.model.stb;

import com.google.a.a.a_2;
import com.google.a.a.c_2;

/**
 * One set-top box entry with its id and nickname. Both stay null until they are set.
 */
public class SetTopBoxPackageDetails {

    @a_2
    @c_2(a = "boxId")
    private String boxId;

    @a_2
    @c_2(a = "nickname")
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
        return "SetTopBoxPackageDetails{" +
                "boxId='" + boxId + '\'' +
                ", nickname='" + nickname + '\'' +
                '}';
    }
}
