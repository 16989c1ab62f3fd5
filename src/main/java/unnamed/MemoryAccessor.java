package unnamed;

public abstract class MemoryAccessor
{
    // Stays null where the class cannot be loaded.
    public static final Class memoryClass;
    
    static {
        Class<?> forName = null;
        try {
            // Catching Throwable covers linkage errors too, so class init never fails here.
            forName = Class.forName("libcore.io.Memory");
        }
        catch (final Throwable t) {}
        memoryClass = forName;
    }
}
