/*
 * Read-only view of a model item: its text labels, namespace string and Schema.
 */
package app.model;

import app.schema.Schema;

public interface Entity {
    public String getTitle();
    public String getDescription();
    public Schema getSchema();
    public String getNamespace();
}
