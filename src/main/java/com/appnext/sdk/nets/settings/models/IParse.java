package com.appnext.sdk.nets.settings.models;

/**
 * Parse keys: the application id and the client key.
 */
public interface IParse {

    String applicationKey();

    String clientKey();
}
