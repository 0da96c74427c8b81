package app.error;

import coroutines.internal.e0_2;
import coroutines.internal.z0_2;

/**
 * Marker base type that joins z0_2 and e0_2 and adds no members.
 */
abstract public class AbstractErrorHandler extends z0_2 implements e0_2 {}
