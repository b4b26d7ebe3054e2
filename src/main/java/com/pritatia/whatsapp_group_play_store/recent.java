/*
 * Defines one App Inventor screen whose Scheme body runs inside run(CallContext) and is finished
 * by $define. In the normal, non-REPL mode the body does not touch the UI at once. Instead it
 * queues work on list fields: form properties as a Promise, handler bindings in formEnvironment,
 * event registrations, and component descriptors with their property thunks. $define then
 * registers the events, creates the globals, forces the deferred thunks, and builds the components
 * in three passes. In REPL mode the same steps run at once against the runtime's current form.
 * Event dispatch finds a component by name in formEnvironment and runs the handler bound under its
 * full event name.
 */
package com.pritatia.whatsapp_group_play_store;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.Image;
import com.google.appinventor.components.runtime.ThunkableAdMobInterstitial;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

public class recent extends Form implements Runnable {
    /**
     * These thunks are static, yet each constructor call assigns them anew, so they always point
     * at the frame of the most recently built instance.
     */
    static ModuleMethod nullValueThunk = null;
    static ModuleMethod formPropertiesThunk = null;
    static ModuleMethod image1PropertiesThunk = null;
    static ModuleMethod image1PropertiesAgainThunk = null;
    static ModuleMethod adMobPropertiesThunk = null;
    static ModuleMethod adMobPropertiesAgainThunk = null;
    /**
     * Set to null at the start of run and to this in $define once run returns. Code running during
     * the body therefore sees null.
     */
    public static recent recent;
    /**
     * Every symbol is built in the static block through readResolve, so each name yields one
     * shared symbol, which the environment lookups below depend on.
     */
    static final SimpleSymbol SYM_ACTION_BAR;
    static final SimpleSymbol SYM_ADD_TO_COMPONENTS;
    static final SimpleSymbol SYM_ADD_TO_EVENTS;
    static final SimpleSymbol SYM_ADD_TO_FORM_DO_AFTER_CREATION;
    static final SimpleSymbol SYM_ADD_TO_FORM_ENVIRONMENT;
    static final SimpleSymbol SYM_ADD_TO_GLOBAL_VARS;
    static final SimpleSymbol SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT;
    static final SimpleSymbol SYM_ADMOB_INTERSTITIAL1;
    static final SimpleSymbol SYM_ADMOB_INTERSTITIAL1_AD_LOADED;
    static final SimpleSymbol SYM_AD_LOADED;
    static final SimpleSymbol SYM_AD_UNIT_ID;
    static final SimpleSymbol SYM_ANDROID_LOG_FORM;
    static final SimpleSymbol SYM_APP_NAME;
    static final SimpleSymbol SYM_BACK_PRESSED;
    static final SimpleSymbol SYM_BOOLEAN;
    static final SimpleSymbol SYM_DISPATCH_EVENT;
    static final SimpleSymbol SYM_GET_MESSAGE;
    static final SimpleSymbol SYM_HEIGHT;
    static final SimpleSymbol SYM_IMAGE1;
    static final SimpleSymbol SYM_INITIALIZE;
    static final SimpleSymbol SYM_IS_BOUND_IN_FORM_ENVIRONMENT;
    static final SimpleSymbol SYM_LOAD_AD;
    static final SimpleSymbol SYM_LOOKUP_HANDLER;
    static final SimpleSymbol SYM_LOOKUP_IN_FORM_ENVIRONMENT;
    static final SimpleSymbol SYM_NULL_VALUE;
    static final SimpleSymbol SYM_NUMBER;
    static final SimpleSymbol SYM_PERSONALIZED;
    static final SimpleSymbol SYM_PICTURE;
    static final SimpleSymbol SYM_RECENT;
    static final SimpleSymbol SYM_RECENT_BACK_PRESSED;
    static final SimpleSymbol SYM_RECENT_INITIALIZE;
    static final SimpleSymbol SYM_SEND_ERROR;
    static final SimpleSymbol SYM_SIZING;
    static final SimpleSymbol SYM_TEST_MODE;
    static final SimpleSymbol SYM_TEXT;
    static final SimpleSymbol SYM_TITLE;
    static final SimpleSymbol SYM_TITLE_VISIBLE;
    static final SimpleSymbol SYM_VISIBLE;
    static final SimpleSymbol SYM_WIDTH;
    /**
     * The class names hold the same text in two separate objects. The *_REPL one is used by
     * addComponentWithinRepl and the other in the queued descriptor.
     */
    static final FString ADMOB_CLASS_NAME;
    static final FString ADMOB_CLASS_NAME_REPL;
    static final FString IMAGE_CLASS_NAME;
    static final FString IMAGE_CLASS_NAME_REPL;
    /**
     * A one-element type list holding text, with a source position attached. It describes the
     * single screen-name argument passed to open-another-screen.
     */
    static final PairWithPosition OPEN_SCREEN_LOCATION;
    /**
     * App Inventor's length for fill parent, passed as both Height and Width of Image1.
     */
    static final IntNum FILL_PARENT;
    public Boolean debugForm;
    /**
     * Maps symbols to the form itself, each created component and each event handler. run creates
     * it before anything is bound, and dispatchEvent and lookupHandler read from it.
     */
    public Environment formEnvironment;
    public Environment globalVarEnvironment;
    public Symbol formNameSymbol;
    /**
     * Holds (component . event) pairs, newest first, because addToEvents conses onto the front.
     */
    public LList eventsToRegister;
    /**
     * Holds four-element lists (container, class name, component name, init thunk), newest first.
     * $define reverses the list before use.
     */
    public LList componentsToCreate;
    public LList globalVarsToCreate;
    public LList formDoAfterCreation;
    /**
     * Null until the first component pass in $define assigns it by name through set-field!. The
     * name queued in run must therefore equal this field's name.
     */
    public Image Image1;
    public ThunkableAdMobInterstitial AdMob_Interstitial1;
    /**
     * Each procedure is a ModuleMethod on a RecentFrame whose selector picks the Java method to
     * call. The constructor assigns the selectors.
     */
    public final ModuleMethod androidLogFormProc;
    public final ModuleMethod addToFormEnvironmentProc;
    public final ModuleMethod lookupInFormEnvironmentProc;
    public final ModuleMethod isBoundInFormEnvironmentProc;
    public final ModuleMethod addToGlobalVarEnvironmentProc;
    public final ModuleMethod addToEventsProc;
    public final ModuleMethod addToComponentsProc;
    public final ModuleMethod addToGlobalVarsProc;
    public final ModuleMethod addToFormDoAfterCreationProc;
    public final ModuleMethod sendErrorProc;
    public final ModuleMethod processExceptionProc;
    public final ModuleMethod dispatchEventProc;
    public final ModuleMethod lookupHandlerProc;
    public final ModuleMethod defineProc;
    public final ModuleMethod recentInitializeProc;
    public final ModuleMethod recentBackPressedProc;
    public final ModuleMethod AdMob_Interstitial1AdLoadedProc;

    /**
     * Sets five form properties, each coerced to the named type (boolean or text), and returns the
     * result of the last one. In non-REPL mode it runs only when $define forces the Promise built
     * around formPropertiesThunk.
     */
    static Object setFormProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(SYM_RECENT, SYM_ACTION_BAR, Boolean.TRUE, SYM_BOOLEAN);
        runtime.setAndCoerceProperty$Ex(SYM_RECENT, SYM_APP_NAME, "NewWhatsapp_group_my_working_project", SYM_TEXT);
        runtime.setAndCoerceProperty$Ex(SYM_RECENT, SYM_SIZING, "Responsive", SYM_TEXT);
        runtime.setAndCoerceProperty$Ex(SYM_RECENT, SYM_TITLE, "recent group", SYM_TEXT);
        return runtime.setAndCoerceProperty$Ex(SYM_RECENT, SYM_TITLE_VISIBLE, Boolean.FALSE, SYM_BOOLEAN);
    }

    /**
     * Handler bound as recent$Initialize. setThisForm comes first so the runtime resolves
     * AdMob_Interstitial1 and Image1 against this form. It then asks the ad to load before it
     * makes the image visible.
     */
    public Object recentInitialize() throws Throwable {
        runtime.setThisForm();
        runtime.callComponentMethod(SYM_ADMOB_INTERSTITIAL1, SYM_LOAD_AD, LList.Empty, LList.Empty);
        return runtime.setAndCoerceProperty$Ex(SYM_IMAGE1, SYM_VISIBLE, Boolean.TRUE, SYM_BOOLEAN);
    }

    /**
     * Handler bound as recent$BackPressed. It closes this screen and then opens the screen named
     * Screen2. It passes open-another-screen one argument, with OPEN_SCREEN_LOCATION as the type
     * list.
     */
    public Object recentBackPressed() throws Throwable {
        runtime.setThisForm();
        runtime.callYailPrimitive(runtime.close$Mnscreen, LList.Empty, LList.Empty, "close screen");
        return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen2"), OPEN_SCREEN_LOCATION, "open another screen");
    }

    /**
     * Body of adMobPropertiesThunk (selector 22), which the REPL path passes to
     * addComponentWithinRepl.
     */
    static Object setAdMobProperties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(SYM_ADMOB_INTERSTITIAL1, SYM_AD_UNIT_ID, "ca-app-pub-0000000000000000/0000000000", SYM_TEXT);
        return runtime.setAndCoerceProperty$Ex(SYM_ADMOB_INTERSTITIAL1, SYM_TEST_MODE, Boolean.FALSE, SYM_BOOLEAN);
    }

    /**
     * Body of adMobPropertiesAgainThunk (selector 23), which the non-REPL path queues in the
     * component descriptor and $define's second pass runs.
     */
    static Object setAdMobPropertiesAgain() throws Throwable {
        runtime.setAndCoerceProperty$Ex(SYM_ADMOB_INTERSTITIAL1, SYM_AD_UNIT_ID, "ca-app-pub-0000000000000000/0000000000", SYM_TEXT);
        return runtime.setAndCoerceProperty$Ex(SYM_ADMOB_INTERSTITIAL1, SYM_TEST_MODE, Boolean.FALSE, SYM_BOOLEAN);
    }

    /**
     * Handler bound as AdMob_Interstitial1$AdLoaded. Once the ad reports it has loaded, the
     * handler sets its Personalized property to true.
     */
    public Object AdMob_Interstitial1AdLoaded() throws Throwable {
        runtime.setThisForm();
        return runtime.setAndCoerceProperty$Ex(SYM_ADMOB_INTERSTITIAL1, SYM_PERSONALIZED, Boolean.TRUE, SYM_BOOLEAN);
    }

    /**
     * Body of image1PropertiesThunk (selector 20), used on the REPL path. FILL_PARENT goes to both
     * Height and Width, and then the picture is set.
     */
    static Object setImage1Properties() throws Throwable {
        runtime.setAndCoerceProperty$Ex(SYM_IMAGE1, SYM_HEIGHT, FILL_PARENT, SYM_NUMBER);
        runtime.setAndCoerceProperty$Ex(SYM_IMAGE1, SYM_WIDTH, FILL_PARENT, SYM_NUMBER);
        return runtime.setAndCoerceProperty$Ex(SYM_IMAGE1, SYM_PICTURE, "link.jpg", SYM_TEXT);
    }

    /**
     * Body of image1PropertiesAgainThunk (selector 21), queued for the non-REPL component pass.
     */
    static Object setImage1PropertiesAgain() throws Throwable {
        runtime.setAndCoerceProperty$Ex(SYM_IMAGE1, SYM_HEIGHT, FILL_PARENT, SYM_NUMBER);
        runtime.setAndCoerceProperty$Ex(SYM_IMAGE1, SYM_WIDTH, FILL_PARENT, SYM_NUMBER);
        return runtime.setAndCoerceProperty$Ex(SYM_IMAGE1, SYM_PICTURE, "link.jpg", SYM_TEXT);
    }

    /**
     * Fetches the exception's getMessage part and applies it with no arguments to get the text. A
     * YailRuntimeError supplies its own error type as the alert title, and any other exception
     * shows Runtime Error. Anything thrown along the way is rethrown unchecked.
     */
    public void processException(Object ex) {
        try {
            Object err = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, SYM_GET_MESSAGE));
            RuntimeErrorAlert.alert(this, err == null ? null : err.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error", "End Application");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Turns the component and event into a full event name and looks that symbol up, returning
     * FALSE if it is unbound. run binds handlers under symbols such as recent$Initialize and
     * AdMob_Interstitial1$AdLoaded.
     */
    public Object lookupHandler(Object component, Object event) {
        return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(component == null ? null : component.toString(), event != null ? event.toString() : null)));
    }

    /**
     * The body is empty, so every log call is a no-op, although callers such as
     * addToFormEnvironment still build the formatted message first.
     */
    public void androidLogForm(Object message) {
    }

    /**
     * Needs formEnvironment to exist, which run sets up before its first binding.
     */
    public void addToFormEnvironment(Symbol name, Object object) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.formEnvironment, object));
        this.formEnvironment.put(name, object);
    }

    /**
     * Falls back to defaultValue both when the environment is not yet created and when the key is
     * unbound.
     */
    public Object lookupInFormEnvironment(Symbol key, Object defaultValue) {
        return this.formEnvironment != null && this.formEnvironment.isBound(key) ? this.formEnvironment.get(key) : defaultValue;
    }

    public Object lookupInFormEnvironment(Symbol key) {
        return lookupInFormEnvironment(key, Boolean.FALSE);
    }

    /**
     * Unlike the lookups above, this does not check for a null environment, so it may only be
     * called after run has created formEnvironment.
     */
    public boolean isBoundInFormEnvironment(Symbol key) {
        return this.formEnvironment.isBound(key);
    }

    public void addToGlobalVarEnvironment(Symbol name, Object object) {
        androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", name, this.globalVarEnvironment, object));
        this.globalVarEnvironment.put(name, object);
    }

    public void addToEvents(Object component, Object eventName) {
        // Prepends, so the newest registration comes first. $define walks this list without
        // reversing it.
        this.eventsToRegister = lists.cons(lists.cons(component, eventName), this.eventsToRegister);
    }

    public void addToComponents(Object container, Object component, Object componentName, Object initThunk) {
        // Each entry is (container component-class name init-thunk), the shape that the three
        // passes in $define take apart with car, cadr, caddr and cadddr.
        this.componentsToCreate = lists.cons(LList.list4(container, component, componentName, initThunk), this.componentsToCreate);
    }

    public void addToGlobalVars(Object name, Object value) {
        // Each entry is (name value-thunk). $define reverses the list and binds each name to the
        // thunk's result.
        this.globalVarsToCreate = lists.cons(LList.list2(name, value), this.globalVarsToCreate);
    }

    public void addToFormDoAfterCreation(Object thunk) {
        // Entries are Promises or thunks that $define forces in the order they were added, after
        // the globals are created.
        this.formDoAfterCreation = lists.cons(thunk, this.formDoAfterCreation);
    }

    public void sendError(Object error) {
        // Hands on the error's string form, or null when error is null.
        RetValManager.sendError(error == null ? null : error.toString());
    }

    @Override
    public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
        boolean result;
        Symbol componentSymbol = misc.string$To$Symbol(componentName);
        if (!isBoundInFormEnvironment(componentSymbol)) {
            EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
            return false;
        }
        if (lookupInFormEnvironment(componentSymbol) == component) {
            Object handler = lookupHandler(componentName, eventName);
            try {
                // The handler receives args as a Scheme list. An empty array, as RecentFrame
                // passes, becomes the empty list.
                Scheme.apply.apply2(handler, LList.makeList(args, 0));
                result = true;
            } catch (Throwable ex) {
                androidLogForm(ex.getMessage());
                ex.printStackTrace();
                processException(ex);
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * The screen's body. It creates the two environments, resets the four queues to empty, and
     * then adds steps in this order: form properties, the Initialize and BackPressed handlers,
     * Image1, AdMob_Interstitial1, and the AdLoaded handler. Each step tests the REPL flag to
     * decide whether to act now or queue.
     */
    public final void run(CallContext $ctx) throws Throwable {
        Consumer $result = $ctx.consumer;
        runtime.$instance.run();
        this.debugForm = Boolean.FALSE;
        // The global environment's name is built by appending -global-vars to recent, which gives
        // recent-global-vars.
        this.formEnvironment = Environment.make(misc.symbol$To$String(SYM_RECENT));
        FString globalVarsName = strings.stringAppend(misc.symbol$To$String(SYM_RECENT), "-global-vars");
        this.globalVarEnvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
        recent = null;
        this.formNameSymbol = SYM_RECENT;
        this.eventsToRegister = LList.Empty;
        this.componentsToCreate = LList.Empty;
        this.globalVarsToCreate = LList.Empty;
        this.formDoAfterCreation = LList.Empty;
        runtime.$instance.run();
        // In REPL mode the properties are set now and the last result is written to the caller's
        // consumer. Otherwise a Promise around formPropertiesThunk is queued, and $define forces
        // it.
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.setAndCoerceProperty$Ex(SYM_RECENT, SYM_ACTION_BAR, Boolean.TRUE, SYM_BOOLEAN);
            runtime.setAndCoerceProperty$Ex(SYM_RECENT, SYM_APP_NAME, "NewWhatsapp_group_my_working_project", SYM_TEXT);
            runtime.setAndCoerceProperty$Ex(SYM_RECENT, SYM_SIZING, "Responsive", SYM_TEXT);
            runtime.setAndCoerceProperty$Ex(SYM_RECENT, SYM_TITLE, "recent group", SYM_TEXT);
            Values.writeValues(runtime.setAndCoerceProperty$Ex(SYM_RECENT, SYM_TITLE_VISIBLE, Boolean.FALSE, SYM_BOOLEAN), $result);
        } else {
            addToFormDoAfterCreation(new Promise(formPropertiesThunk));
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // The REPL binds the handler in the current form's environment; otherwise it goes into
            // this form's environment, where lookupHandler will find it.
            runtime.addToCurrentFormEnvironment(SYM_RECENT_INITIALIZE, this.recentInitializeProc);
        } else {
            addToFormEnvironment(SYM_RECENT_INITIALIZE, this.recentInitializeProc);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // The REPL registers the delegation on the runtime's current form straight away.
            // Otherwise the (component . event) pair is queued for $define.
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "recent", "Initialize");
        } else {
            addToEvents(SYM_RECENT, SYM_INITIALIZE);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(SYM_RECENT_BACK_PRESSED, this.recentBackPressedProc);
        } else {
            addToFormEnvironment(SYM_RECENT_BACK_PRESSED, this.recentBackPressedProc);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "recent", "BackPressed");
        } else {
            addToEvents(SYM_RECENT, SYM_BACK_PRESSED);
        }
        // The field is cleared before the component is queued, and the first component pass in
        // $define fills it again.
        this.Image1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            // The REPL builds the component at once and runs image1PropertiesThunk. Otherwise the
            // descriptor is queued with image1PropertiesAgainThunk as its init thunk.
            Values.writeValues(runtime.addComponentWithinRepl(SYM_RECENT, IMAGE_CLASS_NAME_REPL, SYM_IMAGE1, image1PropertiesThunk), $result);
        } else {
            addToComponents(SYM_RECENT, IMAGE_CLASS_NAME, SYM_IMAGE1, image1PropertiesAgainThunk);
        }
        this.AdMob_Interstitial1 = null;
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            Values.writeValues(runtime.addComponentWithinRepl(SYM_RECENT, ADMOB_CLASS_NAME_REPL, SYM_ADMOB_INTERSTITIAL1, adMobPropertiesThunk), $result);
        } else {
            addToComponents(SYM_RECENT, ADMOB_CLASS_NAME, SYM_ADMOB_INTERSTITIAL1, adMobPropertiesAgainThunk);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            runtime.addToCurrentFormEnvironment(SYM_ADMOB_INTERSTITIAL1_AD_LOADED, this.AdMob_Interstitial1AdLoadedProc);
        } else {
            addToFormEnvironment(SYM_ADMOB_INTERSTITIAL1_AD_LOADED, this.AdMob_Interstitial1AdLoadedProc);
        }
        if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
            EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "AdMob_Interstitial1", "AdLoaded");
        } else {
            addToEvents(SYM_ADMOB_INTERSTITIAL1, SYM_AD_LOADED);
        }
        runtime.initRuntime();
    }

    @Override
    public void run() {
        // Swaps the consumer for VoidConsumer so the body's written values are thrown away. Any
        // throwable is captured and passed to runCleanup together with the original consumer.
        CallContext $ctx = CallContext.getInstance();
        Consumer $result = $ctx.consumer;
        $ctx.consumer = VoidConsumer.instance;
        Throwable $ex = null;
        try {
            try {
                run($ctx);
            } catch (Throwable ex) {
                $ex = ex;
            }
            ModuleBody.runCleanup($ctx, $ex, $result);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public void $define() {
        try {
            Language.setDefaults(Scheme.getInstance());
            try {
                run();
            } catch (Exception exception) {
                androidLogForm(exception.getMessage());
                processException(exception);
            }
            recent = this;
            // Has to come before the component passes, because each descriptor names SYM_RECENT as
            // its container and that is looked up in this environment.
            addToFormEnvironment(SYM_RECENT, this);
            Object events = this.eventsToRegister;
            // The list is not reversed, so delegations are registered newest first: AdLoaded, then
            // BackPressed, then Initialize.
            while (events != LList.Empty) {
                Pair eventPair;
                try {
                    eventPair = (Pair) events;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "arg0", -2, events);
                }
                Object eventInfo = eventPair.getCar();
                Object componentName = lists.car.apply1(eventInfo);
                Object eventName = lists.cdr.apply1(eventInfo);
                EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
                events = eventPair.getCdr();
            }
            try {
                // Added after the body has run, and reverse restores insertion order, so this
                // entry is created last. Its thunk returns null, so *the-null-value* is bound to
                // null.
                addToGlobalVars(SYM_NULL_VALUE, nullValueThunk);
                Object varValPairs = lists.reverse(this.globalVarsToCreate);
                while (varValPairs != LList.Empty) {
                    Pair varPair;
                    try {
                        varPair = (Pair) varValPairs;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, varValPairs);
                    }
                    Object varVal = varPair.getCar();
                    Object var = lists.car.apply1(varVal);
                    Object valThunk = lists.cadr.apply1(varVal);
                    Symbol varSymbol;
                    try {
                        varSymbol = (Symbol) var;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-global-var-environment", 0, var);
                    }
                    // Each value thunk is applied with no arguments, and the result is bound under
                    // the variable's symbol.
                    addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
                    varValPairs = varPair.getCdr();
                }
                Object thunks = lists.reverse(this.formDoAfterCreation);
                while (thunks != LList.Empty) {
                    Pair thunkPair;
                    try {
                        thunkPair = (Pair) thunks;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, thunks);
                    }
                    // Forces each entry in the order it was added. In non-REPL mode this runs the
                    // queued form-properties Promise.
                    misc.force(thunkPair.getCar());
                    thunks = thunkPair.getCdr();
                }
                // Reversing restores queue order, so Image1 is created before AdMob_Interstitial1.
                // All three passes share this single reversed list.
                LList componentDescriptors = lists.reverse(this.componentsToCreate);
                // First pass: create every component and bind it to its field and name.
                Object descriptors = componentDescriptors;
                while (descriptors != LList.Empty) {
                    Pair descriptorPair;
                    try {
                        descriptorPair = (Pair) descriptors;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, descriptors);
                    }
                    Object componentInfo = descriptorPair.getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    lists.cadddr.apply1(componentInfo);
                    Object componentType = lists.cadr.apply1(componentInfo);
                    Object containerName = lists.car.apply1(componentInfo);
                    Symbol containerSymbol;
                    try {
                        containerSymbol = (Symbol) containerName;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
                    }
                    Object componentContainer = lookupInFormEnvironment(containerSymbol);
                    // Constructs the named component class, passing the container object, here the
                    // form bound under recent, to its constructor.
                    Object componentObject = Invoke.make.apply2(componentType, componentContainer);
                    // Sets the field whose name matches the component symbol, for example Image1,
                    // to the new object.
                    SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
                    Symbol componentSymbol;
                    try {
                        componentSymbol = (Symbol) componentName;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-form-environment", 0, componentName);
                    }
                    // Binds the component by name so that dispatchEvent's identity check and the
                    // runtime's property setters can find it.
                    addToFormEnvironment(componentSymbol, componentObject);
                    descriptors = descriptorPair.getCdr();
                }
                // Second pass: run the property initializers.
                descriptors = componentDescriptors;
                while (descriptors != LList.Empty) {
                    Pair descriptorPair;
                    try {
                        descriptorPair = (Pair) descriptors;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, descriptors);
                    }
                    Object componentInfo = descriptorPair.getCar();
                    lists.caddr.apply1(componentInfo);
                    Object initThunk = lists.cadddr.apply1(componentInfo);
                    // A FALSE init thunk means the descriptor has no property setup. Both
                    // descriptors queued here carry a thunk.
                    if (initThunk != Boolean.FALSE) {
                        Scheme.applyToArgs.apply1(initThunk);
                    }
                    descriptors = descriptorPair.getCdr();
                }
                // Third pass: let each component finish its own initialization.
                descriptors = componentDescriptors;
                while (descriptors != LList.Empty) {
                    Pair descriptorPair;
                    try {
                        descriptorPair = (Pair) descriptors;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "arg0", -2, descriptors);
                    }
                    Object componentInfo = descriptorPair.getCar();
                    Object componentName = lists.caddr.apply1(componentInfo);
                    lists.cadddr.apply1(componentInfo);
                    // Reads each component back from its field and passes it to the Form's
                    // callInitialize, only after every component exists and has its properties
                    // set.
                    callInitialize(SlotGet.field.apply2(this, componentName));
                    descriptors = descriptorPair.getCdr();
                }
            } catch (YailRuntimeError exception) {
                processException(exception);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Converts each argument Symbol to a string, consing onto the front and then reversing in
     * place to restore order. It then string-appends the parts and turns the result into a symbol,
     * so (a b) becomes ab. A non-Symbol argument raises WrongType for symbol->string.
     */
    public static SimpleSymbol symbolAppend(Object[] args) throws Throwable {
        LList list = LList.makeList(args, 0);
        Object stringList = LList.Empty;
        Object rest = list;
        while (rest != LList.Empty) {
            try {
                Pair pair = (Pair) rest;
                rest = pair.getCdr();
                Object car = pair.getCar();
                try {
                    Symbol symbol = (Symbol) car;
                    stringList = Pair.make(misc.symbol$To$String(symbol), stringList);
                } catch (ClassCastException e) {
                    throw new WrongType(e, "symbol->string", 1, car);
                }
            } catch (ClassCastException e) {
                // Raised when the rest of the argument list is not a Pair.
                throw new WrongType(e, "arg0", -2, rest);
            }
        }
        Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(stringList));
        try {
            return misc.string$To$Symbol((CharSequence) appended);
        } catch (ClassCastException e) {
            throw new WrongType(e, "string->symbol", 1, appended);
        }
    }

    static Object nullValue() {
        // Body of nullValueThunk, the value bound to the *the-null-value* global.
        return null;
    }

    public recent() {
        // Builds one frame and links it back to this form before creating any ModuleMethod,
        // because each method's selector is resolved through that frame. Anonymous thunks get a
        // null name, and the static thunk fields are replaced on every instance.
        ModuleInfo.register(this);
        RecentFrame frame = new RecentFrame();
        frame.mainForm = this;
        this.androidLogFormProc = new ModuleMethod(frame, 1, SYM_ANDROID_LOG_FORM, 4097);
        this.addToFormEnvironmentProc = new ModuleMethod(frame, 2, SYM_ADD_TO_FORM_ENVIRONMENT, 8194);
        this.lookupInFormEnvironmentProc = new ModuleMethod(frame, 3, SYM_LOOKUP_IN_FORM_ENVIRONMENT, 8193);
        this.isBoundInFormEnvironmentProc = new ModuleMethod(frame, 5, SYM_IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
        this.addToGlobalVarEnvironmentProc = new ModuleMethod(frame, 6, SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
        this.addToEventsProc = new ModuleMethod(frame, 7, SYM_ADD_TO_EVENTS, 8194);
        this.addToComponentsProc = new ModuleMethod(frame, 8, SYM_ADD_TO_COMPONENTS, 16388);
        this.addToGlobalVarsProc = new ModuleMethod(frame, 9, SYM_ADD_TO_GLOBAL_VARS, 8194);
        this.addToFormDoAfterCreationProc = new ModuleMethod(frame, 10, SYM_ADD_TO_FORM_DO_AFTER_CREATION, 4097);
        this.sendErrorProc = new ModuleMethod(frame, 11, SYM_SEND_ERROR, 4097);
        this.processExceptionProc = new ModuleMethod(frame, 12, "process-exception", 4097);
        this.dispatchEventProc = new ModuleMethod(frame, 13, SYM_DISPATCH_EVENT, 16388);
        this.lookupHandlerProc = new ModuleMethod(frame, 14, SYM_LOOKUP_HANDLER, 8194);
        nullValueThunk = new ModuleMethod(frame, 15, null, 0);
        nullValueThunk.setProperty("source-location", "/tmp/runtime1451919316391607045.scm:553");
        this.defineProc = new ModuleMethod(frame, 16, "$define", 0);
        formPropertiesThunk = new ModuleMethod(frame, 17, null, 0);
        this.recentInitializeProc = new ModuleMethod(frame, 18, SYM_RECENT_INITIALIZE, 0);
        this.recentBackPressedProc = new ModuleMethod(frame, 19, SYM_RECENT_BACK_PRESSED, 0);
        image1PropertiesThunk = new ModuleMethod(frame, 20, null, 0);
        image1PropertiesAgainThunk = new ModuleMethod(frame, 21, null, 0);
        adMobPropertiesThunk = new ModuleMethod(frame, 22, null, 0);
        adMobPropertiesAgainThunk = new ModuleMethod(frame, 23, null, 0);
        this.AdMob_Interstitial1AdLoadedProc = new ModuleMethod(frame, 24, SYM_ADMOB_INTERSTITIAL1_AD_LOADED, 0);
    }

    /**
     * Throws any Throwable as an unchecked type by way of the generic cast, so checked exceptions
     * can leave methods that do not declare them. The RuntimeException return type lets callers
     * write throw rethrow(...) to end a branch.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Builds every symbol, class-name string and constant once when the class loads. A failure
        // here escapes unchecked through rethrow.
        try {
            SYM_LOOKUP_HANDLER = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
            SYM_DISPATCH_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
            SYM_SEND_ERROR = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
            SYM_ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
            SYM_ADD_TO_GLOBAL_VARS = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
            SYM_ADD_TO_COMPONENTS = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
            SYM_ADD_TO_EVENTS = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
            SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
            SYM_IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
            SYM_LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
            SYM_ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
            SYM_ANDROID_LOG_FORM = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
            SYM_AD_LOADED = (SimpleSymbol) new SimpleSymbol("AdLoaded").readResolve();
            SYM_ADMOB_INTERSTITIAL1_AD_LOADED = (SimpleSymbol) new SimpleSymbol("AdMob_Interstitial1$AdLoaded").readResolve();
            SYM_PERSONALIZED = (SimpleSymbol) new SimpleSymbol("Personalized").readResolve();
            ADMOB_CLASS_NAME = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
            SYM_TEST_MODE = (SimpleSymbol) new SimpleSymbol("TestMode").readResolve();
            SYM_AD_UNIT_ID = (SimpleSymbol) new SimpleSymbol("AdUnitID").readResolve();
            ADMOB_CLASS_NAME_REPL = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
            IMAGE_CLASS_NAME = new FString("com.google.appinventor.components.runtime.Image");
            SYM_PICTURE = (SimpleSymbol) new SimpleSymbol("Picture").readResolve();
            SYM_WIDTH = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
            SYM_NUMBER = (SimpleSymbol) new SimpleSymbol("number").readResolve();
            FILL_PARENT = IntNum.make(-2);
            SYM_HEIGHT = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
            IMAGE_CLASS_NAME_REPL = new FString("com.google.appinventor.components.runtime.Image");
            SYM_BACK_PRESSED = (SimpleSymbol) new SimpleSymbol("BackPressed").readResolve();
            SYM_RECENT_BACK_PRESSED = (SimpleSymbol) new SimpleSymbol("recent$BackPressed").readResolve();
            SYM_TEXT = (SimpleSymbol) new SimpleSymbol("text").readResolve();
            OPEN_SCREEN_LOCATION = PairWithPosition.make(SYM_TEXT, LList.Empty,
                    "/tmp/1535565949812_0.40179324555924956-0/youngandroidproject/../src/com/exampleuser/whatsapp_group_play_store/recent.yail",
                    82091);
            SYM_INITIALIZE = (SimpleSymbol) new SimpleSymbol("Initialize").readResolve();
            SYM_RECENT_INITIALIZE = (SimpleSymbol) new SimpleSymbol("recent$Initialize").readResolve();
            SYM_VISIBLE = (SimpleSymbol) new SimpleSymbol("Visible").readResolve();
            SYM_IMAGE1 = (SimpleSymbol) new SimpleSymbol("Image1").readResolve();
            SYM_LOAD_AD = (SimpleSymbol) new SimpleSymbol("LoadAd").readResolve();
            SYM_ADMOB_INTERSTITIAL1 = (SimpleSymbol) new SimpleSymbol("AdMob_Interstitial1").readResolve();
            SYM_TITLE_VISIBLE = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
            SYM_TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
            SYM_SIZING = (SimpleSymbol) new SimpleSymbol("Sizing").readResolve();
            SYM_APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
            SYM_BOOLEAN = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
            SYM_ACTION_BAR = (SimpleSymbol) new SimpleSymbol("ActionBar").readResolve();
            SYM_NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
            SYM_GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
            SYM_RECENT = (SimpleSymbol) new SimpleSymbol("recent").readResolve();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
}
