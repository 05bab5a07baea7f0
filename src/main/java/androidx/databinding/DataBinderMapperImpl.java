package androidx.databinding;

/**
 * What the data binding compiler would generate for the app: the mapper DataBindingUtil loads by
 * this name, handing on to the app's hand-written DataBinderLayoutMapper (which adds the library
 * adapters' mapper through collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new pl.lanvovio.dietandtraining.DataBinderLayoutMapper());
  }
}
