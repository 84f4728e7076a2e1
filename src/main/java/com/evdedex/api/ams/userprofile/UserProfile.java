/*
 * Holds one user's profile and moves it to and from the JSON body used by the user profile
 * messages. The JSON constructor reads a received profile and requires a non-empty userId.
 * addToJson writes the same keys back out, with a nested privateData object built by
 * PrivateData.addToJson. Avatar and background URIs are normalised by their setters. The email and
 * mobile setters write straight through to the shared PrivateData instance, so privateData must be
 * set before they or addToJson are called.
 */
package com.evdedex.api.ams.userprofile;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile {

    /**
     * requestId, localId, userType and nickname are neither read from nor written to JSON here;
     * they are set only through their setters.
     */
    private long requestId;
    private long localId;
    private UserType userType;
    private String originatorId;
    private String nickname;
    private String firstName;
    private String lastName;
    private String role;
    private String backgndImgUri;
    private String description;
    private String avatarUrl;
    private PrivateData privateData;

    /**
     * The first three keys are used by PushNotificationData, and the rest down to privateData by
     * the profile itself.
     */
    public static final String SERVICE_NAME= "serviceName";
    public static final String CERT_NAME= "certName";
    public static final String TOKEN= "token";
    public static final String USER_ID= "userId";
    public static final String NICKNAME= "nickname";
    public static final String FIRST_NAME= "firstName";
    public static final String LAST_NAME= "lastName";
    public static final String ROLE= "role";
    public static final String BACKGND_IMG_URI= "backgndImgUri";
    public static final String DESCRIPTION= "description";
    public static final String AVATAR_URL= "avatarUrl";
    public static final String PRIVATE_DATA= "privateData";

    /**
     * Keys inside the privateData object.
     */
    public static final String MAIL = "mail";
    public static final String MOBILE_NUM = "mobileNum";
    public static final String PUSH_NOTIFICATION_DATA = "pushNotificationData";



    public enum UserType {
        CONSUMER,
        AGENT,
        CONTROLLER
    }


    /******* Push Notification Data CLASS  *********/

    public static class PushNotificationData {

        public String serviceName = "";
        public String certName = "";
        public String token = "";

        public PushNotificationData(String serviceName, String certName, String token) {
            this.serviceName = serviceName;
            this.certName = certName;
            this.token = token;

        }

        /**
         * Every key is required: getString throws JSONException when one is missing.
         */
        public PushNotificationData(JSONObject jsonProfile) throws JSONException {
            this.serviceName     = jsonProfile.getString(SERVICE_NAME);
            this.certName        = jsonProfile.getString(CERT_NAME);
            this.token           = jsonProfile.getString(TOKEN);
        }


        /**
         * Writes the three values into the given object as they are, adding to whatever it already
         * holds.
         */
        public void addToJson(JSONObject privateDataObject) throws JSONException {
            privateDataObject.put(SERVICE_NAME, serviceName);
            privateDataObject.put(CERT_NAME,    certName);
            privateDataObject.put(TOKEN,        token);
        }
    }


    /******* PRIVATE DATA CLASS  *********/

    public static class PrivateData {

        public String mobileNum = "";
        public String mail = "";


        public PrivateData(String mobileNum, String mail) {
            this.mobileNum = mobileNum;
            this.mail = mail;
        }

        /**
         * Create private data from json object
         */
        public PrivateData(JSONObject jsonPrivateData) throws JSONException {

            // Both keys must be present or getString throws, which also aborts the enclosing
            // profile parse.
            this.mobileNum = jsonPrivateData.getString(MOBILE_NUM);
            this.mail      = jsonPrivateData.getString(MAIL);
        }



        public void addToJson(JSONObject returnedJson) throws JSONException {

            // Empty or null values are sent as JSON null rather than as an empty string, so
            // PrivateData("", "m") yields mobileNum null and mail "m". pushNotificationData is
            // always written as null, so this method never sends PushNotificationData content.
            returnedJson.put(MOBILE_NUM, TextUtils.isEmpty(mobileNum) ? JSONObject.NULL : mobileNum);
            returnedJson.put(MAIL,       TextUtils.isEmpty(mail)      ? JSONObject.NULL : mail);
            returnedJson.put(PUSH_NOTIFICATION_DATA, JSONObject.NULL);
        }



    }




    /**
     * Create user profile
     * @param firstName
     * @param lastName
     * @param userType
     */
    public UserProfile(String firstName, String lastName, UserType userType) {
        setFirstName(firstName);
        setLastName(lastName);
        setUserType(userType);

        // Starting with empty private data lets getEmail, setEmail, setMobileNumber and addToJson
        // work without a null check, and addToJson then sends both values as JSON null.
        setPrivateData(new PrivateData("", ""));
    }


    /**
     * Create user from json object
     * @param jsonProfile
     */
    public UserProfile(JSONObject jsonProfile) throws JSONException {
        // userId is checked before any other field is read: a missing key makes getString throw,
        // and an empty value is rejected with a JSONException.
        setOriginatorID(jsonProfile.getString(USER_ID));
        if (TextUtils.isEmpty(getOriginatorId())) {
            throw new JSONException("no subscription id");
        }
        // The remaining string keys are also required, and avatarUrl and backgndImgUri pass
        // through setters that blank out empty or "null" text.
        setFirstName(jsonProfile.getString(FIRST_NAME));
        setLastName(jsonProfile.getString(LAST_NAME));
        setAvatarUrl(jsonProfile.getString(AVATAR_URL));
        setRole(jsonProfile.getString(ROLE));
        setBackgndImgUri(jsonProfile.getString(BACKGND_IMG_URI));
        setDescription(jsonProfile.getString(DESCRIPTION));

        // isNull is true both for a missing key and for an explicit JSON null. In either case
        // privateData stays null, so later calls that touch it fail until setPrivateData is
        // called.
        if (!jsonProfile.isNull(PRIVATE_DATA)) {
            setPrivateData(new PrivateData(jsonProfile.getJSONObject(PRIVATE_DATA)));
        }
    }



    /**
     * Writes the profile into the caller's object, such as a request body, leaving out nickname,
     * userType and the two ids. privateData must not be null here.
     */
    public void addToJson(JSONObject body) throws JSONException {
        body.put(FIRST_NAME,    firstName);
        body.put(LAST_NAME,     lastName);
        body.put(USER_ID,       originatorId);
        body.put(AVATAR_URL,    avatarUrl);
        body.put(ROLE,          role);
        body.put(BACKGND_IMG_URI, backgndImgUri);
        body.put(DESCRIPTION, description);

        // The private data goes into its own nested object under privateData rather than beside
        // the profile keys.
        JSONObject privateDataObject = new JSONObject();
        privateData.addToJson(privateDataObject);
        body.put(PRIVATE_DATA, privateDataObject);
    }



    //---------------------------------------------------------------------------
    // Data Fields
    //---------------------------------------------------------------------------
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBackgndImgUri() {
        return backgndImgUri;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Reads through privateData, which is null after parsing a profile that had no privateData.
     */
    public String getEmail() {
        return privateData.mail;
    }

    public String getFirstName() {
        return firstName;
    }
    /**
     * Joins with one space and no trimming, so "A" and "" give "A " and a null last name gives "A
     * null".
     */
    public String getFullName() {
        return getFirstName() + " " + getLastName();
    }

    public String getLastName() {
        return lastName;
    }

    public long getLocalId() {
        return localId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOriginatorId() {
        return originatorId;
    }


    public PrivateData getPrivateData() {
        return privateData;
    }

    public long getRequestId() {
        return requestId;
    }

    public String getRole() {
        return role;
    }

    public UserType getUserType() {
        return userType;
    }

    public void setAvatarUrl(String avatarUrl) {
        // Null, empty, or the text "null" in any letter case all become "", so the stored URL is
        // never null.
        this.avatarUrl = (TextUtils.isEmpty(avatarUrl) || avatarUrl.equalsIgnoreCase("null")) ? "" : avatarUrl;
    }

    public void setBackgndImgUri(String backgndImgUri) {
        this.backgndImgUri = (TextUtils.isEmpty(backgndImgUri) || backgndImgUri.equalsIgnoreCase("null")) ? "" : backgndImgUri;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Changes the PrivateData object in place, so any other holder of the same instance sees the
     * new value.
     */
    public void setEmail(final String mail) {
        privateData.mail = mail;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public void setMobileNumber(String mobileNumber) {
        privateData.mobileNum = mobileNumber;
    }


    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOriginatorID(String originatorID) {
        this.originatorId = originatorID;
    }

    public void setPrivateData(PrivateData privateData) {
        this.privateData = privateData;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

}
