/*
 * Groups the header, the speed details and the two link blocks of the speed section. Gson builds
 * the nested Speed, NbnSpeedCTA and TestinternetspeedCTA objects from the matching keys.
 */
package com.garvotro.epg.model.broadbandpackage.speed;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SpeedinfoSection implements Serializable {
    @SerializedName("headerTitle")
    private String headerTitle;

    @SerializedName("nbnSpeedCTA")
    private NbnSpeedCTA nbnSpeedCTA;

    @SerializedName("speed")
    private Speed speed;

    /**
     * The JSON key and field use testInternetSpeed, while the accessors use Testinternetspeed;
     * renaming either accessor leaves the mapping unchanged because Gson binds by field.
     */
    @SerializedName("testInternetSpeedCTA")
    private TestinternetspeedCTA testInternetSpeedCTA;

    public String getHeaderTitle() {
        return headerTitle;
    }

    public NbnSpeedCTA getNbnSpeedCTA() {
        return nbnSpeedCTA;
    }

    public Speed getSpeed() {
        return speed;
    }

    public TestinternetspeedCTA getTestinternetspeedCTA() {
        return testInternetSpeedCTA;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setNbnSpeedCTA(NbnSpeedCTA nbnSpeedCTA) {
        this.nbnSpeedCTA = nbnSpeedCTA;
    }

    public void setSpeed(Speed speed) {
        this.speed = speed;
    }

    public void setTestinternetspeedCTA(TestinternetspeedCTA testInternetSpeedCTA) {
        this.testInternetSpeedCTA = testInternetSpeedCTA;
    }
}
