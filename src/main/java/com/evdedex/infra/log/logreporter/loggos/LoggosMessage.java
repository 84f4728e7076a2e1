/*
 * One log record for the remote collector: level, context, text, namespace, account id, url and
 * time, converted to and from a flat JSON object. Builders and setters fill it in, and setters
 * return the message so calls can be chained. toJsonObject writes each field under the key
 * constants, and the JSONObject constructor reads them back under the same keys. org.json drops a
 * key whose value is null, so unset fields are absent from the JSON.
 */
package com.evdedex.infra.log.logreporter.loggos;

import com.evdedex.infra.log.LPMobileLog;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class LoggosMessage {
    public static final String TAG = LoggosMessage.class.getSimpleName();
    /**
     * Keys shared by toJsonObject and the JSON constructor; changing one changes both the wire
     * format and parsing.
     */
    protected static final String LOG_LEVEL = "logLevel";
    protected static final String CONTEXT = "context";
    protected static final String MESSAGE = "msg";
    protected static final String NAMESPACE = "namespace";
    protected static final String ACCOUNT_ID = "accountId";
    protected static final String URL = "url";
    protected static final String TIME = "time";
    /**
     * Time of day to the millisecond, with a comma before the milliseconds.
     */
    protected static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss,SSS";

    private String mLevel;
    private String mLogContext;
    private String mMessage;
    private String mNamespace;
    private String mAccountId;
    private String mUrl;
    private String mTime;

    /**
     * Uses the device's default time zone and locale.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat(DATE_FORMAT);

    /**
     * Account id, url and time stay null until set.
     */
    public LoggosMessage(String level, String logContext, String message, String namespace) {
        this.mLevel = level;
        this.mLogContext = logContext;
        this.mMessage = message;
        this.mNamespace = namespace;
    }

    /**
     * The brand id is stored as the account id.
     */
    public LoggosMessage(String level, String logContext, String message, String namespace, String brandId) {
        this(level, logContext, message, namespace);
        this.mAccountId = brandId;
    }

    /**
     * getString throws on the first missing key, so fields after it stay null; the exception is
     * only logged, never rethrown. A message whose url or time was never set is therefore read
     * back without those fields.
     */
    public LoggosMessage(JSONObject messageJsonObject) {
        try {
            mLevel = messageJsonObject.getString(LOG_LEVEL);
            mLogContext = messageJsonObject.getString(CONTEXT);
            mMessage = messageJsonObject.getString(MESSAGE);
            mNamespace = messageJsonObject.getString(NAMESPACE);
            mAccountId = messageJsonObject.getString(ACCOUNT_ID);
            mUrl = messageJsonObject.getString(URL);
            mTime = messageJsonObject.getString(TIME);
        } catch (JSONException e) {
            LPMobileLog.d(TAG, "toJsonObject: JSONException " + e.getMessage());
        }
    }

    public String getAccountId() {
        return mAccountId;
    }

    public String getLevel() {
        return mLevel;
    }

    public String getLogContext() {
        return mLogContext;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getNamespace() {
        return mNamespace;
    }

    public String getTime() {
        return mTime;
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * Whatever the parameter name says, this sets the account id.
     */
    public LoggosMessage setAccountId(String mBrandId) {
        this.mAccountId = mBrandId;
        return this;
    }

    public LoggosMessage setLevel(String level) {
        this.mLevel = level;
        return this;
    }

    public LoggosMessage setLogContext(String logContext) {
        this.mLogContext = logContext;
        return this;
    }

    public LoggosMessage setMessage(String message) {
        this.mMessage = message;
        return this;
    }

    public LoggosMessage setNamespace(String namespace) {
        this.mNamespace = namespace;
        return this;
    }

    /**
     * Formats epoch milliseconds with DATE_FORMAT; the String overload stores its value unchanged.
     */
    public LoggosMessage setTime(long timestamp) {
        this.mTime = mDateFormat.format(timestamp);
        return this;
    }

    public LoggosMessage setTime(String time) {
        this.mTime = time;
        return this;
    }

    public LoggosMessage setUrl(String url) {
        this.mUrl = url;
        return this;
    }

    /**
     * Null fields are left out because put with a null value removes the key; a JSONException is
     * only logged, returning the partly filled object.
     */
    public JSONObject toJsonObject() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put(LOG_LEVEL, mLevel);
            jobj.put(CONTEXT, mLogContext);
            jobj.put(MESSAGE, mMessage);
            jobj.put(NAMESPACE, mNamespace);
            jobj.put(ACCOUNT_ID, mAccountId);
            jobj.put(URL, mUrl);
            jobj.put(TIME, mTime);
        } catch (JSONException e) {
            LPMobileLog.d(TAG, "toJsonObject: JSONException " + e.getMessage());
        }

        return jobj;
    }
}
