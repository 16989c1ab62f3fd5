/*
 * Callback that receives either an error or the config, network and request data.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(ErrorInfo errorInfo);

    void onDataReady(ConfigData config, NetworkData network, RequestData adRequest);
}
