package unnamed

/** The application's component manager: makes the component once, on first use, through the supplier. */
class AppComponentManager(private val componentCreator: ScanListener) : ComponentManager {
    @Volatile
    private var component: Any? = null
    private val lock = Any()

    override fun generatedComponent(): Any = component ?: synchronized(lock) {
        component ?: componentCreator.get().also { component = it }
    }
}
