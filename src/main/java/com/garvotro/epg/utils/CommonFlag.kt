/*
 * Holds process-wide mutable flags for multi-screen, Gen5 and financial-hardship state, plus the
 * hardship dialog text. Callers read and write the fields directly. clearHardship resets both
 * hardship flags together.
 */
package com.garvotro.epg.utils

import com.garvotro.epg.model.hardship.HardshipDialogBody

object CommonFlag {
    var mutliScreenFlag = false

    var enableGen5 = true

    var financialHardship = false

    var hardshipDialogOpened = false

    /**
     * Default dialog content. Because it is a var, it can be replaced at runtime.
     */
    var dialgContent = HardshipDialogBody(
        "A financial hardship arrangement is currently in place on your account.",
        "Close",
        "A financial hardship arrangement is currently in place on your account. To enquire about any changes to your subscription, please call us on 555 0100.\n\nFor more detailed information and support options, please review our Financial Hardship policy.\n",
        "555 0100",
        "Financial Hardship policy.",
        "/about/legal-stuff/financial-hardship-policy.html",
        "A message regarding your account"
    )

    /**
     * Resets only the two hardship flags, so dialgContent keeps whatever was last assigned.
     */
    fun clearHardship() {
        financialHardship = false
        hardshipDialogOpened = false
    }
}
