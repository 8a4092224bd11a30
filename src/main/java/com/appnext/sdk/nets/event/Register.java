package com.appnext.sdk.nets.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Register {

    Class clazz();

    int appIcon() default -1;

    Class[] activitiesApp();

    boolean logging() default false;

    boolean customSplash() default false;
}
