/*
 * Groups string settings for a Salesforce chat setup: org, deployment, two button IDs and
 * liveAgentPOD.
 */
package com.garvotro.epg.utils

data class SalesForceConfigModel(
    val orgId: String,
    val deploymentId: String,
    val buttonIdDiamond: String,
    val buttonIdRegular: String,
    val liveAgentPOD: String
)
