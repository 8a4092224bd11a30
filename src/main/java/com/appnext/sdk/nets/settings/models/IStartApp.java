package com.appnext.sdk.nets.settings.models;

/**
 * StartApp keys: the application id and the developer id.
 */
public interface IStartApp {

    String appID();

    String developerID();
}
