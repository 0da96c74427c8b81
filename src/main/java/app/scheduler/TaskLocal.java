package app.scheduler;

/**
 * Adds no members; it only fixes the type argument to Task.
 */
public final class TaskLocal extends ob.j_2<Task> {
}
