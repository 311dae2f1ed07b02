package events

/** The Wi-Fi search text, posted on the EventBus by the stepper's search view. */
class SearchEvent(val query: String)
