package com.evdedex.infra;

/**
 * A set of options handed to the messaging SDK, such as EvdeDexConfiguration's features.
 */
public interface IConfiguration {
}
