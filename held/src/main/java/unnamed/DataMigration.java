/*
 * Contract to check, migrate and clean up data, each step taking a continuation.
 */
package unnamed;

public interface DataMigration
{

	Object cleanUp(Continuation continuation);

	Object migrate(Object data, Continuation continuation);

	Object shouldMigrate(Object data, Continuation continuation);

}
