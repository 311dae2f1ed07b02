/*
 * Carries the string key that EventBus.publish uses to select the listeners to call.
 */
package app.events;

public class EventKey {

    protected String key;

    public EventKey (String key) {
        this.key = key;
    }
}
