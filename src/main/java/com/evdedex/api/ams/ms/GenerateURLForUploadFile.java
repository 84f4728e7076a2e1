/*
 * Asks for an upload URL by sending the file type and size inside the body object, under this
 * class's own message type.
 */
package com.evdedex.api.ams.ms;

import org.json.JSONException;
import org.json.JSONObject;

public class GenerateURLForUploadFile extends BaseGenerateURL
{
    public static final String FILE_TYPE = "fileType";

    public static final String FILE_SIZE = "fileSize";
	
	public static final String GENERATE_URL_FOR_UPLOAD_FILE_TYPE = ".ams.ms.GenerateURLForUploadFile";
	
	String fileType;
	int fileSize;
	
	public GenerateURLForUploadFile(String type, int size)
	{
		fileType = type;
		fileSize = size;
	}

	@Override
	protected String getMessageType() {
		return GENERATE_URL_FOR_UPLOAD_FILE_TYPE;
	}

	@Override
	protected void toJson(JSONObject request) throws JSONException {
		JSONObject body = new JSONObject();
		body.put(FILE_TYPE, fileType);
		// The size goes out as a string, so 2048 is sent as "2048" rather than as a JSON number.
		body.put(FILE_SIZE, String.valueOf(fileSize));
	
		request.put("body",body);
	}
}
