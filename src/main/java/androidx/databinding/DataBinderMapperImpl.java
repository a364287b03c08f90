/*
 * The constructor registers the main module's mapper, so merged lookups for layouts and variable
 * ids go through it.
 */
package androidx.databinding;

/**
 * The app-level mapper that the data-binding runtime loads by name: it joins the modules' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evtebex.main.DataBinderMapperImpl());
  }
}
