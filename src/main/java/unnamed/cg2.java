package unnamed;

/** Kotlin's base interface of all function types: a field of this type holds a function of any arity (lf2, nf2, bg2 ...). */
public interface cg2 extends kotlin.Function {
}
