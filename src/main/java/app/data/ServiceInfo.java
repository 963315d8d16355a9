package app.data;

/**
 * One service component of an app, as listed on the services screen.
 */
public class ServiceInfo {
    public String name;
    public String className;
    public String packageName;
    public boolean disabled;
    public boolean running;
}
