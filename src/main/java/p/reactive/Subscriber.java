/*
 * Callback contract for receiving items, then an error or completion.
 */
package p.reactive;

public interface Subscriber<T>
{
    void onSubscribe (Subscription subscription);
    void onNext      (T t);
    void onError     (Throwable t);
    void onComplete  ();
}
