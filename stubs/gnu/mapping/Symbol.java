// Stand-in for Kawa 1.x's gnu.mapping.Symbol (no registry here serves Kawa 1.x): a named key.
package gnu.mapping;

public abstract class Symbol {
    final String name;

    Symbol(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
