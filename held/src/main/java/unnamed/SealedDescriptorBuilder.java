/*
 * Fills a serial descriptor builder for a sealed class in one of two ways chosen by the mode byte,
 * always returning tl6.a. Mode 0 declares a "type" string element and a "value" element whose
 * descriptor is named kotlinx.serialization.Sealed<base class name> with kind SEALED and filled by
 * a new builder in mode 1; it then stores the subclass list as annotations. Any other mode adds
 * one element per serializers map entry, named by its key and described by that serializer's
 * descriptor.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SealedDescriptorBuilder implements UnaryFunction {
    public final byte mode;
    public final SealedClassInfo sealedClass;

    public SealedDescriptorBuilder(SealedClassInfo sealedClass, byte mode) {
        this.mode = mode;
        this.sealedClass = sealedClass;
    }

    @Override
    public final Object invoke(Object obj) {
        tl6 unit;
        switch (this.mode) {
            case 0:
                unit = tl6.a;
                SealedClassInfo sealedClassInfo = this.sealedClass;
                ClassBuilder buildSerialDescriptor = (ClassBuilder) obj;
                buildSerialDescriptor.getClass();
                ClassBuilder.element(
                        buildSerialDescriptor, "type", BuiltinSerializers.STRING);
                ClassBuilder.element(
                        buildSerialDescriptor, "value",
                        SerialDescriptors.buildDescriptor(
                                "kotlinx.serialization.Sealed<" + sealedClassInfo.baseClass.getName() + ">",
                                SerialKinds.SEALED, new ue5[0], new SealedDescriptorBuilder(
                                        sealedClassInfo, (byte) 1)));
                List list = sealedClassInfo.subclasses;
                list.getClass();
                buildSerialDescriptor.annotations = list;
                return unit;
            default:
                unit = tl6.a;
                SealedClassInfo sealedClassInfo2 = this.sealedClass;
                ClassBuilder buildSerialDescriptor2 = (ClassBuilder) obj;
                buildSerialDescriptor2.getClass();
                // Element indices follow the map's iteration order.
                for (Map.Entry entry : (Set<Map.Entry>) sealedClassInfo2.serializers.entrySet()) {
                    Object key = entry.getKey();
                    ClassBuilder.element(buildSerialDescriptor2, (String) key,
                            ((Serializer) entry.getValue()).getDescriptor());
                }
                return unit;
        }
    }
}
