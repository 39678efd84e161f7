package androidx.databinding;

// What the data binding compiler would generate: the component interface for binding adapters;
// this app has none, so it is empty.
public interface DataBindingComponent {
}
