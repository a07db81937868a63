package com.google.firebase.remoteconfig.internal;

/**
 * Stand-in for Remote Config's ConfigFetchHandler: the backoff durations and its FetchResponse.
 */
public class ConfigFetchHandler {
    public static final int[] BACKOFF_TIME_DURATIONS_IN_MINUTES = {2, 4, 8, 16, 32, 64, 128, 256};

    /** ConfigFetchHandler.FetchResponse: the fetched configs, null when nothing new. */
    public static class FetchResponse {
        public final ConfigContainer fetchedConfigs;

        public FetchResponse(ConfigContainer fetchedConfigs) {
            this.fetchedConfigs = fetchedConfigs;
        }
    }
}
