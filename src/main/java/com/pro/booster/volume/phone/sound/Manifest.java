/*
 * Declares the package's C2D_MESSAGE permission name as a string constant.
 */
package com.pro.booster.volume.phone.sound;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.pro.booster.volume.phone.sound.permission.C2D_MESSAGE";
    }
}
