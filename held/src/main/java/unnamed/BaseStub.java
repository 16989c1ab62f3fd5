/*
 * Subclass of BaseFragment that adds no members and inherits everything unchanged.
 */
package unnamed;

public class BaseStub extends BaseFragment {
}
