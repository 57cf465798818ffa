/*
 * Keeps the SDK's server domain in one lazily created instance. No method here changes domainUrl,
 * so every caller reads its initial value.
 */
package vn.lanbevan.mobo.model;

/**
 * The SDK's server settings, one shared instance. The domain is "" until a server is set.
 */
public class ServerConfig {
    private static ServerConfig instance;

    public static ServerConfig getInstance() {
        // The object is built on the first call, and every later call returns that same object.
        if (instance == null) {
            instance = new ServerConfig();
        }
        return instance;
    }

    private String domainUrl = "";

    public String getDomainUrl() {
        return domainUrl;
    }
}
