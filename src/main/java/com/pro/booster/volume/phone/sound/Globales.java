/*
 * Process-wide statics for four volume presets, each a stream level plus a percentage, filled by
 * MenuActivity and edited by AjustesActivity.
 */
package com.pro.booster.volume.phone.sound;

public class Globales {
    public static int
            MINIMO_CUSTOM,
            MEDIO_CUSTOM,
            MAXIMO_CUSTOM,
            EXTRA_CUSTOM,
            PORCENT_MINIMO_CUSTOM,
            PORCENT_MEDIO_CUSTOM,
            PORCENT_MAXIMO_CUSTOM,
            PORCENT_EXTRA_CUSTOM;
}
