/*
 * Named, typed entry. resolve builds an entry request from the name, the argument spec, a kind
 * derived from the converter and the raw value kind. The global resolver parses that request, and
 * the result is then deserialized into the stored class.
 */
package unnamed;

public class ServiceEntry {
    public final String name;
    public final Class type;
    public final Converter2 converter;

    public ServiceEntry(String str, Class cls, Converter2 converter) {
        this.name = str;
        this.type = cls;
        this.converter = converter;
    }

    public final Object resolve(ArgumentSpec argumentSpec) {
        EntryKind kind = EnumConversions.fromConverter(converter);
        JvmAnnotations rawKind = EnumConversions.fromValueKind(ValueKind.RAW);
        return  ((Deserializer) ServiceRegistry.GLOBAL.ref.get()).deserialize(
            ((ResolverFacade) ComponentRegistry.GLOBAL.ref.get()).parseEntry(EntryRequest.create(name, argumentSpec, kind, rawKind, null)),
            type
        );
    }
}
