package com.google.a.a.a;

/**
 * Stands in for Google Analytics' usage fields (short name).
 */
public enum ai {
    SET_DRY_RUN, CONSTRUCT_APP_VIEW, CONSTRUCT_EVENT
}
