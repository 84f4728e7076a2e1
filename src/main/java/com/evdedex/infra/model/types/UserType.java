/*
 * Distinguishes the two kinds of user: a consumer or an agent.
 */
package com.evdedex.infra.model.types;

public enum UserType
{
    CONSUMER,
    AGENT;
}
