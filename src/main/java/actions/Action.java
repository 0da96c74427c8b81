/*
 * Declares a task run with no arguments and no result; T appears in no method signature.
 */
package actions;

public interface Action<T> {
    void run();
}
