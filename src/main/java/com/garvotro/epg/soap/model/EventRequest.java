package com.garvotro.epg.soap.model;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 *  
 */
public class EventRequest {

    /**
     * Only bouquet and stateId have setters. The three id lists are filled through their getters,
     * which hand out the live list.
     */
    protected Bouquet bouquet;
    /**
     * stateId is a Long, so it may be left null, unlike SearchEvents, where it is a primitive
     * long.
     */
    protected Long stateId;
    protected List<Integer> eventId;
    protected List<String> programId;
    protected List<String> similarId;

    
    /**
     * Names the five properties in a fixed sequence. The strings are not checked by the compiler,
     * so renaming a field means editing this array too. A new array is made on every call, so
     * callers may change it freely.
     */
    public String[] getFieldOrder() {

    	
        
	    return new String[] { "bouquet", "stateId", "eventId", "programId", "similarId" };
        
    }
    /**
     * Gets the value of the bouquet property.
     * 
     * @return possible object is {@link Bouquet }
     * 
     */
    public Bouquet getBouquet() {
	return bouquet;
    }

    /**
     * Sets the value of the bouquet property.
     * 
     * @param value
     *            allowed object is {@link Bouquet }
     * 
     */
    public void setBouquet(Bouquet value) {
	this.bouquet = value;
    }

    /**
     * Gets the value of the stateId property.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getStateId() {
	return stateId;
    }

    /**
     * Sets the value of the stateId property.
     * 
     * @param value
     *            allowed object is {@link Long }
     * 
     */
    public void setStateId(Long value) {
	this.stateId = value;
    }

    /**
     * Gets the value of the eventId property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside this object. This is why there is not a
     * <CODE>set</CODE> method for the eventId property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getEventId().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Integer }
     * 
     * 
     */
    public List<Integer> getEventId() {
	// Created on first access, so this getter never returns null. An instance whose list was never
	// requested keeps the field null.
	if (eventId == null) {
	    eventId = new ArrayList<Integer>();
	}
	return this.eventId;
    }

    /**
     * Gets the value of the programId property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside this object. This is why there is not a
     * <CODE>set</CODE> method for the programId property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getProgramId().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getProgramId() {
	// Uses the same lazy creation as getEventId.
	if (programId == null) {
	    programId = new ArrayList<String>();
	}
	return this.programId;
    }

    /**
     * Gets the value of the similarId property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside this object. This is why there is not a
     * <CODE>set</CODE> method for the similarId property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getSimilarId().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getSimilarId() {
	if (similarId == null) {
	    similarId = new ArrayList<String>();
	}
	return this.similarId;
    }

}
