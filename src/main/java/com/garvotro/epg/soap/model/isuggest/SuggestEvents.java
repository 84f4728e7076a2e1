package com.garvotro.epg.soap.model.isuggest;

import java.util.ArrayList;
import java.util.List;

public class SuggestEvents {

    protected List<SuggestEvent> event;

    /**
     * Never returns null; an empty list is created on the first call.
     */
    public List<SuggestEvent> getEvent() {
        if (event == null) {
            event = new ArrayList<SuggestEvent>();
        }
        return this.event;
    }

}
