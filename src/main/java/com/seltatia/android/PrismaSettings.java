/*
 * Holds identifier strings for several ad services in public static fields. The fields start empty
 * and are filled by init according to a variant name.
 */
package com.seltatia.android;

public class PrismaSettings {

    /* AdColony */

    public static String ADCOLONY_APP_ID = "";
    public static String ADCOLONY_ZONE_ID = "";

    /* AdMob */

    public static String ADMOB_BANNER_UNIT_ID = "";
    public static String ADMOB_INTERSTITIAL_UNIT_ID = "";
    public static String ADMOB_REWARDED_VIDEO_UNIT_ID = "";

    /* AppLovin */

    public static String APPLOVIN_INTERSTITIAL_ZONE_ID = "";
    public static String APPLOVIN_REWARDED_ZONE_ID = "";

    /* Chartboost */

    public static String CHARTBOOST_APP_ID = "";
    public static String CHARTBOOST_APP_SIGNATURE = "";

    /* Unity */

    public static String UNITY_APP_ID = "";
    public static String UNITY_INTERSTITIAL_PLACEMENT_ID = "";
    public static String UNITY_REWARDED_PLACEMENT_ID = "";

    /* Vungle */

    public static String VUNGLE_APP_ID = "";
    public static String VUNGLE_REWARDED_PLACEMENT_ID = "";

    /**
     * Only one variant name is matched. Any other name leaves every field as it was, which is
     * empty unless an earlier call matched. A null variant throws NullPointerException from the
     * String switch.
     */
    public static void init(String variant) {
        switch (variant) {
            case "k-pop-tiles-deluxe":
                // A matching call assigns all fourteen fields, so calling init twice with this
                // name gives the same values.
                ADCOLONY_APP_ID = "YOUR_ADCOLONY_APP_ID";
                ADCOLONY_ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";

                ADMOB_BANNER_UNIT_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
                ADMOB_INTERSTITIAL_UNIT_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
                ADMOB_REWARDED_VIDEO_UNIT_ID = "YOUR_ADMOB_REWARDED_VIDEO_UNIT_ID";

                APPLOVIN_INTERSTITIAL_ZONE_ID = "YOUR_APPLOVIN_INTERSTITIAL_ZONE_ID";
                APPLOVIN_REWARDED_ZONE_ID = "YOUR_APPLOVIN_REWARDED_ZONE_ID";

                CHARTBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID";
                CHARTBOOST_APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";

                UNITY_APP_ID = "YOUR_UNITY_APP_ID";
                UNITY_INTERSTITIAL_PLACEMENT_ID = "Interstitial";
                UNITY_REWARDED_PLACEMENT_ID = "Rewarded";

                VUNGLE_APP_ID = "YOUR_VUNGLE_APP_ID";
                VUNGLE_REWARDED_PLACEMENT_ID = "YOUR_VUNGLE_REWARDED_PLACEMENT_ID";

                break;
        }
    }
}
