// Stand-in for the Google Places SDK (a Google service that is not served here; see README): a
// place as the autocomplete widget hands it over (id and name).
package com.google.android.libraries.places.api.model;

public final class Place {
  public enum Field { ID, NAME }

  private final String id;
  private final String name;

  private Place(String id, String name) {
    this.id = id;
    this.name = name;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String id;
    private String name;

    public Builder setId(String id) {
      this.id = id;
      return this;
    }

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Place build() {
      return new Place(id, name);
    }
  }
}
