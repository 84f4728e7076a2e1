/*
 * One notification-channel entry keyed by its display text, with its on/off state held as the JSON
 * boolean "selected". Like the my-preferences entry, it carries transient tag and row-type fields
 * that Gson ignores, here defaulting to NOTIFY_VIA_OBJECT and a section row.
 */
package com.garvotro.epg.model.marketingpreferences;

import com.google.gson.annotations.SerializedName;
import java.util.Comparator;

public class MarketingPrefSettingsNotify implements MarketingPreferenceMappingDTO {

    @SerializedName("commMethod")
    private String commMethod;
    @SerializedName("selected")
    private boolean selected;
    @SerializedName("displayValue")
    private String displayValue;
    @SerializedName("displayOrder")
    private int displayOrder;

    private transient String identifierTag = NOTIFY_VIA_OBJECT;
    private transient int rowType = IS_SECTION_ROW;

    public int getDisplayOrder() {
        return displayOrder;
    }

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
        return displayValue;
    }

    @Override
    public void setKey(String key) {
        this.displayValue = key;
    }

    @Override
    public String getValue() {
        return String.valueOf(selected);

    }

    /**
     * Boolean.parseBoolean accepts "true" in any case; null or any other text clears the
     * selection.
     */
    @Override
    public void setValue(String value) {
        selected = Boolean.parseBoolean(value);
    }


    @Override
    public String getObjectIdentifierTag() {
        return identifierTag;
    }

    @Override
    public void setObjectIdentifierTag(String identifierTag) {

        this.identifierTag = identifierTag;


    }

    /**
     * Sorts ascending by displayOrder: orders 2 and 5 give -3, so the order-2 entry comes first.
     */
    public static class SortByDisplayOrder implements Comparator<MarketingPrefSettingsNotify> {
        @Override
        public int compare(MarketingPrefSettingsNotify o1, MarketingPrefSettingsNotify o2) {
            return o1.getDisplayOrder() - o2.getDisplayOrder();
        }
    }

}
