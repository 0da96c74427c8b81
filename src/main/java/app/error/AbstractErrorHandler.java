package app.error;

import coroutines.internal.MainCoroutineDispatcher;
import kotlinx.coroutines.Delay;

/**
 * Marker base type that joins MainCoroutineDispatcher and Delay and adds no members.
 */
abstract public class AbstractErrorHandler extends MainCoroutineDispatcher implements Delay {}
