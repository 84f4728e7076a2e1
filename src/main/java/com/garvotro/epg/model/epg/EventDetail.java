/*
 * Adds a reminder flag to an event; the field is transient, so serialization drops it and it reads
 * back as null.
 */
package com.garvotro.epg.model.epg;

public class EventDetail extends EPGEvent {

    private static final long serialVersionUID = -7173923949028606188L;

    private transient Boolean mReminderSet;

    public Boolean getReminderSet() {
        return mReminderSet;
    }

    public void setReminderSet(Boolean reminderSet) {
        this.mReminderSet = reminderSet;
    }

}
