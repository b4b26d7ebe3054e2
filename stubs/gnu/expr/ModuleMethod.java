// Stand-in for Kawa 1.x's gnu.expr.ModuleMethod: a procedure that its module routes by selector.
// Applied directly (apply0 ... apply4) it goes to the module's applyN; applied as Scheme code applies
// a procedure value (applyN, which Scheme.apply and Scheme.applyToArgs use) the module's matchN runs
// first, and the call then runs from the CallContext.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

public class ModuleMethod extends Procedure {
    final ModuleBody module;
    public final int selector;
    final Object name;

    /** numArgs, the minimum argument count in the low 12 bits and the maximum in the rest, is left to the module's matchN. */
    public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
        this.module = module;
        this.selector = selector;
        this.name = name;
    }

    @Override
    public Object apply0() throws Throwable {
        return module.apply0(this);
    }

    @Override
    public Object apply1(Object arg1) throws Throwable {
        return module.apply1(this, arg1);
    }

    @Override
    public Object apply2(Object arg1, Object arg2) throws Throwable {
        return module.apply2(this, arg1, arg2);
    }

    @Override
    public Object apply4(Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
        return module.apply4(this, arg1, arg2, arg3, arg4);
    }

    @Override
    public Object applyN(Object[] args) throws Throwable {
        CallContext ctx = CallContext.getInstance();
        int code = ModuleBody.NO_MATCH;
        // Only 0, 1, 2 or 4 arguments reach a matchN here, and any other count is rejected as a
        // wrong call, whereas Kawa's ModuleMethod routes every length through its module.
        switch (args.length) {
            case 0:
                code = module.match0(this, ctx);
                break;
            case 1:
                code = module.match1(this, args[0], ctx);
                break;
            case 2:
                code = module.match2(this, args[0], args[1], ctx);
                break;
            case 4:
                code = module.match4(this, args[0], args[1], args[2], args[3], ctx);
                break;
        }
        // A rejection names the argument that failed in its low bits, or none for a wrong call.
        int argument = code & 0xffff;
        if (code < 0) {
            throw argument > 0 ? new WrongType(null, String.valueOf(name), argument, args[argument - 1])
                    : new IllegalArgumentException("no match for " + name + " with " + args.length + " arguments");
        }
        Procedure proc = ctx.proc;
        switch (ctx.pc) {
            case 0:
                return proc.apply0();
            case 1:
                return proc.apply1(ctx.value1);
            case 2:
                return proc.apply2(ctx.value1, ctx.value2);
            default:
                return proc.apply4(ctx.value1, ctx.value2, ctx.value3, ctx.value4);
        }
    }
}
