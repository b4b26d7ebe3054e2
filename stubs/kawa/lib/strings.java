// Stand-in for Kawa 1.x's kawa.lib.strings: string-append.
package kawa.lib;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.FString;

public class strings {
    /** Takes any number of strings, so it is applied directly rather than matched by selector. */
    public static final ModuleMethod string$Mnappend = new ModuleMethod(new ModuleBody(), 1, "string-append", -4096) {
        @Override
        public Object applyN(Object[] args) {
            return stringAppend(args);
        }
    };

    public static FString stringAppend(Object... args) {
        StringBuilder joined = new StringBuilder();
        for (Object part : args) {
            joined.append((CharSequence) part);
        }
        return new FString(joined.toString());
    }
}
