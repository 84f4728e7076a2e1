/*
 * Requests an upload token for a secure form and parses the reply. The request wraps the dialog,
 * form and invitation ids in an uploadable object under the body; the nested Response reads a
 * token object carrying a type and read and write values. The request and response are matched by
 * message type, the response's being the request type with "$Response" appended.
 */
package com.evdedex.api.ams.cm;

import com.evdedex.api.AbstractResponse;
import com.evdedex.api.ams.ms.BaseGenerateURL;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneratedUploadTokenField extends BaseGenerateURL {

    public static final String GENERATE_UPLOAD_TOKEN_TYPE = ".ams.ms.token.GenerateUploadToken";

    private static final String TAG = GeneratedUploadTokenField.class.getSimpleName();

    public static final String READ_OTK = "readOtk";
    public static final String WRITE_OTK = "writeOtk";

    private static final String JSON_KEY_BODY_TYPE = "type";
    private static final String JSON_VALUE_BODY_TYPE = "SecureForm";
    private static final String JSON_KEY_BODY_UPLOADABLE = "uploadable";
    private static final String JSON_KEY_BODY_DIALOGID = "dialogId";
    private static final String JSON_KEY_BODY_FORMID = "formId";
    private static final String JSON_KEY_BODY_INVITATION_ID = "invitationId";

    private String dialogId;
    private String formId;
    private String invitationId;


    /**
     * @param dialogId The dialogId of the secure form
     * @param formId The formId of the secure form
     * @param invitationId The invitationId of the secure form
     */
    public GeneratedUploadTokenField(String dialogId, String formId, String invitationId) {
        this.dialogId = dialogId;
        this.formId = formId;
        this.invitationId = invitationId;
    }

    @Override
    public String getMessageType() {
        return GENERATE_UPLOAD_TOKEN_TYPE;
    }

    @Override
    protected void toJson(JSONObject container) throws JSONException {
        // The uploadable object goes out with type SecureForm and the three ids given to the
        // constructor.
        JSONObject uploadable = new JSONObject();

        uploadable.put(JSON_KEY_BODY_TYPE, GENERATE_UPLOAD_TOKEN_TYPE);
        uploadable.put(JSON_KEY_BODY_TYPE, JSON_VALUE_BODY_TYPE);
        uploadable.put(JSON_KEY_BODY_DIALOGID, dialogId);
        uploadable.put(JSON_KEY_BODY_FORMID, formId);
        uploadable.put(JSON_KEY_BODY_INVITATION_ID, invitationId);

        body.put(JSON_KEY_BODY_UPLOADABLE, uploadable);
        container.put("body", body);
    }

    public static class Response extends AbstractResponse<Response.Body> {

        /**
         * Message type this response is registered under, for example
         * ".ams.ms.token.GenerateUploadToken$Response".
         */
        public static String GENERATE_UPLOAD_RESPONSE_TYPE = GENERATE_UPLOAD_TOKEN_TYPE + "$Response";

        public Body body;

        /**
         * Requires body.token with type, readOtk and writeOtk strings; getJSONObject and getString
         * throw JSONException if any is missing, so no partially filled Response is returned.
         */
        public Response(JSONObject container) throws JSONException {
            super(container);
            body = new Body();
            JSONObject jsonBody = container.getJSONObject("body");
            JSONObject jsonToken = jsonBody.getJSONObject("token");
            body.type = jsonToken.getString(JSON_KEY_BODY_TYPE);
            body.readOtk = jsonToken.getString(READ_OTK);
            body.writeOtk = jsonToken.getString(WRITE_OTK);
        }

        @Override
        public Body getBody() {
            return body;
        }

        /**
         * Plain holder filled field by field in the Response constructor; nothing here validates
         * the values.
         */
        public static class Body {
            public String type;
            public String readOtk;
            public String writeOtk;
        }
    }
}
