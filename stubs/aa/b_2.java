package aa;

/**
 * Stand-in for the unnamed library base class of app.scheduler.LocalHolder: nothing calls a member
 * of it, so it has none.
 */
public class b_2 {
}
