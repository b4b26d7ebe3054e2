/*
 * Builds the recent activity under Robolectric and prints, without asserting anything, what its
 * startup left behind: the title and title-bar state, the form properties, the image's size,
 * picture and visibility, and the interstitial's settings, to be read by eye.
 */
package com.pritatia.whatsapp_group_play_store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: opens the recent screen under Robolectric, its Android host here, and prints
 * what it shows. Surefire's test run leaves it out; run it by name with -Dtest=RecentLauncher.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentLauncher {
    @Test
    public void open() {
        // setup() runs create, start and resume, so by get() the stub Form's onCreate has laid out
        // the screen, run its declarations and raised Initialize.
        recent screen = Robolectric.buildActivity(recent.class).setup().get();
        System.out.println("title: " + screen.getTitle() + " (title bar " + (screen.getActionBar().isShowing() ? "shown" : "hidden") + ")");
        System.out.println("app name: " + screen.appName + ", sizing: " + screen.sizing + ", action bar: " + screen.actionBar);
        // These are Android layout values, not App Inventor's: Image turns a designer length of -2
        // into MATCH_PARENT.
        System.out.println("Image1: " + screen.Image1.view.getLayoutParams().width + " by " + screen.Image1.view.getLayoutParams().height
                + " (-1 is Android's fill parent), picture " + screen.Image1.picture + (screen.Image1.view.getDrawable() != null ? " (loaded)" : " (not loaded)")
                + ", " + (screen.Image1.view.isShown() ? "visible" : "not visible"));
        System.out.println("AdMob_Interstitial1: ad unit " + screen.AdMob_Interstitial1.adUnitId + ", test mode " + screen.AdMob_Interstitial1.testMode
                + ", ads requested " + screen.AdMob_Interstitial1.adsRequested + ", personalized " + screen.AdMob_Interstitial1.personalized);
    }
}
