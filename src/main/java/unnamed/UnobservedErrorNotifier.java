/*
 * Reports an unread task error from finalize. Task.getError sets task to null, so only an error
 * that was never read reaches the registered handler, wrapped in UnobservedTaskException.
 */
package unnamed;

final class UnobservedErrorNotifier {
    Task<?> task;

    public UnobservedErrorNotifier(Task<?> task) {
        this.task = task;
    }

    @Override protected final void finalize() throws Throwable
      {
          try {
              Task<?> target = task;
              Task.UnobservedExceptionHandler handler = Task.getUnobservedExceptionHandler();
              if (target != null && handler != null) {
                  handler.unobservedException(target, new UnobservedTaskException(target.getError()));
              }
          } finally {
              super.finalize();
          }
      }
}
