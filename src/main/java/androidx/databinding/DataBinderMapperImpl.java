package androidx.databinding;

// What the data binding compiler would generate: the mapper DataBindingUtil loads by this name,
// merging the app's mapper.
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.norrolor.slvindia.DataBinderMapperImpl());
    }
}
