package unnamed

/** Gives the component: the object that holds the singletons of its scope. */
interface ComponentManager {
    fun generatedComponent(): Any
}
