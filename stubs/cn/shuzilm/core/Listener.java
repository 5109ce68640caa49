// Stand-in for the device-id SDK's callback (cn.shuzilm.core; the SDK is not served).
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
