package app.toolkit;

/** A piece of work run off the main thread by ThreadUtils.executeTask. */
public abstract class BaseTask implements Runnable {

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
