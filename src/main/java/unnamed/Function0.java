package unnamed;

/** Kotlin's Function0 under the name the files import, so the real Compose runtime can call it. */
public interface Function0 extends kotlin.jvm.functions.Function0 {
}
