/*
 * Creates ViewModels for ViewModelProvider from a map of class to Provider. An exact class match
 * wins; otherwise the first registered subclass of the requested type is used.
 */
package pl.lanvovio.dietandtraining.core.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(private val creators: Map<Class<out ViewModel>, Provider<ViewModel>>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
override fun <T : ViewModel> create(modelClass: Class<T>): T {
    var creator = creators[modelClass]
    if (creator == null) {
        // The scan follows map iteration order, so among several matching subclasses, whichever
        // comes first is used.
        for ((key, value) in creators) {
            if (modelClass.isAssignableFrom(key)) {
                creator = value
                break
            }
        }
    }
    if (creator == null) {
        throw IllegalArgumentException("Unknown ViewModel class $modelClass")
    }
    return try {
        creator.get() as T
    } catch (e: Exception) {
        throw RuntimeException(e)
    }
}
}
