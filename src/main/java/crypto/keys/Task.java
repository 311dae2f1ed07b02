/*
 * Abstract unit of work whose subclasses put their action in execute().
 */
package crypto.keys;

public abstract class Task {

    public abstract void execute();

}
