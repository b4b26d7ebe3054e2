// Stand-in for Kawa 1.x's gnu.kawa.functions.GetNamedPart: (object:name) as a procedure that calls
// that public method of the object with the arguments it is given.
package gnu.kawa.functions;

import gnu.kawa.reflect.Invoke;
import gnu.mapping.Procedure;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GetNamedPart {
    public static final Procedure getNamedPart = new Procedure() {
        @Override
        public Object applyN(Object[] part) {
            Object target = part[0];
            String name = part[1].toString();
            return new Procedure() {
                @Override
                public Object applyN(Object[] args) throws Throwable {
                    // Only public methods are searched and the first that fits wins; Kawa's named
                    // parts also reach fields and choose the most specific overload.
                    for (Method method : target.getClass().getMethods()) {
                        Object[] fitted = Invoke.fit(method.getParameterTypes(), args);
                        if (method.getName().equals(name) && fitted != null) {
                            try {
                                return method.invoke(target, fitted);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                    }
                    throw new IllegalArgumentException("no method " + name + " of " + args.length + " arguments in " + target.getClass().getName());
                }
            };
        }
    };
}
