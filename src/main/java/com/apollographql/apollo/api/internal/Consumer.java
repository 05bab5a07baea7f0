package com.apollographql.apollo.api.internal;

/**
 * Action applied to a value.
 *
 * @param <T> input type
 */
public interface Consumer<T> {
  /**
   * Absent never calls this; only a present value is passed in.
   */
  void apply(T t);
}
