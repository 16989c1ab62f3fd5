package unnamed;

/** Kotlin's Function1 under the name the files import. */
public interface Function1 extends kotlin.jvm.functions.Function1 {
}
