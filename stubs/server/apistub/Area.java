// Stands in for: the app's REST backend (outside server). One Area per module: it names its endpoints in register().
package apistub;

/**
 * A group of endpoints of the stand-in backend. Each module writes one class implementing this
 * and adds it to {@link ApiStub#AREAS}.
 */
public interface Area {
    void register(ApiStub.Routes routes);
}
