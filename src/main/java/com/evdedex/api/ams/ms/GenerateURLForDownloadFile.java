/*
 * Asks for a download URL for one file, identified by its relative path. toJson writes that path
 * as the only field of the body object, under this class's own message type.
 */
package com.evdedex.api.ams.ms;

import org.json.JSONException;
import org.json.JSONObject;

public class GenerateURLForDownloadFile extends BaseGenerateURL
{
    public static final String GENERATE_URL_FOR_DOWNLOAD_FILE_TYPE = ".ams.ms.GenerateURLForDownloadFile";

    public static final String RELATIVE_PATH = "relativePath";

    String mRelativePath;

    public GenerateURLForDownloadFile(String relativePath)
    {
        mRelativePath = relativePath;
    }

    @Override
    protected String getMessageType() {
        return GENERATE_URL_FOR_DOWNLOAD_FILE_TYPE;
    }

    @Override
    protected void toJson(JSONObject request) throws JSONException {
        JSONObject body = new JSONObject();
        // A null path leaves relativePath out, because JSONObject.put removes the key when the
        // value is null.
        body.put(RELATIVE_PATH, mRelativePath);
        request.put("body", body);
    }
}
