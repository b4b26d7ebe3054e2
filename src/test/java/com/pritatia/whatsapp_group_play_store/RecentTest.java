package com.pritatia.whatsapp_group_play_store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import com.google.appinventor.components.runtime.ThunkableAdMobInterstitial;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screen's jobs, each started as ../shared/JOBS.md says the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class RecentTest {
    private final recent screen = Robolectric.buildActivity(recent.class).setup().get();

    @Test
    public void openingTheScreenAppliesItsPropertiesAndRunsInitialize() {
        assertEquals("recent group", screen.getTitle().toString());
        assertFalse(screen.getActionBar().isShowing());
        assertTrue(screen.actionBar);
        assertEquals("NewWhatsapp_group_my_working_project", screen.appName);
        assertEquals("Responsive", screen.sizing);
        ViewGroup.LayoutParams size = screen.Image1.view.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, size.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, size.height);
        assertEquals("link.jpg", screen.Image1.picture);
        assertNotNull(screen.Image1.view.getDrawable());
        assertEquals(View.VISIBLE, screen.Image1.view.getVisibility());
        assertEquals("ca-app-pub-0000000000000000/0000000000", screen.AdMob_Interstitial1.adUnitId);
        assertFalse(screen.AdMob_Interstitial1.testMode);
        assertEquals(1, screen.AdMob_Interstitial1.adsRequested);
        assertFalse(screen.AdMob_Interstitial1.personalized);
    }

    @Test
    public void backClosesTheScreenAndOpensScreen2() {
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals("com.pritatia.whatsapp_group_play_store.Screen2", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoadedAdTurnsOnPersonalizedOnlyFromTheBoundAd() {
        new ThunkableAdMobInterstitial(screen).AdLoaded();
        assertFalse(screen.AdMob_Interstitial1.personalized);
        screen.AdMob_Interstitial1.AdLoaded();
        assertTrue(screen.AdMob_Interstitial1.personalized);
    }
}
