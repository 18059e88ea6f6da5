package d;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a minified task runner: runs e_2.b() on a background thread and posts e_2.c() to the main thread.
 */
public class d_2 {

    private static final d_2 INSTANCE = new d_2();

    public static d_2 a() {
        return INSTANCE;
    }

    public <R> void execute(final e_2<R, ?> task) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                final R result = task.b();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.c(result);
                    }
                });
            }
        }, "d_2-task");
        worker.setDaemon(true);
        worker.start();
    }
}
