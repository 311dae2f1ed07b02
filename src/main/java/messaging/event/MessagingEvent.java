/*
 * Immutable holder for one MessagingClientEvent, created through the nested Builder. The builder
 * starts with a null event, so calling build without setEvent yields a holder whose getEvent
 * returns null.
 */
package messaging.event;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

import s4.z;

public final class MessagingEvent {
  private final MessagingClientEvent event;

  MessagingEvent(MessagingClientEvent event) {
    this.event = event;
  }

  public static Builder builder() {
    return new Builder();
  }

  @z public final MessagingClientEvent getEvent() {
    return event;
  }

  public static final class Builder {
    private MessagingClientEvent event = null;

    Builder() {}

    public final MessagingEvent build() {
      MessagingEvent object = new MessagingEvent(event);
      return object;
    }

    /**
     * Returns the same builder so calls chain, and a later call replaces the earlier value.
     */
    public final Builder setEvent(MessagingClientEvent value) {
      event = value;
      return this;
    }
  }

  static {
    new Builder().build();
  }
}
