/*
 * Drives each ad network through the Ads facade as the game's JS would, and checks what JS is told
 * through the logged bridge calls: rewarded videos complete then dismiss, interstitials only
 * dismiss, and either is used up after showing. It also covers the admob banner placement, the
 * consent and version calls, and unknown networks or empty placements, which must never reach JS.
 */
package com.seltatia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.seltatia.android.ads.Ads;
import com.seltatia.android.ads.networks.AdColonyAdapter;
import com.seltatia.android.ads.networks.AdmobAdapter;
import com.seltatia.android.ads.networks.ApplovinAdapter;
import com.seltatia.android.ads.networks.ChartboostAdapter;
import com.seltatia.android.ads.networks.UnityAdapter;
import com.seltatia.android.ads.networks.VungleAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

public class AdsTest extends AppTestCase {

    private static final String COMPLETED = "pr.ads.onRewardedVideoDidComplete();";
    private static final String DISMISSED = "pr.ads.onRewardedVideoDidDismiss();";

    @Before
    public void clearAdapters() throws Exception {
        for (Class<?> adapter : Arrays.asList(AdColonyAdapter.class, AdmobAdapter.class, ApplovinAdapter.class,
                ChartboostAdapter.class, UnityAdapter.class, VungleAdapter.class)) {
            // Adapters are singletons held in a static sInstance, so clearing them makes each test
            // start every network's SDK afresh rather than inherit a loaded ad.
            setStatic(adapter, "sInstance", null);
        }
    }

    // The first call starts the network's SDK, whose callbacks come later; the second caches.
    private static void cache(Runnable cacheCall) {
        cacheCall.run();
        // Runs the main looper so the SDK's start-up callbacks are delivered before the second
        // call checks isInitialized.
        idle();
        cacheCall.run();
        idle();
    }

    @Test
    public void rewardedVideoCompletesThenDismisses() {
        for (String network : Arrays.asList("admob", "applovin", "adcolony", "chartboost", "unity", "vungle")) {
            cache(() -> Ads.cacheRewardedVideo(network));
            assertTrue(network, Ads.hasRewardedVideo(network));

            // Clears the log so jsCalls holds only what the show produced, not anything logged
            // while caching.
            ShadowLog.clear();
            Ads.showRewardedVideo(network);
            idle();

            assertEquals(network, Arrays.asList(COMPLETED, DISMISSED), jsCalls());
            // A shown ad is consumed: another show would need another cache first.
            assertFalse(network, Ads.hasRewardedVideo(network));
        }
    }

    @Test
    public void interstitialDismisses() {
        for (String network : Arrays.asList("unity", "admob", "chartboost", "applovin")) {
            cache(() -> Ads.cacheInterstitial(network));
            assertTrue(network, Ads.hasInterstitial(network));

            ShadowLog.clear();
            Ads.showInterstitial(network);
            idle();

            assertEquals(network, Collections.singletonList(DISMISSED), jsCalls());
            assertFalse(network, Ads.hasInterstitial(network));
        }
    }

    @Test
    public void admobBannerShowsAtTheBottomAndHides() {
        cache(() -> Ads.cacheBanner("admob"));
        assertTrue(Ads.hasBanner("admob"));

        Ads.showBanner("admob");
        assertEquals(1, AppActivity.getLayout().getChildCount());
        AdView banner = (AdView) AppActivity.getLayout().getChildAt(0);
        // The banner is added to the activity's FrameLayout pinned to its bottom edge, and hiding
        // removes the view rather than just making it invisible.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        Ads.hideBanner("admob");
        assertEquals(0, AppActivity.getLayout().getChildCount());
    }

    @Test
    public void consentAndVersionReachTheNetworks() {
        for (String network : Arrays.asList("adcolony", "applovin", "chartboost", "unity", "vungle")) {
            Ads.setGDPRConsent(network);
        }

        // Each network's SDK logs the consent it received under its own tag; admob is not among
        // those checked here.
        assertTrue(logged("AdColony").contains("App options: {GDPR_consent=1, GDPR_required=true, keep_orientation=true}"));
        assertTrue(logged("AppLovinSdk").contains("User consent: true"));
        assertTrue(logged("Chartboost").contains("Data use consent: GDPR BEHAVIORAL"));
        assertTrue(logged("UnityAds").contains("Metadata: {gdpr.consent=true}"));
        assertTrue(logged("Vungle").contains("Consent: OPTED_IN (1.0.0)"));
        assertEquals("6.10.4", Ads.getSDKVersion("vungle"));
    }

    @Test
    public void unknownNetworkAndEmptyPlacementHaveNoAd() {
        cache(() -> Ads.cacheRewardedVideo("nowhere"));
        assertFalse(Ads.hasRewardedVideo("nowhere"));
        assertEquals("-", Ads.getSDKVersion("nowhere"));

        // An empty placement id must keep vungle from having an ad even after both cache calls.
        PrismaSettings.VUNGLE_REWARDED_PLACEMENT_ID = "";
        cache(() -> Ads.cacheRewardedVideo("vungle"));
        assertFalse(Ads.hasRewardedVideo("vungle"));

        Ads.showRewardedVideo("nowhere");
        Ads.showRewardedVideo("vungle");
        idle();
        // Neither show reached JS: the unknown network's adapter has no ads, and vungle had
        // nothing loaded.
        assertEquals(Collections.emptyList(), jsCalls());
    }
}
