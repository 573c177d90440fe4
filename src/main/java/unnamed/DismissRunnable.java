/*
 * Runnable that dismisses the popup held by the listener that created it.
 */
package unnamed;

final class DismissRunnable implements Runnable {

    final DismissClickListener2 listener;

    DismissRunnable(final DismissClickListener2 listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.popup.dismiss();
    }
}
