/*
 * Base of a two-case optional value. fromNullable turns null into the shared absent instance and
 * anything else into Present, while of rejects null through checkNotNull. The package-private
 * constructor keeps subclasses inside this package.
 */
package com.apollographql.apollo.api.internal;

import static com.apollographql.apollo.api.internal.Utils.checkNotNull;

import java.io.Serializable;

public abstract class Optional<T> implements Serializable {
  private static final long serialVersionUID = 0;

  Optional() {
  }

  public abstract boolean isPresent();

  public abstract Optional<T> apply(Action<T> consumer);

  public abstract T get();

  public abstract T orNull();

  public abstract <V> Optional<V> map(Function<? super T, V> function);

  public abstract <V> Optional<V> flatMap(Function<? super T, Optional<V>> mapper);

  /**
   * Returns the same object every time, so absent values compare by identity.
   */
  public static <T> Optional<T> absent() {
    return Absent.absentInstance();
  }

  public static <T> Optional<T> fromNullable(T nullableReference) {
    return (nullableReference == null) ? Optional.<T>absent() : new Present<>(nullableReference);
  }

  public static <T> Optional<T> of(T reference) {
    checkNotNull(reference);
    return new Present<>(reference);
  }
}
