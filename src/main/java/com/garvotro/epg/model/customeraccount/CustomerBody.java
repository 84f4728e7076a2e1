/*
 * Read-only holder that Gson fills by the serialized names; nothing else sets the fields, so each
 * getter returns null when its key was missing from the reply.
 */
package com.garvotro.epg.model.customeraccount;

import com.google.gson.annotations.SerializedName;

/**
 * The customer's name and e-mail.
 */
public class CustomerBody {

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("email")
    private String email;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }
}
