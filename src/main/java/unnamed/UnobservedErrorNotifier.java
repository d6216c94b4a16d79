package unnamed;

/**
 * Attached to a faulted task until its error is read; getError clears task, so finalize then skips
 * it.
 */
final class UnobservedErrorNotifier {
    Task<?> task;

    public UnobservedErrorNotifier(Task<?> task) {
        this.task = task;
    }

    @Override protected final void finalize() throws Throwable
      {
          try {
              Task<?> target = task;
              if (target != null && Task.getUnobservedExceptionHandler() != null) {
                  new UnobservedTaskException(target.getError());
              }
          } finally {
              super.finalize();
          }
      }
}
