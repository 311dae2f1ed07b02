/*
 * Keeps a listener list for each string key and, on publish, calls every listener registered under
 * the event's key. Subscribing first removes the same listener from that key, so each listener
 * appears at most once per key. A list that becomes empty is dropped, so hasListeners means at
 * least one listener is registered.
 */
package app.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class EventBus {

    protected HashMap listeners = new HashMap();

    public final void subscribe (final String key, EventListener listener) {

        // Unsubscribe may drop the key's list when it empties, which is why the null check below
        // recreates it.
        this.unsubscribe(key, listener);
        List list = (List) this.listeners.get(key);

        if (list == null)
        {
            list = new ArrayList();
            this.listeners.put(key, list);
        }

        list.add(listener);
    }

    public final void publish (EventKey event) {

        List list = (List) this.listeners.get(event.key);
        if (list != null) {

            // Listeners run in subscription order and receive no event data.
            for (EventListener listener : (List<EventListener>) list) {
                listener.onEvent();
            }
        }
    }

    public final void unsubscribe (final String key, EventListener listener) {

        List list = (List) this.listeners.get(key);
        if (list == null) {
            return;
        }

        // Removing a listener that is not in the list leaves the list unchanged.
        list.remove(listener);
        if (list.size() == 0) {
            this.listeners.remove(key);
        }
    }

    public final boolean hasListeners (final String key) {
        return this.listeners.containsKey(key);
    }

    public final void clear () {
        this.listeners.clear();
    }
}
