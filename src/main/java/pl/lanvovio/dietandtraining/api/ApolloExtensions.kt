package pl.lanvovio.dietandtraining.api

import com.apollographql.apollo.api.Response

import m.a.k_2

/**
 * Same z step as applySchedulers, but K gets a fixed scheduler rather than an injected one.
 */
fun <T> h.b.a.c<T>.toObservable() : k_2<Response<T>> = h.b.a.o.a.c(this).K(m.a.b0.a.c()).z(m.a.v.b.a.a())
