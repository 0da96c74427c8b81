/*
 * Holds one shared LocalHolder in Instance and adds no members of its own.
 */
package app.scheduler;

public final class LocalHolder extends aa.b_2 {
    public static final LocalHolder Instance = new LocalHolder();

}
