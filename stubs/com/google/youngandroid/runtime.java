// Stand-in for App Inventor's YAIL runtime (com.google.youngandroid.runtime, served by no registry
// here): the globals and primitives that compiled screens call. A component named by a symbol is the
// one bound under that name in this form's environment, found through the form's own lookup.
package com.google.youngandroid;

import android.app.Activity;
import android.content.Intent;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import java.util.ArrayList;
import kawa.standard.Scheme;

public class runtime {
    public static final runtime $instance = new runtime();
    /** Boolean.FALSE in a built app; the companion sets it true. */
    public static Object $Stthis$Mnis$Mnthe$Mnrepl$St;
    /** The form that symbol-based calls act on. */
    public static Object $Stthis$Mnform$St;
    public static Procedure close$Mnscreen;
    public static Procedure open$Mnanother$Mnscreen;
    private boolean ready;

    /** The module body: sets up the runtime's globals, once. */
    public void run() {
        if (ready) {
            return;
        }
        ready = true;
        $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
        close$Mnscreen = new Procedure() {
            @Override
            public Object applyN(Object[] args) {
                ((Activity) $Stthis$Mnform$St).finish();
                return null;
            }
        };
        // Starts the activity <the app's package>.<screen name>.
        open$Mnanother$Mnscreen = new Procedure() {
            @Override
            public Object applyN(Object[] args) {
                Activity form = (Activity) $Stthis$Mnform$St;
                form.startActivity(new Intent().setClassName(form, form.getPackageName() + "." + args[0]));
                return null;
            }
        };
    }

    /** The form on screen becomes this form. */
    public static void setThisForm() {
        $Stthis$Mnform$St = Form.getActiveForm();
    }

    /** Readies the runtime for the form just declared. */
    public static void initRuntime() {
        setThisForm();
    }

    public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) throws Throwable {
        return call(component(component), property.toString(), coerce(value, type));
    }

    public static Object callComponentMethod(Object component, Object method, Object args, Object types) throws Throwable {
        return call(component(component), method.toString(), coerceAll(args, types));
    }

    public static Object callYailPrimitive(Object primitive, Object args, Object types, Object codeBlocksName) throws Throwable {
        // codeBlocksName is ignored here; App Inventor's runtime uses it to name the block in the
        // error when an argument fails to coerce.
        return ((Procedure) primitive).applyN(coerceAll(args, types));
    }

    /** For the companion: binds at once in this form. */
    public static void addToCurrentFormEnvironment(Object name, Object object) throws Throwable {
        call($Stthis$Mnform$St, "addToFormEnvironment", name, object);
    }

    /** For the companion: creates, stores, binds and sets up a component in this form at once. */
    public static Object addComponentWithinRepl(Object container, Object type, Object name, Object propertiesThunk) throws Throwable {
        Object created = Invoke.make.apply2(type, component(container));
        SlotSet.set$Mnfield$Ex.apply3($Stthis$Mnform$St, name, created);
        addToCurrentFormEnvironment(name, created);
        Scheme.applyToArgs.apply1(propertiesThunk);
        ((Form) $Stthis$Mnform$St).callInitialize(created);
        return created;
    }

    private static Object call(Object target, String method, Object... args) throws Throwable {
        return ((Procedure) GetNamedPart.getNamedPart.apply2(target, method)).applyN(args);
    }

    private static Object component(Object component) throws Throwable {
        Object found = component instanceof Symbol ? call($Stthis$Mnform$St, "lookupInFormEnvironment", component) : component;
        if (found == Boolean.FALSE) {
            throw new YailRuntimeError("Cannot find the component " + component, "Unknown Component");
        }
        return found;
    }

    private static Object[] coerceAll(Object args, Object types) {
        ArrayList<Object> coerced = new ArrayList<>();
        for (; args != LList.Empty; args = ((Pair) args).getCdr(), types = ((Pair) types).getCdr()) {
            coerced.add(coerce(((Pair) args).getCar(), ((Pair) types).getCar()));
        }
        return coerced.toArray();
    }

    /** The value as the type (number, text or boolean) takes it. */
    private static Object coerce(Object value, Object type) {
        // Only number, text and boolean are known here, so types such as any, list or component
        // always throw, while App Inventor's runtime coerces those too.
        String kind = type.toString();
        if (kind.equals("text") && value != null) {
            return value.toString();
        }
        if (kind.equals("number") && value instanceof Number || kind.equals("boolean") && value instanceof Boolean) {
            return value;
        }
        if (kind.equals("number") && value != null) {
            try {
                return Double.valueOf(value.toString());
            } catch (NumberFormatException notANumber) {
                // reported below
            }
        }
        throw new YailRuntimeError("The value " + value + " is not a " + kind, "Coercion Error");
    }
}
