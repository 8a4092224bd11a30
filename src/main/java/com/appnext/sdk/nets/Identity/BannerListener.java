package com.appnext.sdk.nets.Identity;

public interface BannerListener {

    void onLoaded(final AdIdentity adIdentity, final String pId);

    void onError(final Throwable throwable, final String pId);

}
