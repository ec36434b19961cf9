// Stand-in for the Consent SDK's DebugGeography, which no registry here serves.
package com.google.ads.consent;

public enum DebugGeography {
    DEBUG_GEOGRAPHY_EEA, DEBUG_GEOGRAPHY_NOT_EEA
}
