/*
 * Holds which backend environment is selected, PRODUCTION unless setEnvironment changes it, and
 * maps that choice to its lptag domain.
 */
package com.evdedex.infra.configuration;

public class LptagEnvironment {

    public enum Env {
        PRODUCTION,
        ALPHA,
        QA,
    }

    // Consts
    public static final String LPTAG_PRODUCTION_DOMAIN = "lptag.evdedex.net";
    public static final String LPTAG_QA_DOMAIN = "lptag-dev.dev.lprnd.net";
    public static final String LPTAG_ALPHA_DOMAIN = "lptag-a.evdedex.net";

    // Vars
    private Env mEnvironment;

    public LptagEnvironment() {
        this.mEnvironment = Env.PRODUCTION;
    }

    public Env getEnvironment() {
        return mEnvironment;
    }

    /**
     * An unknown constant falls through to the production domain. A null mEnvironment, set through
     * setEnvironment(null), makes the switch throw a NullPointerException.
     */
    public String getLptagDomain() {
        switch (mEnvironment) {
            case ALPHA:
                return LPTAG_ALPHA_DOMAIN;
            case QA:
                return LPTAG_QA_DOMAIN;
            case PRODUCTION:
            default:
                return LPTAG_PRODUCTION_DOMAIN;
        }
    }

    public void setEnvironment(Env environment) {
        mEnvironment = environment;
    }
}
