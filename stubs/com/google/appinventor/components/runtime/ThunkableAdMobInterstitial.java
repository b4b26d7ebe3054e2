// Plain stand-in for the interstitial ad component: it contacts no ad service and never loads an ad by
// itself. It keeps what it is told where a reader can see it; AdLoaded is the ad network's callback,
// here called by whoever plays the network.
package com.google.appinventor.components.runtime;

public class ThunkableAdMobInterstitial implements Component {
    public String adUnitId;
    public boolean testMode;
    public boolean personalized;
    public int adsRequested;

    public ThunkableAdMobInterstitial(Form container) {
    }

    public void AdUnitID(String id) {
        adUnitId = id;
    }

    public void TestMode(boolean enabled) {
        testMode = enabled;
    }

    public void Personalized(boolean enabled) {
        personalized = enabled;
    }

    public void LoadAd() {
        adsRequested++;
    }

    public void AdLoaded() {
        EventDispatcher.dispatchEvent(this, "AdLoaded");
    }
}
