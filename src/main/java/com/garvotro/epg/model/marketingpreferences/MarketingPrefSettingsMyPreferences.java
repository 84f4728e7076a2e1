/*
 * One preference entry whose JSON holds its state as the text "ON" or "OFF", which the interface
 * methods expose as "true" or "false" strings, with the display label as the key. Two transient
 * fields, skipped by Gson, tag the entry as a my-preferences object and mark it as a section row
 * until setIsHeader changes that.
 */
package com.garvotro.epg.model.marketingpreferences;

import com.google.gson.annotations.SerializedName;
import java.util.Comparator;

public class MarketingPrefSettingsMyPreferences implements MarketingPreferenceMappingDTO {

    @SerializedName("parameterDisplayValue")
    private String parameterDisplayValue;
    @SerializedName("parameterValueAvailableValues")
    private String parameterValueAvailableValues;
    @SerializedName("parameterValueDisplayValue")
    private String parameterValueDisplayValue;

    private transient String identifierTag = MY_PREFERENCES_OBJECT;
    private transient int rowType = IS_SECTION_ROW;

    @Override
    public int getHeaderOrSection() {
        return rowType;
    }

    @Override
    public void setIsHeader(int isHeader) {
        this.rowType = isHeader;
    }

    @Override
    public String getKey() {
        return parameterDisplayValue;
    }

    @Override
    public void setKey(String key) {
        this.parameterDisplayValue = key;
    }

    /**
     * Reads "ON" in any case as "true"; "OFF", null or any other text yields "false".
     */
    @Override
    public String getValue() {
        return String.valueOf(convertONOFFtoBoolean(parameterValueDisplayValue));
    }

    /**
     * Passing "true" in any case stores "ON"; "false", null or anything else stores "OFF", so a
     * getValue/setValue round trip keeps the state.
     */
    @Override
    public void setValue(String value) {
        parameterValueDisplayValue = convertBooleanToONOFF(value);
    }

    @Override
    public String getObjectIdentifierTag() {
        return identifierTag;
    }

    @Override
    public void setObjectIdentifierTag(String identifierTag) {

        this.identifierTag = identifierTag;

    }

    public String convertBooleanToONOFF(String value) {
        return Boolean.valueOf(value) ? ON_VALUE_FROM_RESPONSE : OFF_VALUE_FROM_RESPONSE;
    }

    public boolean convertONOFFtoBoolean(String value) {
        return value != null && value.equalsIgnoreCase(ON_VALUE_FROM_RESPONSE);
    }

    /**
     * Orders entries by ascending parameterDisplayOrder: comparing orders 3 and 1 returns 2, so
     * the entry with order 1 sorts first.
     */
    public static class SortByParameterDisplayOrder implements Comparator<MarketingPrefSettingsMyPreferences> {
        @Override
        public int compare(MarketingPrefSettingsMyPreferences o1, MarketingPrefSettingsMyPreferences o2) {
            return o1.getParameterDisplayOrder() - o2.getParameterDisplayOrder();
        }
    }

    @SerializedName("parameterDisplayOrder")
    private int parameterDisplayOrder;

    public int getParameterDisplayOrder() {
        return parameterDisplayOrder;
    }

    public void setParameterDisplayOrder(int parameterDisplayOrder) {
        this.parameterDisplayOrder = parameterDisplayOrder;
    }

    @SerializedName("parameterId")
    private int parameterId;

}
