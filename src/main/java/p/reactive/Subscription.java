/*
 * Handle for requesting more items as a count, or cancelling.
 */
package p.reactive;

public interface Subscription
{
    void request(long value);
    void cancel ();
}
