package unnamed;

import com.google.android.gms.internal.consent_sdk.zzqm;

import java.io.IOException;

/**
 * Only writeTo declares IOException, which comes from writing to the FieldWriter.
 */
public interface FieldSchema
{

	boolean equalsMessage(zzqm message, zzqm other);

	int hashOf(zzqm message);

	boolean isInitialized(Object message);

	void makeImmutable(Object message);

	void mergeFrom(Object message, Object other);

	Object newInstance();

	int sizeOf(zzqm message);

	void writeTo(Object message, FieldWriter writer) throws IOException;

}
