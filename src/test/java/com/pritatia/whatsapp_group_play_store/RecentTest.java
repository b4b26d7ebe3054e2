/*
 * Tests the recent screen as built through Robolectric's full activity setup, covering its
 * startup, back handling, event routing, error alerts, a companion re-run and the procedures
 * Scheme code calls. Each test method gets a freshly built screen. The stubs, however, keep
 * EventDispatcher registrations, RetValManager errors and runtime's form and companion globals in
 * statics, so that state carries from one test to the next. For that reason the assertions read
 * the latest alert or error, and the companion test restores the flag it sets.
 */
package com.pritatia.whatsapp_group_play_store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Image;
import com.google.appinventor.components.runtime.ThunkableAdMobInterstitial;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.youngandroid.runtime;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.standard.Scheme;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the screen does, each started as its host starts it. */
@RunWith(RobolectricTestRunner.class)
public class RecentTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own screen that has
     * already run its declarations and Initialize.
     */
    private final recent screen = Robolectric.buildActivity(recent.class).setup().get();

    @Test
    public void openingTheScreenAppliesItsPropertiesAndRunsInitialize() {
        assertEquals("recent group", screen.getTitle().toString());
        // The bar is hidden even though the ActionBar property below is true: the stub Form's
        // ActionBar only records its flag, and TitleVisible is what hides the bar.
        assertFalse(screen.getActionBar().isShowing());
        assertTrue(screen.actionBar);
        assertEquals("NewWhatsapp_group_my_working_project", screen.appName);
        assertEquals("Responsive", screen.sizing);
        ViewGroup.LayoutParams size = screen.Image1.view.getLayoutParams();
        // Image maps -2 to MATCH_PARENT and -1 to WRAP_CONTENT, so MATCH_PARENT here can only come
        // from a length of -2.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, size.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, size.height);
        assertEquals("link.jpg", screen.Image1.picture);
        // A drawable shows the asset opened; Image.Picture would throw on a missing asset before
        // recording the path.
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
        // The expected name is the app package, a dot and Screen2, which is the class runtime's
        // open-another-screen would start for that screen name.
        assertEquals("com.pritatia.whatsapp_group_play_store.Screen2", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoadedAdTurnsOnPersonalizedOnlyFromTheBoundAd() {
        // This second interstitial also raises AdLoaded through EventDispatcher, but the screen
        // runs the handler only for the component bound under AdMob_Interstitial1, so nothing
        // changes.
        new ThunkableAdMobInterstitial(screen).AdLoaded();
        assertFalse(screen.AdMob_Interstitial1.personalized);
        screen.AdMob_Interstitial1.AdLoaded();
        assertTrue(screen.AdMob_Interstitial1.personalized);
    }

    @Test
    public void aFailingHandlerShowsTheErrorInAnAlertThatEndsTheScreen() {
        screen.addToFormEnvironment(recent.SYM_RECENT_BACK_PRESSED, new Procedure() {
            @Override
            public Object applyN(Object[] args) {
                throw new IllegalStateException("boom");
            }
        });
        // Calling the screen's dispatchEvent directly skips EventDispatcher; a throwing handler
        // makes it return false and raise an alert built from the exception.
        assertFalse(screen.dispatchEvent(screen, "recent", "BackPressed", new Object[0]));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Runtime Error", shadowOf(alert).getTitle().toString());
        assertEquals("boom", shadowOf(alert).getMessage().toString());

        screen.addToFormEnvironment(recent.SYM_RECENT_BACK_PRESSED, new Procedure() {
            @Override
            public Object applyN(Object[] args) throws Throwable {
                // coerce finds "maybe" neither text, nor a Boolean, nor a number type, so it
                // throws a YailRuntimeError whose type, Coercion Error, becomes the alert title.
                return runtime.setAndCoerceProperty$Ex(recent.SYM_IMAGE1, recent.SYM_VISIBLE, "maybe", recent.SYM_BOOLEAN);
            }
        });
        assertFalse(screen.dispatchEvent(screen, "recent", "BackPressed", new Object[0]));
        alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Coercion Error", shadowOf(alert).getTitle().toString());
        assertEquals("The value maybe is not a boolean", shadowOf(alert).getMessage().toString());
        // The alert alone does not end the screen: finish runs from the neutral button's listener,
        // which the dialog delivers as a main-looper message, hence the idle before the check.
        assertFalse(screen.isFinishing());
        alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEventForAnUnboundNameIsUnregistered() {
        EventDispatcher.registerEventForDelegation(screen, "Ghost", "Click");
        assertFalse(EventDispatcher.dispatchEvent(screen.Image1, "Click"));
        // Binding Ghost and Ghost$Click now does not help, because the failed dispatch dropped the
        // registration and Click is no longer handed to the screen for Ghost.
        screen.addToFormEnvironment(misc.string$To$Symbol("Ghost"), screen.Image1);
        screen.addToFormEnvironment(misc.string$To$Symbol("Ghost$Click"), screen.recentInitializeProc);
        assertFalse(EventDispatcher.dispatchEvent(screen.Image1, "Click"));
    }

    @Test
    public void theCompanionRunsTheScreenCodeOnTheOpenForm() {
        Image builtImage = screen.Image1;
        screen.setTitle("changed");
        // Made with plain new, so it never runs onCreate; with the companion flag set and
        // this-form pointing at the live screen, its run acts on that screen.
        recent companion = new recent();
        runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
        runtime.$Stthis$Mnform$St = screen;
        try {
            companion.run();
        } finally {
            runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
        }
        assertEquals("recent group", screen.getTitle().toString());
        // addComponentWithinRepl makes a new Image, stores it in the form's field and binds it, so
        // the field and the environment both hold the new one.
        assertNotSame(builtImage, screen.Image1);
        assertSame(screen.Image1, screen.lookupInFormEnvironment(recent.SYM_IMAGE1));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, screen.Image1.view.getLayoutParams().height);
        assertEquals("link.jpg", screen.Image1.picture);
        assertSame(screen.AdMob_Interstitial1, screen.lookupInFormEnvironment(recent.SYM_ADMOB_INTERSTITIAL1));
        assertEquals("ca-app-pub-0000000000000000/0000000000", screen.AdMob_Interstitial1.adUnitId);
        assertSame(companion.recentInitializeProc, screen.lookupInFormEnvironment(recent.SYM_RECENT_INITIALIZE));
        assertSame(companion.AdMob_Interstitial1AdLoadedProc, screen.lookupInFormEnvironment(recent.SYM_ADMOB_INTERSTITIAL1_AD_LOADED));
        screen.AdMob_Interstitial1.AdLoaded();
        assertTrue(screen.AdMob_Interstitial1.personalized);
    }

    @Test
    public void schemeCodeAppliesTheFormProcedures() throws Throwable {
        Symbol answer = misc.string$To$Symbol("answer");
        Symbol unbound = misc.string$To$Symbol("unbound");
        // Each procedure is applied as Scheme code applies a procedure value, so argument types
        // are checked on entry, as the WrongType checks at the end show.
        Scheme.applyToArgs.apply3(screen.addToFormEnvironmentProc, answer, 42);
        assertEquals(42, Scheme.applyToArgs.apply2(screen.lookupInFormEnvironmentProc, answer));
        assertEquals(Boolean.TRUE, Scheme.applyToArgs.apply2(screen.isBoundInFormEnvironmentProc, answer));
        // An unbound name with no default gives Boolean.FALSE, Scheme's #f; given a default, that
        // default comes back.
        assertEquals(Boolean.FALSE, Scheme.applyToArgs.apply2(screen.lookupInFormEnvironmentProc, unbound));
        assertEquals("none", Scheme.applyToArgs.apply3(screen.lookupInFormEnvironmentProc, unbound, "none"));
        Scheme.apply.apply3(screen.addToGlobalVarEnvironmentProc, answer, LList.list1("global"));
        assertEquals("global", screen.globalVarEnvironment.get(answer));
        Scheme.applyToArgs.applyN(new Object[] {screen.addToComponentsProc, recent.SYM_RECENT, "Image", answer, Boolean.FALSE});
        // The newest entry heads componentsToCreate; its third element, after the container and
        // the type, is the component name.
        assertEquals(answer, lists.caddr.apply1(lists.car.apply1(screen.componentsToCreate)));
        assertSame(screen.recentInitializeProc, Scheme.applyToArgs.apply3(screen.lookupHandlerProc, "recent", "Initialize"));
        assertEquals(Boolean.FALSE, Scheme.applyToArgs.apply3(screen.lookupHandlerProc, "recent", "Click"));
        Scheme.applyToArgs.apply2(screen.sendErrorProc, "lost");
        // errors is a static list shared across tests, so only its last entry is checked.
        assertEquals("lost", RetValManager.errors.get(RetValManager.errors.size() - 1));
        assertEquals(Boolean.TRUE, Scheme.applyToArgs.applyN(new Object[] {screen.dispatchEventProc, screen, screen.AdMob_Interstitial1, "AdMob_Interstitial1", "AdLoaded"}));
        assertTrue(screen.AdMob_Interstitial1.personalized);
        Scheme.applyToArgs.apply2(screen.processExceptionProc, new IllegalStateException("boom"));
        assertEquals("boom", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A String where a symbol is required is rejected with WrongType numbered 1, the one-based
        // argument position carried in the low bits of the match code.
        assertEquals(1, assertThrows(WrongType.class, () -> Scheme.applyToArgs.apply2(screen.lookupInFormEnvironmentProc, "answer")).number);
        assertEquals(1, assertThrows(WrongType.class, () -> Scheme.applyToArgs.apply3(screen.addToFormEnvironmentProc, "answer", 1)).number);
    }

    @Test
    public void symbolAppendGivesTheInternedSymbolOfTheJoinedNames() throws Throwable {
        // The names join as AdMob_Interstitial1 plus $AdLoaded, and the result is the interned
        // symbol, so it is the very same constant, not merely equal.
        assertSame(recent.SYM_ADMOB_INTERSTITIAL1_AD_LOADED, recent.symbolAppend(new Object[] {recent.SYM_ADMOB_INTERSTITIAL1, misc.string$To$Symbol("$AdLoaded")}));
        assertThrows(WrongType.class, () -> recent.symbolAppend(new Object[] {recent.SYM_IMAGE1, "Click"}));
    }
}
