package unnamed;

/** Kotlin's base interface of all function types: an action (ComposableAction) or a provider (ComposableProvider). */
public interface ComposableCallback extends kotlin.Function {
}
