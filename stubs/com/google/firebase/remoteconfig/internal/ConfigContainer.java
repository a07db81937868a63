package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;

/**
 * Stand-in for Remote Config's ConfigContainer: abtExperiments = the A/B Testing experiments (JSON).
 */
public class ConfigContainer {
    public final JSONArray abtExperiments;

    public ConfigContainer(JSONArray experiments) {
        this.abtExperiments = experiments;
    }
}
