/*
 * Named list with a description and item ids, held as plain mutable fields.
 */
package com.garvotro.epg.model.searchandrecommendation;

import java.util.List;

public class UserList {

    private String name;
    private String description;
    private List<String> itemIds;

    public UserList(String name, String description, List<String> itemIds) {
        this.name = name;
        this.description = description;
        // Stores the caller's list reference, so later changes to that list show through
        // getItemIds.
        this.itemIds = itemIds;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    public void setName(String name) {
        this.name = name;
    }
}
