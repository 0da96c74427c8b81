package coroutines.internal;

import kotlinx.coroutines.Delay;

/**
 * Marker base type that joins MainCoroutineDispatcher and Delay and adds no members.
 */
abstract public class HandlerDispatcher extends MainCoroutineDispatcher implements Delay {}
