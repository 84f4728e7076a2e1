package com.garvotro.epg.model.searchandrecommendation;

/**
 * A user registered with search and recommendation, by id.
 */
public class User {
    private String userId;

    public User(String userId) {
        this.userId = userId;
    }
}
