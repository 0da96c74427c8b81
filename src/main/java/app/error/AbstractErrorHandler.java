package app.error;

import coroutines.internal.MainCoroutineDispatcher;
import kotlinx.coroutines.Delay;

/**
 * Marker base type that joins z0_2 and e0_2 and adds no members.
 */
abstract public class AbstractErrorHandler extends MainCoroutineDispatcher implements Delay {}
