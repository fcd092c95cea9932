/*
 * Map key annotation: tagging an @IntoMap binding with a ViewModel class makes that class the
 * entry's key in the map Dagger assembles. Runtime retention keeps the annotation readable by
 * reflection.
 */
package com.beltetec.netvietalarm.di.modules

import androidx.lifecycle.ViewModel

import dagger.MapKey

import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
@MapKey
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewModelKey(val value : KClass<out ViewModel>)
