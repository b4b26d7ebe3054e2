/*
 * Routes calls on the screen's Scheme-visible procedures to Java methods on the form. Each
 * ModuleMethod built in the recent constructor carries a selector number, and this frame switches
 * on it in two steps. A matchN method checks the argument count and types, stores the arguments in
 * the CallContext and returns 0. The matching applyN method then casts the arguments and calls the
 * static helper or the method on mainForm that belongs to that selector. Any selector a method
 * does not list is passed to the ModuleBody superclass.
 */
package com.pritatia.whatsapp_group_play_store;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class RecentFrame extends ModuleBody {
    /**
     * The form whose instance methods the selectors call. The recent constructor sets it right
     * after creating the frame and before it builds any ModuleMethod on the frame, so every apply
     * sees it set.
     */
    recent mainForm;

    @Override
    public int match0(ModuleMethod moduleMethod, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                callContext.proc = moduleMethod;
                callContext.pc = 0;
                return 0;
            default:
                return super.match0(moduleMethod, callContext);
        }
    }

    @Override
    public Object apply0(ModuleMethod moduleMethod) throws Throwable {
        // Selectors 17 and 20 to 23 run static property setters. Selectors 18, 19 and 24 run the
        // event handlers on mainForm. Selector 15 yields null for the global *the-null-value*.
        switch (moduleMethod.selector) {
            case 15:
                return recent.nullValue();
            case 16:
                // $define returns void, so Values.empty stands in as the Scheme result. The same
                // holds for every other void call in these switches.
                this.mainForm.$define();
                return Values.empty;
            case 17:
                return recent.setFormProperties();
            case 18:
                return this.mainForm.recentInitialize();
            case 19:
                return this.mainForm.recentBackPressed();
            case 20:
                return recent.setImage1Properties();
            case 21:
                return recent.setImage1PropertiesAgain();
            case 22:
                return recent.setAdMobProperties();
            case 23:
                return recent.setAdMobPropertiesAgain();
            case 24:
                return this.mainForm.AdMob_Interstitial1AdLoaded();
            default:
                return super.apply0(moduleMethod);
        }
    }

    @Override
    public int match1(ModuleMethod moduleMethod, Object value1, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 1:
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 3:
                if (!(value1 instanceof Symbol)) {
                    // Any nonzero return means no match, and proc and pc are left unset. match4
                    // uses this value for a bad first argument and the next values for later ones,
                    // so the code tells which argument failed.
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 5:
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 10:
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 11:
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            case 12:
                if (!(value1 instanceof Throwable)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.proc = moduleMethod;
                callContext.pc = 1;
                return 0;
            default:
                return super.match1(moduleMethod, value1, callContext);
        }
    }

    @Override
    public Object apply1(ModuleMethod moduleMethod, Object value1) throws Throwable {
        switch (moduleMethod.selector) {
            case 1:
                this.mainForm.androidLogForm(value1);
                return Values.empty;
            case 3: {
                Symbol symbol;
                try {
                    // apply can be reached without a prior match, so the cast is checked again. A
                    // failure becomes a WrongType that names the Scheme procedure and argument
                    // position 1.
                    symbol = (Symbol) value1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, value1);
                }
                return this.mainForm.lookupInFormEnvironment(symbol);
            }
            case 5: {
                Symbol symbol;
                try {
                    symbol = (Symbol) value1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "is-bound-in-form-environment", 1, value1);
                }
                return this.mainForm.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
            }
            case 10:
                this.mainForm.addToFormDoAfterCreation(value1);
                return Values.empty;
            case 11:
                this.mainForm.sendError(value1);
                return Values.empty;
            case 12:
                this.mainForm.processException(value1);
                return Values.empty;
            default:
                return super.apply1(moduleMethod, value1);
        }
    }

    @Override
    public int match2(ModuleMethod moduleMethod, Object value1, Object value2, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 2:
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 3:
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 6:
                if (!(value1 instanceof Symbol)) {
                    return -786431;
                }
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 7:
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 9:
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            case 14:
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.proc = moduleMethod;
                callContext.pc = 2;
                return 0;
            default:
                return super.match2(moduleMethod, value1, value2, callContext);
        }
    }

    @Override
    public Object apply2(ModuleMethod moduleMethod, Object value1, Object value2) throws Throwable {
        switch (moduleMethod.selector) {
            case 2: {
                Symbol symbol;
                try {
                    symbol = (Symbol) value1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-form-environment", 1, value1);
                }
                this.mainForm.addToFormEnvironment(symbol, value2);
                return Values.empty;
            }
            case 3: {
                Symbol symbol;
                try {
                    symbol = (Symbol) value1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "lookup-in-form-environment", 1, value1);
                }
                // Passes the caller's default straight through, instead of the Boolean.FALSE that
                // the one-argument form uses.
                return this.mainForm.lookupInFormEnvironment(symbol, value2);
            }
            case 6: {
                Symbol symbol;
                try {
                    symbol = (Symbol) value1;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "add-to-global-var-environment", 1, value1);
                }
                this.mainForm.addToGlobalVarEnvironment(symbol, value2);
                return Values.empty;
            }
            case 7:
                this.mainForm.addToEvents(value1, value2);
                return Values.empty;
            case 9:
                this.mainForm.addToGlobalVars(value1, value2);
                return Values.empty;
            case 14:
                return this.mainForm.lookupHandler(value1, value2);
            default:
                return super.apply2(moduleMethod, value1, value2);
        }
    }

    @Override
    public int match4(ModuleMethod moduleMethod, Object value1, Object value2, Object value3, Object value4, CallContext callContext) {
        switch (moduleMethod.selector) {
            case 8:
                callContext.value1 = value1;
                callContext.value2 = value2;
                callContext.value3 = value3;
                callContext.value4 = value4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            case 13:
                if (!(value1 instanceof recent)) {
                    return -786431;
                }
                callContext.value1 = value1;
                if (!(value2 instanceof Component)) {
                    return -786430;
                }
                callContext.value2 = value2;
                if (!(value3 instanceof String)) {
                    return -786429;
                }
                callContext.value3 = value3;
                if (!(value4 instanceof String)) {
                    return -786428;
                }
                callContext.value4 = value4;
                callContext.proc = moduleMethod;
                callContext.pc = 4;
                return 0;
            default:
                return super.match4(moduleMethod, value1, value2, value3, value4, callContext);
        }
    }

    @Override
    public Object apply4(ModuleMethod moduleMethod, Object value1, Object value2, Object value3, Object value4) throws Throwable {
        switch (moduleMethod.selector) {
            case 8:
                this.mainForm.addToComponents(value1, value2, value3, value4);
                return Values.empty;
            case 13: {
                recent form;
                try {
                    form = (recent) value1;
                } catch (ClassCastException e) {
                    // As in the other applies, each cast failure reports its own argument
                    // position, 1 to 4, under the name dispatchEvent.
                    throw new WrongType(e, "dispatchEvent", 1, value1);
                }
                Component component;
                try {
                    component = (Component) value2;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 2, value2);
                }
                String componentName;
                try {
                    componentName = (String) value3;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 3, value3);
                }
                String eventName;
                try {
                    eventName = (String) value4;
                } catch (ClassCastException e) {
                    throw new WrongType(e, "dispatchEvent", 4, value4);
                }
                // The four arguments carry no event arguments, so the handler gets an empty list.
                // The dispatch result is boxed to Boolean.
                return form.dispatchEvent(component, componentName, eventName, new Object[0]) ? Boolean.TRUE : Boolean.FALSE;
            }
            default:
                return super.apply4(moduleMethod, value1, value2, value3, value4);
        }
    }
}
