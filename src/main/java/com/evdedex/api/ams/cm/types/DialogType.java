/*
 * Three dialog kinds: agents, main and other.
 */
package com.evdedex.api.ams.cm.types;

public enum DialogType {

    AGENTS, MAIN, OTHER,

}
