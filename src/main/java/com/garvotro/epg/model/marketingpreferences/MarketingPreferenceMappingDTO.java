/*
 * Shared view of marketing-preference entries as string key/value rows. Values travel as "true" or
 * "false", while ON and OFF are the raw response texts, and the two ints mark header (0) versus
 * section (1) rows.
 */
package com.garvotro.epg.model.marketingpreferences;

public interface MarketingPreferenceMappingDTO {
    String OFF_VALUE_FROM_RESPONSE = "OFF";
    String ON_VALUE_FROM_RESPONSE = "ON";
    String MY_PREFERENCES_OBJECT = "MY_PREFERENCES_OBJECT";
    String NOTIFY_VIA_OBJECT = "NOTIFY_VIA_OBJECT";
    int IS_HEADER_ROW = 0;
    int IS_SECTION_ROW = 1;

    int getHeaderOrSection();

    void setIsHeader(int isHeader);

    String getKey();

    void setKey(String key);

    String getValue();

    void setValue(String value);

    String getObjectIdentifierTag();

    void setObjectIdentifierTag(String tag);
}
