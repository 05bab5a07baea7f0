/*
 * Represents the empty case of Optional as one shared instance. Each transform checks its argument
 * for null and then returns the absent value, get throws, and orNull yields null. Deserialization
 * maps back to that same instance, so identity-based equals keeps holding.
 */
package com.apollographql.apollo.api.internal;

import static com.apollographql.apollo.api.internal.Utils.checkNotNull;

final class Absent<T> extends Optional<T> {
  static final Absent<Object> INSTANCE = new Absent<>();
  private static final long serialVersionUID = 0;

  private Absent() {
  }

  @SuppressWarnings("unchecked")
  static <T> Optional<T> absentInstance() {
    return (Optional<T>) INSTANCE;
  }

  /**
   * Swaps any deserialized copy for INSTANCE; without this, a deserialized absent value would not
   * equal the shared one under equals.
   */
  private Object readResolve() {
    return INSTANCE;
  }

  @Override
  public Optional<T> apply(Action<T> consumer) {
    checkNotNull(consumer);
    return absent();
  }

  @Override
  public <V> Optional<V> flatMap(Function<? super T, Optional<V>> mapper) {
    checkNotNull(mapper);
    return absent();
  }

  @Override
  public T get() {
    throw new IllegalStateException("Optional.get() cannot be called on an absent value");
  }

  @Override
  public <V> Optional<V> map(Function<? super T, V> function) {
    checkNotNull(function);
    return absent();
  }

  /**
   * An absent value is equal only to the shared absent instance.
   */
  @Override
  public boolean equals(Object object) {
    return object == this;
  }

  @Override
  public boolean isPresent() {
    return false;
  }

  /**
   * Returns the hash code {@code 2040732332}.
   */
  @Override
  public int hashCode() {
    return 2040732332;
  }

  @Override
  public T orNull() {
    return null;
  }

  @Override
  public String toString() {
    return "Optional.absent()";
  }
}
