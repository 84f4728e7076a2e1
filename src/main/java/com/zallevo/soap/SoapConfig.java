/*
 * Holds two settings: an optional TypeInstantiator and whether tags start with an upper-case
 * letter, which is true by default. The package-private constructor limits creation to this
 * package.
 */
package com.zallevo.soap;

public class SoapConfig {

    private TypeInstantiator mTypeInstantiator;
    private boolean mTagsStartWithUpperCase = true;

    SoapConfig() {
    }

    public TypeInstantiator getTypeInstantiator() {
        return mTypeInstantiator;
    }

    public boolean isTagsStartWithUpperCase() {
        return mTagsStartWithUpperCase;
    }

    public void setTagsStartWithUpperCase(boolean tagsStartWithUpperCase) {
        mTagsStartWithUpperCase = tagsStartWithUpperCase;
    }

    public void setTypeInstantiator(TypeInstantiator typeInstantiator) {
        mTypeInstantiator = typeInstantiator;
    }
}
