package d;

/**
 * Stand-in for a minified background task: b() runs off the main thread, c() gets its result on the main thread.
 */
public abstract class e_2<Result, Progress> {

    protected abstract Result b();

    protected void c(Result result) {
    }
}
