/*
 * Gson factory that returns a DateTypeAdapter with the default serializer only when the raw type
 * is exactly java.util.Date. It returns null for any other type, including Date subclasses, so
 * Gson goes on to its other factories.
 */
package unnamed;

import java.util.Date;

public class DefaultDateTypeAdapterFactory implements TypeAdapterFactory
{
    @Override
    public final TypeAdapter create(final Gson gson, final TypeToken typeToken)
    {
        if (typeToken.rawType == Date.class)
        {
            return new DateTypeAdapter(ClassSerializer.DEFAULT);
        }

        return null;
    }

    @Override
    public final String toString()
    {
        return "DefaultDateTypeAdapter#DEFAULT_STYLE_FACTORY";
    }
}
